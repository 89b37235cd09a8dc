/*
 * Holds the identification part of a vCard contact (full name, display name, nickname, birthday
 * and photo) and converts it to and from a VCardPropertyCollection. The package-private
 * constructor reads each recognised property out of the collection and removes it. writeProperties
 * does the reverse, adding a property only for the fields that carry a value. The birthday is a
 * DateTime object owned by the instance; the parser and setters copy into it with CloneTo rather
 * than replacing the reference.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Date;

/**
 * Represents identification information for a vCard contact.
 */
public final class VCardIdentificationInfo {
    /**
     * Both constructors leave this non-null, but setFullName can set it to null, and
     * writeProperties checks for that before writing.
     */
    private VCardFullName fullName;
    private String displayName;
    private String nickname;
    /**
     * Created once per instance and afterwards only overwritten in place through CloneTo, so
     * getBirthdayDateTime hands out this same object and changes made to it show up here.
     */
    private DateTime birthday = new DateTime();
    private VCardPhoto photo;

    /**
     * Initializes a new instance.
     */
    public VCardIdentificationInfo() {
        fullName = new VCardFullName();
    }

    /**
     * Each block tests for a property, reads it, then removes it, so afterwards the collection
     * keeps only what this class did not consume; a null collection throws ArgumentNullException
     * before anything is read.
     */
    VCardIdentificationInfo(VCardPropertyCollection properties) {
        if (properties == null) {
            throw new ArgumentNullException(zblm.a(new byte[]{}));
        }
        // When no full-name property is present the field still gets an empty VCardFullName, the
        // same as with the public constructor.
        if (properties.containsName("")) {
            fullName = new VCardFullName(properties.getByName(""));
            properties.removeByName("");
        } else {
            fullName = new VCardFullName();
        }
        if (properties.containsName("")) {
            // The display name, like the nickname below, is read through getGroup() on the
            // property, not through its decoded value.
            displayName = properties.getByName("").getGroup();
            properties.removeByName("");
        }
        if (properties.containsName(zblm.a(new byte[]{}))) {
            nickname = properties.getByName(zblm.a(new byte[]{})).getGroup();
            properties.removeByName(zblm.a(new byte[]{}));
        }
        if (properties.containsName(zblm.a(new byte[]{}))) {
            {
                // The one-element array starts out holding the current birthday, and whatever
                // tryParseDate leaves in that slot is copied back into the existing field object
                // by CloneTo.
                DateTime[] times = {birthday};
                properties.getByName(zblm.a(new byte[]{})).tryParseDate(times);
                times[0].CloneTo(birthday);
            }
            properties.removeByName(zblm.a(new byte[]{}));
        }
        if (properties.containsName(zblm.a(new byte[]{}))) {
            photo = new VCardPhoto(properties.getByName(zblm.a(new byte[]{})));
            properties.removeByName(zblm.a(new byte[]{}));
        }
    }

    /**
     * Fullname identification tag.
     * 
     * @return The full name.
     */
    public final VCardFullName getFullName() {
        return fullName;
    }
    /**
     * Fullname identification tag.
     * 
     * @param value
     *            The full name.
     */
    public final void setFullName(VCardFullName value) {
        fullName = value;
    }

    /**
     * Displayed contact Name tag.
     * 
     * @return The display name.
     */
    public final String getDisplayName() {
        return displayName;
    }
    /**
     * Displayed contact Name tag.
     * 
     * @param value
     *            The display name.
     */
    public final void setDisplayName(String value) {
        displayName = value;
    }

    /**
     * Additional Names.
     * 
     * @return The nickname.
     */
    public final String getNickname() {
        return nickname;
    }
    /**
     * Additional Names.
     * 
     * @param value
     *            The nickname.
     */
    public final void setNickname(String value) {
        nickname = value;
    }

    /**
     * Birthday tag.
     * 
     * @return The birthday.
     */
    public final Date getBirthday() {
        return DateTime.toJava(getBirthdayDateTime());
    }

    /**
     * Birthday tag.
     * 
     * @return The birthday.
     */
    DateTime getBirthdayDateTime() {
        return birthday;
    }
    /**
     * Birthday tag.
     * 
     * @param value
     *            The birthday.
     */
    public final void setBirthday(Date value) {
        setBirthdayDateTime(DateTime.fromJava(value));
    }

    /**
     * Birthday tag.
     * 
     * @param value
     *            The birthday.
     */
    void setBirthdayDateTime(DateTime value) {
        // Copies into the field instead of storing the reference, so later changes to value do not
        // reach this instance; a null value fails on the CloneTo call.
        value.CloneTo(this.birthday);
    }

    /**
     * Photo information.
     * 
     * @return The VCardPhoto.
     */
    public final VCardPhoto getPhoto() {
        return photo;
    }
    /**
     * Photo information.
     * 
     * @param value
     *            The VCardPhoto.
     */
    public final void setPhoto(VCardPhoto value) {
        photo = value;
    }

    /**
     * Adds one property through setByName for each field that holds data; fields that are null,
     * empty or at their default produce nothing, and a null collection throws
     * ArgumentNullException.
     */
    final void writeProperties(VCardPropertyCollection properties) {
        if (properties == null) {
            throw new ArgumentNullException(zblm.a(new byte[]{}));
        }
        // A full name is skipped both when it is null and when isEmpty reports nothing in it.
        if ((fullName != null) && !fullName.isEmpty()) {
            properties.setByName("", fullName.toProperty());
        }
        if (!StringHelper.isNullOrEmpty(displayName)) {
            VCardProperty temp = new VCardProperty();
            temp.setValue("");
            temp.setEncodedValue(displayName);
            properties.setByName("", temp);
        }
        if (!StringHelper.isNullOrEmpty(nickname)) {
            VCardProperty temp = new VCardProperty();
            temp.setValue(zblm.a(new byte[]{}));
            temp.setEncodedValue(nickname);
            properties.setByName(zblm.a(new byte[]{}), temp);
        }
        // DateTime.MinValue is treated as no birthday; any other value is formatted with toString
        // and written.
        if (DateTime.op_Inequality(birthday, DateTime.MinValue)) {
            VCardProperty temp = new VCardProperty();
            temp.setValue(zblm.a(new byte[]{}));
            temp.setEncodedValue(birthday.toString(zblm.a(new byte[]{})));
            properties.setByName(zblm.a(new byte[]{}), temp);
        }
        // The photo builds its own property through toProperty.
        if (photo != null) {
            properties.setByName(zblm.a(new byte[]{}), photo.toProperty(zblm.a(new byte[]{})));
        }
    }

}
