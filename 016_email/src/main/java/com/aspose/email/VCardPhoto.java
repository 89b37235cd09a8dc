package com.aspose.email;

import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.java.Enum;
import com.aspose.email.private_.p.StringIndexMap;

/**
*Represents information about Contact's photo.
*/
public final class VCardPhoto
{
	/**
	 * -1 means no recognised type; toProperty then writes the raw TYPE text instead.
	 */
	private int photoType = -1;
	/**
	 Gets the photo type.
	*/
	public int getPhotoType()
	{
		return photoType;
	}
	/**
	 Sets the photo type.
	*/
	public void setPhotoType(int value)
	{
		photoType = value;
	}
	
	
	private byte[] data;
	/**
	 Gets the photo data. Returns null if not set.
	*/
	public byte[] getData()
	{
		return data;
	}
	/**
	 Sets the photo data.
	*/
	public void setData(byte[] value)
	{
		data = value;
	}
	
	
	private String uri;
	/**
	 Gets the photo URI. Returns null if not set.
	*/
	public String getUri()
	{
		return uri;
	}
	/**
	 Sets the photo URI.
	*/
	public void setUri(String value)
	{
		uri = value;
	}
	
	
	private byte valueLocation;
	/**
	 Gets the type of photo data representation, either Uri or embedded.
	*/
	public byte getValueLocation()
	{
		return valueLocation;
	}
	/**
	 Sets the type of photo data representation, either Uri or embedded.
	*/
	public void setValueLocation(byte value)
	{
		valueLocation = value;
	}
	
	
	/**
	 * The raw TYPE parameter text, kept so that unrecognised types can still be written back.
	 */
	private String type;
	/**
	 Initializes a new instance of this class.
	*/
	public VCardPhoto()
	{
	}
	
	/**
	 * A value location of 0 means the data is embedded; any other value takes the property value
	 * as a URI.
	 */
	VCardPhoto(VCardProperty photo)
	{
		if (photo == null)
		{
			throw new IllegalArgumentException("photo");
		}
		
		this.valueLocation = photo.getValueLocation();
		if (photo.getValueLocation() == 0)
		{
			this.data = photo.getData();
		}
		else
		{
			this.uri = photo.getValue();
		}
		
		if (photo.getParameters() == null)
		{
			return;
		}
		
		// Only the first parameter that starts with TYPE (any case) and contains '=' is used, and
		// its text after the first '=' is kept.
		for (String pram : photo.getParameters())
		{
			
			int index;
			if (StringHelper.startsWith(pram, "TYPE", StringComparison.OrdinalIgnoreCase) && (index = pram.indexOf('=')) >= 0)
			{
				this.type = pram.substring(index + 1);
				break;
			}
		}
		
		if (StringHelper.isNullOrEmpty(this.type))
		{
			return;
		}
		
		// The list index equals the VCardPhotoType value. For example, "TYPE=jpeg" becomes "JPEG",
		// index 11, photoType 11. A name not in the list matches no case and leaves -1.
		switch (photoTypeNames.indexOf(this.type.toUpperCase()))
		{
			case 0:
				this.photoType = 0;
				break;
			case 1:
				this.photoType = 1;
				break;
			case 2:
				this.photoType = 2;
				break;
			case 3:
				this.photoType = 3;
				break;
			case 4:
				this.photoType = 4;
				break;
			case 5:
				this.photoType = 5;
				break;
			case 6:
				this.photoType = 6;
				break;
			case 7:
				this.photoType = 7;
				break;
			case 8:
				this.photoType = 8;
				break;
			case 9:
				this.photoType = 9;
				break;
			case 10:
				this.photoType = 10;
				break;
			case 11:
				this.photoType = 11;
				break;
			case 12:
				this.photoType = 12;
				break;
			case 13:
				this.photoType = 13;
				break;
			case 14:
				this.photoType = 14;
				break;
			case 15:
				this.photoType = 15;
				break;
		}
	}
	
	/**
	 * This order must stay identical to the VCardPhotoType numbering, because the switch maps
	 * index n to value n.
	 */
	static private final StringIndexMap photoTypeNames =  new StringIndexMap("GIF", "CGM", "WMF", "BMP", "MET", "PMB", "DIB", "PICT", "TIFF", "PS", "PDF", "JPEG", "MPEG", "MPEG2", "AVI", "QTIME");
	
	VCardProperty toProperty(String name)
	{
		VCardProperty photo = new VCardProperty();
		photo.setName(name);
		
		// The registered constant name is used when photoType is defined, otherwise the raw type
		// read in.
		String typeParameter = StringHelper.format("TYPE={0}", new Object[] { Enum.isDefined(VCardPhotoType.class, this.photoType) ? Enum.getName(VCardPhotoType.class, this.photoType) : this.type });
		if (!StringHelper.isNullOrEmpty(typeParameter))
		{
			photo.setParameters(new String[] { typeParameter });
		}
		
		photo.setValueLocation(this.valueLocation);
		// Embedded data is written with encoding 1; other locations write the URI.
		if (this.valueLocation == 0)
		{
			photo.setEncoding(1);
			photo.setData(this.data);
		}
		else
		{
			photo.setValue(this.uri);
		}
		
		return photo;
	}
}
