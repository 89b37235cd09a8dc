/*
 * Models an attachment content line holding either decoded bytes or a RequestContext reference; no
 * constructor sets both. setValue parses incoming text into one of the two, depending on the
 * encoding parameter, and getValue turns it back into text. toString writes name, parameters and
 * value folded to 76-char lines through FoldedWriter, and toAttachment builds a
 * ReferenceAttachment or an in-memory Attachment.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.email.internal.core.RequestContext;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.io.MemoryStream;

/// 
/// Represents the BASE64 encoded inline Attachment data.
/// 
class AttachmentContentValue extends ContentLine
{
	static final String ATTACHMENT_PROPERTY = ResourceStringDecoder.decode(new byte[]{});
	public byte[] getBytes()
	{
		return this.bytesValue;
	}
	private byte[] bytesValue;

	public RequestContext getText()
	{
		return this.textValue;
	}
	private RequestContext textValue;

	public AttachmentContentValue()
	{
		super(ATTACHMENT_PROPERTY);
	}

	public AttachmentContentValue(HeaderCollection2 parameters, String value)
	{
		super(ATTACHMENT_PROPERTY, parameters);
		setValue(value);
	}

	public AttachmentContentValue(byte[] value)
	{
		super(ATTACHMENT_PROPERTY);
		// Adds the NamedConstant.Fifth parameter that setValue checks when choosing BASE64
		// decoding, plus VCardPropertyType.PROPERTY_1.
		this.getParameters().addHeader(NamedConstant.Fifth);
		this.getParameters().addHeader(VCardPropertyType.PROPERTY_1);
		this.bytesValue = value;
	}

	public AttachmentContentValue(HeaderCollection2 parameters, byte[] value)
	{
		super(ATTACHMENT_PROPERTY, parameters);
		this.bytesValue = value;
	}

	public AttachmentContentValue(RequestContext value)
	{
		super(ATTACHMENT_PROPERTY);
		this.textValue = value;
	}

	@Override
	protected void setValue(String value)
	{
		// With the parameter named by NamedConstant.Fifth present, the text is decoded from
		// BASE64; otherwise it becomes a RequestContext.
		HeaderValue encoding = getParameter(NamedConstant.Fifth.getName());
		if (encoding != null)
		{
			try
			{
				// A decode failure is swallowed, leaving bytesValue as it was, which is null for a
				// new instance.
				this.bytesValue = ByteStringConverter.fromBase64(value);
			}
			catch (Throwable ex)
			{
			}
		}
		else
		{
			try
			{
				this.textValue = new RequestContext(value, 0);
			}
			catch (Exception ex)
			{
			}
		}
	}

	@Override
	protected String getValue()
	{
		// Text wins over bytes when both are set; with neither, or when BASE64 encoding throws
		// IOException, the result is null.
		if (this.getText() != null)
		{
			return this.textValue.toString();
		}

		if (this.getBytes() != null)
		{
			try
			{
				return ByteStringConverter.toBase64(this.bytesValue);
			}
			catch (IOException ex)
			{
				return null;
			}
		}
		return null;
	}

	final Attachment toAttachment()
	{
		Attachment attachment;
		// For byte content the name comes from the first parameter, falling back to a second; a
		// text reference uses only the first, otherwise the default below.
		HeaderValue headerValue = this.getParameter(ByteStringHelper.decode(new byte[]{}));
		if (headerValue == null && this.getText() == null)
		{
			headerValue = this.getParameter(ByteStringHelper.decode(new byte[]{}));
		}

		String atchmntName = headerValue != null ? headerValue.getValue() : ByteStringHelper.decode(new byte[]{});
		headerValue = this.getParameter(ByteStringHelper.decode(new byte[]{}));
		String atchmntMimeType = headerValue == null ? null : headerValue.getValue();

		// A text value becomes a ReferenceAttachment, and its content type is set only when the
		// type parameter is non-empty.
		if (this.getText() != null) // URL reference
		{
			attachment = new ReferenceAttachment(this.getText());
			attachment.setName(atchmntName);
			if (!StringHelper.isNullOrEmpty(atchmntMimeType))
			{
				attachment.setContentType(new ContentType(atchmntMimeType));
			}
		}
		else // encoded byte array
		{
			byte[] data;
			if (this.getBytes() != null)
			{
				// Sizes a new array to the bytes and passes it through ArrayCopier; with no bytes,
				// an empty array still gives the Attachment a stream.
				data = new byte[getBytes().length];
				ArrayCopier.copy(Array.boxing(getBytes()), 0, Array.boxing(data), 0, data.length);
			}
			else
			{
				data = new byte[0];
			}
			attachment = new Attachment(new MemoryStream(data), atchmntName, atchmntMimeType);
		}

		return attachment;
	}

	/// 
    /// Returns ContentLine as string
    /// 
    @Override
    public String toString()
    {
        // Name, parameters, ':' and the escaped value share one FoldedWriter, so line length is
        // counted across all of them; only the trailing TextEscaper.DEFAULT_TEXT is written
        // unfolded.
        FoldedWriter writer = new FoldedWriter();
        writer.writeFolded(getName());
        if (getParameters() != null)
        {
            writer.writeFolded(getParameters().toString());
        }

        writer.writeFolded(":");
        writer.writeFolded(TextEscaper.formatText((Object) getValue()));

        writer.writeRaw(TextEscaper.DEFAULT_TEXT);
        return writer.getBuffer().toString();
    }

    private static class FoldedWriter
    {
        private final TextBuffer buffer = new TextBuffer();

        public final TextBuffer getBuffer()
        {
            return buffer;
        }

        /**
         * Starts at 1 rather than 0, so each line holds at most 75 chars of content before the
         * separator.
         */
        private int lineLength = 1;

        public final void writeFolded(String value)
        {
            int i = 0;
            while (i < value.length())
            {
                // Takes what fits before 76; for example, a 100-char value on a fresh line writes
                // 75 chars, the separator, then the last 25, leaving lineLength at 26 for the next
                // write.
                int sliceLength = 76 - lineLength;
				if (i + sliceLength > value.length())
				{
					sliceLength = value.length() - i;
				}
                buffer.append(StringHelper.substring(value, i, sliceLength));
                i += sliceLength;
                lineLength += sliceLength;

                // On reaching 76 the decoded separator is appended and the count restarts at 1.
                if (lineLength >= 76)
                {
                    buffer.append(ByteStringHelper.decode(new byte[]{}));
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
