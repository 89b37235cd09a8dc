/*
 * Represents a MIME part whose value is either a URI or base64 binary content, and turns it into
 * an Attachment. parseValue fills one of the two fields from a header value, formatValue turns it
 * back into text, and toString joins the name, the parameters and the value into lines folded by
 * FoldingBuffer. When both fields are set, the URI takes precedence.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayUtils;
import com.aspose.email.internal.core.Convert;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.core.Uri;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.io.MemoryStream;

class MimeAttachmentPart extends ItemBase
{

    private Uri text;
    private byte[] binary;

    public MimeAttachmentPart()
    {
        super(PROPERTY_ID);
    }

    public MimeAttachmentPart(PropertyContext mime, String headers)
    {
        super(PROPERTY_ID, mime);
        // The value is parsed only after the base constructor has stored the context, because
        // parseValue checks the parameters.
        parseValue(headers);
    }

    public MimeAttachmentPart(byte[] binary)
    {
        super(PROPERTY_ID);
        // Marks the part as binary with base64 transfer encoding, so formatValue's base64 output
        // matches its parameters.
        getParameters().add(MimeConstants.MIME_BINARY_DEF);
        getParameters().add(HeaderConstants.CONTENT_TRANSFER_ENC_BASE64);
        this.binary = binary;
    }

    public MimeAttachmentPart(PropertyContext mime, byte[] binary)
    {
        super(PROPERTY_ID, mime);
        this.binary = binary;
    }

    public MimeAttachmentPart(Uri text)
    {
        super(PROPERTY_ID);
        this.text = text;
    }

    public byte[] getBinary()
    {
        return binary;
    }

    public Uri getText()
    {
        return text;
    }

    @Override
    protected void parseValue(String fieldValue)
    {
        // The presence of an encoding parameter is what decides between base64 and URI parsing. A
        // parse failure is swallowed and leaves the field unchanged.
        if (getParameter(MimeHeader.ENCODING) != null)
        {
            try
            {
                binary = Convert.fromBase64String(fieldValue);
            }
            catch (IOException e)
            {
            }
        }
        else
        {
            try
            {
                text = new Uri(fieldValue, 0);
            }
            catch (Exception e)
            {
            }
        }
    }

    @Override
    protected String formatValue()
    {
        if (getText() != null)
        {
            return text.toString();
        }
        else if (getBinary() != null)
        {
            try
            {
                return Convert.toBase64String(binary);
            }
            catch (IOException e)
            {
            }
        }

        return null;
    }

    final Attachment toAttachment()
    {
        MimeHeader ctHeader = getParameter(ByteStringDecoder.decode(new byte[]{}));
        // The second header is consulted only for binary content that lacks the first.
        if (ctHeader == null && getText() == null)
        {
            ctHeader = getParameter(ByteStringDecoder.decode(new byte[]{}));
        }

        String cType = ctHeader != null ? ctHeader.getValue()
                : ByteStringDecoder.decode(new byte[]{});

        MimeHeader nameHeader = getParameter(ByteStringDecoder.decode(new byte[]{}));
        String name = nameHeader == null ? null : nameHeader.getValue();

        Attachment attachment;
        if (getText() != null)
        {
            attachment = new Attachment(getText(), cType, name);
        }
        else
        {
            byte[] data = null;
            if (getBinary() != null)
            {
                data = new byte[getBinary().length];
                ArrayUtils.copy(Array.boxing(getBinary()), 0, Array.boxing(data), 0, data.length);
            }

            // Absent binary content gives an attachment over an empty stream rather than null.
            if (data == null)
            {
                data = new byte[0];
            }

            attachment = new Attachment(new MemoryStream(data), cType, name);
        }

        return attachment;
    }

    @Override
    public String toString()
    {
        // One buffer is used for every piece, so its line length carries over and folding applies
        // to the whole header line.
        com.aspose.email.MimeAttachmentPart.FoldingBuffer rawFields = new com.aspose.email.MimeAttachmentPart.FoldingBuffer();
        rawFields.appendFolded(getName());

        if (getParameters() != null)
        {
            rawFields.appendFolded(getParameters().toString());
        }

        rawFields.appendFolded(":");
        rawFields.appendFolded(ContentFormatter.format((Object)formatValue()));
        // The line end is added without folding, so it is never split.
        rawFields.appendRaw(ContentFormatter.LINE_END);
        return rawFields.getBuffer().toString();
    }

    private static class FoldingBuffer
    {
        private final TextBuilder buffer = new TextBuilder();
        /**
         * Starts at 1, so the first line can hold 75 characters before it is broken.
         */
        private int lineLength = 1;

        public final TextBuilder getBuffer()
        {
            return buffer;
        }

        public final void appendFolded(String text)
        {
            for (int used = 0; used < text.length(); )
            {
                // For a 100-character text on a fresh buffer, the first chunk has 75 characters,
                // lineLength reaches 76, a break is appended and the count resets; the last 25
                // characters leave lineLength at 26.
                int free = 76 - lineLength;
                if (used + free > text.length())
                {
                    free = text.length() - used;
                }

                buffer.append(StringUtils.substring(text, used, free));
                used += free;
                lineLength += free;

                if (lineLength >= 76)
                {
                    buffer.append(ByteStringDecoder.decode(new byte[]{}));
                    lineLength = 1;
                }
            }
        }

        public final void appendRaw(String text)
        {
            buffer.append(text);
        }
    }
}
