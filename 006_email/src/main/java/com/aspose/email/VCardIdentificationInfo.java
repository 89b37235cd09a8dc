/*
 * Groups the identifying fields of a vCard: structured name, display name, nickname, birthday and
 * photo. The list constructor reads each one from a VCardPropertyList and removes what it reads.
 * It hands the name property to VCardFullName and the photo to VCardPhoto. writeProperties emits
 * the name only when it is non-empty, the display name when set, the birthday when it differs from
 * DateTime.MinValue, and the photo when present.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Date;

public final class VCardIdentificationInfo {
    private VCardFullName fullName;
    private String displayName;
    private String nickname;
    private DateTime birthday = new DateTime() ;
    private VCardPhoto photo;

    /**
     * Both constructors give fullName an object, so name parts can be set without creating one
     * first. setFullName may still store null, which writeProperties checks for.
     */
    public VCardIdentificationInfo() {
        fullName = new VCardFullName();
    }

    VCardIdentificationInfo(VCardPropertyList data) {
        if (data == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        
        // Without this property an empty VCardFullName is created, which isEmpty reports as empty
        // and writeProperties then skips.
        if (data.containsName(""))
        {
            fullName = new VCardFullName(data.getByName(""));
            data.removeByName("");
        }
        else
        {
            fullName = new VCardFullName();
        }

        if (data.containsName(""))
        {
            displayName = data.getByName("").getValue();
            data.removeByName("");
        }

        if (data.containsName(StringDecoder.decode(new byte[]{})))
        {
            nickname = data.getByName(StringDecoder.decode(new byte[]{})).getValue();
            data.removeByName(StringDecoder.decode(new byte[]{}));
        }

        if (data.containsName(StringDecoder.decode(new byte[]{})))
        {
            // The array is seeded with birthday, tryParseDate receives it, and the element it
            // holds afterwards is cloned back into birthday; the parse result is not checked.
            DateTime[] __dateTime= {birthday};            
            data.getByName(StringDecoder.decode(new byte[]{})).tryParseDate(__dateTime);
            __dateTime[0].CloneTo(birthday);
            data.removeByName(StringDecoder.decode(new byte[]{}));
        }

        if (data.containsName(StringDecoder.decode(new byte[]{})))
        {
            photo = new VCardPhoto(data.getByName(StringDecoder.decode(new byte[]{})));
            data.removeByName(StringDecoder.decode(new byte[]{}));
        }
    }

    public final VCardFullName getFullName() {
        return this.fullName;
    }

    public final void setFullName(VCardFullName value) {
        fullName = value;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final void setDisplayName(String value) {
        displayName = value;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final void setNickname(String value) {
        nickname = value;
    }

    public final Date getBirthday() {
        return DateTime.toJava(getBirthdayDateTime());
    }

    final DateTime getBirthdayDateTime() {
        return birthday;
    }
    
    public final void setBirthday(Date value) {
        setBirthdayDateTime(DateTime.fromJava(value));
    }

    final void setBirthdayDateTime(DateTime value) {
        value.CloneTo(birthday);
    }

    public final VCardPhoto getPhoto() {
        return this.photo;
    }

    public final void setPhoto(VCardPhoto value) {
        photo = value;
    }

    final void writeProperties(VCardPropertyList data) {
        if (data == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        
        // A null fullName and an all-empty one are both skipped, so neither produces a property.
        if (fullName != null && !fullName.isEmpty())
        {
            data.setByName("", fullName.toProperty());
        }
        if (!StringUtils.isNullOrEmpty(displayName))
        {
            VCardProperty displayNameProperty;
            displayNameProperty = new VCardProperty();
            displayNameProperty.setName("");
            displayNameProperty.setDecodedValue(displayName);
            data.setByName("", displayNameProperty);
        }
        // Only a birthday other than DateTime.MinValue is written, formatted with a fixed pattern.
        if (DateTime.op_Inequality(birthday, DateTime.MinValue))
        {
            VCardProperty birthdayProperty;
            birthdayProperty = new VCardProperty();
            birthdayProperty.setName(StringDecoder.decode(new byte[]{}));
            birthdayProperty.setDecodedValue(birthday.toString(StringDecoder.decode(new byte[]{})));
            data.setByName(StringDecoder.decode(new byte[]{}), birthdayProperty);
        }
        if (photo != null)
        {
            // The photo builds its own entry from the name passed to createEntry.
            data.setByName(StringDecoder.decode(new byte[]{}), photo.createEntry(StringDecoder.decode(new byte[]{})));
        }
    }
}
