/*
 * A header field that holds an attachment either as raw bytes or as a text content reference. It
 * parses the field from a header value, formats it back, and converts it into an Attachment.
 * setValue fills one of the two stores depending on whether an encoding parameter is present.
 * getValue and toAttachment both prefer the text reference when it is set. toString writes the
 * name, parameters, ':' and value through LineWriter, whose column count carries across those
 * writes.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ArrayHelper;
import com.aspose.email.internal.common.ByteArrayHelper;
import com.aspose.email.internal.b.ContentReference;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.io.MemoryStream;

class EncodedAttachmentProperty extends HeaderField2 {
	static final String ATTACH_NAME = zbfb.a(new byte[]{});

	public byte[] getRawData() {
		return rawData;
	}
	private byte[] rawData;

	public ContentReference getTextValue() {
		return textValue;
	}
	private ContentReference textValue;

	public EncodedAttachmentProperty() {
		super(ATTACH_NAME);
	}

	public EncodedAttachmentProperty(ParameterCollection parameters, String value) {
		super(ATTACH_NAME, parameters);
		setValue(value);
	}

	/**
	 * The two parameters are added first to mark the field as binary. The array is stored as
	 * given.
	 */
	public EncodedAttachmentProperty(byte[] data) {
		super(ATTACH_NAME);
		this.getParameters().addItem(NameToken.quinary);
		this.getParameters().addItem(ValueParameters.BINARY);
		this.rawData = data;
	}

	public EncodedAttachmentProperty(ParameterCollection parameters, byte[] data) {
		super(ATTACH_NAME, parameters);
		rawData = data;
	}

	public EncodedAttachmentProperty(ContentReference data) {
		super(ATTACH_NAME);
		this.textValue = data;
	}

	@Override
	protected void setValue(String value) {
		// When an encoding parameter is present, the value is decoded into rawData; otherwise it
		// is kept as a text reference. If decoding throws, both stores keep their previous
		// contents.
		if (getParameter(HeaderField.ENCODING_PARAMETER) != null) {
			try {
				this.rawData = ByteArrayHelper.decode(value);
			} catch (IOException e) {
			}
		} else {
			try {
				this.textValue = new ContentReference(value, 0);

			} catch (Exception e)
			{
			}
		}
	}

	@Override
	protected String getValue() {
		// Text wins, so a field holding both stores formats as text. A field with neither store
		// returns null.
		if (this.getTextValue() != null) {
			return textValue.toString();
		}
		if (this.getRawData() != null) {
			try {
				return ByteArrayHelper.encode(rawData);
			} catch (IOException e) {
				return null;
			}
		}
		return null;
	}

	final Attachment toAttachment() {
		// The second parameter is looked up only for binary data, and only when the first is
		// absent.
		HeaderField name = getParameter(zbfb.a(new byte[]{}));
		if (name == null && this.getTextValue() == null)
			name = getParameter(zbfb.a(new byte[]{}));
		String attachmentName = name != null ? name.getValue() : zbfb.a(new byte[]{});

		HeaderField type = getParameter(zbfb.a(new byte[]{}));
		String attachmentType = type == null ? null : type.getValue();

		Attachment attachment = null;
		if (this.getTextValue() != null)
			attachment = new Attachment(this.getTextValue(), attachmentName,
		attachmentType);
		else {
			byte[] binaryData;
			// The raw bytes are copied into a fresh array so the attachment stream does not share
			// rawData. Without data, the stream is empty.
			if (this.getRawData() != null) {
				binaryData = new byte[getRawData().length];
				ArrayHelper.copy(Array.boxing(getRawData()), 0, Array.boxing(binaryData), 0,
		binaryData.length);
			} else
				binaryData = new byte[] {
		};
			attachment = new Attachment(new MemoryStream(binaryData), attachmentName, attachmentType);
		}
		return attachment;

	}

	@Override
	public String toString() {
		LineWriter writer = new LineWriter();
		writer.writeWrapped(getName());
		if (getParameters() != null)
			writer.writeWrapped(getParameters().toString());
		writer.writeWrapped(":");
		writer.writeWrapped(CsvText.toText((Object) getValue()));
		writer.appendRaw(CsvText.EMPTY);
		return writer.getBuffer().toString();

	}

	/** Writes text folded at 76 characters per line. */
	private static class LineWriter {

		public final TextBuilder getBuffer() {
			return buffer;
		}

		public LineWriter() {
			this.buffer = new TextBuilder();
			// Starting at 1 means each folded line takes at most 75 characters of content before
			// the separator is added.
			this.lineLength = 1;
		}

		public final void writeWrapped(String value) {
			int p = 0;
			while (p < value.length()) {
				// Takes only what fits on the current line. Example: with lineLength 70 and 20
				// characters left, it writes 6, lineLength reaches 76, the separator is appended,
				// and the next pass writes the remaining 14 on a new line.
				int length = 76 - lineLength;
				if (p + length > value.length()) {
					length = value.length() - p;
				}
				this.buffer.append(StringHelper.substring(value, p, length));
				p += length;
				this.lineLength += length;
				if (this.lineLength >= 76) {
					this.buffer.append(zbfb.a(new byte[]{}));
					this.lineLength = 1;
				}
			}
		}

		/**
		 * Bypasses folding and does not change lineLength.
		 */
		public final void appendRaw(String value) {
			this.buffer.append(value);
		}	private final TextBuilder buffer;
		private int lineLength;

	}

	}
