/*
 * Groups a vCard's identification data: structured name, display name, nickname, birthday and
 * photo. The package-private constructor consumes the N, FN, NICKNAME, BDAY and PHOTO headers from
 * a shared header list, removing each one it reads. writeProperties puts them back into a list,
 * skipping empty values. The birthday is kept as a DateTime and exposed as java.util.Date.
 */
package com.aspose.email;

import java.util.Date;

/**
    <p>Identification information of a vCard. </p>
*/
public final class VCardIdentificationInfo 
{
	private VCardFullName fullName;
	private String displayName;
	private String nickname;
	private com.aspose.email.system.DateTime birthday = new com.aspose.email.system.DateTime();
	private VCardPhoto photo;

	/**
		Creates and initializes a new VCardIdentificationInfo instance.
	*/
	public VCardIdentificationInfo()
	{

		// fullName starts non-null, so callers can fill in the object returned by getFullName
		// directly.
		fullName = new VCardFullName();

	}

	VCardIdentificationInfo(VCardHeaderList properties) 
	{
		if (properties == null)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("properties");
		}
		// N is split into its name components. When N is absent an empty name is created, so
		// fullName is non-null after parsing.
		if (properties.containsHeader("N"))
		{
			this.fullName = new VCardFullName(properties.getHeaderByName("N"));
			// Each header is removed once consumed, so the list afterwards holds only headers this
			// constructor did not take.
			properties.removeHeader("N");
		}
		else
		{
			this.fullName = new VCardFullName();
		}
		if (properties.containsHeader("FN"))
		{
			this.displayName = properties.getHeaderByName("FN").getText();
			properties.removeHeader("FN");
		}

		if (properties.containsHeader("NICKNAME"))
		{
			this.nickname = properties.getHeaderByName("NICKNAME").getText();
			properties.removeHeader("NICKNAME");
		}

		if (properties.containsHeader("BDAY"))
		{
			// readDate writes through the one-element array. Its result is copied into the
			// existing birthday object rather than replacing the field.
			com.aspose.email.system.DateTime[] bdayRef = new com.aspose.email.system.DateTime[] {this.birthday};
			properties.getHeaderByName("BDAY").readDate(bdayRef);
			bdayRef[0].copyTo(this.birthday);
			properties.removeHeader("BDAY");
		}

		if (properties.containsHeader("PHOTO"))
		{
			this.photo = new VCardPhoto(properties.getHeaderByName("PHOTO"));
			properties.removeHeader("PHOTO");
		}
	}

	/**
		<p>Full name.</p>
	*/
	public final VCardFullName getFullName()
	{
		return this.fullName;
	}
	/**
		<p>Full name.</p>
	*/
	public final void setFullName(VCardFullName value)
	{
		this.fullName = value;
	}

	/**
		Descriptive name that the entity wishes to be known as. 
		>*Example: John speaking.
	*/
	public final String getDisplayName()
	{
		return this.displayName;
	}
	/**
		Descriptive name that the entity wishes to be known as. 
		>*Example: John speaking.
	*/
	public final void setDisplayName(String value)
	{
		this.displayName = value;
	}

	/**
		A nickname associated with the contact. 
	*/
	public final String getNickname()
	{
		return this.nickname;
	}
	/**
		A nickname associated with the contact. 
	*/
	public final void setNickname(String value)
	{
		this.nickname = value;
	}

	/**
		Date of birth of the entity.
	*/
	public final Date getBirthday()
	{
		return this.birthday.toDate();
	}
	/**
		Date of birth of the entity.
	*/
	public final void setBirthday(Date value)
	{
		com.aspose.email.system.DateTime.fromDate(value).copyTo(this.birthday);
	}

	/**
		A photo associated with the entity.
	*/
	public final VCardPhoto getPhoto()
	{
		return this.photo;
	}
	/**
		A photo associated with the entity.
	*/
	public final void setPhoto(VCardPhoto value)
	{
		this.photo = value;
	}

	final void writeProperties(VCardHeaderList properties)
	{
		if (properties == null)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("properties");
		}
		// A name whose five parts are all null or empty produces no N header.
		if (this.fullName != null && !this.fullName.isEmpty())
		{
			VCardFullName fullName = this.fullName;
			VCardProperty nameProp = new VCardProperty();
			nameProp.setName("N");
			// The parts go in family, given, middle, prefix, suffix order, the same order the
			// VCardFullName constructor reads them.
			nameProp.setValue(VCardProperty.joinComponents(new String[] {fullName.getFamilyName(), fullName.getGivenName(), fullName.getMiddleName(), fullName.getHonorificPrefixes(), fullName.getHonorificPostfixes()}));
			properties.putHeader("N", nameProp);
		}
		if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(this.displayName))
		{
			VCardProperty displayNameProp = new VCardProperty();
			displayNameProp.setName("FN");
			displayNameProp.setText(this.displayName);
			properties.putHeader("FN", displayNameProp);
		}
		if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(this.nickname))
		{
			VCardProperty nicknameProp = new VCardProperty();
			nicknameProp.setName("NICKNAME");
			nicknameProp.setText(this.nickname);
			properties.putHeader("NICKNAME", nicknameProp);
		}
		// Only a birthday that differs from DateTime.MIN_VALUE is written. It is formatted as
		// yyyyMMdd, so 15 March 1980 becomes 19800315 and any time of day is dropped.
		if (!com.aspose.email.system.DateTime.areEqual(this.birthday, com.aspose.email.system.DateTime.MIN_VALUE))
		{
			VCardProperty birthdayProp = new VCardProperty();
			birthdayProp.setName("BDAY");
			birthdayProp.setText(this.birthday.toString("yyyyMMdd"));
			properties.putHeader("BDAY", birthdayProp);
		}
		if (this.photo != null)
		{
			// The header name is passed in because VCardPhoto.toProperty builds the property under
			// whatever name it is given.
			properties.putHeader("PHOTO", this.photo.toProperty("PHOTO"));
		}
	}
}
