/*
 * Holds an attachment value either as a Uri or as raw bytes, and converts it to text, to an
 * Attachment or to a folded content line. parseValue fills the bytes from hex when the node
 * carries an ENCODING parameter, and fills the Uri otherwise. toValueString turns the held value
 * back into text, preferring the Uri. toAttachment builds a ReferenceAttachment from a Uri, or a
 * stream-backed Attachment from the bytes. toString writes name, parameters, ':' and value through
 * FoldingWriter, which ends lines at column 76.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ArrayUtil;
import com.aspose.email.internal.core.HexParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.Uri;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.io.MemoryStream;

/**
 * @hidden
 *
 */
  class EncodedAttachmentValue extends ResolvedNode 
{
	static final String ATTACHMENT_VALUE_TYPE = StringDecoder.decodeString(new byte[]{});

	/**
	 * At most one of these two fields is set by each constructor and by parseValue, and both stay
	 * null when parsing fails.
	 */
	private Uri textValue;
	private byte[] binaryValue;

	public byte[] getBinaryValue() {
		return binaryValue;
	}

	public Uri getTextValue() {
		return textValue;
	}

	public EncodedAttachmentValue() {
		super(ATTACHMENT_VALUE_TYPE);
	}

	public EncodedAttachmentValue(HeaderCollection2 nodePath, String value) {
		super(ATTACHMENT_VALUE_TYPE, nodePath);
		parseValue(value);
	}

	public EncodedAttachmentValue(byte[] binaryValue) {
		super(ATTACHMENT_VALUE_TYPE);
		getParameters().set(ValueKind.kindFive);
		getParameters().set(ValueEnum2.KIND_BINARY);
		this.binaryValue = binaryValue;
	}

	public EncodedAttachmentValue(HeaderCollection2 nodePath, byte[] binaryValue) {
		super(ATTACHMENT_VALUE_TYPE, nodePath);
		this.binaryValue = binaryValue;
	}

	public EncodedAttachmentValue(Uri textValue) {
		super(ATTACHMENT_VALUE_TYPE);
		this.textValue = textValue;
	}

	/**
	 * Parse errors are swallowed and leave the field null, so toValueString later returns null for
	 * such a value.
	 */
	@Override
	protected void parseValue(String value) {

		if (findProperty(VCardProperty.ENCODING) != null) {
			try {
				binaryValue = HexParser.parse(value);
			} catch (Throwable ex) {
				// Ignored
			}
		} else {
			try {
				textValue = new Uri(value, 0);
			} catch (Exception ee) {
				// Ignored
			}
		}

	}

	@Override
	protected String toValueString() {
		// The Uri wins when both are set. Null is returned when neither is set or when hex
		// conversion fails.
		if (getTextValue() != null)
			return textValue.toString();
		if (getBinaryValue() != null) {
			try {
				return HexParser.toHexString(binaryValue);
			} catch (IOException e) {
				return null;
			}
		}
		return null;
	}

	final Attachment toAttachment() {
		// The name lookup tries a second property only when the first is missing and there is no
		// Uri. With neither property found, valueUrl falls back to a decoded default.
		VCardProperty valueUrlProperty = findProperty(StringDecoder.decodeString(new byte[] {}));
		if ((valueUrlProperty == null) && (getTextValue() == null))
			valueUrlProperty = findProperty(StringDecoder.decodeString(new byte[] {}));
		String valueUrl = (valueUrlProperty != null) ? valueUrlProperty.getValue() : StringDecoder.decodeString(new byte[] {});

		VCardProperty mediaTypeProperty = findProperty(StringDecoder.decodeString(new byte[] {}));
		
		String mediaType = (mediaTypeProperty == null) ? null : mediaTypeProperty.getValue();

		Attachment outputAttachment;

		if (this.getTextValue() != null)
		{
			outputAttachment = new ReferenceAttachment(this.getTextValue());
			outputAttachment.setName(valueUrl);
			if (!(StringHelper.isNullOrEmpty(mediaType)))
			{
				outputAttachment.setContentType( new ContentType( mediaType ));
			}			
		}
		else
		{
			byte[] bytesArr;

			// The bytes are copied into a new array, so the attachment stream does not share the
			// node's array. With no bytes the attachment gets an empty stream.
			if (this.getBinaryValue() != null)
			{
				bytesArr = new byte[this.getBinaryValue().length];
				ArrayUtil.copy(Array.boxing(this.getBinaryValue()), 0, Array.boxing(bytesArr), 0, bytesArr.length);
			}
			else
			{
				bytesArr = new byte[0];
			}
			
			outputAttachment = new Attachment(new MemoryStream(bytesArr), valueUrl, mediaType);
		}

		return outputAttachment;
	}
	
	
	@Override
	public String toString() {
		// Name, parameters, ':' and value share one FoldingWriter, so its column count carries
		// across the calls and a break can fall inside any of them. The final
		// TextEscaper.DEFAULT_TEXT goes through write and is never folded.
		FoldingWriter f = new FoldingWriter();
		f.writeFolded(getName());
		if (getParameters() != null)
			f.writeFolded(getParameters().toString());
		f.writeFolded(":");
		f.writeFolded(ContentLine.toText((Object) toValueString()));
		f.write(TextEscaper.DEFAULT_TEXT);
		return f.getBuffer().toString();
	}	

	
	
	/**
	 * Appends text in chunks that end a line at column 76. column starts at 1, and once a chunk
	 * brings it to 76 a decoded break string is appended and column resets to 1. For example, a
	 * 100-character value written at column 1 yields 75 characters, a break, then 25 characters,
	 * leaving column at 26.
	 */
	private static class FoldingWriter
	{

		private final TextBuilder buffer = new TextBuilder();

		public final TextBuilder getBuffer() {
			return buffer;
		}

		private int column = 1;

		public final void writeFolded(String value) {
			for (int offset = 0; offset < value.length(); ) {
				int count = 76 - column;

				if (offset + count > value.length()) {
					count = value.length() - offset;
				}

				buffer.append(StringHelper.substring(value, offset, count));
				offset += count;
				column += count;

				if (column >= 76) {
					buffer.append(StringDecoder.decodeString(new byte[] {}));
					column = 1;
				}
			}
		}

		/**
		 * Appends without advancing column, so later writeFolded calls do not count this text.
		 */
		public final void write(String value) {
			buffer.append(value);
		}
	}

	
}
