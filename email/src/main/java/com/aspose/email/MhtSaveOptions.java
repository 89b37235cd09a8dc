package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** 
 Provides optinos to save a MailMessage as MHT document.
 
*/
public class MhtSaveOptions extends HeadersFormattingOptions {
    /** 
     Whether attachments are saved.
     
    */
    private boolean saveAttachments;
    /** 
     Preserve original date time in the message header. By default, this property is true.
     
    */
    private boolean privatePreserveOriginalDate = true;

    /** 
     Preserve original date time in the message header.
     Default value is true.
     
    */
    public final boolean getPreserveOriginalDate() {
        return privatePreserveOriginalDate;
    }

    public final void setPreserveOriginalDate(boolean value) {
        privatePreserveOriginalDate = value;
    }

    /** 
     Options to change the default formating of the MHT document. The default value is
     MhtFormatOptions.WriteHeader | MhtFormatOptions.WriteOutlineAttachments.
     
    */
    private int mhtFormatOptions = MhtFormatOptions.WriteHeader | MhtFormatOptions.WriteOutlineAttachments;

    public final int getMhtFormatOptions() {
        return mhtFormatOptions;
    }

    public final void setMhtFormatOptions(int value) {
        mhtFormatOptions = value;
    }

    /** 
     Indicates whether to preserve the original boundaries.
     
    */
    private boolean privatePreserveOriginalBoundaries;

    public final boolean getPreserveOriginalBoundaries() {
        return privatePreserveOriginalBoundaries;
    }

    public final void setPreserveOriginalBoundaries(boolean value) {
        privatePreserveOriginalBoundaries = value;
    }

    /** 
     Indicates whether to check the body content encoding.
     
    */
    private boolean privateCheckBodyContentEncoding;

    public final boolean getCheckBodyContentEncoding() {
        return privateCheckBodyContentEncoding;
    }

    public final void setCheckBodyContentEncoding(boolean value) {
        privateCheckBodyContentEncoding = value;
    }

    /** 
     Skips the inlines.
     The default value is false.
     
    */
    private boolean skipInlineImages;


    /** 
     Creates an instance of MhtSaveOptions.
     
    */
    public MhtSaveOptions() {
        this.setMailMessageSaveType(MailMessageSaveType.getMHtmlFormat());
        this.setSaveAttachments(true);

        this.savedHeaders = new List<String>();
    } 

    /** 
     If it is true all attachments are save even they are inline attachment any empty entity else it is false.
     This value is initialized in constructor to be true.
     
    */
    public final boolean getSaveAttachments() {
        return saveAttachments;
    }

    public final void setSaveAttachments(boolean value) {
        saveAttachments = value;
    }

    /** 
     Indicates whether to skips the inlines.
     
    */
    public final boolean getSkipInlineImages() {
        return skipInlineImages;
    }

    public final void setSkipInlineImages(boolean value) {
        skipInlineImages = value;
    }

    /** 
     Indicates whether to preserve all headers. Please see SavedHeaders property for more info.
     
    */
    private boolean saveAllHeaders;
    public final boolean getSaveAllHeaders() {
        return saveAllHeaders;
    }

    public final void setSaveAllHeaders(boolean value) {
        saveAllHeaders = value;
    }

    /** 
     Indicates which headers are to be saved. Makes sense only if.
     SaveAllHeaders is set to false.
     
    */
    private final List<String> savedHeaders;
    public final java.util.List<String> getSavedHeaders() {
        return List.toJava(this.populateFormatTemplates());
    }

    List<String> populateFormatTemplates() {
        return this.savedHeaders;
    }
}
