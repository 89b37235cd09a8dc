/*
 * Abstract base for message details read from an Exchange folder. Some values live in plain
 * fields: unique URI, internal date, info type and attachments. The message class, read state and
 * attachment flag live only in the MAPI property collection from getProperties(). Their setters
 * update an existing property in place and add one only when the lookup finds none. The internal
 * date is kept in both places, since its setter updates the field and mirrors the value into a
 * property.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

import java.util.Date;

/**

  <p>Stores information about mail message in exchange folder.</p>
*/
public abstract class ExchangeMessageInfo extends MessageInfoBase
{

    /**
     * Stays zero until setMessageInfoType is called.
     */
    private int messageInfoType = 0;

    /**
       <p>Unique Uri for mail message</p>
    */
    private String uniqueUri;

    private DateTime internalDate = new DateTime();
    private final ExchangeAttachmentInfoCollection attachments = new ExchangeAttachmentInfoCollection();
    /**
     * A package-level map from PropertyDescriptor to value, exposed through getPropertyValues.
     * Nothing in this class reads or fills it.
     */
    private final com.aspose.email.system.collections.generic.Dictionary<PropertyDescriptor, Object> propertyValues = new com.aspose.email.system.collections.generic.Dictionary<>();

    protected ExchangeMessageInfo()
    {
    }

    /**

     Gets date and time when this mail message was received by imap server.

    */
    public Date getInternalDate()
    {
        // parseTransportHeaders only returns the stored field, so this converts that value to
        // java.util.Date.
        return DateTime.toJava(parseTransportHeaders());
    }

    DateTime parseTransportHeaders()
    {

        return internalDate;
    }

    final void setInternalDate(DateTime value)
    {
        // The field is updated in place first. Then the same date is mirrored into the
        // IMAP_INTERNAL_DATE property, updating it if present or adding it under its tag
        // otherwise.
        value.CloneTo(internalDate);

        MapiProperty mprop = getProperties().get_Item(KnownPropertyList.IMAP_INTERNAL_DATE);
        if (mprop != null)
        {
            mprop.applyValue((Object) value.Clone());
        }
        else
        {
            getProperties().add(KnownPropertyList.IMAP_INTERNAL_DATE.getTag(), new MapiProperty (KnownPropertyList.IMAP_INTERNAL_DATE, value.Clone()));
        }
    }

    /**

     This property contains an ExchangeAttachmentInfoCollection instance which represents collection of attachments related with exchange mail message.

    */
    public ExchangeAttachmentInfoCollection getAttachments()
    {
        return attachments;
    }

    final com.aspose.email.system.collections.generic.Dictionary<PropertyDescriptor, Object> getPropertyValues()
    {
        return propertyValues;
    }

    /**

     A unique Uri for this specified mail message.

    */
    public String getUniqueUri()
    {
        return uniqueUri;
    }

    final void setUniqueUri(String value)
    {
        uniqueUri = value;
    }

    /**

     Returns the message class.

    */
    public String getMessageClass()
    {
        MapiProperty mprop = getProperties().get_Item(KnownPropertyList.MESSAGE_CLASS);
        // Returns null when the property is absent, so callers must handle a missing class.
        return (mprop != null) ? mprop.getString() : null;
    }

    final void setMessageClass(String value)
    {
        MapiProperty mprop = getProperties().get_Item(KnownPropertyList.MESSAGE_CLASS);
        if (mprop != null)
        {
            // An existing property is updated in place, and a new one is added only when the
            // lookup finds none.
            mprop.applyValue(value);
        }
        else
        {
            getProperties().add(KnownPropertyList.MESSAGE_CLASS.getTag(), new MapiProperty (KnownPropertyList.MESSAGE_CLASS, value));
        }
    }

    /**

     Indicates if message is readed.

    */
    public boolean isRead()
    {
        MapiProperty mprop = getProperties().get_Item(KnownPropertyList.READ);
        // An absent READ property counts as unread.
        return (mprop != null) ? mprop.getBoolean(): false;
    }

    final void setRead(boolean value)
    {
        MapiProperty mprop = getProperties().get_Item(KnownPropertyList.READ);
        if (mprop != null)
        {
            mprop.applyValue(Boolean.valueOf(value));
        }
        else
        {
            getProperties().add(KnownPropertyList.READ.getTag(), new MapiProperty (KnownPropertyList.READ, Boolean.valueOf(value)));
        }
    }

    /**

     Indicates if item has attachments.

    */
    public boolean hasAttachments()
    {
        MapiProperty mprop = getProperties().get_Item(KnownPropertyList.HAS_ATTACHMENTS);
        // An absent HAS_ATTACHMENTS property reads as false, whatever the attachments collection
        // holds.
        return (mprop != null) ? mprop.getBoolean() : false;
    }

    final void setHasAttachments(boolean value)
    {
        MapiProperty mprop = getProperties().get_Item(KnownPropertyList.HAS_ATTACHMENTS);
        if (mprop != null)
        {
            mprop.applyValue(Boolean.valueOf(value));
        }
        else
        {
            getProperties().add(KnownPropertyList.HAS_ATTACHMENTS.getTag(), new MapiProperty (KnownPropertyList.HAS_ATTACHMENTS, Boolean.valueOf(value)));
        }
    }

    /**

     Gets MessageInfoType of this message.

    */
    public int getMessageInfoType()
    {
        return messageInfoType;
    }

    final void setMessageInfoType(int value)
    {
        messageInfoType = value;
    }
}
