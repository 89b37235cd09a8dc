/*
 * Maps TIFF field-type codes 1 through 12 to TagFactory creators and uses that map to build empty
 * tags for a given tag id. The map is shared static state that is filled once by the static
 * initializer when the class loads, and only read after that. createTag looks up the creator for a
 * type code and asks it to build a tag with the given id. It returns null when no creator is
 * registered for the code.
 */
package com.belvovio.parser.internal.compat.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.instancefactory;

import com.belvovio.parser.internal.compat.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.instancefactory.creators.AsciiTagCreator;
import com.belvovio.parser.internal.compat.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.instancefactory.creators.ByteTagCreator;
import com.belvovio.parser.internal.compat.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.instancefactory.creators.DoubleTagCreator;
import com.belvovio.parser.internal.compat.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.instancefactory.creators.FloatTagCreator;
import com.belvovio.parser.internal.compat.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.instancefactory.creators.LongTagCreator;
import com.belvovio.parser.internal.compat.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.instancefactory.creators.RationalTagCreator;
import com.belvovio.parser.internal.compat.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.instancefactory.creators.ShortTagCreator;
import com.belvovio.parser.internal.compat.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.instancefactory.creators.SignedByteTagCreator;
import com.belvovio.parser.internal.compat.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.instancefactory.creators.SignedLongTagCreator;
import com.belvovio.parser.internal.compat.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.instancefactory.creators.SignedRationalTagCreator;
import com.belvovio.parser.internal.compat.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.instancefactory.creators.SignedShortTagCreator;
import com.belvovio.parser.internal.compat.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.instancefactory.creators.UndefinedTagCreator;
import com.belvovio.parser.internal.compat.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.compat.dotnet.ms.System.Collections.Generic.Dictionary;

/**
 * Static class that contains factories to create TiffTag.
 */

public class TagFactories {
    /**
     * Tag factories by tag type.
     */
    private static final Dictionary<Integer, TagFactory> factories = new Dictionary<Integer, TagFactory>();

    static {
        // Registration order does not matter, since lookups go by key alone; each code from 1 to
        // 12 is registered exactly once.
        factories.set_Item(2, new AsciiTagCreator());
        factories.set_Item(1, new ByteTagCreator());
        factories.set_Item(12, new DoubleTagCreator());
        factories.set_Item(11, new FloatTagCreator());
        factories.set_Item(4, new LongTagCreator());
        factories.set_Item(5, new RationalTagCreator());
        factories.set_Item(6, new SignedByteTagCreator());
        // Code 3 (unsigned 16-bit) maps to ShortTagCreator and code 8 to SignedShortTagCreator, so
        // check the key and the creator as a pair when editing this list.
        factories.set_Item(3, new ShortTagCreator());
        factories.set_Item(9, new SignedLongTagCreator());
        factories.set_Item(10, new SignedRationalTagCreator());
        factories.set_Item(8, new SignedShortTagCreator());
        // Code 7 gets the creator for untyped bytes whose meaning depends on the field.
        factories.set_Item(7, new UndefinedTagCreator());
    }

    /**
     * Creates tag with specified type value.
     *
     * @param tagType  Tag type.
     * @param tagValue Tag id passed to the created tag.
     * @return Created tag of specified type, or null for an unknown type.
     */

    public static TiffTag createTag(int tagType, int tagValue) {
        // The containsKey check means an unregistered code such as 0 or 13 never reaches get_Item.
        if (factories.containsKey(tagType)) {
            // Creators are shared, but every call builds a new tag; for example, createTag(3, 256)
            // returns a new ShortTagValue built with id 256.
            return factories.get_Item(tagType).create(tagValue);
        }

        // Callers must handle null, which means the type code has no registered creator.
        return null;
    }
}
