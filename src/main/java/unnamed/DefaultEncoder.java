/*
 * Singleton ValueEncoder whose static initializer, run once when the class loads, builds a
 * read-only property map tying TagAnnotation to tag number 1 with TagEncoding.DEFAULT.
 */
package unnamed;

public final class DefaultEncoder implements ValueEncoder
{
    public static final DefaultEncoder INSTANCE = new DefaultEncoder();

    static
    {
        PropertyMaps.readOnly(PropertyMaps.ofTag(TagAnnotation.class, new TagProperty(1, TagEncoding.DEFAULT)));
    }

    @Override
    public final void encode(final Object value, final Object context)
    {
        if (value == null)
        {
            final var encoderContext = (EncoderContext) context;
            throw null;
        }

        throw new ClassCastException();
    }
}
