/*
 * Turns a numeric type code and a tag id into an empty TiffTag of the matching value class. A
 * static table is filled once during class initialization. It maps each code from 1 to 12 to a
 * factory with no fields. createItem looks the code up and asks that factory for a new instance,
 * so every call returns a distinct tag while the factories themselves are shared.
 */
package com.belvovio.parser.internal.external.library.imaging.core.tags;

import com.belvovio.parser.internal.external.library.imaging.core.tagfactories.ByteArrayTagFactory;
import com.belvovio.parser.internal.external.library.imaging.core.tagfactories.DoubleArrayTagFactory;
import com.belvovio.parser.internal.external.library.imaging.core.tagfactories.FloatArrayTagFactory;
import com.belvovio.parser.internal.external.library.imaging.core.tagfactories.StringTagFactory;
import com.belvovio.parser.internal.external.library.imaging.core.tagfactories.UIntArrayTagFactory;
import com.belvovio.parser.internal.external.library.imaging.core.tagfactories.RationalArrayTagFactory;
import com.belvovio.parser.internal.external.library.imaging.core.tagfactories.SignedByteArrayTagFactory;
import com.belvovio.parser.internal.external.library.imaging.core.tagfactories.SignedIntArrayTagFactory;
import com.belvovio.parser.internal.external.library.imaging.core.tagfactories.SignedRationalArrayTagFactory;
import com.belvovio.parser.internal.external.library.imaging.core.tagfactories.SignedShortArrayTagFactory;
import com.belvovio.parser.internal.external.library.imaging.core.tagfactories.UnsignedShortArrayTagFactory;
import com.belvovio.parser.internal.external.library.imaging.core.tagfactories.ByteArrayValue2TagFactory;
import com.belvovio.parser.internal.c.a.e.i.tiff.TiffTag;
import com.belvovio.parser.internal.collections.generic.ObjectDictionary;

public class TagFactoryRegistry {

    /**
     * Keyed by type code. It is written only in the static block below, so after class
     * initialization it is only read.
     */
    private static final ObjectDictionary<Integer, TagFactory> factories;

    static {
        factories = new ObjectDictionary<Integer, TagFactory>();

        factories.set_Item(2, new StringTagFactory());
        factories.set_Item(1, new ByteArrayTagFactory());
        factories.set_Item(12, new DoubleArrayTagFactory());
        factories.set_Item(11, new FloatArrayTagFactory());
        factories.set_Item(4, new UIntArrayTagFactory());
        factories.set_Item(5, new RationalArrayTagFactory());
        factories.set_Item(6, new SignedByteArrayTagFactory());
        factories.set_Item(3, new UnsignedShortArrayTagFactory());
        factories.set_Item(9, new SignedIntArrayTagFactory());
        factories.set_Item(10, new SignedRationalArrayTagFactory());
        factories.set_Item(8, new SignedShortArrayTagFactory());
        factories.set_Item(7, new ByteArrayValue2TagFactory());
    }

    /**
     * Returns null for any code outside 1 to 12 rather than throwing, so callers must check the
     * result. For example, createItem(4, 256) yields a new UIntArrayValue with tag id 256, while
     * createItem(13, 256) yields null.
     */
    public static TiffTag createItem(int type, int tagId) {
        if (factories.containsKey(type))
            return factories.get_Item(type).create(tagId);

        return null;
    }
}
