/*
 * Holds the identification part of a vCard contact: a structured full name, display name,
 * nickname, birthday and photo. The parsing constructor reads each of these from a shared
 * VCardPropertyList and removes what it consumed, leaving the rest for other readers.
 * writeProperties puts the values that are set back into a list. fullName is non-null after either
 * constructor, but setFullName can make it null, and writeProperties allows for that.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;

/// <summary>
/// Group of identification info of a vCard contact
/// </summary>
public final class VCardIdentificationInfo {
    /// <summary>
    /// Creates an empty object of VcardIdentificationInfo.
    /// </summary>
    public VCardIdentificationInfo()
    {
        // Starts with an empty VCardFullName, so getFullName does not return null on a new object.
        fullName = new VCardFullName();
    }

    /// <summary>
    ///  Creates an object of VcardIdentificationInfo and populate with given vCard properties.
    /// </summary>
    VCardIdentificationInfo(VCardPropertyList properties)
    {
        // The list is required and is changed in place, because each property read below is
        // removed from it.
        if (properties == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
	
        if (properties.containsName(""))
        {
            // VCardFullName splits the value on semicolons into family, given, middle, prefix and
            // suffix parts. It fills only as many parts as are present, so "Doe;John" sets just
            // the first two.
            fullName = new VCardFullName(properties.getByName(""));
            properties.removeByName("");
        }
        else
        {
            // Without the property, an empty full name is created so that fullName stays non-null.
            fullName = new VCardFullName();
        }
        if (properties.containsName(""))
        {
            // Display name and nickname are read with getValueText rather than the raw value.
            displayName = properties.getByName("").getValueText();
            properties.removeByName("");
        }
        if (properties.containsName(StringDecoder.decode(new byte[]{})))
        {
            nickname = properties.getByName(StringDecoder.decode(new byte[]{})).getValueText();
            properties.removeByName(StringDecoder.decode(new byte[]{}));
        }
        if(properties.containsName(StringDecoder.decode(new byte[]{}))) {
    	    // tryParseDate hands its result back in this one-element array, which is seeded with
    	    // the current birthday.
    	    DateTime[] time = new DateTime[] { birthday };
            properties.getByName(StringDecoder.decode(new byte[]{})).tryParseDate(time);
            // The result is copied into the existing birthday object. The property is removed on
            // the next line whether or not the date parsed.
            time[0].CloneTo(birthday);
            properties.removeByName(StringDecoder.decode(new byte[]{}));
        }
        if (properties.containsName(StringDecoder.decode(new byte[]{})))
        {
            // VCardPhoto receives the whole property, not just its value.
            photo = new VCardPhoto(properties.getByName(StringDecoder.decode(new byte[]{})));
            properties.removeByName(StringDecoder.decode(new byte[]{}));
        }
    }

    /// <summary>
    /// Full name of the vCard contact
    /// </summary>
    private VCardFullName fullName;
    public final VCardFullName getFullName() {
        return fullName;
    }
    public final void setFullName(VCardFullName value) {
        fullName = value;
    }

    /// <summary>
    /// Display name of the vCard contact
    /// </summary>
    private String displayName;
    public final String getDisplayName() {
        return displayName;
    }
    public final void setDisplayName(String value) {
        displayName = value;
    }
    /// <summary>
    /// Nickname of the vCard contact
    /// </summary>
    private String nickname;
    public final String getNickname() {
        return nickname;
    }
    public final void setNickname(String value) {
        nickname = value;
    }

    /// <summary>
    /// Date of birth of the vCard contact
    /// </summary>
    private DateTime birthday = new DateTime();

    /**
     * Converts the stored DateTime to a java.util.Date on every call.
     */
    public final java.util.Date getBirthday() {
        return DateTime.toJava(getBirthdayTime());
    }

    DateTime getBirthdayTime() {
        return birthday;
    }

    public final void setBirthday(java.util.Date value) {
        setBirthdayTime(DateTime.fromJava(value));
    }

    /**
     * Writes value into the existing birthday object through CloneTo; a null value throws
     * NullPointerException.
     */
    void setBirthdayTime(DateTime value) {
        (value).CloneTo(birthday);
    }

    /// <summary>
    /// vCard contact photo
    /// </summary>
    private VCardPhoto photo;
    public final VCardPhoto getPhoto() {
        return photo;
    }
    public final void setPhoto(VCardPhoto value) {
        photo = value;
    }

    /**
     * Writes the values that are set into properties; a null list is rejected.
     */
    final void writeProperties(VCardPropertyList properties)
    {
        if (properties == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // The full name is written only if at least one of its five parts is non-empty, as checked
        // by VCardFullName.isEmpty.
        if ((fullName != null) && !fullName.isEmpty())  {
	    properties.setByName("", fullName.toProperty());
        }

        // A null or empty display name is not written; the nickname is not written by this method
        // at all.
        if (!StringHelper.isNullOrEmpty(displayName)) {
            VCardProperty nameProperty = new VCardProperty();
            nameProperty.setName("");
            nameProperty.setValue(displayName);
            properties.setByName("", nameProperty);
        }
        // A birthday equal to DateTime.MinValue counts as unset and is skipped. Any other value is
        // formatted with a fixed pattern.
        if (DateTime.op_Inequality( birthday, DateTime.MinValue)) {
         	VCardProperty birthdayProperty = new VCardProperty();
            birthdayProperty.setName(StringDecoder.decode(new byte[]{}));
            birthdayProperty.setValue(birthday.toString(StringDecoder.decode(new byte[]{})));
            properties.setByName(StringDecoder.decode(new byte[]{}), birthdayProperty);
        }
        if (photo != null) {
            // The photo builds its own property from a fixed argument.
            properties.setByName(StringDecoder.decode(new byte[]{}), photo.toProperty(StringDecoder.decode(new byte[]{})));
        }
    }
}
