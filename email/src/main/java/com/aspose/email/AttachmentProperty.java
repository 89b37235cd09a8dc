/*
 * Represents a calendar ATTACH property that holds either base64 binary content or a URI, and
 * converts between these and the property's text form. setValue chooses the form by whether an
 * ENCODING parameter exists. getValue serializes whichever form is set, with the URI taking
 * precedence. toAttachment turns binary content into an Attachment.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.internal.util.BoolUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.io.MemoryStream;

class AttachmentProperty extends CalendarProperty
{
    public byte[] getBinaryData()
    {
        return binaryData;
    }
    private byte[] binaryData;

    public com.aspose.email.internal.core.Uri getTextValue()
    {
        return textValue;
    }
    private com.aspose.email.internal.core.Uri textValue;

    public AttachmentProperty()
    {
        super("ATTACH");
    }

    public AttachmentProperty(AddressAttributes addressAttributes, String value)
    {
        super("ATTACH", addressAttributes);

        setValue(value);
    }

    /**
     * Sets BASE64 encoding and BINARY value type, so the ENCODING parameter exists and a later
     * setValue on this property decodes base64 instead of parsing a URI.
     */
    public AttachmentProperty(byte[] binaryData)
    {
        super("ATTACH");
        this.getParameters().setEncoding(EncodingType.BASE64);
        this.getParameters().setValueType(ValueType.BINARY);
        this.binaryData = binaryData;
    }

    public AttachmentProperty(AddressAttributes addressAttributes, byte[] binaryData)
    {
        super("ATTACH", addressAttributes);

        this.binaryData = binaryData;

    }

    public AttachmentProperty(com.aspose.email.internal.core.Uri textValue)
    {
        super("ATTACH");

        this.textValue = textValue;
    }

    @Override
    protected void setValue(String value)
    {
        // Only the presence of an ENCODING parameter is checked, not its value; without one the
        // text is parsed as a URI.
        if (this.getParameter("ENCODING") != null)
        {
            try
            {
                binaryData = BoolUtil.fromBase64String(value);
            }
            catch (IOException e)
            {
            }

        }
        else
        {
            textValue = new com.aspose.email.internal.core.Uri(value, 0);
        }

    }

    @Override
    protected String getValue()
    {
        // When both forms are set, the URI is returned and the binary data is not written.
        if (getTextValue() != null)
        {
            return textValue.toString();
        }

        if (getBinaryData() != null)
        {
            try
            {
                return BoolUtil.toBase64String(binaryData);
            }
            catch (IOException e)
            {
                return null;
            }

        }

        return null;
    }

    Attachment toAttachment()
    {
        if (getBinaryData() != null)
        {
            // The bytes are copied, so the attachment's stream does not share the array held by
            // this property. The name falls back to "Unnamed" when there is no X-FILENAME
            // parameter, and a URI-only property yields null.
            byte[] tempStreamArray = new byte[Array.boxing(getBinaryData()).getLength()];

            ArrayCopy.copy(Array.boxing(getBinaryData()), 0, Array.boxing(tempStreamArray), 0, Array.boxing(getBinaryData()).getLength());

            CalendarParameter filenameParameter = this.getParameter("X-FILENAME");
            String filename = "Unnamed";
            if (filenameParameter != null)
            {
                filename = filenameParameter.getValue();
            }
            return new Attachment(new MemoryStream(tempStreamArray), filename);
        }
        return null;
    }
}
