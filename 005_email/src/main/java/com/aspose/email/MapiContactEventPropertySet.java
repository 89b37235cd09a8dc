/*
 * Keeps a contact's birthday and wedding anniversary as DateTime values and converts them between
 * a MAPI message, a MAPI property collection, a vCard property list and java.util.Date. Each
 * constructor and setter copies dates into the two fields with CloneTo, so the objects created at
 * declaration are kept and only their contents change. writeEventProperties and writeToMessage
 * emit each date only when it counts as set, and the two methods test that in different ways.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;

/**
 * Defines a collection of dates associated with an event.
 */
public final class MapiContactEventPropertySet {
    /**
     * Start as new DateTime() and keep that value when a source lacks the date; every later update
     * copies into these instances rather than replacing them.
     */
    private DateTime birthdayTime = new DateTime();
    private DateTime weddingAnniversaryTime = new DateTime();

    public MapiContactEventPropertySet() {
    }

    // backed by msg
    MapiContactEventPropertySet(MapiMessage msg) {
        Preconditions.requireNonNull(msg, ResourceStringDecoder.decode(new byte[]{}));

        // Reads named keys through getNamedKey, whereas writeToMessage writes fixed tags.
        this.readBirthday(msg).CloneTo(this.birthdayTime);
        this.readWeddingAnniversary(msg).CloneTo(this.weddingAnniversaryTime);
    }

    public MapiContactEventPropertySet(MapiPropertyCollection properties) {
        // Reads the same fixed tags that writeToMessage writes; an absent tag leaves the field at
        // its initial value.
        if (properties.containsKey(977403968L)) {
            properties.get_Item(977403968L).toDateTime().CloneTo(this.birthdayTime);
        }

        if (properties.containsKey(977338432L)) {
            properties.get_Item(977338432L).toDateTime().CloneTo(this.weddingAnniversaryTime);
        }
    }

    /**
     * Backed by VCard
     *
     * @param properties List of v card
     */
    MapiContactEventPropertySet(VCardPropertyList properties) {
        if (properties.containsName(ResourceStringDecoder.decode(new byte[]{}))) {
            // The out array is seeded with the field, and its first element is copied back whether
            // or not parsing succeeded.
            DateTime[] dateTimeOut = new DateTime[]{this.birthdayTime};
            properties.getByName(ResourceStringDecoder.decode(new byte[]{})).tryParseDateTime(dateTimeOut);
            dateTimeOut[0].CloneTo(this.birthdayTime);
        }

        String weddingProperty = StringHelper.EMPTY;

        // the last present of several candidate properties wins
        if (properties.containsName(ResourceStringDecoder.decode(new byte[]{})))
        {
            weddingProperty = properties.getByName(ResourceStringDecoder.decode(new byte[]{})).getDecodedValue();
        }

        if (properties.containsName(ResourceStringDecoder.decode(new byte[]{})))
        {
            weddingProperty = properties.getByName(ResourceStringDecoder.decode(new byte[]{})).getDecodedValue();
        }

        if (properties.containsName(ResourceStringDecoder.decode(new byte[]{})))
        {
            weddingProperty = properties.getByName(ResourceStringDecoder.decode(new byte[]{})).getDecodedValue();
        }

        if (properties.containsName(ResourceStringDecoder.decode(new byte[]{})))
        {
            weddingProperty = properties.getByName(ResourceStringDecoder.decode(new byte[]{})).getDecodedValue();
        }

        // check if date is parsable
        if (!StringHelper.isNullOrEmpty(weddingProperty)) {
            DateTime[] dateTimeOut = new DateTime[]{this.weddingAnniversaryTime};
            boolean success = DateTime.tryParse(weddingProperty, dateTimeOut);
            dateTimeOut[0].CloneTo(this.weddingAnniversaryTime);

            // if parse failed, retry with an exact format
            if (!success) {
                dateTimeOut[0] = this.weddingAnniversaryTime;
                DateTime.tryParseExact(weddingProperty, ResourceStringDecoder.decode(new byte[]{}), null, 0, dateTimeOut);
                dateTimeOut[0].CloneTo(this.weddingAnniversaryTime);
            }
        }
    }

