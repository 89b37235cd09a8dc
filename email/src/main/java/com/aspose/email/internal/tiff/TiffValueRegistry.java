/*
 * Maps each TIFF field type code from 1 to 12 to a value factory, filled once in the static
 * initializer. A tag value is created by looking up the factory for the type and asking it for the
 * tag.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.system.collections.generic.Dictionary;

class TiffValueRegistry {

    private static final Dictionary<Integer, ItemLookup> valueFactories = new Dictionary<Integer, ItemLookup>();

    static {
        // Define shared value factories, keyed by TIFF field type
        valueFactories.set_Item(2, new TagValueFactory());
        valueFactories.set_Item(1, new ArrayFactory());
        valueFactories.set_Item(12, new DoubleValueFactory());
        valueFactories.set_Item(11, new FloatValueFactory());
        valueFactories.set_Item(4, new TiffTagFactory());
        valueFactories.set_Item(5, new RationalValueFactory());

        valueFactories.set_Item(6, new ByteEntryFactory());
        valueFactories.set_Item(3, new UnsignedShortEntryFactory());
        valueFactories.set_Item(9, new SignedLongEntryFactory());
        valueFactories.set_Item(10, new RationalEntryFactory());
        valueFactories.set_Item(8, new SignedShortEntryFactory());

        valueFactories.set_Item(7, new UndefinedValueFactory());
    }

    /**
     * Returns null when the type has no factory, such as 0 or 13. Otherwise it returns whatever
     * that factory's getItem gives for the tag.
     */
    public static TiffTag createValue(int type, int tag) {
        TiffTag tmp = null;
        if (valueFactories.containsKey(type)) {
            tmp = valueFactories.get_Item(type).getItem(tag);
        }
        return tmp;
    }

}
