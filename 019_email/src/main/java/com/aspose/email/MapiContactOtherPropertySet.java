/*
 * Holds a contact's private flag, journal flag, reminder time, reminder topic and four
 * user-defined text fields. Each getter passes a long property id and its cached field to an
 * inherited helper, and each setter passes the field through a one-element array so the helper can
 * update it. The vCard constructor fills the user fields from properties selected by their first
 * additional value, and saveTo writes them back in the same shape. bindMessage assigns the message
 * and then writeProperties copies the non-default values into it as named properties.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;

/**
 Represents Other Property Set.
*/
public final class MapiContactOtherPropertySet extends MapiContactPropertySet
{
    /**
     Initializes a new instance of the MapiContactOtherPropertySet class.
    */
    public MapiContactOtherPropertySet()
    {
        // Starts the reminder at a default DateTime so CloneTo always has a target object.
        this.reminderTime = new DateTime();
    }

    /**
     Initializes a new instance of the MapiContactOtherPropertySet class.
     
     @param message The message.
    */
    MapiContactOtherPropertySet(MapiMessageItemBase message)
    {
        this.reminderTime = new DateTime();
        ArgumentGuard.checkNotNull(message, XorStringDecoder.decode(new byte[] {}));
        this.message = message;
    }

    /**
     Initializes a new instance of this class.
     
     @param vcard A collection of properties of a MAPI contact.
    */
    MapiContactOtherPropertySet(VCardPropertyCollection vcard)
    {
        this.reminderTime = new DateTime();
        // Each property with this name is routed by its first additional value to one user field.
        // The first matching branch wins, and properties without additional values are skipped. A
        // later property for the same field overwrites an earlier one.
        for (VCardProperty x : vcard.getAllByName(XorStringDecoder.decode(new byte[] {}))) 
        {
            if (x.getAdditionalValues().size() > 0 && XorStringDecoder.decode(new byte[] {}).equals(x.getAdditionalValues().get_Item(0)))
                this.setUserField1(x.getDecodedValue());
            else if (x.getAdditionalValues().size() > 0 && XorStringDecoder.decode(new byte[] {}).equals(x.getAdditionalValues().get_Item(0)))
                this.setUserField2(x.getDecodedValue());
            else if (x.getAdditionalValues().size() > 0 && XorStringDecoder.decode(new byte[] {}).equals(x.getAdditionalValues().get_Item(0)))
                this.setUserField3(x.getDecodedValue());
            else if (x.getAdditionalValues().size() > 0 && XorStringDecoder.decode(new byte[] {}).equals(x.getAdditionalValues().get_Item(0)))
                this.setUserField4(x.getDecodedValue());
        }
    }

    /**
     Gets a boolean value indicating that contact record is private.
    */
    public final boolean getPrivate()
    {
        // The cached flag is the fallback that the inherited helper may return.
        return this.getBooleanById(34054, this.privateFlag);
    }

    /**
     Sets a boolean value indicating that contact record is private.
    */
    public final void setPrivate(boolean value)
    {
        // The array acts as an out parameter so setBooleanById can update the cached flag, which
        // is copied back afterwards.
        boolean[] tempRef_privateFlag = new boolean[]{this.privateFlag};
        this.setBooleanById(34054, value, KnownPropertySets.COMMON.getValue(), tempRef_privateFlag);
        this.privateFlag = tempRef_privateFlag[0];
    }

    /**
     Gets a boolean value indicating that contact is a journal with the specified date and duration.
    */
    public final boolean getJournal()
    {
        return this.getBooleanById(32805, this.journal);
    }

    /**
     Sets a boolean value indicating that contact is a journal with the specified date and duration.
    */
    public final void setJournal(boolean value)
    {
        boolean[] tempRef_journal = new boolean[]{this.journal};
        this.setBooleanById(32805, value, KnownPropertySets.ADDRESS.getValue(), tempRef_journal);
        this.journal = tempRef_journal[0];
    }

    /**
     Gets a reminder time.
    */
    public final java.util.Date getReminderTime()
    {
        return DateTime.toJava(getReminderDateTime());
    }

