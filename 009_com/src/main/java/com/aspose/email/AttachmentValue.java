/*
 * Holds one attachment field value, either a URI reference or raw bytes written as base64 text.
 * parse chooses the form by whether an encoding parameter is present, getValueText renders the URI
 * in preference to the bytes, and toString writes name, parameters and value as one folded line.
 * toAttachment builds a reference attachment from a URI, and otherwise a stream attachment over a
 * copy of the bytes.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.TextBuffer;
import com.belvovio.parser.internal.shared.port.runtime.impl.util.Buffer;
import com.belvovio.parser.internal.shared.port.runtime.impl.util.Convert;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.conversion.Uri;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.shared.port.runtime.system.exceptions.FormatException;
import com.belvovio.parser.internal.shared.port.runtime.system.io.ByteArrayStream;

class AttachmentValue extends FieldValue
{
	public byte[] getRawData()
	{
		return rawData;
	}

	private byte[] rawData;
	public Uri getValue()
	{
		return value;
	}
	
	private Uri value;
	
	public AttachmentValue()
	{
		super(ATTACHMENT_KIND);
	}

	public AttachmentValue(FieldContainer parent, String buffer)
	{
		super(ATTACHMENT_KIND, parent);
		parse(buffer);
	}

	public AttachmentValue(byte[] buffer)
	{
		super(ATTACHMENT_KIND);
		getParameters().add(EncodingParameters.BASE64);
		getParameters().add(ValueParameters.BINARY);
		this.rawData = buffer;
	}

	public AttachmentValue(FieldContainer parent, byte[] buffer)
	{
		super(ATTACHMENT_KIND, parent);
		this.rawData = buffer;
	}

	public AttachmentValue(Uri value)
	{
		super(ATTACHMENT_KIND);
		this.value = value;
	}

	@Override
	protected void parse(String buffer)
	{
		// With an encoding parameter the text is base64; invalid input leaves rawData as it was,
		// which is null on a fresh value.
		if (findParameter(HeaderParameter.ENCODING_KEY) != null)
		{
			try
			{
				this.rawData = Convert.fromBase64String(buffer);
			}
			catch (FormatException ex)
			{
				// not valid base64
			}
		}
		else
		{
			// Otherwise the text is read as a URI; a failure leaves value null.
			try
			{
				this.value = new Uri(buffer, 0);
			}
			catch (Exception ex)
			{
				// not a URI
			}
		}
	}

	@Override
	protected String getValueText()
	{
		if (getValue() != null)
		{
			return this.value.toString();
		}
		else if (getRawData() != null)
		{
			try
			{
				return Convert.toBase64String(this.rawData);
			}
			catch (FormatException ex)
			{
				return null;
			}
		}
		else
		{
			return null;
		}
	}

	final Attachment toAttachment()
	{
		HeaderParameter nameField = findParameter(StringDecoder.decode(new byte[] {}));
		// The second lookup runs only for byte content whose first name lookup found nothing.
		if (nameField == null && getValue() == null)
		{
			nameField = findParameter(StringDecoder.decode(new byte[] {}));
		}

		String attachmentName = (nameField != null ? nameField.getValue() : StringDecoder.decode(new byte[] {}));
		HeaderParameter field = findParameter(StringDecoder.decode(new byte[] {}));
		String contentType = field == null ? null : field.getValue();
		Attachment attachment;

		if (getValue() != null)
		{
			// content is reference attachment
			attachment = new ReferenceAttachment(getValue());
			attachment.setName(attachmentName);
			if (!InternalStrings.isNullOrEmpty(contentType))
			{
				attachment.setContentType(new ContentType(contentType));
			}
		}
		else
		{
			byte[] buffer;
			if (getRawData() == null)
			{
				buffer = new byte[0];
			}
			else
			{
				// The bytes are copied so the attachment's stream does not share this field's
				// array; null data gives an empty stream.
				buffer = new byte[getRawData().length];
				Buffer.blockCopy(SystemArray.fromBytes(getRawData()), 0, SystemArray.fromBytes(buffer), 0, buffer.length);
			}

			attachment = new Attachment(new ByteArrayStream(buffer), attachmentName, contentType);
		}
		return attachment;
	}

	@Override
	public String toString()
	{
		// One writer carries its line counter across name, parameters and value; only the closing
		// line break bypasses folding.
		FoldingWriter builder = new FoldingWriter();

		// name
		builder.appendFolded(getName());

		// parameters
		if (getParameters() != null)
		{
			builder.appendFolded(getParameters().toString());
		}

		// value
		builder.appendFolded(":");
		builder.appendFolded(FieldFormatter.escapeValue((Object) getValueText()));

		builder.append(FieldFormatter.LINE_BREAK);

		return builder.getBuilder().toString();
	}

	private static class FoldingWriter
	{

		public final TextBuffer getBuilder()
		{
			return builder;
		}

		private final TextBuffer builder = new TextBuffer();

		/**
		 * Starts at 1 and folds at 76, so each line holds at most 75 characters of text.
		 */
		private int lineLength = 1;

		public final void appendFolded(String text)
		{
			// Example: with lineLength 1 and 100 characters, the first chunk takes 75, lineLength
			// reaches 76, the fold separator is added and the counter resets to 1; the remaining
			// 25 then leave lineLength at 26.
			for (int i = 0; i < text.length(); )
			{
				int len = 76 - lineLength;
				if (i + len > text.length())
				{
					len = text.length() - i;
				}

				this.builder.append(InternalStrings.substring(text, i, len));
				i += len;
				this.lineLength += len;
				if (this.lineLength >= 76)
				{
					this.builder.append(StringDecoder.decode(new byte[] {}));
					this.lineLength = 1;
				}
			}
		}

		public final void append(String text)
		{
			this.builder.append(text);
		}
	}
}
