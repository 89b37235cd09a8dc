/*
 * Holds the value of one content line either as raw bytes or as a parsed EncodingInfo, converts
 * between text and these forms, and builds an Attachment from it. setValue fills rawData when the
 * line carries the HeaderField.token07 attribute and fills parsedValue otherwise, while getValue
 * prefers the parsed form. toAttachment reads the name and content type from the line's attributes
 * and wraps either the parsed value or the raw bytes. toString writes the line folded through
 * ValueFoldingBuilder.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ArrayHelper;
import com.aspose.email.internal.core.BooleanConverter;
import com.aspose.email.internal.core.EncodingInfo;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.io.MemoryStream;

class AttachmentValue extends ContentLine
{
    /**
     * Each constructor sets at most one of rawData and parsedValue, and setValue can leave both
     * null when conversion fails.
     */
    private byte[] rawData;
    private EncodingInfo parsedValue;
    
    public byte[] getRawData() {
        return this.rawData;
    }
    
    public EncodingInfo getParsedValue() {
        return this.parsedValue;
    }
    
    public AttachmentValue() {
        super(ContentLine.constantUpperP);
    }
    
    public AttachmentValue(final ContentLineAttributes attributes, final String lineValue) {
        super(ContentLine.constantUpperP, attributes);
        this.setValue(lineValue);
    }
    
    /**
     * Adds ConstantName.ValueFive and VCardStringEnum.Constant1 to the attributes before keeping
     * the bytes. The array reference is stored as given.
     */
    public AttachmentValue(final byte[] rawValue) {
        super(ContentLine.constantUpperP);
        this.getAttributes().add(ConstantName.ValueFive);
        this.getAttributes().add(VCardStringEnum.Constant1);
        this.rawData = rawValue;
    }
    
    public AttachmentValue(final ContentLineAttributes attributes, final byte[] rawValue) {
        super(ContentLine.constantUpperP, attributes);
        this.rawData = rawValue;
    }
    
    public AttachmentValue(final EncodingInfo parsedValue) {
        super(ContentLine.constantUpperP);
        this.parsedValue = parsedValue;
    }
    
    @Override
    protected void setValue(final String value) {
        // Conversion failures are silent: an IOException from toBytes, or any Exception from
        // EncodingInfo, leaves the field unchanged.
        if (this.getAttribute(HeaderField.token07) != null) {
            try {
                this.rawData = BooleanConverter.toBytes(value);
                return;
            }
            catch (final IOException ex) {
                return;
            }
        }
        try {
            this.parsedValue = new EncodingInfo(value, 0);
        }
        catch (final Exception ex2) {}
    }
    
    @Override
    protected String getValue() {
        // A parsed value wins over raw bytes. With neither set, or when toText throws, null is
        // returned.
        if (this.getParsedValue() != null) {
            return this.parsedValue.toString();
        }
        if (this.getRawData() != null) {
            try {
                return BooleanConverter.toText(this.rawData);
            }
            catch (final IOException ex) {
                return null;
            }
        }
        return null;
    }
    
    final Attachment toAttachment() {
        HeaderField mimeTypeField = this.getAttribute(StringDecoder.decode(new byte[] {}));
        // The second attribute lookup is tried only when the first is missing and the value is not
        // parsed, that is, for raw-byte lines.
        if (mimeTypeField == null && this.getParsedValue() == null) {
            mimeTypeField = this.getAttribute(StringDecoder.decode(new byte[] {}));
        }
        final String name = (mimeTypeField != null) ? mimeTypeField.getValue() : StringDecoder.decode(new byte[] {});
        mimeTypeField = this.getAttribute(StringDecoder.decode(new byte[] {}));
        final String contentType = (mimeTypeField == null) ? null : mimeTypeField.getValue();
        Attachment attachment = null;
        if (this.getParsedValue() != null) {
            attachment = new Attachment(this.getParsedValue(), name, contentType);
        }
        else {
            // With no raw data, the attachment gets an empty MemoryStream.
            final byte[] buffer = (this.getRawData() != null) ? new byte[this.getRawData().length] : new byte[0];
            if (this.getRawData() != null) {
                ArrayHelper.copy(Array.boxing(this.getRawData()), 0, Array.boxing(buffer), 0, buffer.length);
            }
            attachment = new Attachment(new MemoryStream(buffer), name, contentType);
        }
        return attachment;
    }
    
    @Override
    public String toString() {
        final ValueFoldingBuilder foldingBuffer = new ValueFoldingBuilder();
        foldingBuffer.appendFolded(this.getName());
        if (this.getAttributes() != null) {
            foldingBuffer.appendFolded(this.getAttributes().toString());
        }
        foldingBuffer.appendFolded(":");
        // A null value is written as empty through toStringOrEmpty. appendRaw then adds
        // TextEscaper.EMPTY without counting it toward the fold length.
        foldingBuffer.appendFolded(TextEscaper.toStringOrEmpty((Object) this.getValue()));
        foldingBuffer.appendRaw(TextEscaper.EMPTY);
        return foldingBuffer.getBuffer().toString();
    }
}
