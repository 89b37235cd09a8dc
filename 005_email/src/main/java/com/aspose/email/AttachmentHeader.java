package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.Uri;
import com.aspose.email.internal.b.ValueConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.io.MemoryStream;

class AttachmentHeader extends OptionBase {
    private Uri value;

    private byte[] content;

    public byte[] getContent() {
        return content;
    }

    public Uri getUri() {
        return value;
    }

    /**
     * Initializes a new instance of the AttachmentHeader class
     */
    public AttachmentHeader() {
        super(ATTACHMENT);
    }



    /**
     * Initializes a new instance of the AttachmentHeader class
     *
     * @param env         containing headers
     * @param rawResponse Header value
     */
    public AttachmentHeader(VPropertyList env, String rawResponse) {
        super(ATTACHMENT, env);

        setValue(rawResponse);
    }

    /**
     * Initializes an instance of AttachmentHeader
     *
     * @param value raw value to be initialized
     */
    public AttachmentHeader(byte[] value) {
        super(ATTACHMENT);

        getParameters().add(NameToken.TERMINATOR);
        getParameters().add(VCardValueKind.KIND_1);

        content = value;
    }

    /**
     * Initializes an instance of AttachmentHeader
     *
     * @param env         containing headers
     * @param rawResponse raw value to be initialized
     */
    public AttachmentHeader(VPropertyList env, byte[] rawResponse) {
        super(ATTACHMENT, env);
        content = rawResponse;
    }

    public AttachmentHeader(Uri value) {
        super(ATTACHMENT);
        this.value = value;
    }


    @Override
    protected void setValue(String value) {

        if ((findParameter(VProperty.ENCODING_TOKEN)) != null) {
            try {
                content = ValueConverter.fromBase64String(value);
            } catch (IOException e) {
                // Value stays empty
            }
            return;
        }

        try {
            this.value = new Uri(value, 0);
        } catch (Exception stub) {
        }
    }

    @Override
    protected String getValue() {
        if (getUri() != null) {
            return value.toString();
        }
        if (getContent() != null) {
            try {
                return ValueConverter.toBase64String(content);
            } catch (IOException e) {
                return null;
            }
        } else {
            return null;
        }

    }

    /**
     * Creates a Attachment object according to structure
     *
     * @return Attachment
     */
    final Attachment toAttachment() {
        VProperty p2 = findParameter(
                EncodedStrings.decode(new byte[]{}));
        VProperty p3 = null;

        // Try filename when there is no name
        if ((p2 == null) && (getUri() == null)) {
            p3 = findParameter(
                    EncodedStrings.decode(new byte[]{}));
        }
        String filename =
                EncodedStrings.decode(new byte[]{});
        if (p2 != null) {
            filename = p2.getValue();
        }

        if (p3 != null) {
            filename = p3.getValue();
        }

        VProperty cp = findParameter(
                EncodedStrings.decode(new byte[]{}));
        String encoding = null;
        if (cp != null) {
            encoding = cp.getValue();
        }

        Attachment att;
        if (getUri() != null) {
            att = new Attachment(value, filename, encoding);
        } else {
            byte[] bytes;
            if (getContent() != null) {
                bytes = new byte[getContent().length];
                ArrayCopier.copy(Array.boxing(getContent()), 0, Array.boxing(bytes), 0, bytes.length);
            } else {
                bytes = new byte[]{};
            }

            att = new Attachment(new MemoryStream(bytes), filename, encoding);
        }
        return att;
    }

    // Prepares header message for output
    @Override
    public String toString() {
        FoldingWriter w = new FoldingWriter();
        w.appendFolded(getName());

        if (getParameters() != null) {
            w.appendFolded(getParameters().toString());
        }
        w.appendFolded(":");
        w.appendFolded(TextUtil.toSafeString((Object) getValue()));
        w.appendRaw(TextUtil.NEW_LINE);

        return w.getBuffer().toString();
    }

    /**
     * This class helps to construct folded String according to standard
     */
    private static class FoldingWriter {
        private final HtmlStringBuilder buffer = new HtmlStringBuilder();
        private int column = 1;

        /**
         * Gets buffer data without line folding
         *
         * @return the buffer
         */
        public final HtmlStringBuilder getBuffer() {
            return buffer;
        }

        /**
         * Appends String to folded buffer
         *
         * @param stringToAppend String to append
         */
        public final void appendFolded(String stringToAppend) {
            int pos = 0;

            while (pos < stringToAppend.length()) {
                // Skip first char of new line
                int count = 76 - column;
                if (pos + count > stringToAppend.length()) {
                    count = stringToAppend.length() - pos;
                }

                buffer.append(StringHelper.substring(stringToAppend, pos, count));
                pos += count;
                column += count;

                // When needed, fold text
                if (column >= 76) {
                    buffer.append(
                            EncodedStrings.decode(new byte[]{}));
                    column = 1;
                }
            }
        }

        /**
         * Appends String to buffer without folding
         *
         * @param stringToAppend String to append
         */
        public final void appendRaw(String stringToAppend) {
            buffer.append(stringToAppend);
        }
    }
}