    /**
     Gets a reminder time.
    */
    DateTime getReminderDateTime()
    {
        // A clone is passed so the helper cannot alter the cached reminder.
        return this.getDateTimeById(34050, this.reminderTime.Clone());
    }

    /**
     Sets a reminder time.
    */
    public final void setReminderTime(java.util.Date value)
    {
        setReminderDateTime(DateTime.fromJava(value));
    }

    /**
     Sets a reminder time.
    */
    void setReminderDateTime(DateTime value)
    {
        // The reminder is written to the COMMON property set under long id 34050, the same id that
        // getReminderDateTime reads.
        DateTime[] tempRef_reminderTime = new DateTime[]{this.reminderTime};
        this.setDateTimeById(34050, value.Clone(), KnownPropertySets.COMMON.getValue(), tempRef_reminderTime);
        tempRef_reminderTime[0].CloneTo(this.reminderTime);
    }

    /**
     Gets a reminder overlay topic.
    */
    public final String getReminderTopic()
    {
        return this.getStringById(34096, this.reminderTopic);
    }

    /**
     Sets a reminder overlay topic.
    */
    public final void setReminderTopic(String value)
    {
        String[] tempRef_reminderTopic = new String[]{this.reminderTopic};
        this.setStringById(34096, value, KnownPropertySets.COMMON.getValue(), tempRef_reminderTopic);
        this.reminderTopic = tempRef_reminderTopic[0];
    }

    /**
     Gets a user-defined field 1.
    */
    public final String getUserField1()
    {
        return this.getStringById(32847, this.userField1);
    }

    /**
     Sets a user-defined field 1.
    */
    public final void setUserField1(String value)
    {
        String[] tempRef_userField1 = new String[]{this.userField1};
        this.setStringById(32847, value, KnownPropertySets.ADDRESS.getValue(), tempRef_userField1);
        this.userField1 = tempRef_userField1[0];
    }

    /**
     Gets a user-defined field 2.
    */
    public final String getUserField2()
    {
        return this.getStringById(32848, this.userField2);
    }

    /**
     Sets a user-defined field 2.
    */
    public final void setUserField2(String value)
    {
        String[] tempRef_userField2 = new String[]{this.userField2};
        this.setStringById(32848, value, KnownPropertySets.ADDRESS.getValue(), tempRef_userField2);
        this.userField2 = tempRef_userField2[0];
    }

    /**
     Gets a user-defined field 3.
    */
    public final String getUserField3()
    {
        return this.getStringById(32849, this.userField3);
    }

    /**
     Sets user-defined field 3.
    */
    public final void setUserField3(String value)
    {
        String[] tempRef_userField3 = new String[]{this.userField3};
        this.setStringById(32849, value, KnownPropertySets.ADDRESS.getValue(), tempRef_userField3);
        this.userField3 = tempRef_userField3[0];
    }

    /**
     Gets a user-defined field 4.
    */
    public final String getUserField4()
    {
        return this.getStringById(32850, this.userField4);
    }

    /**
     Sets user-defined field 4.
    */
    public final void setUserField4(String value)
    {
        String[] tempRef_userField4 = new String[]{this.userField4};
        this.setStringById(32850, value, KnownPropertySets.ADDRESS.getValue(), tempRef_userField4);
        this.userField4 = tempRef_userField4[0];
    }

    /**
     Binds this Property Set to a Outlook Item.
     
     @param value The specified Outlook Item.
    */
    @Override
    void bindMessage(MapiMessageItemBase value)
    {
        this.message = value;
        this.writeProperties();
    }

