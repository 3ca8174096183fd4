/*
 * Registers six numbered field entries for LogEvent when the class is loaded and exposes one
 * shared INSTANCE of the encoder.
 */
package unnamed;

public final class LogEventEncoder implements DataEncoder {
  public static final LogEventEncoder INSTANCE;

  static {
    INSTANCE = new LogEventEncoder();
  }

  static {
    // Each call registers LogEvent with one field number, 1 through 6, in a separate EncoderConfig
    // entry; all six use EncodingStrategy.DEFAULT.
    EncoderConfig.register(EncoderConfig
        .of(LogEvent.class, new FieldEntry(1, EncodingStrategy.DEFAULT)));
    EncoderConfig.register(EncoderConfig
        .of(LogEvent.class, new FieldEntry(2, EncodingStrategy.DEFAULT)));
    EncoderConfig.register(EncoderConfig
        .of(LogEvent.class, new FieldEntry(3, EncodingStrategy.DEFAULT)));
    EncoderConfig.register(EncoderConfig
        .of(LogEvent.class, new FieldEntry(4, EncodingStrategy.DEFAULT)));
    EncoderConfig.register(EncoderConfig
        .of(LogEvent.class, new FieldEntry(5, EncodingStrategy.DEFAULT)));
    EncoderConfig.register(EncoderConfig
        .of(LogEvent.class, new FieldEntry(6, EncodingStrategy.DEFAULT)));
  }

  @Override
  public final void encode(Object obj, Object config) {
    if (obj == null) {
      ObjectEncoderContext ctx = (ObjectEncoderContext) config;
      throw null;
    }
    throw new ClassCastException();
  }
}
