package com.aspose.email.internal.tags;

import com.aspose.email.internal.tagfactory.AsciiValueFactory;
import com.aspose.email.internal.tagfactory.ByteArrayValueFactory;
import com.aspose.email.internal.tagfactory.DoubleArrayValueFactory;
import com.aspose.email.internal.tagfactory.FloatArrayValueFactory;
import com.aspose.email.internal.tagfactory.LongArrayValueFactory;
import com.aspose.email.internal.tagfactory.RationalArrayValueFactory;
import com.aspose.email.internal.tagfactory.SByteArrayValueFactory;
import com.aspose.email.internal.tagfactory.SLongArrayValueFactory;
import com.aspose.email.internal.tagfactory.SRationalArrayValueFactory;
import com.aspose.email.internal.tagfactory.SShortArrayValueFactory;
import com.aspose.email.internal.tagfactory.ShortArrayValueFactory;
import com.aspose.email.internal.tagfactory.UndefinedValueFactory;
import com.aspose.email.internal.tiff.TiffTag;

/**
 * Makes an empty typed tag for a TIFF field type (1-12) and a tag id.
 */
public final class TagFactory {
    /**
     * The factory of each field type, indexed by the type code; index 0 is unused.
     */
    private static final com.aspose.email.internal.tagcreation.TagFactory[] FACTORIES = {
            null,
            new ByteArrayValueFactory(),
            new AsciiValueFactory(),
            new ShortArrayValueFactory(),
            new LongArrayValueFactory(),
            new RationalArrayValueFactory(),
            new SByteArrayValueFactory(),
            new UndefinedValueFactory(),
            new SShortArrayValueFactory(),
            new SLongArrayValueFactory(),
            new SRationalArrayValueFactory(),
            new FloatArrayValueFactory(),
            new DoubleArrayValueFactory(),
    };

    private TagFactory() {
    }

    /**
     * @return the typed tag, or null when the type is not a TIFF 6.0 field type.
     */
    public static TiffTag create(int type, int tagId) {
        if (type <= 0 || type >= FACTORIES.length) {
            return null;
        }
        return FACTORIES[type].Create(tagId);
    }
}
