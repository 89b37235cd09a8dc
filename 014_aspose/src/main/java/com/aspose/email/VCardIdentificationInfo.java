/*
 * Holds a contact's full name, display name, nickname, birthday, anniversary and photo, and
 * converts them from and to a MapiPropertyList. The package constructor reads each property it
 * recognises, builds the matching value and then removes that property from the list, so the
 * caller's list shrinks as it is read. writeTo does the reverse and adds a property only for
 * fields that hold a value. Dates live in DateTime objects that are overwritten in place through
 * CloneTo; the field references themselves never change.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Date;

/**
 * Represents additional identification information.
 */
public final class VCardIdentificationInfo {
    private VCardFullName fullName;
    private String displayName;
    private String nickname;
    /**
     * writeTo skips a date equal to DateTime.MinValue, so a date left at that value is not written
     * out.
     */
    private DateTime birthday = new DateTime();
    private DateTime anniversary = new DateTime();
    private VCardPhoto photo;

    /**
     * Initializes a new instance of the VCardIdentificationInfo class.
     */
    public VCardIdentificationInfo() {
        // The public constructor starts with an empty VCardFullName, so getFullName is non-null
        // until setFullName(null) is called.
        fullName = new VCardFullName();
    }

    /**
     * Mutates the given list by removing each property it consumes. A null list throws
     * ArgumentNullException before anything is read.
     */
    VCardIdentificationInfo(MapiPropertyList properties) {
        if (properties == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        // If a full-name property is present it is parsed into a VCardFullName. Without one, the
        // field still gets a fresh empty instance rather than null.
        if (properties.containsProperty("")) {
            fullName = new VCardFullName(properties.getProperty(""));
            properties.removeProperty("");
        } else {
            fullName = new VCardFullName();
        }
        if (properties.containsProperty("")) {
            displayName = properties.getProperty("").getValue();
            properties.removeProperty("");
        }
        if (properties.containsProperty(StringDecoder.decodeString(new byte[]{}))) {
            nickname = properties.getProperty(StringDecoder.decodeString(new byte[]{})).getValue();
            properties.removeProperty(StringDecoder.decodeString(new byte[]{}));
        }
        if (properties.containsProperty(StringDecoder.decodeString(new byte[]{}))) {
            // tryParseDate reports its result through this one-element array. The slot starts out
            // holding birthday itself, so if the slot is left untouched the field keeps its
            // current value. The result is then copied into the existing birthday object.
            final DateTime[] temp_0 = new DateTime[]{birthday};
            properties.getProperty(StringDecoder.decodeString(new byte[]{})).tryParseDate(temp_0);
            temp_0[0].CloneTo(birthday);
            properties.removeProperty(StringDecoder.decodeString(new byte[]{}));
        }
        if (properties.containsProperty(StringDecoder.decodeString(new byte[]{}))) {
            photo = new VCardPhoto(properties.getProperty(StringDecoder.decodeString(new byte[]{})));
            properties.removeProperty(StringDecoder.decodeString(new byte[]{}));
        }
    }

    /**
     * Gets the full name as specified for display without any formatting applied.
     */
    public final VCardFullName getFullName() {
        return fullName;
    }

    /**
     * Sets the full name as specified for display without any formatting applied.
     */
    public final void setFullName(VCardFullName value) {
        fullName = value;
    }

    /**
     * Gets or sets a string specifying the name associated with the addressed entity.
     */
    public final String getDisplayName() {
        return displayName;
    }

    public final void setDisplayName(String value) {
        displayName = value;
    }

    /**
     * Gets or sets the nickname.
     */
    public final String getNickname() {
        return nickname;
    }

    public final void setNickname(String value) {
        nickname = value;
    }

    /**
     * Gets or sets the date of one's birth.
     */
    public final Date getBirthday() {
        return DateTime.toJava(getBirthdayDateTime());
    }

    DateTime getBirthdayDateTime() {
        return birthday;
    }

    public final void setBirthday(Date value) {
        setBirthdayDateTime(DateTime.fromJava(value));
    }

    void setBirthdayDateTime(DateTime value) {
        // value.CloneTo writes into the existing birthday object instead of storing the reference.
        // A null value fails with NullPointerException at this call.
        value.CloneTo(birthday);
    }

    /**
     * Gets or sets the date of one's marriage or similar relationship.
     */
    public final Date getAnniversary() {
        return DateTime.toJava(getAnniversaryDateTime());
    }

    DateTime getAnniversaryDateTime() {
        return anniversary;
    }

    public final void setAnniversary(Date value) {
        setAnniversaryDateTime(DateTime.fromJava(value));
    }

    void setAnniversaryDateTime(DateTime value) {
        // Same in-place copy as the birthday setter, applied to the anniversary object.
        value.CloneTo(anniversary);
    }

    /**
     * Gets or sets the photo of the addressed entity.
     */
    public final VCardPhoto getPhoto() {
        return photo;
    }

    public final void setPhoto(VCardPhoto value) {
        photo = value;
    }

    /**
     * A null list throws before anything is written. Each entry is stored under the same name it
     * carries. A field that is null, empty, or at DateTime.MinValue adds nothing to the list.
     */
    final void writeTo(MapiPropertyList properties, ContactSaveOptions options) {
        if (properties == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        // fullName can be null after setFullName(null), so it is checked before isEmpty is called.
        if (fullName != null && !fullName.isEmpty()) {
            properties.setProperty("", fullName.toProperty());
        }
        if (!StringHelper.isNullOrEmpty(displayName)) {
            MapiPropertyEntry displayNameProp = new MapiPropertyEntry();
            displayNameProp.setName("");
            displayNameProp.setDecodedValue(displayName);
            properties.setProperty("", displayNameProp);
        }
        if (!StringHelper.isNullOrEmpty(nickname)) {
            MapiPropertyEntry nicknameProp = new MapiPropertyEntry();
            nicknameProp.setName(StringDecoder.decodeString(new byte[]{}));
            nicknameProp.setDecodedValue(nickname);
            properties.setProperty(StringDecoder.decodeString(new byte[]{}), nicknameProp);
        }
        if (DateTime.op_Inequality(birthday, DateTime.MinValue)) {
            MapiPropertyEntry birthProp = new MapiPropertyEntry();
            birthProp.setName(StringDecoder.decodeString(new byte[]{}));
            // The date is formatted with a fixed format string and stored as text in the decoded
            // value.
            birthProp.setDecodedValue(birthday.toString(StringDecoder.decodeString(new byte[]{})));
            properties.setProperty(StringDecoder.decodeString(new byte[]{}), birthProp);
        }
        if (DateTime.op_Inequality(anniversary, DateTime.MinValue)) {
            // The anniversary property name depends on the vCard version in options. Version 2
            // selects the first name and any other version, for example 3, selects the second.
            // options is only dereferenced when an anniversary is set.
            String dateName = options.getVersion() == 2
                    ? StringDecoder.decodeString(new byte[]{})
                    : StringDecoder.decodeString(new byte[]{});

            MapiPropertyEntry weddingAnniversaryProp = new MapiPropertyEntry();
            weddingAnniversaryProp.setName(dateName);
            weddingAnniversaryProp.setDecodedValue(anniversary.toString(StringDecoder.decodeString(new byte[]{})));
            properties.setProperty(dateName, weddingAnniversaryProp);
        }
        if (photo != null) {
            // toHeader builds a new entry that carries the photo's type, location and either its
            // bytes or its URI.
            properties.setProperty(StringDecoder.decodeString(new byte[]{}), photo.toHeader(StringDecoder.decodeString(new byte[]{})));
        }

    }
}
