package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 Represents information that identifies a vCard user.
*/
public final class VCardIdentificationInfo
{
	private VCardFullName fullName;
	private String  displayName;
	private String nickname;
	private com.aspose.email.system.DateTime birthdayTime = new com.aspose.email.system.DateTime();
	private VCardPhoto photo;
	
	/**
	 Initializes a new instance of the VCardIdentificationInfo class.
	*/
	public VCardIdentificationInfo()
	{
		fullName = new VCardFullName();
	}
	
	VCardIdentificationInfo(PropertyList properties)
	{
		if (properties == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}
	
		if (properties.containsName(""))
		{
			fullName = new VCardFullName(properties.getByName(""));
			properties.removeName("");
		}
		else
		{
			fullName = new VCardFullName();
		}
	
		if (properties.containsName(""))
		{
			this.displayName = properties.getByName("").getGroup();
			properties.removeName("");
		}
	
		if (properties.containsName(EncodedStrings.decode(new byte[]{})))
		{
			nickname = properties.getByName(EncodedStrings.decode(new byte[]{})).getGroup();
			properties.removeName(EncodedStrings.decode(new byte[]{}));
		}
	
		if (properties.containsName(EncodedStrings.decode(new byte[]{})))
		{
			DateTime[] tempVar = {
				this.birthdayTime
			};
			properties.getByName(EncodedStrings.decode(new byte[]{})).tryParseDateTime(tempVar);
			tempVar[0].CloneTo(this.birthdayTime);
			properties.removeName(EncodedStrings.decode(new byte[]{}));
		}
	
		if (properties.containsName(EncodedStrings.decode(new byte[]{})))
		{
			photo = new VCardPhoto(properties.getByName(EncodedStrings.decode(new byte[]{})));
			properties.removeName(EncodedStrings.decode(new byte[]{}));
		}
	}
	
	/**
	 Gets full name properties.
	*/
	public final VCardFullName getFullName()
	{
		return fullName;
	}
	/**
	 Sets full name properties.
	*/
	public final void setFullName(VCardFullName value)
	{
		fullName = value;
	}
	
	/**
	 Gets the formatted text corresponding to the name of the vCard.
	*/
	public final String getDisplayName()
	{
		return displayName;
	}
	/**
	 Sets the formatted text corresponding to the name of the vCard.
	*/
	public final void setDisplayName(String value)
	{
		displayName = value;
	}
	
	/**
	 Gets Text that represents the nickname of the object the vCard represents, for example, "Jim," or
	 "Babe."
	*/
	public final String getNickname()
	{
		return nickname;
	}
	/**
	 Sets Text that represents the nickname of the object the vCard represents, for example, "Jim," or
	 "Babe."
	*/
	public final void setNickname(String value)
	{
		nickname = value;
	}
	
	/**
	 Gets the date of birth for the individual corresponding to the vCard.
	*/
	public final java.util.Date getBirthday()
	{
		return com.aspose.email.system.DateTime.toJava(getBirthdayTime());
	}
	com.aspose.email.system.DateTime getBirthdayTime()
	{
		return birthdayTime;
	}
	/**
	 Sets the date of birth for the individual corresponding to the vCard.
	*/
	public final void setBirthday(java.util.Date value)
	{
		setBirthdayTime(com.aspose.email.system.DateTime.fromJava(value));
	}
	void setBirthdayTime(com.aspose.email.system.DateTime value)
	{
		value.CloneTo(birthdayTime);
	}
	
	/**
	 Gets The photograph of the object corresponding to the vCard.
	*/
	public final VCardPhoto getPhoto()
	{
		return photo;
	}
	/**
	 Sets The photograph of the object corresponding to the vCard.
	*/
	public final void setPhoto(VCardPhoto value)
	{
		photo = value;
	}
	
	/**
	 For internal use.
	
	 @param properties The property list.
	*/
	final void writeProperties(PropertyList properties)
	{
		if (properties == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}
	
		if (fullName != null && !fullName.isEmpty())
		{
			properties.setByName("", fullName.toProperty());
		}
	
		if (!StringHelper.isNullOrEmpty(displayName))
		{
			PropertyEntry displayEntry = new PropertyEntry();
			displayEntry.setValue("");
			displayEntry.setDecodedValue(displayName);
			properties.setByName("", displayEntry);
		}
	
		if (DateTime.op_Inequality(birthdayTime, DateTime.MinValue))
		{
			PropertyEntry birthdayEntry = new PropertyEntry();
			birthdayEntry.setValue(EncodedStrings.decode(new byte[]{}));
			birthdayEntry.setDecodedValue(birthdayTime.toString(EncodedStrings.decode(new byte[]{})));
			properties.setByName(EncodedStrings.decode(new byte[]{}), birthdayEntry);
		}
	
		if (photo != null)
		{
			properties.setByName(EncodedStrings.decode(new byte[]{}), photo.toProperty(EncodedStrings.decode(new byte[]{})));
		}
	}
}
