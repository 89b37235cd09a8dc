/*
 * Header field carrying an attachment either as inline bytes or as a FileAttachmentData reference.
 * setValue chooses how to parse the incoming string from whether a given parameter is present.
 * getValue serializes the reference first, or else the bytes as base64. toAttachment converts the
 * field to an Attachment, and toString writes name, parameters and value through a builder that
 * folds lines.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ArrayHelper;
import com.aspose.email.internal.b.Base64Codec;
import com.aspose.email.internal.b.FileAttachmentData;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.io.MemoryStream;

class AttachmentValue extends HeaderField2 {
    /**
     * Field name passed to every constructor.
     */
    static final String ATTACH = zblm.a(new byte[]{});


    public byte[] getData() {
        return data;
    }

    public FileAttachmentData getText() {
        return text;
    }


    public AttachmentValue() {
        super(ATTACH);
    }

    public AttachmentValue(HeaderParameters parameters, String value) {
        super(ATTACH, parameters);
        setValue(value);
    }

    public AttachmentValue(byte[] data) {
        super(ATTACH);
        // The byte-array constructor adds these two parameters itself, so callers get them without
        // supplying any.
        getParameters().add(EncodingConstant.fifthValue);
        getParameters().add(VCardTypeEnum.HOME);
        this.data = data;
    }

    public AttachmentValue(HeaderParameters parameters, byte[] data) {
        super(ATTACH, parameters);
        this.data = data;
    }

    public AttachmentValue(FileAttachmentData text) {
        super(ATTACH);
        this.text = text;
    }

    @Override
    protected void setValue(String value) {
        // With the parameter present the value is read as base64, otherwise as a reference. A
        // failed parse is swallowed and leaves the previous data or text, which may be null, in
        // place.
        if (getParameter(Parameter.constant7) != null) {
            try {
                data = Base64Codec.fromBase64String(value);
            } catch (IOException ignored) {
            }
        } else {
            try {
                this.text = new FileAttachmentData(value, 0);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected String getValue() {

        // When both a reference and bytes are set, the reference wins; with neither, null is
        // returned.
        if (getText() != null) {
            return text.toString();
        }
        if (getData() != null) {
            try {
                return Base64Codec.toBase64String(data);
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    final Attachment toAttachment() {
        Parameter fileParam = getParameter(zblm.a(new byte[]{}));
        // The second name parameter is tried only when the first is missing and the field holds
        // bytes, not a reference.
        if (fileParam == null && getText() == null) {
            fileParam = getParameter(zblm.a(new byte[]{}));
        }

        String fileName = fileParam != null ? fileParam.getValue() : zblm.a(new byte[]{});

        Parameter mimeParam = getParameter(zblm.a(new byte[]{}));
        String mediaType = mimeParam == null ? null : mimeParam.getValue();

        Attachment attachment;

        if (getText() != null) {
            attachment = new ReferenceAttachment(getText());
            attachment.setName(fileName);

            // A null or empty media type leaves the reference attachment's content type unset.
            if (!StringExtensions.isNullOrEmpty(mediaType)) {
                attachment.setContentType(new ContentType(mediaType));
            }
        } else {
            byte[] data;
            if (getData() != null) {
                data = new byte[getData().length];
                ArrayHelper.copy(Array.boxing(getData()), 0, Array.boxing(data), 0, data.length);
            } else {
                // Without bytes the attachment gets an empty stream, not a null one.
                data = new byte[0];
            }
            attachment = new Attachment(new MemoryStream(data), fileName, mediaType);
        }
        return attachment;
    }

    @Override
    public String toString() {
        FoldingBuilder builder = new FoldingBuilder();
        builder.appendFolded(getName());
        if (getParameters() != null) {
            builder.appendFolded(getParameters().toString());
        }
        builder.appendFolded(":");
        // A null value is written as an empty string. The trailing QuoteUtil.TEXT goes through
        // plain append, so it is never folded.
        builder.appendFolded(QuoteUtil.toStringOrEmpty((Object) getValue()));
        builder.append(QuoteUtil.TEXT);
        return builder.getBuilder().toString();
    }

    // Wraps appended text so that no line grows past 76 characters
    private static class FoldingBuilder {

        public final StringBuilderWrapper getBuilder() {
            return builder;
        }

        /**
         * Each pass takes up to 76 minus the current column characters. When the column reaches
         * 76, a separator is appended and the column resets to 1. Example: 100 characters from
         * column 1 give 75 characters, a separator, then 25 more ending at column 26.
         */
        public final void appendFolded(String value) {
            int offset = 0;
            while (offset < value.length()) {
                int length = 76 - column;

                if (offset + length > value.length()) {
                    length = value.length() - offset;
                }

                builder.append(StringExtensions.substring(value, offset, length));

                offset += length;
                column += length;

                if (column >= 76) {
                    builder.append(zblm.a(new byte[]{}));
                    column = 1;
                }
            }
        }

        public final void append(String str) {
            builder.append(str);
        }

        private final StringBuilderWrapper builder = new StringBuilderWrapper();

        /**
         * Column state carries across appendFolded calls, so consecutive pieces fold as one line.
         */
        private int column = 1;
    }

    private FileAttachmentData text;
    private byte[] data;
}
