/*
 * Holds a contact's birthday and wedding anniversary as DateTime values. The values live in its
 * own fields until a message is bound, and in that message's MAPI properties after that.
 * Constructors fill the fields from nothing, from a MAPI property collection or from vCard
 * properties. Getters read the bound message when there is one and use the fields otherwise.
 * Setters write or remove the message property and always update the field as well, bindMessage
 * copies the field dates into a newly bound message, and saveTo writes both dates out as vCard
 * properties.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;

/**
 Represents Event Property Set.
*/
public final class MapiContactEventPropertySet extends MapiContactPropertySet
{
    /**
     Initializes a new instance of this class.
    */
    public MapiContactEventPropertySet()
    {
        // Both fields start as default DateTime objects so that the CloneTo calls elsewhere always
        // have a target to copy into.
        this.birthdayTime = new DateTime();
        this.weddingAnniversaryTime = new DateTime();
    }

    /**
     Initializes a new instance of this class.
     
     @param message The message this property set is bound to.
    */
    MapiContactEventPropertySet(MapiMessageItemBase message)
    {
        this.birthdayTime = new DateTime();
        this.weddingAnniversaryTime = new DateTime();
        // This is the only constructor that binds a message. The field dates stay at their
        // defaults, and the getters read from the message instead.
        ArgumentGuard.checkNotNull(message, XorStringDecoder.decode(new byte[] {}));
        this.message = message;
    }

    /**
     Initializes a new instance of this class.
     
     @param propertyCollection A collection of regular Message properties.
    */
    public MapiContactEventPropertySet(MapiPropertyCollection propertyCollection)
    {
        this.birthdayTime = new DateTime();
        this.weddingAnniversaryTime = new DateTime();
        // Each date is copied only when its tag is present, otherwise the field keeps its default.
        // These are the same tags that setBirthdayProperty and setWeddingAnniversaryProperty
        // write.
        if (propertyCollection.containsKey(977403968L))
            propertyCollection.get_Item(977403968L).getDateTimeValue().CloneTo(this.birthdayTime);
        if (propertyCollection.containsKey(977338432L))
            propertyCollection.get_Item(977338432L).getDateTimeValue().CloneTo(this.weddingAnniversaryTime);
    }

    /**
     Initializes a new instance of this class.
     
     @param vcard A collection of properties of a MAPI contact.
    */
    MapiContactEventPropertySet(VCardPropertyCollection vcard)
    {
        this.birthdayTime = new DateTime();
        this.weddingAnniversaryTime = new DateTime();
        if (vcard.containsName(XorStringDecoder.decode(new byte[] {})))
        {
            // The one-element array acts as an out parameter: tryParseDate fills slot 0, and that
            // result is then copied into the field.
            DateTime[] dateTimeArray = new DateTime[]{this.birthdayTime};
            vcard.getByName(XorStringDecoder.decode(new byte[] {})).tryParseDate(dateTimeArray);
            dateTimeArray[0].CloneTo(this.birthdayTime);
        }

        // Several vCard names are checked in turn, and each later match overwrites dateStr, so the
        // last name present supplies the anniversary text.
        String dateStr = StringHelper.EMPTY;
        if (vcard.containsName(XorStringDecoder.decode(new byte[] {})))
            dateStr = vcard.getByName(XorStringDecoder.decode(new byte[] {})).getDecodedValue();

        if (vcard.containsName(XorStringDecoder.decode(new byte[] {})))
            dateStr = vcard.getByName(XorStringDecoder.decode(new byte[] {})).getDecodedValue();

        if (vcard.containsName(XorStringDecoder.decode(new byte[] {})))
            dateStr = vcard.getByName(XorStringDecoder.decode(new byte[] {})).getDecodedValue();

        if (vcard.containsName(XorStringDecoder.decode(new byte[] {})))
            dateStr = vcard.getByName(XorStringDecoder.decode(new byte[] {})).getDecodedValue();

        // Missing or empty text leaves the anniversary at its default value.
        if (!StringHelper.isNullOrEmpty(dateStr))
        {
            DateTime[] dateTimeArray = new DateTime[]{this.weddingAnniversaryTime};
            // b records whether the general parse failed, and only then is an exact-format parse
            // tried.
            boolean b = !DateTime.tryParse(dateStr, dateTimeArray);
            dateTimeArray[0].CloneTo(this.weddingAnniversaryTime);
            if (b)
            {
                // Resets the out slot to the field before the second attempt, so the exact parse
                // starts from whatever the first attempt left in the field.
                dateTimeArray[0] = this.weddingAnniversaryTime;
                DateTime.tryParseExact(dateStr, XorStringDecoder.decode(new byte[] {}), null, 0, dateTimeArray);
                dateTimeArray[0].CloneTo(this.weddingAnniversaryTime);
            }

        }

    }

