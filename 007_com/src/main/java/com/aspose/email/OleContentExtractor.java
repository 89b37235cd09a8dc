/*
 * Serves as the default OleExtractor. extractContent first stores text found by extractText, then
 * saves the whole compound storage held by sectionsList into a byte array. extractText finds the
 * entry whose name matches a literal and reads its full stream. If that stream holds any signature
 * marker in ASCII or UTF-8 bytes, it returns the last backslash-separated segment of the last
 * getSignature regex match. getDocumentFormat reports the format built from constructor settings,
 * or the unknown format when there were none.
 */
package com.aspose.email;

import com.aspose.email.internal.core.PropertyGroup;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.MatchList;
import com.aspose.email.internal.regex.RegexHelper;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.generic.List$Enumerator;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class OleContentExtractor implements OleExtractor
{
	private OleDocumentFormat documentFormat;
	/**
	 * These markers serve twice: joined into the regex from getSignature and encoded as byte
	 * tokens in matchesSignatures.
	 */
	private final String[] signatureMarkers = {
		ByteStrings.decode(new byte[] {}),
		ByteStrings.decode(new byte[] {}),
		ByteStrings.decode(new byte[] {}),
		ByteStrings.decode(new byte[] {}),
		ByteStrings.decode(new byte[] {}),
		ByteStrings.decode(new byte[] {}),
		ByteStrings.decode(new byte[] {})
	};

	/**
	 * Character 92 is the backslash, used to split a matched path into segments.
	 */
	static char[] pathSeparatorChars = new char[] { 92 };

	OleContentExtractor()
	{
	}

	OleContentExtractor(PropertyGroup settings)
	{
		documentFormat = new OleDocumentFormat(settings.copy());
	}

	public final String getSignature()
	{
		String sig = ByteStrings.decode(new byte[] {});
		return StringHelper.concat(new String[] { sig, StringHelper.join("", signatureMarkers), "" });
	}

	/**
	 * Removes every '\0' character and keeps the rest in order, for example "a\0b\0" becomes "ab".
	 */
	private String stripNulChars(String text)
	{
		ItemTarget target = new ItemTarget(100);
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c != '\0')
			{
				target.append(c);
			}
		}

		return target.toString();
	}

	public String extractText(StorageEntry storageEntry, NodeEntryList entryList, SectionList sectionsList)
	{

		List$Enumerator enumerator = entryList.iterator();
		try
		{
			while (enumerator.hasNext())
			{
				StorageEntry entry = (StorageEntry) enumerator.next();
				if (StringHelper.compare(entry.getName(), "", (short)5) == 0)
				{
					// The buffer is sized from the entry's recorded size, cast to int, and the
					// stream is rewound first so earlier reads cannot shift the data.
					byte[] bytes = new byte[(int)entry.getSize()];
					Stream source = sectionsList.getStream(entry.getName());
					source.seek(0L, 0);
					source.read(bytes, 0, (int)entry.getSize());

					// Either encoding may match, but the text is always decoded as ASCII before
					// the regex runs.
					if (matchesSignatures(bytes, TextEncoding.getAscii()) || matchesSignatures(bytes, TextEncoding.getUtf8()))
					{
						String text = TextEncoding.getAscii().getString(bytes);
						if (!StringHelper.isNullOrEmpty(text))
						{
							text = stripNulChars(text);
						}
						MatchList match = RegexHelper.matches(text, getSignature());
						// Only the last regex match is used, and only if its value is non-empty.
						if (match.getCount() > 0 && !StringHelper.isNullOrEmpty(match.get(match.getCount() - 1).getValue()))
						{

							String[] parts = StringHelper.split(match.get(match.getCount() - 1).getValue(), pathSeparatorChars);
							if (parts != null && parts.length > 0)
							{
								// Trims '0' from both ends of the last segment, for example
								// "dir\\0file0" gives "file".
								return StringHelper.trim(parts[parts.length - 1], new char[] { '0' });
							}
						}
						// Once the named entry is found, the method returns from here without
						// looking at other entries. getExtractedText below is reached only when no
						// entry matches.
						return null;
					}

					return null;
				}

			}
		}
		finally
		{
			// Runs on every exit path, including the early returns inside the loop.
			enumerator.dispose();
		}

		return getExtractedText();
	}

	private boolean matchesSignatures(byte[] data, TextEncoding encoding)
	{
		List<byte[]> signatures = new List<byte[]>();
		for (String sig : signatureMarkers)
		{
			signatures.addItem(encoding.getBytes(sig));
		}

		// Returns true when the data contains any one of the encoded markers.
		return ByteUtils.containsAnyToken(data, signatures);
	}

	@Override
	public byte[] extractContent(StorageEntry storageEntry, NodeEntryList entryList, SectionList sectionsList)
	{
		// The text is stored before saving, so getExtractedText reflects this call even if saving
		// throws.
		setExtractedText(extractText(storageEntry, entryList, sectionsList));

		CompoundFile file = new CompoundFile(sectionsList);
		MemoryStream ms = new MemoryStream();
		try
		{
			file.save(ms);
			return ms.getBuffer();
		}
		finally
		{
			ms.dispose();
		}
	}

	@Override
	public OleDocumentFormat getDocumentFormat()
	{
		// A null format, as left by the no-argument constructor, is reported as the unknown
		// format.
		return this.documentFormat != null ? this.documentFormat : OleDocumentFormat.getUnknown();
	}

	private String extractedText;

	@Override
	public String getExtractedText()
	{
		return extractedText;
	}

	public void setExtractedText(String value)
	{
		extractedText = value;
	}
}
