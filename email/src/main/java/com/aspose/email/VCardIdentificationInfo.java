package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.ms.System.StringHelper;

import java.util.Date;

/**
*Represents identification related information of Contact.
*/
public final class VCardIdentificationInfo
{
	private VCardFullName fullName;
	/**
	 Gets the Contact's name.
	*/
	public VCardFullName getFullName()
	{
		return fullName;
	}
	/**
	 Sets the Contact's name.
	*/
	public void setFullName(VCardFullName value)
	{
		fullName = value;
	}
	
	
	private String displayName;
	/**
	 Gets the Contact's display name.
	*/
	public String getDisplayName()
	{
		return displayName;
	}
	/**
	 Sets the Contact's display name.
	*/
	public void setDisplayName(String value)
	{
		displayName = value;
	}
	
	
	private String nickname;
	/**
	 Gets the Contact's nickname.
	*/
	public String getNickname()
	{
		return nickname;
	}
	/**
	 Sets the Contact's nickname.
	*/
	public void setNickname(String value)
	{
		nickname = value;
	}
	
	
	/**
	 * Both constructors assign this, so it is never null here. writeProperties omits BDAY while it
	 * equals DateTime.MIN_VALUE.
	 */
	private DateTime birthday;
	/**
	 Gets the Contact's birthday.
	*/
	DateTime getBirthdayValue()
	{
		return birthday;
	}
	
	public Date getBirthday()
	{
		return getBirthdayValue().toDate();
	}
	
	/**
	 * Copies the value of target into the birthday field; setBirthday depends on this direction.
	 */
	void copyBirthdayTo(DateTime target)
	{
		target.cloneTo(birthday);
	}
	
	/**
	 Sets the Contact's birthday.
	*/
	public void setBirthday(Date value)
	{
		copyBirthdayTo(DateTime.fromDate(value));
	}
	
	
	private VCardPhoto photo;
	/**
	 Gets the Contact's photo properties. Returns null if not set.
	*/
	public VCardPhoto getPhoto()
	{
		return photo;
	}
	/**
	 Sets the Contact's photo properties.
	*/
	public void setPhoto(VCardPhoto value)
	{
		photo = value;
	}
	
	
	/**
	 Initializes a new instance of this class.
	*/
	public VCardIdentificationInfo()
	{
		birthday = new DateTime();
		fullName = new VCardFullName();
	}
	
	/**
	 * Each recognised property is removed once read, so the caller's collection keeps only
	 * properties not consumed here. Without N, fullName is still a non-null empty name.
	 */
	VCardIdentificationInfo(ContentLines properties)
	{
		birthday = new DateTime();
		if (properties == null)
		{
			throw new IllegalArgumentException("properties");
		}
		
		if (properties.contains("N"))
		{
			fullName = new VCardFullName(properties.get("N"));
			properties.remove("N");
		}
		else
		{
			fullName = new VCardFullName();
		}
		
		if (properties.contains("FN"))
		{
			displayName = properties.get("FN").getDecodedValue();
			properties.remove("FN");
		}
		
		if (properties.contains("NICKNAME"))
		{
			nickname = properties.get("NICKNAME").getDecodedValue();
			properties.remove("NICKNAME");
		}
		
		if (properties.contains("BDAY"))
		{
			// The out-array is seeded with the current birthday. Its content is cloned into the
			// field whether or not parsing succeeded.
			DateTime[] tryOutVal = new DateTime[] { birthday };
			properties.get("BDAY").tryGetDateTime(tryOutVal);
			tryOutVal[0].cloneTo(birthday);
			properties.remove("BDAY");
		}
		
		if (properties.contains("PHOTO"))
		{
			photo = new VCardPhoto(properties.get("PHOTO"));
			properties.remove("PHOTO");
		}
	}
	
	/**
	 * Each property is written only when it holds a value: N when the name is non-null and not
	 * empty, FN and NICKNAME when non-empty, and PHOTO when set.
	 */
	void appendTo(ContentLines properties)
	{
		if (properties == null)
		{
			throw new IllegalArgumentException("properties");
		}
		
		if (fullName != null && !fullName.getIsEmpty())
		{
			properties.add("N", fullName.toProperty());
		}
		
		if (!StringHelper.isNullOrEmpty(displayName))
		{
			VCardProperty fnProperty = new VCardProperty();
			fnProperty.setName("FN");
			fnProperty.setValue(displayName);
			properties.add("FN", fnProperty);
		}
		
		if (!StringHelper.isNullOrEmpty(nickname))
		{
			VCardProperty nicknameProperty = new VCardProperty();
			nicknameProperty.setName("NICKNAME");
			nicknameProperty.setValue(nickname);
			properties.add("NICKNAME", nicknameProperty);
		}
		
		if (!DateTime.areEqual(birthday, DateTime.MIN_VALUE))
		{
			VCardProperty bdayProperty = new VCardProperty();
			bdayProperty.setName("BDAY");
			// Written as yyyyMMdd; for example, 5 March 1990 becomes 19900305.
			bdayProperty.setValue(birthday.toString("yyyyMMdd"));
			properties.add("BDAY", bdayProperty);
		}
		
		if (photo != null)
		{
			properties.add("PHOTO", photo.toProperty("PHOTO"));
		}
	}
}