    /**
     * Gets and sets the birthday.
     *
     * @return The birthday.
     */
    public final java.util.Date getBirthday() {
        return JavaDateConverter.toJavaDate(this.getBirthdayTime());
    }

    /**
     * Returns the field itself rather than a copy, so changes made through it alter this set.
     */
    DateTime getBirthdayTime() {
        return this.birthdayTime;
    }

    /**
     * Sets the birthday.
     * @param value The date time value.
     */
    public final void setBirthday(java.util.Date value) {
        this.setBirthdayTime(DateTime.fromJava(value));
    }

    void setBirthdayTime(DateTime value) {
        // Copies the contents of value into the existing field instead of storing the reference.
        value.CloneTo(this.birthdayTime);
    }

    /**
     * Gets and sets the wedding anniversary.
     *
     * @return The wedding anniversary.
     */
    public final java.util.Date getWeddingAnniversary() {
        return JavaDateConverter.toJavaDate(this.getWeddingAnniversaryTime());
    }

    DateTime getWeddingAnniversaryTime() {
        return weddingAnniversaryTime;
    }

    /**
     * Sets the wedding anniversary.
     *
     * @param value The date time value.
     */
    public final void setWeddingAnniversary(java.util.Date value) {
        this.setWeddingAnniversaryTime(DateTime.fromJava(value));
    }

    void setWeddingAnniversaryTime(DateTime value) {
        value.CloneTo(this.weddingAnniversaryTime);
    }

    final void writeEventProperties(VCardPropertyList properties) {
        // Written only when ticks are positive, whereas writeToMessage compares against
        // DateTime.MinValue; both dates are formatted with a decoded format string.
        if (this.getBirthdayTime().getTicks() > 0L) {
            VCardProperty birthdayProp = new VCardProperty();
            birthdayProp.setValue(ResourceStringDecoder.decode(new byte[]{}));
            birthdayProp.setDecodedValue(this.getBirthdayTime().toString(ResourceStringDecoder.decode(new byte[]{})));

            properties.addItem(birthdayProp);
        }

        if (this.getWeddingAnniversaryTime().getTicks() > 0L) {
            VCardProperty weddingProp = new VCardProperty();
            weddingProp.setValue(ResourceStringDecoder.decode(new byte[]{}));
            weddingProp.setDecodedValue(this.getWeddingAnniversaryTime().toString(ResourceStringDecoder.decode(new byte[]{})));

            properties.addItem(weddingProp);
        }
    }

    final void writeToMessage(MapiMessage msg) {
        // Uses the fixed tags that the MapiPropertyCollection constructor reads, not the named
        // keys read from a message.
        if (DateTime.op_Inequality(this.birthdayTime, DateTime.MinValue)) {
            msg.setProperty(MapiProperty.create(977403968L, this.birthdayTime.Clone()));
        }

        if (DateTime.op_Inequality(this.weddingAnniversaryTime, DateTime.MinValue)) {
            msg.setProperty(MapiProperty.create(977338432L, this.weddingAnniversaryTime.Clone()));
        }
    }

    private DateTime readWeddingAnniversary(MapiMessage msg) {
        int weddingTag = msg.getNamedKey(32991);

        DateTime retVal = msg.getDateProperty(weddingTag);

        // A missing date becomes a copy of MinValue, which writeToMessage treats as unset; a date
        // that is found is converted to universal time.
        return (retVal != null) ? retVal.Clone().toUniversalTime() : DateTime.MinValue.Clone();
    }

    private DateTime readBirthday(MapiMessage msg) {
        int birthdayTag = msg.getNamedKey(32990);

        DateTime retVal = msg.getDateProperty(birthdayTag);

        return (retVal != null) ? retVal.Clone().toUniversalTime() : DateTime.MinValue.Clone();
    }
}
