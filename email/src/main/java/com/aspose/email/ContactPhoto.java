package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 Represents a picture stored in contact (contact photo / thumbnail).
*/
public class ContactPhoto
{
	ContactPhoto()
	{
	}

	/** 
	 Initializes a new instance of <see cref="ContactPhoto"/> class.
	@param photoStream An image as an array of bytes.
	@param photoFormat Format of the stored image. 0 - JPEG. Other values are not defined.
	*/
	public ContactPhoto(byte[] photoStream, int photoFormat)
	{
		if (photoStream == null)
			throw new ArgumentNullException(zbfa.a(new byte[]{}), "Parameter can not be null");

		data = photoStream;
		photoImageFormat = photoFormat;
	}

	/** 
	 Gets unique identifier of the photo object.
	*/
	public final ObjectIdentifier getId()
	{
		return privateId;
	}
	private final ObjectIdentifier privateId = new ObjectIdentifier();

	/** 
	 Gets and sets format in which thumbnail image is been stored in photo object. 0 - JPEG, Other values are not defined.
	*/
	public final int getPhotoImageFormat()
	{
		return photoImageFormat;
	}

	final void setPhotoImageFormat(int value)
	{
		photoImageFormat = value;
	}

	int photoImageFormat = -1;

	/** 
	 Gets and sets the contact picture (or thumbnail) for people whose clients support storing more than email-address.
	*/
	public final byte[] getData()
	{
		return data;
	}
	final void setData(byte[] value)
	{
		data = value;
	}
	byte[] data;
}
