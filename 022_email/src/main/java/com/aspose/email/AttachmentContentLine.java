/*
 * Holds one content line whose value is either text, kept as a TextValue, or binary data carried
 * as Base64, and turns it into an Attachment or a folded line of text. setValue chooses which of
 * the two fields to fill by checking for an encoding parameter, and getValue turns whichever field
 * is set back into a string. toAttachment reads name and content-type parameters and builds a
 * ReferenceAttachment for text or a stream-backed Attachment for binary. toString passes the name,
 * the parameters, ":" and the value through one FoldingBuilder, so all of them fold as a single
 * line.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.b.TextValue;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.io.MemoryStream;

class AttachmentContentLine extends ContentLine {
    static final String DATA_NAME = StringDecoder.decode(new byte[]{});
    public AttachmentContentLine() {
        super(DATA_NAME);
    }

    public AttachmentContentLine(HeaderCollection2 parameters, String value) {
        super(DATA_NAME, parameters);
        setValue(value);
    }

    public AttachmentContentLine(byte[] value) {
        super(DATA_NAME);

        // Only this byte-array constructor adds these two parameters before it stores the bytes;
        // the (parameters, byte[]) constructor keeps the caller's collection exactly as given.
        getParameters().add(MessageToken.tokenFive);
        getParameters().add(VCardEnumValue.BASE64_ENCODING);
        binaryValue = value;
    }

    public AttachmentContentLine(HeaderCollection2 parameters, byte[] value) {
        super(DATA_NAME, parameters);
        binaryValue = value;
    }

    public AttachmentContentLine(TextValue value) {
        super(DATA_NAME);
        textValue = value;
    }

    @Override
    protected void setValue(String value) {
        // Any encoding parameter makes the value Base64 and sends it to binaryValue; without one
        // it is parsed as text. The Base64 branch catches every Throwable, so a bad encoding
        // leaves binaryValue unchanged instead of failing the parse.
        if (getParameter(HeaderField.ENCODING) != null) {
            try {
                binaryValue = Base64.decode(value);
            } catch (Throwable throwable) {
                // decoding errors.
            }
        } else {
            try {
                textValue = new TextValue(value, 0);
            } catch (Exception exception) {
                // the value is ignored if it cannot be parsed
            }
        }
    }

    /**
     * Gets the value of the line.
     */
    @Override
    protected String getValue() {
        // Text takes precedence, so a line with both fields set serializes its text. If neither
        // field is set, or Base64 encoding throws IOException, the result is null.
        if (getTextValue() != null)
            return textValue.toString();
        else if (getBinaryValue() != null) {
            try {
                return Base64.encode(binaryValue);
            } catch (IOException exception) {
                return null;
            }
        }
        return null;
    }

    public byte[] getBinaryValue() {
        return binaryValue;
    }

    public TextValue getTextValue() {
        return textValue;
    }

    final Attachment toAttachment() {
        // get the name
        HeaderField headerField = getParameter(StringDecoder.decode(new byte[]{}));
        // The second name parameter is consulted only for binary lines, that is, when there is no
        // text value. Both lookups missing gives the decoded default name.
        if (headerField == null && getTextValue() == null)
            headerField = getParameter(StringDecoder.decode(new byte[]{}));

        String name = (headerField == null) ? StringDecoder.decode(new byte[]{}) : headerField.getValue();

        headerField = getParameter(StringDecoder.decode(new byte[]{}));
        String contentType = (headerField == null) ? null : headerField.getValue();

        if (getTextValue() != null) {
            Attachment attachment = new ReferenceAttachment(getTextValue());
            attachment.setName(name);

            // A null or empty content-type parameter leaves the reference attachment's content
            // type unset.
            if (!StringUtil.isNullOrEmpty(contentType))
                attachment.setContentType(new ContentType(contentType));

            return attachment;
        } else {
            byte[] binary = null;

            // A line with no binary value still yields an attachment, backed by a zero-length
            // stream.
            if (getBinaryValue() != null) {
                binary = new byte[getBinaryValue().length];
                ArrayCopier.arraycopy(Array.boxing(getBinaryValue()), 0, Array.boxing(binary), 0, binary.length);
            } else
                binary = new byte[0];

            return new Attachment(new MemoryStream(binary), name, contentType);
        }
    }

    @Override
    public String toString() {
        FoldingBuilder output = new FoldingBuilder();
        output.appendFolded(getName());

        if (getParameters() != null)
            output.appendFolded(getParameters().toString());

        // Only the parameters are null-checked here; the name, ":" and value are always folded.
        output.appendFolded(":");

        String value = CsvUtils.toStringOrEmpty((Object) getValue());
        output.appendFolded(value);

        // The terminator is appended raw, so it never counts toward the column or triggers a fold.
        output.appendRaw(CsvUtils.DEFAULT_TEXT);

        return output.build().toString();
    }

    /**
     * Wraps appended text at 76 columns. column starts at 1 and carries over between appendFolded
     * calls. Each pass writes at most 76 - column characters, and when column reaches 76 it
     * inserts the break string and resets column to 1. Example: from column 1 a 100-character
     * value goes out as 75 characters, a break, then 25 characters, which leaves column at 26. An
     * empty string writes nothing.
     */
    private static class FoldingBuilder {
        private final TextBuilder builder;
        private int column;

        public FoldingBuilder() {
            builder = new TextBuilder();
            column = 1;
        }

        public final TextBuilder build() {return builder;}

        public final void appendFolded(String value) {
            int position = 0;

            while (position < value.length()) {
                // number of characters which we may insert
                int size = 76 - column;

                // get the rest of the string, if we took further.
                if (position + size > value.length())
                    size = value.length() - position;

                String temp = StringUtil.substring(value, position, size);
                builder.append(temp);

                position += size;
                column += size;

                if (column >= 76) {
                    builder.append(StringDecoder.decode(new byte[]{}));
                    column = 1;
                }
            }
        }

        public final void appendRaw(String value) {
            builder.append(value);
        }
    }

    /**
     * getValue and toAttachment check textValue first, so whenever it is non-null, binaryValue is
     * not used.
     */
    private TextValue textValue;
    private byte[] binaryValue;
}
