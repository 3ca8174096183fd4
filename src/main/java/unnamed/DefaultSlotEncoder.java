/*
 * Singleton ValueEncoder for slots; loading the class builds five read-only property maps, each
 * tying SlotAnnotation to one slot number from 1 to 5 with SlotEncoding.DEFAULT.
 */
package unnamed;

public final class DefaultSlotEncoder implements ValueEncoder
{
    public static final DefaultSlotEncoder INSTANCE = new DefaultSlotEncoder();

    static
    {
        // Each call builds a separate single-entry map; the five differ only in slot number.
        PropertyMaps.readOnly(PropertyMaps.ofSlot(SlotAnnotation.class, new SlotProperty(1, SlotEncoding.DEFAULT)));
        PropertyMaps.readOnly(PropertyMaps.ofSlot(SlotAnnotation.class, new SlotProperty(2, SlotEncoding.DEFAULT)));
        PropertyMaps.readOnly(PropertyMaps.ofSlot(SlotAnnotation.class, new SlotProperty(3, SlotEncoding.DEFAULT)));
        PropertyMaps.readOnly(PropertyMaps.ofSlot(SlotAnnotation.class, new SlotProperty(4, SlotEncoding.DEFAULT)));
        PropertyMaps.readOnly(PropertyMaps.ofSlot(SlotAnnotation.class, new SlotProperty(5, SlotEncoding.DEFAULT)));
    }

    /**
     * A null value first casts context to EncoderContext, so a context of another type fails with
     * ClassCastException there; any non-null value throws ClassCastException directly.
     */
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