    /**
     Gets contact's birthday.
    */
    public final java.util.Date getBirthday()
    {
        return JavaDateConverter.toJavaDate(getBirthdayTime());
    }

    /**
     Gets contact's birthday.
    */
    DateTime getBirthdayTime()
    {
        // A bound message is the only source here. The field is read only while no message is
        // bound.
        if (message != null)
            return this.readBirthday();
        return birthdayTime;
    }

    /**
     Sets contact's birthday.
    */
    public final void setBirthday(java.util.Date value)
    {
        setBirthdayTime(DateTime.fromJava(value));
    }

    /**
     Sets contact's birthday.
    */
    void setBirthdayTime(DateTime value)
    {
        // The value is cloned so later changes to the caller's object reach neither the stored
        // field nor the message property.
        this.setBirthdayProperty(value.Clone());
    }

    /**
     Gets contact's wedding anniversary.
    */
    public final java.util.Date getWeddingAnniversary()
    {
        return JavaDateConverter.toJavaDate(getWeddingAnniversaryTime());
    }

    /**
     Gets contact's wedding anniversary.
    */
    DateTime getWeddingAnniversaryTime()
    {
        if (message != null)
            return this.readWeddingAnniversary();
        return weddingAnniversaryTime;
    }

    /**
     Sets contact's wedding anniversary.
    */
    public final void setWeddingAnniversary(java.util.Date value)
    {
        setWeddingAnniversaryTime(DateTime.fromJava(value));
    }

    /**
     Sets contact's wedding anniversary.
    */
    void setWeddingAnniversaryTime(DateTime value)
    {
        this.setWeddingAnniversaryProperty(value.Clone());
    }

    final void saveTo(VCardPropertyCollection vcard)
    {
        // Ticks above zero is the test for a set date, so a default or MinValue birthday adds no
        // vCard property.
        if (getBirthdayTime().getTicks() > 0L)
        {
            VCardProperty bday = new VCardProperty();
            bday.setValue(XorStringDecoder.decode(new byte[] {}));
            // The date is written as text using a fixed format pattern.
            bday.setEncodedValue(getBirthdayTime().toString(XorStringDecoder.decode(new byte[] {})));
            vcard.addItem(bday);
        }

        if (getWeddingAnniversaryTime().getTicks() > 0L)
        {
            VCardProperty weddingAnniversary = new VCardProperty();
            weddingAnniversary.setValue(XorStringDecoder.decode(new byte[] {}));
            weddingAnniversary.setEncodedValue(getWeddingAnniversaryTime().toString(XorStringDecoder.decode(new byte[] {})));
            vcard.addItem(weddingAnniversary);
        }

    }

    /**
     Binds this Property Set to a Outlook Item.
     
     @param value The specified Outlook Item.
    */
    @Override
    void bindMessage(MapiMessageItemBase value)
    {
        // The message must be assigned before saveDates runs, because saveDates writes through it.
        this.message = value;
        this.saveDates();
    }

