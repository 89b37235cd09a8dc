/*
 * Converts the identification part of a vCard between a VCardPropertyList and typed fields. The
 * package-private constructor reads full name, display name, nickname, birthday and photo from the
 * list and removes each property it reads; writeTo adds full name, display name, birthday and
 * photo back. The public constructor and setters build the same state by hand. The birthday is a
 * DateTime that stays the same object for the life of the instance, and getBirthday and
 * setBirthday convert it to and from java.util.Date.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Date;

/**
 * Contains information that identifies contact items.
 *
 *             
 */
public final class VCardIdentificationInfo
{
	private VCardFullName fullName;
	private String displayName;
	private String nickname;
	private DateTime birthday;
	private VCardPhoto photo;
	
	public VCardIdentificationInfo()
	{
		// Birthday and full name start non-null; setFullName can later set fullName to null, and
		// writeTo skips it then.
		this.birthday = new DateTime();
		fullName = new VCardFullName();
	}
	
	/**
	 * A null list throws ArgumentNullException. Each branch reads a property and then removes it,
	 * so afterwards the caller's list holds only the properties not consumed here.
	 */
	VCardIdentificationInfo(VCardPropertyList list)
	{
		this.birthday = new DateTime();
		if (list == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (list.contains(""))
		{
			this.fullName = new VCardFullName(list.getByName(""));
			list.removeByName("");
		}
		else
		{
			this.fullName = new VCardFullName();
		}
		
		if (list.contains(""))
		{
			this.displayName = list.getByName("").getValue();
			list.removeByName("");
		}
		
		if (list.contains(StringDecoder.decode(new byte[]{})))
		{
			this.nickname = list.getByName(StringDecoder.decode(new byte[]{})).getValue();
			list.removeByName(StringDecoder.decode(new byte[]{}));
		}
		
		if (list.contains(StringDecoder.decode(new byte[]{})))
		{
			// The one-element array acts as an out parameter for tryParseDate. Its result is then
			// passed to CloneTo with the existing birthday as target, so the field keeps the same
			// object.
			DateTime[] outDateTime = { birthday };
			list.getByName(StringDecoder.decode(new byte[]{})).tryParseDate(outDateTime);
			outDateTime[0].CloneTo(birthday);
			
			list.removeByName(StringDecoder.decode(new byte[]{}));
		}
		
		if (list.contains(StringDecoder.decode(new byte[]{})))
		{
            this.photo = new VCardPhoto(list.getByName(StringDecoder.decode(new byte[]{})));
			list.removeByName(StringDecoder.decode(new byte[]{}));
		}
	}
    /**
     * Gets/ sets full name.
     *
     */
	public final VCardFullName getFullName() {
	return fullName; 
	}
	public final void setFullName(VCardFullName value) {
	 fullName = value; 
	}

    /**
     * Gets or sets Display Name String
     *
     */
	public final String getDisplayName() {
	return displayName; 
	}
	public final void setDisplayName(String value) {
	 displayName = value; 
	}

    /**
     * Gets or sets nick name
     *
     */
	public final String getNickname() {
	return nickname; 
	}
	public final void setNickname(String value) {
	 nickname = value; 
	}
	
	/**
	 * Gets/ sets birthday in DateTime structure see {@link #getBirthday() getBirthday()} for more details.
	 *
	 */
	final DateTime getBirthdayDateTime() {
	return birthday; 
	}
	/**
	 * Passes the value to CloneTo with the current birthday as target instead of replacing the
	 * field, so an object returned earlier by getBirthdayDateTime stays the one this instance
	 * uses; a null value fails on the call.
	 */
	final void setBirthdayDateTime(DateTime value){
		value.CloneTo(birthday);
	}
	
    /**
     * Gets or sets the birthday.
     *
     */
	public final Date getBirthday() {
	return DateTime.toJava( getBirthdayDateTime());
	}
	public final void setBirthday(Date value){ 
			setBirthdayDateTime( DateTime.fromJava(value));
	}

    /**
     * Gets or sets the photo.
     *
     */
	public final VCardPhoto getPhoto() {
	return photo; 
	}
	public final void setPhoto(VCardPhoto value) {
	 photo = value; 
	}

	/**
	 * A null list throws ArgumentNullException. Only fields that carry data are added: full name
	 * when non-null and not empty, display name when non-empty, birthday when it differs from
	 * DateTime.MinValue, and photo when non-null.
	 */
	final void writeTo(VCardPropertyList list)
	{
		if (list == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (fullName != null && !fullName.isEmpty())
			list.setByName("", fullName.toProperty());

		if (!StringHelper.isNullOrEmpty(displayName))
		{
			VCardProperty prDisplayName = new VCardProperty();
			prDisplayName.setName("");
			prDisplayName.setDecodedValue(displayName);
			list.setByName("", prDisplayName);
		}

		if (DateTime.op_Inequality(birthday, DateTime.MinValue))
		{
			VCardProperty prBirthday = new VCardProperty();
			prBirthday.setName(StringDecoder.decode(new byte[]{}));
			prBirthday.setDecodedValue(birthday.toString(StringDecoder.decode(new byte[]{})));
			list.setByName(StringDecoder.decode(new byte[]{}), prBirthday);
		}

		if (photo != null)
			list.setByName(StringDecoder.decode(new byte[]{}), photo.createProperty(StringDecoder.decode(new byte[]{})));
	}
}
