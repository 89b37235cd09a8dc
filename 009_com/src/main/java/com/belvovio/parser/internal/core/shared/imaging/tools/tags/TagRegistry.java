/*
 * Maps a field type code to a factory for the matching entry class. A caller that knows only a
 * tag's type and id can therefore get an entry of the right class and then fill it. The table is
 * filled once in the static initializer and is only read afterwards by getTag. Every getTag call
 * asks the chosen factory for a new entry, so no two results share an instance.
 */
package com.belvovio.parser.internal.core.shared.imaging.tools.tags;

import com.belvovio.parser.internal.core.shared.imaging.tools.factories.ByteTagFactory;
import com.belvovio.parser.internal.core.shared.imaging.tools.factories.DoubleTagFactory;
import com.belvovio.parser.internal.core.shared.imaging.tools.factories.FloatTagFactory;
import com.belvovio.parser.internal.core.shared.imaging.tools.factories.LongTagFactory;
import com.belvovio.parser.internal.core.shared.imaging.tools.factories.RationalTagFactory;
import com.belvovio.parser.internal.core.shared.imaging.tools.factories.SignedByteTagFactory;
import com.belvovio.parser.internal.core.shared.imaging.tools.factories.SignedLongTagFactory;
import com.belvovio.parser.internal.core.shared.imaging.tools.factories.SignedRationalTagFactory;
import com.belvovio.parser.internal.core.shared.imaging.tools.factories.SignedShortTagFactory;
import com.belvovio.parser.internal.core.shared.imaging.tools.factories.ShortTagFactory;
import com.belvovio.parser.internal.core.shared.imaging.tools.factories.StringTagFactory;
import com.belvovio.parser.internal.core.shared.imaging.tools.factories.UndefinedTagFactory;
import com.belvovio.parser.internal.core.shared.imaging.runtime.collections.Generic.Dictionary;
import com.belvovio.parser.internal.tiff.ExifEntry;

public class TagRegistry {

    // Keys are the TIFF field type codes.
    private static final Dictionary<Integer, TagFactory> TAGS = new Dictionary<Integer, TagFactory>();

    static {
        // Codes 1 through 12 each get exactly one factory. Because every key is distinct, the
        // order of these calls does not matter. For the classes shown here, the key equals the
        // entry's getType: 2 gives StringTag, 1 gives ByteTag, 12 gives DoubleTag, 11 gives
        // FloatTag and 4 gives LongTag.
        TAGS.set_Item(2, new StringTagFactory());
        TAGS.set_Item(1, new ByteTagFactory());
        TAGS.set_Item(12, new DoubleTagFactory());
        TAGS.set_Item(11, new FloatTagFactory());
        TAGS.set_Item(4, new LongTagFactory());
        TAGS.set_Item(5, new RationalTagFactory());
        TAGS.set_Item(6, new SignedByteTagFactory());
        TAGS.set_Item(3, new ShortTagFactory());
        TAGS.set_Item(9, new SignedLongTagFactory());
        TAGS.set_Item(10, new SignedRationalTagFactory());
        TAGS.set_Item(8, new SignedShortTagFactory());
        TAGS.set_Item(7, new UndefinedTagFactory());
    }

    /**
     * Returns null for a code that has no factory, for example getTag(13, 100), so callers must
     * check the result. As a worked case, getTag(3, 100) finds ShortTagFactory and returns a fresh
     * UnsignedShortArrayValue with id 100.
     */
    public static ExifEntry getTag(int type, int id) {
        if (TAGS.containsKey(type)) {
            return TAGS.get_Item(type).create(id);
        }
        return null;
    }
}
