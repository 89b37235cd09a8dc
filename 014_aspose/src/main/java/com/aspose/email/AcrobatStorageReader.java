/*
 * Reads an embedded OLE object out of a compound storage. export first sets the object's text from
 * the node's extracted name, then scans the sibling entries for the one whose name equals a fixed
 * resource string, ignoring case under the current culture. It copies that entry's stream into a
 * new array.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureProvider;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.io.Stream;

/**
 * Represents reader of embedded OLE object for the Adobe Acrobat document.
 */
class AcrobatStorageReader extends OleObjectReader
{
    /**
     * Adobe Acrobat document content.
     */
    @Override
    public byte[] export(PropertyEntry node, PropertyEntryCollection entries, CompoundStorage storage)
    {
        super.setText(extractName(node, entries, storage));
        for(PropertyEntry entry : entries)
        {
            if (StringUtil.compareInCulture(entry.getName(), ResourceStringReader.decodeString(new byte[] {}), true, CultureProvider.getCulture()) == 0)
            {
                // The buffer is sized from the entry's recorded size, narrowed to int, and the
                // same count is passed to read.
                byte[] buffer = new byte[(int)entry.getSize()];
                Stream stream = storage.getMemoryStream(entry.getName());
                // The stream is rewound so the read starts at the entry's first byte.
                stream.seek(0, 0);
                stream.read(buffer, 0, (int)entry.getSize());

                return buffer;
            }
        }
        // When no entry matches, the result is null, but the text set above stays in place.
        return null;
    }

    /**
     * Document format.
     */
    @Override
    public OleDocumentFormat getFormat()
    {
        return OleDocumentFormat.getAdobeAcrobatDocument();
    }
}
