/*
 * A header field whose value is either binary data or a text reference held as a StringWrapper.
 * setValue decodes incoming text as Base64 when a given parameter is present, and otherwise wraps
 * it as text; getValue reverses this. toAttachment builds a ReferenceAttachment from text or a
 * stream-backed Attachment from binary, taking name and type from parameters. toString writes
 * name, parameters, ':' and value through FoldingWriter, which adds a break string each time a
 * line reaches 76 columns.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.b.Base64Util;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.StringWrapper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.io.MemoryStream;

/**
 * Binary header value.
 */
class BinaryHeaderValue extends HeaderField {
	private StringWrapper textValue;

	public byte[] getBinaryValue() {
		return binaryValue;
	}

	public StringWrapper getTextValue() {
		return textValue;
	}

	/**
	 * Initializes this Header value. Properties are empty after this operation.
	 */
	public BinaryHeaderValue() {
		super(HeaderField.literalUpperP);
	}

	/**
	 * Initializes this Header value from the specified text.
	 */
	public BinaryHeaderValue(NamedValueList headers, String value) {
		super(HeaderField.literalUpperP, headers);
		setValue(value);
	}

	private byte[] binaryValue;

	/**
	 * Initializes this Header value with the specified binary value.
	 */
	public BinaryHeaderValue(byte[] value) {
		super(HeaderField.literalUpperP);

		// Only this constructor adds these two parameters; the NamedValueList variant keeps
		// whatever parameters the headers give.
		getParameters().add(NamedConstant.optionA);
		getParameters().add(VCardKnownName.KNOWN_NAME_1);

		this.binaryValue = value;
	}

	/**
	 * Initializes this Header value with the specified binary value.
	 */
	public BinaryHeaderValue(NamedValueList headers, byte[] value) {
		super(HeaderField.literalUpperP, headers);

		this.binaryValue = value;
	}

	/**
	 * Initializes this Header value with the specified reference.
	 */
	public BinaryHeaderValue(StringWrapper value) {
		super(HeaderField.literalUpperP);

		this.textValue = value;
	}

	@Override
	protected void setValue(String headerValue) {
		// If Base64 decoding throws IOException, binaryValue keeps its previous value.
		if (findParameter(NamedValue2.constG) != null) {
			try {
				binaryValue = Base64Util.decode(headerValue);
			} catch (IOException e) {
			}
		} else {
			try {
				textValue = new StringWrapper(headerValue, 0);
			} catch (Exception e) {
			}
		}
	}

	@Override
	protected String getValue() {
		// A text value takes precedence over a binary one; null is returned when neither is set or
		// encoding fails.
		if (getTextValue() != null) {
			return textValue.toString();
		}
		if (getBinaryValue() != null) {
			try {
				return Base64Util.encode(binaryValue);
			} catch (IOException e) {
			}
			return null;
		}
		return null;
	}

	final Attachment toAttachment() {
		String name = null;

		NamedValue2 nameHeader = findParameter(XorStringDecoder.decode(new byte[] {}));
		// The second name parameter is only tried when the first is missing and the value is
		// binary.
		if (nameHeader == null && getTextValue() == null) {
			nameHeader = findParameter(XorStringDecoder.decode(new byte[] {}));
		}

		if (nameHeader != null) {
			name = nameHeader.getValue();
		} else {
			name = XorStringDecoder.decode(new byte[] {});
		}

		String type = null;

		NamedValue2 typeHeader = findParameter(XorStringDecoder.decode(new byte[] {}));

		if (typeHeader != null) {
			type = typeHeader.getValue();

		}

		Attachment att = null;
		if (getTextValue() != null) {
			att = new ReferenceAttachment(getTextValue());
			att.setName(name);
			if (!StringHelper.isNullOrEmpty(type)) {
				att.setContentType(new ContentType(type));
			}
		} else {
			// Binary data is copied into a new array for the attachment stream; with no binary
			// value the stream is empty.
			byte[] binaryData = new byte[] { };
			if (getBinaryValue() != null) {
				binaryData = new byte[getBinaryValue().length];
				ArrayCopier.copy(Array.boxing(getBinaryValue()), 0, Array.boxing(binaryData), 0,
						binaryData.length);
			}

			att = new Attachment(new MemoryStream(binaryData), name, type);
		}
		return att;
	}

	/**
	 * Converts Header to string.
	 * 
	 * @return Header as string.
	 */
	@Override
	public String toString() {
		FoldingWriter writer = new FoldingWriter();

		writer.appendFolded(getName());
		if (getParameters() != null) {
			writer.appendFolded(getParameters().toString());
		}

		writer.appendFolded(":");
		// getValue may return null, so it is passed through toSafeString.
		writer.appendFolded(TextEncoder.toSafeString((Object) getValue()));
		writer.appendRaw(TextEncoder.LINE_END);

		return writer.getBuffer().toString();
	}

	/**
	 * Helper class for building header values, folding lines at 76 characters.
	 */
	private static class FoldingWriter {
		private final TextBuilder buffer = new TextBuilder();

		public FoldingWriter() {
			// Starting at 1 means the first line carries at most 75 characters before the first
			// break.
			this.lineLength = 1;
		}

		public final TextBuilder getBuffer() {
			return buffer;
		}

		private int lineLength;

		public final void appendFolded(String value) {
			int offset = 0;

			while (offset < value.length()) {
				// Example: with lineLength 1 and a 100-character value, 75 characters are
				// appended, lineLength reaches 76, a break is added and it resets to 1; the
				// remaining 25 leave lineLength at 26 for the next call.
				int appendLength = 76 - this.lineLength;

				if (offset + appendLength > value.length()) {
					appendLength = value.length() - offset;
				}

				buffer.append(StringHelper.substring(value, offset, appendLength));

				offset += appendLength;
				this.lineLength += appendLength;

				if (this.lineLength >= 76) {
					buffer.append(XorStringDecoder.decode(new byte[] {}));
					this.lineLength = 1;
				}
			}
		}

		public final void appendRaw(String value) {
			buffer.append(value);
		}
	}
}
