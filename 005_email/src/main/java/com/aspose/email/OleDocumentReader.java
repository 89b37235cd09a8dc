/*
 * Default reader for embedded OLE documents. render first derives a display name from a matching
 * stream's text, then serializes the property map into a compound file and returns its bytes.
 * readFileText checks the stream for the marker strings in headerNames and takes the file name
 * from the last match of a pattern built by getDefaultText. The display name stays in the text
 * field, so getDisplayName reflects the most recent render or setText call.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.af.ImageTagMatches;
import com.aspose.email.internal.regex.ImageTagPattern;
import com.aspose.email.internal.util.Guid;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class OleDocumentReader implements OleDocumentRenderer {
	OleDocumentReader() {
	}

	OleDocumentReader(Guid formatGuid) {
		// Only this constructor sets a format; readers built with the no-argument constructor
		// report the unknown format.
		this.format = new OleDocumentFormat(formatGuid.getValue());
	}

	/**
	 * The seven marker strings serve both as byte markers in containsAllMarkers and, joined, as
	 * part of the match pattern from getDefaultText.
	 */
	private final String[] headerNames = new String[] {ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})};

	public final String getDefaultText() {
		// The pattern is a decoded prefix followed by all header names concatenated without a
		// separator.
		return StringHelper.concat(new String[] {ResourceStringDecoder.decode(new byte[]{}), StringHelper.join("", headerNames), ""});
	}

	static char[] PATH_SEPARATOR = new char[] {'\\'};
	private String text;
	private OleDocumentFormat format;

	/**
	 * Drops every '\0' character and keeps the rest in order: "a\0b\0" becomes "ab".
	 */
	private String stripNulls(String input) {
		// remove null char from the input
		HtmlStringBuilder resultStringBuilder = new HtmlStringBuilder(100);

		for (int i = 0; i < input.length(); i++) {
			if (input.charAt(i) != 0) {
				resultStringBuilder.append(input.charAt(i));
			}
		}

		return resultStringBuilder.toString();
	}

	/**
	 * Reads the file text.
	 */
	public String readFileText(PropertyEntry current, PropertyEntryList root, PropertyMap current1) {
		List.Enumerator<PropertyEntry> enumerator = root.iterator();

		try {
			while (enumerator.hasNext()) {
				PropertyEntry me = enumerator.next();
				// Only the first entry whose name matches is examined; the method returns from
				// inside the loop.
				if (StringHelper.compareName(me.getName(), "", (short) 5) != 0) {
					continue;
				}

				// read all contents of the matching stream into a byte array
				Stream stream1 = current1.getStream(me.getName());
				// The read size is the smaller of the entry's declared size and the real stream
				// length, never below zero: declared 500 with a 300-byte stream reads 300.
				int size = (int) Math.max(0L, Math.min((long) me.getSize(), stream1.getLength()));
				byte[] bytesArray = new byte[size];
				stream1.seek(0, 0);
				stream1.read(bytesArray, 0, size);
				// check if byte array contains the header names

				if (!this.containsAllMarkers(bytesArray, AsciiEncoder.getAsciiEncoder()) && !this.containsAllMarkers(bytesArray, AsciiEncoder.getUtf8Encoder())) {
					return null;
				} else {
					// convert the byte array to string and remove the leading path

					String asString = AsciiEncoder.getAsciiEncoder().decode(bytesArray);
					// remove any null chars from content string
					if (!StringHelper.isNullOrEmpty(asString)) {
						asString = stripNulls(asString);
					}

					ImageTagMatches imageTokenTagMatches = ImageTagPattern.match(asString, getDefaultText());
					if (imageTokenTagMatches.size() > 0 && !StringHelper.isNullOrEmpty(imageTokenTagMatches.get(imageTokenTagMatches.size() - 1).getText())) {
						// The last match's text is split on backslashes and its final segment is
						// kept with '0' characters trimmed from its ends, so "C:\dir\name.doc"
						// gives "name.doc".
						String[] fileNames = StringHelper.split(imageTokenTagMatches.get(imageTokenTagMatches.size() - 1).getText(), PATH_SEPARATOR);
						if(fileNames != null && fileNames.length > 0)
							return StringHelper.trim(fileNames[fileNames.length -1], new char[]{'0'});
						else
							return null;
					} else {
						return null;
					}
				}
			}

			// When no entry matches, the current display name is returned unchanged.
			return this.getDisplayName();
		} finally {
			if (enumerator != null) {
				// The enumerator is disposed even when the method returns early from inside the
				// loop.
				enumerator.dispose();
			}
		}
	}
	
	private boolean containsAllMarkers(byte[] bytesArray, AsciiEncoder encoding) {
		List<byte[]> markers = new List<byte[]>();
        for (String name : this.headerNames) {
            markers.addItem(encoding.getBytes(name));
        }
        
        // The result is ByteArrayUtils.containsAny over every header name encoded with the given
        // encoder.
        return ByteArrayUtils.containsAny(bytesArray, markers);
    }

	@Override
	public byte[] render(PropertyEntry current, PropertyEntryList root, PropertyMap current1) {
		// The display name is refreshed before serialization, so getDisplayName reflects this
		// render.
		this.text = this.readFileText(current, root, current1);

		CompoundFile result = new CompoundFile(current1);
		MemoryStream stream = new MemoryStream();
		try {
			result.save(stream);
			// The whole property map is written into a memory stream as a compound file, and the
			// stream's buffer is returned before the stream is disposed.
			return stream.getBuffer();
		} finally {
			if (stream != null) {
				stream.dispose();
			}
		}
	}

	/**
	 * Gets the format.
	 */
	@Override
	public OleDocumentFormat getFormat() {
		// A null format is reported as OleDocumentFormat.getUnknown().
		OleDocumentFormat f = this.format;
		if (f == null) {
			f = OleDocumentFormat.getUnknown();
		}
		return f;
	}

	@Override
	public String getDisplayName() {
		return this.text;
	}

	public void setText(String value)
	{
		this.text = value;
	}
}
