package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Date;

/**
* Represents vCard identification-related data
*/
public final class VCardIdentificationInfo
{
    private VCardFullName fullName;
    private String displayName;
    private String nickname;
    private DateTime birthday = new DateTime();
    private VCardPhoto photo;

    /**
    * Creates an instance of the <see cref="VCardIdentificationInfo"/> class.
    */
    public VCardIdentificationInfo()
    {
        fullName = new VCardFullName();
    }

    /**
    * Initializes a new instance of the <see cref="VCardIdentificationInfo"/> class.
    * 
    * @param properties The associated vCard property collection.
    */
    VCardIdentificationInfo(VCardPropertyList properties)
    {
        if (properties == null)
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));

        if (properties.containsProperty(""))
        {
            fullName = new VCardFullName(properties.getProperty(""));
            properties.removeProperty("");
        }
        else
        {
            fullName = new VCardFullName();
        }

        if (properties.containsProperty(""))
        {
            displayName = properties.getProperty("").getValue();
            properties.removeProperty("");
        }

        if (properties.containsProperty(ByteStringDecoder.decode(new byte[] {})))
        {
            nickname = properties.getProperty(ByteStringDecoder.decode(new byte[] {})).getValue();
            properties.removeProperty(ByteStringDecoder.decode(new byte[] {}));
        }

        if (properties.containsProperty(ByteStringDecoder.decode(new byte[] {})))
        {
            {
                DateTime[] outArg = { birthday };
                properties.getProperty(ByteStringDecoder.decode(new byte[] {})).tryParseDate(outArg);
                outArg[0].CloneTo(birthday);
            }
            properties.removeProperty(ByteStringDecoder.decode(new byte[] {}));
        }

        if (properties.containsProperty(ByteStringDecoder.decode(new byte[] {})))
        {
            photo = new VCardPhoto(properties.getProperty(ByteStringDecoder.decode(new byte[] {})));
            properties.removeProperty(ByteStringDecoder.decode(new byte[] {}));
        }
    }

    /**
    * Specifies the full name of the vCard owner.
    * When set to null, the property is removed from the vCard.
    */
    public final VCardFullName getFullName()
    {
        return fullName;
    }

    public final void setFullName(VCardFullName value)
    {
        fullName = value;
    }

    /**
    * Specifies the display name of the vCard owner.
    * When set to null, the property is removed from the vCard.
    */
    public final String getDisplayName()
    {
        return displayName;
    }

    public final void setDisplayName(String value)
    {
        displayName = value;
    }

    /**
    * Specifies the nickname of the vCard owner.
    * When set to null, the field is removed from the vCard.
    */
    public final String getNickname()
    {
        return nickname;
    }

    public final void setNickname(String value)
    {
        nickname = value;
    }

    /**
    * Gets or sets the birthday of the vCard owner.
    */
    public final Date getBirthday()
    {
        return DateTime.toJava(getBirthdayTime());
    }

    DateTime getBirthdayTime()
    {
        return birthday;
    }

    public final void setBirthday(Date value)
    {
        setBirthdayTime(DateTime.fromJava(value));
    }

    void setBirthdayTime(DateTime value)
    {
        value.CloneTo(birthday);
    }

    /**
    * Specifies the reference or inline encoding of a picture of the vCard owner.
    * When set to null, the field is removed from the vCard.
    */
    public final VCardPhoto getPhoto()
    {
        return photo;
    }

    public final void setPhoto(VCardPhoto value)
    {
        photo = value;
    }

    final void writeProperties(VCardPropertyList properties)
    {
        if (properties == null)
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));

        if (fullName != null && !fullName.isEmpty())
            properties.setProperty("", fullName.toProperty());

        if (!StringUtil.isNullOrEmpty(displayName))
        {
            VCardProperty property = new VCardProperty();
            property.setGroup("");
            property.setEncodedValue(displayName);
            properties.setProperty("", property);
        }

        if (!StringUtil.isNullOrEmpty(nickname))
        {
            VCardProperty property = new VCardProperty();
            property.setGroup(ByteStringDecoder.decode(new byte[] {}));
            property.setEncodedValue(nickname);
            properties.setProperty(ByteStringDecoder.decode(new byte[] {}), property);
        }

        if (DateTime.op_Inequality(birthday, DateTime.MinValue))
        {
            VCardProperty property = new VCardProperty();
            property.setGroup(ByteStringDecoder.decode(new byte[] {}));
            property.setEncodedValue(birthday.toString(ByteStringDecoder.decode(new byte[] {})));
            properties.setProperty(ByteStringDecoder.decode(new byte[] {}), property);
        }

        if (photo != null)
            properties.setProperty(ByteStringDecoder.decode(new byte[] {}), photo.toProperty(ByteStringDecoder.decode(new byte[] {})));
    }
}