    /**
     Saves contact's birthday to property.
     
     @param dateTime The birthday.
    */
    private void setBirthdayProperty(DateTime dateTime)
    {
        if (message != null)
        {
            // MinValue is the clear marker. Any other value writes the property, while MinValue
            // removes both the fixed tag and the tag that findTagByLongId(32990) returns.
            if (DateTime.op_Inequality(dateTime,DateTime.MinValue))
                message.setProperty(MapiProperty.createFromDateTime(977403968L, dateTime.Clone()));
            else if (DateTime.op_Equality(dateTime,DateTime.MinValue))
            {
                message.getProperties().remove(977403968L);
                long tagToRemove = message.findTagByLongId(32990);
                message.getProperties().remove(tagToRemove);
            }

        }

        // The field is updated whether or not a message is bound, so it stays current if the set
        // is bound again later.
        dateTime.CloneTo(this.birthdayTime);
    }

    /**
     Saves contact's wedding anniversary to property.
     
     @param dateTime The wedding anniversary.
    */
    private void setWeddingAnniversaryProperty(DateTime dateTime)
    {
        if (message != null)
        {
            if (DateTime.op_Inequality(dateTime,DateTime.MinValue))
                message.setProperty(MapiProperty.createFromDateTime(977338432L, dateTime.Clone()));
            else if (DateTime.op_Equality(dateTime,DateTime.MinValue))
            {
                message.getProperties().remove(977338432L);
                long tagToRemove = message.findTagByLongId(32991);
                message.getProperties().remove(tagToRemove);
            }

        }

        dateTime.CloneTo(this.weddingAnniversaryTime);
    }

    /**
     Saves dates to properties.
    */
    private void saveDates()
    {
        // Only dates other than MinValue are written, so unset dates leave any existing message
        // properties as they are.
        if (DateTime.op_Inequality(this.birthdayTime,DateTime.MinValue))
            message.setProperty(MapiProperty.createFromDateTime(977403968L, this.birthdayTime.Clone()));
        if (DateTime.op_Inequality(this.weddingAnniversaryTime,DateTime.MinValue))
            message.setProperty(MapiProperty.createFromDateTime(977338432L, this.weddingAnniversaryTime.Clone()));
    }

    /**
     Reads the wedding anniversary from property.
     
     @return The wedding anniversary value.
    */
    private DateTime readWeddingAnniversary()
    {
        // The known property tag is preferred. If it is present but holds a null value, MinValue
        // is returned and the fallback tag is not consulted.
        if (message.getProperties().containsKey(KnownPropertyList.WEDDING_ANNIVERSARY.getTag()))
        {
            DateTime value = message.getDateTimeValue(KnownPropertyList.WEDDING_ANNIVERSARY.getTag());
            return value != null ? value.Clone() : DateTime.MinValue.Clone();
        }

        // The fallback reads the tag found through long id 32991 and converts it to universal
        // time, whereas the first path returns the value as stored.
        long tag = message.findTagByLongId(32991);
        DateTime value = message.getDateTimeValue(tag);
        return value != null ? value.Clone().toUniversalTime() : DateTime.MinValue.Clone();
    }

    /**
     Reads the birthday from property.
     
     @return The birthday value.
    */
    private DateTime readBirthday()
    {
        // Uses the same lookup order as readWeddingAnniversary, with the birthday tag and long id
        // 32990.
        if (message.getProperties().containsKey(KnownPropertyList.BIRTHDAY.getTag()))
        {
            DateTime value = message.getDateTimeValue(KnownPropertyList.BIRTHDAY.getTag());
            return value != null ? value.Clone() : DateTime.MinValue.Clone();
        }

        long tag = message.findTagByLongId(32990);
        DateTime value2 = message.getDateTimeValue(tag);
        return value2 != null ? value2.Clone().toUniversalTime() : DateTime.MinValue.Clone();
    }

    /**
     * These cached dates are what getters return while unbound and what bindMessage copies into
     * the message.
     */
    private DateTime birthdayTime;
    private DateTime weddingAnniversaryTime;
}