    /**
     Writes all properties to "Extended Properties Container".
    */
    private void writeProperties()
    {
        // A bound message is required, and bindMessage assigns it just before this call.
        ArgumentGuard.checkNotNull(message, XorStringDecoder.decode(new byte[] {}));
        boolean isUnicodeStore = message.isStoreUnicodeOk();
        int textCodePage = isUnicodeStore ? 31 : 30;
        TextEncoding encoding = message.getCurrentEncoding();
        // Flags are written only when true, so a false flag leaves any existing message property
        // unchanged.
        if (this.getPrivate())
        {
            // True is stored as the eight bytes of the long value 1.
            byte[] trueValueBytes = BitConverter.getBytesInt64(1L);
            message.setBinaryProperty(11, trueValueBytes, 34054L, KnownPropertySets.COMMON.getValue());
        }

        if (this.getJournal())
        {
            byte[] trueValueBytes = BitConverter.getBytesInt64(1L);
            message.setBinaryProperty(11, trueValueBytes, 32805L, KnownPropertySets.ADDRESS.getValue());
        }

        if (DateTime.op_Inequality(this.getReminderDateTime(),DateTime.MinValue))
        {
            // The temporary property is used only to produce the encoded date bytes. The tag
            // passed to it is not the one stored.
            MapiProperty dateProp = MapiProperty.createFromDateTime(1L, this.getReminderDateTime().Clone());
            message.setBinaryProperty(64, dateProp.getData(), 34050L, KnownPropertySets.COMMON.getValue());
        }

        // Strings are encoded with the message's current encoding and given the type code that
        // matches the store's Unicode support. Empty strings are skipped.
        if (!StringHelper.isNullOrEmpty(this.getReminderTopic()))
            message.setBinaryProperty(textCodePage, encoding.getBytes(this.getReminderTopic()), 34096L, KnownPropertySets.COMMON.getValue());
        if (!StringHelper.isNullOrEmpty(this.getUserField1()))
            message.setBinaryProperty(textCodePage, encoding.getBytes(this.getUserField1()), 32847L, KnownPropertySets.ADDRESS.getValue());
        if (!StringHelper.isNullOrEmpty(this.getUserField2()))
            message.setBinaryProperty(textCodePage, encoding.getBytes(this.getUserField2()), 32848L, KnownPropertySets.ADDRESS.getValue());
        if (!StringHelper.isNullOrEmpty(this.getUserField3()))
            message.setBinaryProperty(textCodePage, encoding.getBytes(this.getUserField3()), 32849L, KnownPropertySets.ADDRESS.getValue());
        if (!StringHelper.isNullOrEmpty(this.getUserField4()))
            message.setBinaryProperty(textCodePage, encoding.getBytes(this.getUserField4()), 32850L, KnownPropertySets.ADDRESS.getValue());
    }

    /**
     Saves this Property Set to a VCard.
     
     @param vcard The VCard.
    */
    final void saveTo(VCardPropertyCollection vcard)
    {
        // Each non-empty user field becomes a vCard property carrying an additional value. The
        // vCard constructor matches on that value to route the field back on read.
        if (!StringHelper.isNullOrEmpty(this.getUserField1()))
        {
            VCardProperty userField1 = new VCardProperty();
            userField1.setValue(XorStringDecoder.decode(new byte[] {}));
            userField1.addValue(XorStringDecoder.decode(new byte[] {}));
            userField1.setEncodedValue(this.getUserField1());
            vcard.addItem(userField1);
        }

        if (!StringHelper.isNullOrEmpty(this.getUserField2()))
        {
            VCardProperty userField2 = new VCardProperty();
            userField2.setValue(XorStringDecoder.decode(new byte[] {}));
            userField2.addValue(XorStringDecoder.decode(new byte[] {}));
            userField2.setEncodedValue(this.getUserField2());
            vcard.addItem(userField2);
        }

        if (!StringHelper.isNullOrEmpty(this.getUserField3()))
        {
            VCardProperty userField3 = new VCardProperty();
            userField3.setValue(XorStringDecoder.decode(new byte[] {}));
            userField3.addValue(XorStringDecoder.decode(new byte[] {}));
            userField3.setEncodedValue(this.getUserField3());
            vcard.addItem(userField3);
        }

        if (!StringHelper.isNullOrEmpty(this.getUserField4()))
        {
            VCardProperty userField4 = new VCardProperty();
            userField4.setValue(XorStringDecoder.decode(new byte[] {}));
            userField4.addValue(XorStringDecoder.decode(new byte[] {}));
            userField4.setEncodedValue(this.getUserField4());
            vcard.addItem(userField4);
        }

    }

    /**
     * These cached values serve reads until a message is bound and are copied into it by
     * writeProperties.
     */
    private boolean privateFlag;
    private boolean journal;
    private DateTime reminderTime;
    private String reminderTopic;
    private String userField1;
    private String userField2;
    private String userField3;
    private String userField4;
}
