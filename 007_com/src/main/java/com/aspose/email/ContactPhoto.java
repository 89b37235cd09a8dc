package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Class to represent photo (image) attachments for contact.
 * 
 */
public class ContactPhoto
{
	byte[] data;
	int photoImageFormat = -1;

	private final ObjectIdentifier id = new ObjectIdentifier();

	/**
	 * Gets object identifier.
	 * 
	 * @return The object identifier.
	 */
	public ObjectIdentifier getId()
	{
		return id;
	}

	ContactPhoto()
	{
	}

	/**
	 * Initializes a new instance of the ContactPhoto class.
	 * 
	 * @param data A byte array, which contains the photo data.
	 * @param photoImageFormat The image format of the contact photo.
	 */
	public ContactPhoto(byte[] data, int photoImageFormat)
	{
		if (data == null)
		{
			throw new ArgumentNullException(beg.a(new byte[]{}), "Parameter can not be null");
		}

		this.data = data;
		this.photoImageFormat = photoImageFormat;

	}

	/**
	 * Gets photo image format.
	 * 
	 * @return The photo image format.
	 */
	public int getPhotoImageFormat()
	{
		return photoImageFormat;
	}

	void setPhotoImageFormat(int value)
	{
		this.photoImageFormat = value;
	}

	/**
	 * Gets byte array of photo image data.
	 * 
	 * @return The image data.
	 */
	public byte[] getData()
	{
		return data;
	}

	void setData(byte[] value)
	{
		data = value;
	}
}
