package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Date;

/** Identification card information
*/
public final class VCardIdentificationInfo
{
	/** Full legal name of the person
	*/
	private VCardFullName fullName;

	/** The formatted text corresponding to the name of the object for display
	*/
	private String displayName;

	/** Catenation of nicknames associated with an individual
	*/
	private String nickname;

	private DateTime birthday = new DateTime();

	/** Gets or sets the birthday date value.
	*/
	public final Date getBirthday()
	{
		return DateTime.toJava(getBirthdayDateTime());
	}

	DateTime getBirthdayDateTime()
	{
		return birthday;
	}

	public final void setBirthday(Date value)
	{
		setBirthdayDateTime(DateTime.fromJava(value));
	}

	void setBirthdayDateTime(DateTime value)
	{
		value.CloneTo(birthday);
	}

	/** Gets or sets photo of person that's associated with vCard.
	*/
	private VCardPhoto photo;
	public final VCardPhoto getPhoto()
	{
		return photo;
	}
	public final void setPhoto(VCardPhoto value)
	{
		photo = value;
	}

	/** Initializes a new instance of the VCardIdentificationInfo class.
	*/
	public VCardIdentificationInfo()
	{
		fullName = new VCardFullName();
	}
	VCardIdentificationInfo(VCardPropertyList properties)
	{
		if (properties == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}

		if (properties.containsName(""))
		{
			fullName = new VCardFullName(properties.getItemByName(""));

			properties.removeByName("");
		}
		else
		{
			fullName = new VCardFullName();
		}

		if (properties.containsName(""))
		{
			displayName = properties.getItemByName("").getValue();
			properties.removeByName("");
		}
		if (properties.containsName(ResourceStringDecoder.decode(new byte[] {})))
		{
			nickname = properties.getItemByName(ResourceStringDecoder.decode(new byte[] {})).getValue();
			properties.removeByName(ResourceStringDecoder.decode(new byte[] {}));
		}
		if (properties.containsName(ResourceStringDecoder.decode(new byte[] {})))
		{
			DateTime[] dt = new DateTime[] { birthday };
			properties.getItemByName(ResourceStringDecoder.decode(new byte[] {})).tryParseDate(dt);
			dt[0].CloneTo(birthday);
			properties.removeByName(ResourceStringDecoder.decode(new byte[] {}));
		}
		if (properties.containsName(ResourceStringDecoder.decode(new byte[] {})))
		{
			photo = new VCardPhoto(properties.getItemByName(ResourceStringDecoder.decode(new byte[] {})));
			properties.removeByName(ResourceStringDecoder.decode(new byte[] {}));
		}
	}

	/** Gets or sets full legal name of the person.
	*/
	public final VCardFullName getFullName()
	{
		return fullName;
	}
	public final void setFullName(VCardFullName value)
	{
		fullName = value;
	}

	/** Gets or sets the formatted text corresponding to the name of the object for display.
	*/
	public final String getDisplayName()
	{
		return displayName;
	}
	public final void setDisplayName(String value)
	{
		displayName = value;
	}

	/** Gets or sets catenation of nicknames associated with an individual.
	*/
	public final String getNickname()
	{
		return nickname;
	}
	public final void setNickname(String value)
	{
		nickname = value;
	}

	/** Write properties from current object to VCard properties
	*/
	final void writeProperties(VCardPropertyList properties)
	{
		if (properties == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}

		if ((fullName != null) && (fullName.isEmpty() == false))
		{

			properties.put("", fullName.toProperty());
		}

		if (StringHelper.isNullOrEmpty(displayName) == false)
		{
			VCardField nameProp = new VCardField();
			nameProp.setName("");
			nameProp.setDecodedValue(displayName);
			properties.put("", nameProp);
		}

		if (StringHelper.isNullOrEmpty(nickname) == false)
		{
			VCardField nickProp = new VCardField();
			nickProp.setName(ResourceStringDecoder.decode(new byte[] {}));
			nickProp.setDecodedValue(nickname);
			properties.put(ResourceStringDecoder.decode(new byte[] {}), nickProp);
		}

		if (DateTime.op_Inequality(birthday, DateTime.MinValue))
		{
			VCardField birdProp = new VCardField();
			birdProp.setName(ResourceStringDecoder.decode(new byte[] {}));
			birdProp.setDecodedValue(birthday.toString(ResourceStringDecoder.decode(new byte[] {})));
			properties.put(ResourceStringDecoder.decode(new byte[] {}), birdProp);
		}

		if (photo != null)
		{
			properties.put(ResourceStringDecoder.decode(new byte[] {}), photo.toProperty(ResourceStringDecoder.decode(new byte[] {})));
		}

	}
}
