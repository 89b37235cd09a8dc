/*
 * Turns an embedded OLE storage into compound-file bytes and pulls a text value out of a header
 * inside one stream entry. renderBody runs extractText first and keeps the result in contentText,
 * which getExtension later returns. getExtension therefore gives the extracted value only after
 * renderBody has run. getFormat returns the format built from the constructor's blob, or the
 * unknown format.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.ae.StringBuilder;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.regex.MatchCollection;
import com.aspose.email.internal.b.ByteBlob;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/// <summary>
/// Provider for OLE document format.
/// </summary>
class OleFormatProvider implements OleFormatter
{
	OleFormatProvider()
	{
	}

	OleFormatProvider(ByteBlob blob)
	{
		documentFormat = new OleDocumentFormat(blob.copy());
	}

	/**
	 * The header names serve twice: as the byte patterns for the quick check in containsPatterns,
	 * and as parts of the regex pattern.
	 */
	private String[] headerNames = new String[]{
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
	};

	public final String joinHeaderNames()
	{
		// The regex pattern is the header names joined together and wrapped in fixed surrounding
		// text.
		return StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), StringHelper.join("", headerNames),  ""});
	}

	/**
	 * A matched header value is split on backslashes, and only its last segment is kept.
	 */
	static char[] separators = new char[]{'\\'};
	private String contentText;
	private OleDocumentFormat documentFormat;

	private String removeNulls(String originalContent)
	{
		// 100 is only the initial capacity; the builder grows as needed.
		StringBuilder modifiedContent = new StringBuilder(100);
		for (int i = 0; i < originalContent.length(); i++)
		{
			char c = originalContent.charAt(i);
			if (c != 0)
			{
				modifiedContent.append(c);
			}
		}

		return modifiedContent.toString();
	}

	/// <summary>
	/// Extract extension method.
	/// </summary>
	/// <param name="currentProperty">Current property</param>
	/// <param name="properties">Properties collection</param>
	/// <param name="reader">Storage reader</param>
	/// <returns>Returns Extension as string.</returns>
	public String extractText(StorageEntry currentProperty, StorageEntryList properties, StorageNode reader)
	{
		List.Enumerator enumerator = properties.iterator();
		try {
			StorageEntry data;
			while (enumerator.hasNext()) {
				data = (StorageEntry) enumerator.next();
				// Only the first entry that matches decides the result, because every path inside
				// this branch returns.
				if (StringHelper.compare(data.getName(), "", StringComparison.OrdinalIgnoreCase) == 0) {
					Stream storage = reader.getStream(data.getName());
					// The read length is clamped to the stream. For example, an entry size of 500
					// with a stream length of 300 reads 300 bytes, and a negative size reads
					// nothing.
					long size = Math.max(0L, Math.min(data.getSize(), storage.getLength()));
					byte[] bytes = new byte[(int) size];
					storage.seek(0L, 0);
					storage.read(bytes, 0, bytes.length);
					// If the bytes contain no header name in either encoding, null is returned
					// before any decoding or regex work.
					if (!containsPatterns(bytes, EncodingProvider.getPrimary()) && !containsPatterns(bytes, EncodingProvider.getSecondary())) {
						return null;
					}
					String text = EncodingProvider.getPrimary().getString(bytes);
					if (!StringHelper.isNullOrEmpty(text)) {
						// NUL characters are removed before the regex runs over the decoded text.
						text = removeNulls(text);
					}
	
					MatchCollection tags = Regex.matches(text, joinHeaderNames());
					// use the last match in the header
					if (tags.size() > 0 && !StringHelper.isNullOrEmpty(tags.get(tags.size() - 1).getValue())) {
						String[] splitted = StringHelper.splitByChars(tags.get(tags.size() - 1).getValue(), separators);
						return splitted != null && splitted.length > 0 ? StringHelper.trimChars(splitted[splitted.length - 1], new char[]{'0'}) : null;
					}
	
					return null;
				}
			}
		}
		finally
		{
			if (enumerator != null)
			{
				// The enumerator is disposed on every path, including the early returns inside the
				// loop.
				enumerator.dispose();
			}
		}

		// With no matching entry, the current contentText comes back, so renderBody then reassigns
		// it unchanged.
		return getExtension();
	}

	private boolean containsPatterns(byte[] data, EncodingProvider encoding)
	{
		List<byte[]> patterns = new List<byte[]>();
		for (String name : headerNames)
		{
			patterns.addItem(encoding.getBytes(name));
		}

		return ByteArrays.containsAny(data, patterns);
	}

	/// <summary>
	/// Render method. Uses OLE data directly without any modification.
	/// </summary>
	/// <param name="currentProperty">Current property</param>
	/// <param name="properties">Properties collection</param>
	/// <param name="reader">Storage reader</param>
	/// <returns>Returns Source data as byte array.</returns>
	@Override
	public byte [] renderBody(StorageEntry currentProperty, StorageEntryList properties, StorageNode reader)
	{
		// This must run first so that getExtension can report the extracted value afterward.
		contentText = extractText(currentProperty, properties, reader);
		// The whole storage is saved, not only the matched entry; the memory stream is disposed
		// once its bytes have been taken.
		CompoundFileStorage storage = new CompoundFileStorage(reader);
		MemoryStream outputStream = new MemoryStream();
		try
		{
			storage.save(outputStream);
			return outputStream.toArray();
		}
		finally
		{
			if (outputStream != null)
			{
				outputStream.dispose();
			}
		}
	}

	/// <summary>
	/// Gets document format.
	/// </summary>
	@Override
	public OleDocumentFormat getFormat()
	{
		OleDocumentFormat result = this.documentFormat;
		if (result == null)
		{
			// A provider made with the no-argument constructor has no format of its own and
			// reports unknown.
			result = OleDocumentFormat.getUnknown();
		}

		return result;
	}

	/// <summary>
	/// Gets extension.
	/// </summary>
	@Override
	public String getExtension()
	{
		return contentText;
	}

	public void setContentText(String value)
	{
		contentText = value;
	}
}
