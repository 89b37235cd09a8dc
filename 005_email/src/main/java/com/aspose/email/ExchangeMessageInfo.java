package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * Provides lightweight properties of Exchange mail message.
*/
public abstract class ExchangeMessageInfo extends MessageInfoBase {
    
    private int messageInfoType = 0;
    
    private String uniqueUri;
    
    private boolean isRead;
    
    private boolean hasAttachments;
    
    private DateTime internalDate = new DateTime();
    
    private final ExchangeAttachmentInfoCollection attachments = new ExchangeAttachmentInfoCollection();
    
    private final Dictionary<PropertyDescriptor, Object> propertyValues = new Dictionary<PropertyDescriptor, Object>();
    
    protected ExchangeMessageInfo() {
    }
    
    /**
     * Returns the mail message date.
     */
    public java.util.Date getDate() {
        return DateTime.toJava(this.getDateTime());
    }

    DateTime getDateTime() {
        return this.message.getDateValue();
    }
    
    /**
     * Returns the message internal date.
     * @return the Date
     */
    public java.util.Date getInternalDate() 
    {
        return DateTime.toJava(this.getInternalDateTime());
    }
    
    DateTime getInternalDateTime() 
    {
        return this.internalDate; 
    }
    
    final void setInternalDateTime(DateTime value) {
        value.CloneTo(this.internalDate);
    }
    
     /**
     * Returns the unique identifier of message.
     * @return the MessageId
     */
    public String getMessageId() { 
        return this.message.getMessageId(); 
    }

   /**
     * Gets the collection of the attachment information.
     * @return the Attachments Collection
     */
    public ExchangeAttachmentInfoCollection getAttachments() { 
        return this.attachments; 
    }

    final Dictionary<PropertyDescriptor, Object> getPropertyValues() {
        return this.propertyValues;
    }
    
    /**
     * Message unique identifier.
    */
    public String getUniqueUri() { 
        return this.uniqueUri; 
    }
    
    final void setUniqueUri(String value) {
        this.uniqueUri = value;
    }
    
    /**
     * Returns boolean value which indicates the message has been read.
    */
    public boolean isRead() { 
        return this.isRead; 
    }
    
    final void setRead(boolean value) {
        this.isRead = value;
    }
    
    /**
     * Returns boolean value which indicates the message has attachments.
    */    
    public boolean hasAttachments() { 
        return hasAttachments; 
    }
    
    final void setHasAttachments(boolean value) {
        this.hasAttachments = value;
    }
    
    /**
     * Returns the mail message type.
    */
    public int getMessageInfoType() { 
        return this.messageInfoType;
    }
    
    final void setMessageInfoType(int value) {
        this.messageInfoType = value;
    }    
}
