package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.internal.b.BoolConverter;
import com.aspose.email.internal.b.ContactItem;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.io.MemoryStream;

class AttachmentDataContent extends NamedHeader {
	public byte[] getData()
	{
		return data;
	}

	public ContactItem getStream()
	{
		return stream;
	}

	private ContactItem stream;
	private byte[] data;

	public AttachmentDataContent()
	{
		super(DATA_HEADER_NAME);
	}

	public AttachmentDataContent(VPropertyList parameterList, String value)
	{
		super(DATA_HEADER_NAME, parameterList);
		setValue(value);
	}

	public AttachmentDataContent(byte[] value)
	{
		super(DATA_HEADER_NAME);
		getParameters().add(TokenConstant.TOKEN_FIVE);
		getParameters().add(VCardParameterValue.KNOWN_VALUE_1);
		this.data = value;
	}

	public AttachmentDataContent(VPropertyList parameterList, byte[] value)
	{
		super(DATA_HEADER_NAME, parameterList);
		this.data = value;
	}

	public AttachmentDataContent(ContactItem value)
	{
		super(DATA_HEADER_NAME);
		this.stream = value;
	}

	@Override
	protected void setValue(String value)
	{
		// Checks if the encoding parameter is present
		if (getParameter(VProperty.ENCODING_TOKEN) != null)
		{
			// Try to parse the value to a byte array
			try
			{
				this.data = BoolConverter.decodeBase64(value);
			}
			catch (IOException e)
			{
			}
		}
		else
		{
			// Try to parse the value to a stream
			try
			{
				this.stream = new ContactItem(value, 0);
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Overrides Value
	 */
	@Override
	protected String getValue()
	{
		String value = null;

		// Checks if the value is a stream
		if (getStream() != null)
		{
			value = stream.toString();
		} // Checks if the value is a byte array
		else if (getData() != null)
		{
			try
			{
				value = BoolConverter.encodeBase64(this.data);
			}
			catch (IOException e)
			{
				value = null;
			}
		}

		return value;
	}

	final Attachment toAttachment()
	{
		VProperty nameParameter = getParameter(StringConstants3.toAsciiString(new byte[] {}));

		// Without a stream, fall back to a second name parameter
		if (nameParameter == null && this.getStream() == null)
		{
			nameParameter = getParameter(StringConstants3.toAsciiString(new byte[] {}));
		}

		// If attachment name is not specified, use the default name
		String name = nameParameter != null ? nameParameter.getValue() : StringConstants3.toAsciiString(new byte[] {});

		// Initialize attachment content type
		VProperty contentTypeParameter = getParameter(StringConstants3.toAsciiString(new byte[] {}));
		String contentType = contentTypeParameter == null ? null : contentTypeParameter.getValue();

		Attachment att = null;

		// Checks if the attachment data source is a stream
		if (getStream() != null)
		{
			// Create a new attachment by using the content stream, attachment
			// name and content type
			att = new Attachment(getStream(), name, contentType);
		}
		else
		{
			// The attachment data was encoded as a byte array
			byte[] attachmentData;

			if (getData() != null)
			{
				// Copy the data content as attachment data
				attachmentData = new byte[getData().length];
				ArrayCopy.copy(Array.boxing(getData()), 0, Array.boxing(attachmentData), 0,
						attachmentData.length);
			}
			else
			{
				// Set empty array as attachment data
				attachmentData = new byte[0];
			}

			// Create a new attachment by using the memory stream, attachment
			// name and content type
			att = new Attachment(new MemoryStream(attachmentData), name, contentType);
		}

		return att;
	}

	/**
	 * Overrides ToString().
	 */
	@Override
	public String toString()
	{
		Base64LineWriter writer = new Base64LineWriter();
		writer.writeEncoded(getName());
		if (getParameters() != null)
		{
			writer.writeEncoded(getParameters().toString());
		}
		writer.writeEncoded(":");
		writer.writeEncoded(StringUtils.toSafeString((Object) getValue()));
		writer.writeRaw(StringUtils.EMPTY);
		return writer.getBuffer().toString();
	}


	private static class Base64LineWriter
	{
		private final MessageBuilder buffer;
		public final MessageBuilder getBuffer() { return buffer; }
		private int lineLength;

		public Base64LineWriter()
		{
			this.buffer = new MessageBuilder();
			this.lineLength = 1;
		}

		public final void writeEncoded(String value)
		{
			for (int i = 0; i < value.length();)
			{
				int chunkLength = 76 - lineLength;
				if ((i + chunkLength) > value.length())
				{
					chunkLength = value.length() - i;
				}

				buffer.append(StringHelper.substring(value, i, chunkLength));
				i += chunkLength;
				lineLength += chunkLength;

				if (lineLength >= 76)
				{
					buffer.append(StringConstants3.toAsciiString(new byte[] {}));
					lineLength = 1;
				}
			}
		}

		public final void writeRaw(String value)
		{
			buffer.append(value);
		}
	}


}
