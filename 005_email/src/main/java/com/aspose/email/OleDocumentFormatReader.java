/*
 * Extracts content from an OLE storage. It first records the target entry's file text through
 * setText, then searches the entry list for one whose name matches a decoded resource name,
 * ignoring case under the configured culture, and returns that entry's stream bytes.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.ConstantsProvider;
import com.aspose.email.system.io.Stream;

class OleDocumentFormatReader extends OleObjectReader {

	@Override
	public byte[] render(PropertyEntry targetEntry, PropertyEntryList entries, PropertyMap format) {

		super.setText(readFileText(targetEntry, entries, format));

		for (PropertyEntry entry : entries) {
			if (StringHelper.compareWithCulture(entry.getName(), ResourceStringDecoder.decode(new byte[] {}),
					true, ConstantsProvider.getCulture()) == 0) {
				// The buffer length comes from the entry's recorded size, cast to int.
				byte[] result = new byte[(int) entry.getSize()];

				Stream contentStream = format.getStream(entry.getName());

				// Rewinds first, so the read starts at the beginning even if the stream was read
				// before.
				contentStream.seek(0L, 0);
				contentStream.read(result, 0, (int) entry.getSize());
				return result;
			}
		}

		// Null means no entry name matched, though the file text has already been set.
		return null;
	}

	@Override
	public OleDocumentFormat getFormat() {
		return OleDocumentFormat.getAdobeAcrobatDocument();
	}

}
