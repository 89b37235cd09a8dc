/*
 * Produces the body of an embedded OLE object whose format is reported by getFormat. It sets the
 * content text from extractText, then returns the raw bytes of the first storage entry whose name
 * matches a fixed name, ignoring case under the default culture.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CultureProvider;
import java.util.Iterator;

class AcrobatFormatProvider extends OleFormatProvider {

    @Override
    public byte[] renderBody(StorageEntry descriptor, StorageEntryList entries, StorageNode oleStorage) {

        // The content text is set before the search, so it is set even when no entry matches.
        super.setContentText(extractText(descriptor, entries, oleStorage));
        Iterator<StorageEntry> iter = entries.iterator();
        byte[] bytes;
        while (iter.hasNext()) {
            StorageEntry entry = iter.next();

            if (StringHelper.compareWithCulture(entry.getName(), StringDecoder
                    .decode(new byte[]{}), true, CultureProvider.getDefault()) == 0) {
                // The buffer is sized to the entry's recorded size, and exactly that many bytes
                // are requested from the stream.
                bytes = new byte[(int) entry.getSize()];

                com.aspose.email.system.io.Stream stream = oleStorage.getStream(entry.getName());

                final long offset = 0;
                final int origin = 0;

                stream.seek(offset, origin);
                stream.read(bytes, 0, (int) entry.getSize());

                return bytes;
            }

        }
        // Reached when no entry name matches, including when the entry list is empty.
        return null;
    }

    @Override
    public OleDocumentFormat getFormat() {
        return OleDocumentFormat.getAdobeAcrobatDocument();
    }

}
