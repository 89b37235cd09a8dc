/*
 * Renders an embedded OLE entry of the format named by OleDocumentFormat.getAdobeAcrobatDocument.
 * It first records the extracted text on the base provider. It then returns the raw bytes of the
 * first root-directory entry whose name matches a fixed name, or null when no entry matches.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.m.CodePageFactory;
import com.aspose.email.system.io.Stream;

class AdobeAcrobatReader extends OleFormatProvider {

    @Override
    public byte[] renderBody(StorageEntry entry, StorageEntryList rootDirectoryList, StorageNode storage) {
        // The text is stored before the scan, so it is set even when the method goes on to return
        // null.
        super.setContentText(extractText(entry, rootDirectoryList, storage));
        for (StorageEntry item : rootDirectoryList) {
            if (StringHelper.compareWithEncoding(item.getName(),
                    ByteStringDecoder.decode(new byte[] {}), true, CodePageFactory.getDefault()) == 0) {
                byte[] bytes = new byte[(int) item.getSize()];
                Stream s = storage.getStream(item.getName());
                // Rewinds to the start so the read begins at the entry's first byte even if the
                // stream was read before. The array length comes from the entry size cast to int.
                s.seek(0, 0);
                s.read(bytes, 0, (int) item.getSize());
                return bytes;
            }
        }
        return null;
    }

    @Override
    public OleDocumentFormat getFormat() {
        return OleDocumentFormat.getAdobeAcrobatDocument();
    }
}
