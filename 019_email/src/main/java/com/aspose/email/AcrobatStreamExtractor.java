package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.io.Stream;

/// <summary>
/// Provides data extraction for Adobe Acrobat OLE documents.
/// </summary>
class AcrobatStreamExtractor extends StreamExtractor
{
	/// <summary>
    /// Gets the OLE document format handled by this extractor.
    /// </summary>
    /// <returns>The OLE document format.</returns>
    @Override
    public OleDocumentFormat getFormat()
    {
        return OleDocumentFormat.getAdobeAcrobatDocument();
    }

    @Override
    public byte[] extractBytes(PropertyEntry2 re, PropertyCollection2 entries, StorageBase storage)
    {
        super.setText(extractText(re, entries, storage));
        for (PropertyEntry2 item : entries)
        {
            if (StringHelper.compareInCulture(item.getName(), StringDecoder.decode(new byte[]{}), true, com.aspose.email.internal.globalization.CodePageSpec.getInvariant()) == 0)
            {
                byte[] bytes = new byte[(int) (item.getSize())];
                Stream stream = storage.getStream(item.getName());
                stream.seek(0L, 0);
                stream.read(bytes, 0, (int)(item.getSize()));
                return bytes;
            }
        }

        return null;
    }
}
