/*
 * Maps each TIFF field data type code to the factory that builds tags of that type, so a reader
 * can turn a directory entry's type and tag number into a matching tag object. The table is filled
 * once in the static initializer and is only read afterwards, by createTag.
 */
package com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.instancefactory;

import com.belvovio.parser.internal.bundled.engine.imaging.core.containers.ObjectList;
import com.belvovio.parser.internal.bundled.engine.imaging.core.tagfactories.ByteTagFactory;
import com.belvovio.parser.internal.bundled.engine.imaging.core.tagfactories.DoubleTagFactory;
import com.belvovio.parser.internal.bundled.engine.imaging.core.tagfactories.FloatTagFactory;
import com.belvovio.parser.internal.bundled.engine.imaging.core.tagfactories.IfdTagFactory;
import com.belvovio.parser.internal.bundled.engine.imaging.core.tagfactories.LongTagFactory;
import com.belvovio.parser.internal.bundled.imaging.core.impl.tagfactories.MakerNoteTagFactory;
import com.belvovio.parser.internal.bundled.engine.imaging.core.tagfactories.RationalTagFactory;
import com.belvovio.parser.internal.bundled.engine.imaging.core.tagfactories.ShortTagFactory;
import com.belvovio.parser.internal.bundled.engine.imaging.core.tagfactories.SignedByteTagFactory;
import com.belvovio.parser.internal.bundled.engine.imaging.core.tagfactories.SignedLongTagFactory;
import com.belvovio.parser.internal.bundled.engine.imaging.core.tagfactories.SignedRationalTagFactory;
import com.belvovio.parser.internal.bundled.engine.imaging.core.tagfactories.SignedShortTagFactory;
import com.belvovio.parser.internal.bundled.engine.imaging.core.tagfactories.StringTagFactory;
import com.belvovio.parser.internal.fileformats.tiff.TiffTag;

public final class TiffTagFactory
{
    /**
     * Indexed by data type codes 1 to 13, one factory each; codes outside that set have no entry.
     */
    private static final ObjectList<TagFactory> factories;
    static
    {
        // Keyed by the TIFF field data type code.
        factories = new ObjectList<TagFactory>();
        factories.put(2, new StringTagFactory());
        factories.put(1, new ByteTagFactory());
        factories.put(12, new DoubleTagFactory());
        factories.put(11, new FloatTagFactory());
        factories.put(4, new LongTagFactory());
        factories.put(5, new RationalTagFactory());
        factories.put(6, new SignedByteTagFactory());
        factories.put(3, new ShortTagFactory());
        factories.put(9, new SignedLongTagFactory());
        factories.put(10, new SignedRationalTagFactory());
        factories.put(8, new SignedShortTagFactory());
        // Code 7, the TIFF undefined type, is handled by the maker-note factory.
        factories.put(7, new MakerNoteTagFactory());
        factories.put(13, new IfdTagFactory());
    }

    /**
     * Looks up the factory for dataType and passes it the tag number; for example createTag(3,
     * 256) returns a tag built by ShortTagFactory, while an unregistered code such as 0 or 14
     * returns null, so callers must check for null before using the result.
     */
    public static TiffTag createTag(int dataType, int tagNumber)
    {
        if (factories.containsKey(dataType))
            return factories.get(dataType).create(tagNumber);

        return null;
    }
}
