package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 Class represents a contact photo.
*/
@ApiMarker
public class ContactPhoto
{
	byte[] data;
	int photoImageFormat = -1;
	ContactPhoto()
	{
	}

	/** 
	 Constructs a ContactPhoto instance with a picture and photo image format
	
	 @param data The picture in byte[] array.
	 @param photoImageFormat The image format of the photo.
	*/
	public ContactPhoto(byte[] data, int photoImageFormat)
	{
		if (data == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}), "Parameter can not be null");
		}

		this.data = data;
		this.photoImageFormat = photoImageFormat;

	}
	private final ObjectIdentifier id = new ObjectIdentifier();

	/** 
	 Returns associated contact photo identifier. 
	*/
	public final ObjectIdentifier getId()
	{
		return id;
	}


	/** 
	 Gets and sets the photo image format.
	*/
	public final int getPhotoImageFormat()
	{
		return photoImageFormat;
	}

	final void setPhotoImageFormat(int value)
	{
		photoImageFormat = value;
	}


	/** 
	 Returns or set the data in byte[] array for the some 
	 internal process. 
	*/
	public final byte[] getData()
	{
		return data;
	}

	final void setData(byte[] value)
	{
		data = value;
	}

}
