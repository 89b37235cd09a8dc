/*
 * Serves the Adobe Acrobat document format. getBytes first stores the value found by
 * findContentValue as the content. It then returns the bytes of the first record whose name equals
 * a fixed name, compared case-insensitively under the invariant culture, read from that record's
 * stream in the generator context.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.io.Stream;

/**
 * Adobe PDF
 */
class AdobeAcrobatDocumentHandler extends ContentExtractor2
{
	@Override
	public OleDocumentFormat getFormat()	{
		return OleDocumentFormat.getAdobeAcrobatDocument();
	}

	@Override
	public byte[] getBytes(RecordItem record, RecordCollection records, GeneratorContext generatorContext)	{
		super.setContent(findContentValue(record, records, generatorContext));

		for (RecordItem cur : records)
			if (StringUtil.compareWithCulture(cur.getName(), ByteStringDecoder.decode(new byte[] {}), true,
					CultureInfo.getInvariantCulture()) == 0) {
				byte[] sectionContent = new byte[(int)cur.getLength()];
				Stream sectionStream = generatorContext.getStream(cur.getName());
				// Rewinds so the copy starts at the beginning of the stream whatever its current
				// position; the read then asks for exactly the record's length.
				sectionStream.seek(0, 0);
				sectionStream.read(sectionContent, 0, (int)cur.getLength());

				return sectionContent;
			}

		// Null when no record name matches.
		return null;
	}
}
