/*
 * Holds and writes the PDF /Sig dictionary of a digital signature: filter, subfilter, byte range,
 * hex contents, and text entries for contact info, location, reason, name and signing time. Values
 * are set through plain accessors. write emits them in a fixed order that puts /ByteRange and then
 * /Contents first, which is the layout SignatureWriter's fixed-offset search depends on when it
 * later patches those two entries in the finished file.
 */
package com.aspose.slides.diagram.geometry.pdf.signature;

import com.aspose.slides.p6a2feef8.convert.DateValue;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.diagram.geometry.pdf.DocumentContext;
import com.aspose.slides.diagram.geometry.pdf.PdfIndirectObject;
import com.aspose.slides.diagram.geometry.pdf.PdfWriter;

public class SignatureDictionary extends PdfIndirectObject {
    private String filter;
    private String subFilter;
    private String contents;
    /**
     Gets or sets the SignatureDictionary contact info.
    
     @return The contact info.
    */
    private String contactInfo;
    /**
     Gets or sets the SignatureDictionary location.
    
     @return The signature location.
    */
    private String locationText;
    /**
     Gets or sets the SignatureDictionary 'Reason'.
    
     @return The signature 'Reason'.
    */
    private String reasonText;
    /**
     Gets or sets the SignatureDictionary 'Name'.
    
     @return The signature 'Name'.
    */
    private String signerName;
    /**
     Gets or sets the SignatureDictionary signature datetime.
    
     @return DateValue
    */
    private DateValue signMethod;
    /**
     The /ByteRange value.
    */
    private String digest;

    public SignatureDictionary(DocumentContext ctx) {
        super(ctx);
        // The signing time starts as a copy of DateValue.DEFAULT_VALUE and is never reassigned, so
        // getSignMethod returns a non-null instance even before copySignMethodTo is called.
        signMethod = DateValue.DEFAULT_VALUE.copy();
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String value) {
        filter = value;
    }

    public String getSubFilter() {
        return subFilter;
    }

    public void setSubFilter(String value) {
        subFilter = value;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String value) {
        digest = value;
    }

    public String getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(String value) {
        contactInfo = value;
    }

    public String getLocation() {
        return locationText;
    }

    public void setLocation(String value) {
        locationText = value;
    }

    public String getReason() {
        return reasonText;
    }

    public void setReason(String value) {
        reasonText = value;
    }

    public String getName() {
        return signerName;
    }

    public void setName(String value) {
        signerName = value;
    }

    public DateValue getSignMethod() {
        return signMethod;
    }

    /**
     * The argument is the source: its value is copied into the held instance, and the field's
     * reference stays the same.
     */
    public void copySignMethodTo(DateValue value) {
        value.copyTo(signMethod);
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String value) {
        contents = value;
    }

    @Override
    public void write(PdfWriter writer) {
        writer.setEncryptor(getEncryptor());
        writer.beginObject(this);
        writer.beginDictionary();
        // The byte range is padded to BYTE_RANGE_WIDTH so the entry has a fixed length.
        // SignatureWriter relies on that width both to find /Contents and to overwrite this
        // placeholder with the real range.
        writer.writeEntry("/ByteRange", StringHelper.padToWidth(digest, SignatureWriter.BYTE_RANGE_WIDTH));
        // Contents goes out as a hex string in angle brackets; SignatureWriter later writes the
        // signature digits over it, starting one byte past the offset it locates for this entry.
        writer.writeEntry("/Contents", StringHelper.format("<{0}>", contents));
        writer.writeEntry("/Type", "/Sig");
        writer.writeEntry("/Filter", StringHelper.format("/{0}", filter));
        writer.writeEntry("/SubFilter", StringHelper.format("/{0}", subFilter));
        writer.writeTextEntry("/ContactInfo", contactInfo);
        writer.writeTextEntry("/Location", locationText);
        writer.writeTextEntry("/Reason", reasonText);
        writer.writeTextEntry("/Name", signerName);
        writer.writeDateEntry("/M", signMethod.copy());
        writer.endDictionary();
        writer.endObject();
    }
}
