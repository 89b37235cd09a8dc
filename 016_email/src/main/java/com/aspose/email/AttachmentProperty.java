/*
 * Models an iCalendar ATTACH property holding either a URI or raw bytes. Incoming text decodes as
 * Base64 when an ENCODING parameter exists and as a URI otherwise. getValue renders whichever form
 * is set, and toAttachment turns the byte form into an Attachment over a copied buffer.
 */
package com.aspose.email;

import com.aspose.email.ms.System.BufferHelper;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.io.MemoryStream;

class AttachmentProperty extends CalendarElement {
    public byte[] getBinaryData() {
        return binaryData;
    }

    private byte[] binaryData;
    public com.aspose.email.ms.System.Uri getTextValue() {
        return textValue;
    }

    private com.aspose.email.ms.System.Uri textValue;

    public AttachmentProperty() {
        super("ATTACH");

    }

    public AttachmentProperty(ParamList plist, String attachmentInfo) {
        super("ATTACH", plist);
        decodeValue(attachmentInfo);
    }

    public AttachmentProperty(byte[] data) {
        super("ATTACH");
        // Declares the Base64 encoding and binary type, so the ENCODING check in decodeValue takes
        // the Base64 path when the text is read back.
        getParameters().add(EncodingValue.BASE64);
        getParameters().add(ValueDataType.BINARY);
        this.binaryData = data;
    }

    public AttachmentProperty(ParamList plist, byte[] data) {
        super("ATTACH", plist);
        this.binaryData = data;
    }

    public AttachmentProperty(com.aspose.email.ms.System.Uri content) {
        super("ATTACH");
        this.textValue = content;
    }

    void decodeValue(String value) {
        // Any ENCODING parameter, whatever its value, selects Base64 decoding.
        if (getParameter("ENCODING") != null) {
            try {
                byte[] buf = (byte[]) com.aspose.email.ms.System.Convert.fromBase64String(value);
                this.binaryData = buf;
            } catch (IOException e) {

            }
        } else
            this.textValue = new com.aspose.email.ms.System.Uri(value, 0);

    }

    @Override
    String getValue() {
        // When both fields are set the URI wins. With neither set, the result is null.
        if (getTextValue() != null) {
            return this.textValue.toString();
        } else {
            if (getBinaryData() != null) {
                try {
                    return com.aspose.email.ms.System.Convert.toBase64String(this.binaryData);
                } catch (IOException e) {
                    return null;
                }
            } else
                return null;
        }
    }

    Attachment toAttachment() {
        if (getBinaryData() != null) {
            // A new array is filled, so the stream does not wrap the array this property holds.
            byte[] content = new byte[getBinaryData().length];
            BufferHelper.blockCopy(getBinaryData(), 0, content, 0, getBinaryData().length);
            String filename = null;
            CalendarParameter param = getParameter("X-FILENAME");
            if (param != null) {
                filename = param.getValue();
            } else {
                // Without an X-FILENAME parameter the attachment is named Unnamed.
                filename = "Unnamed";
            }
            MemoryStream ms = new MemoryStream(content);
            return new Attachment(ms, filename);
        }
        // URI-only attachments yield null.
        return null;
    }
}
