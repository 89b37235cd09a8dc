/*
 * Holds a vCard photo, either as inline bytes or as a remote reference, together with its format,
 * and converts it to and from a VCardProperty. The package-private constructor picks data or uri
 * from the property's value location. It then reads the first TYPE parameter and maps its
 * upper-cased text through photoFormats to a VCardPhotoType constant. toProperty reverses this: it
 * writes TYPE from the constant when photoType is a defined VCardPhotoType, otherwise from the raw
 * text kept in type. It stores bytes or uri depending on valueLocation.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.util.StringIndexMap;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * This class represents a photo within a vCard document.
 * <p>
 */
public final class VCardPhoto 
{
	/**
	 * -1 matches no VCardPhotoType constant and marks a format that is unset or unrecognised. In
	 * that case toProperty falls back to the raw type text.
	 */
	private int photoType = -1;
	

	/**
	 * Gets or sets the type of the photo.
	 */
	public int getPhotoType()
	{
		return photoType;
	}

	public void setPhotoType(int value)
	{
		photoType = value;
	}


	/**
	 * Gets or sets the raw content of the photo.
	 */
	public byte[] getData()
	{
		return data;
	}

	public void setData(byte[] value)
	{
		data = value;
	}

	private byte[] data;

	/**
	 * Gets or sets the URI to the photo, if it is located remotely.
	 */
	public String getUri()
	{
		return uri;
	}

	public void setUri(String value)
	{
		uri = value;
	}

	private String uri;

	/**
	 * Gets or sets the location of the value (for example, to reference a URL).
	 */
	public int getValueLocation()
	{
		return valueLocation;
	}

	public void setValueLocation(int value)
	{
		valueLocation = value;
	}

	private int valueLocation;

	/**
	 * Raw text after "TYPE=" in the parsed property, kept so that a format with no matching
	 * constant can still be written back.
	 */
	private String type;

	/**
	 * The order here must match the switch cases in the constructor: index 0 is GIF, 11 is JPEG,
	 * and so on. Inserting a name would shift every later case.
	 */
	private static final StringIndexMap photoFormats = new StringIndexMap("GIF", "CGM", "WMF", "BMP", "MET", "PMB", "DIB", "PICT", "TIFF", "PS", "PDF", "JPEG", "MPEG", "MPEG2", "AVI", "QTIME");

	/**
	 * Initializes a new instance of the VCardPhoto class.
	 */
	public VCardPhoto()
	{
	}

	VCardPhoto(VCardProperty photo)
	{
		if (photo == null)
		{
			throw new ArgumentNullException("photo");
		}

		valueLocation = photo.getValueLocation();
		// Only INLINE reads bytes. Every other location keeps the property's text value as uri.
		if (photo.getValueLocation() == VCardValueLocation.INLINE)
		{
			data = photo.getData();
		}
		else
		{
			uri = photo.getValue();
		}

		if (photo.getParameters() == null)
		{
			return;
		}

		for (String val : photo.getParameters())
		{
			// Parameter names are matched case-insensitively. The loop stops at the first TYPE
			// entry that contains '=', so "type=jpeg" yields type "jpeg". A TYPE entry without '='
			// is skipped.
			if (StringArrayUtil.startsWith(val, "TYPE", StringComparison.OrdinalIgnoreCase))
			{
				int idx;
				if (((idx = StringArrayUtil.indexOfChar(val, '=')) >= 0))
				{
					type = StringArrayUtil.substring(val, idx + 1);
					break;
				}
			}
		}
		if (StringArrayUtil.isNullOrEmpty(type))
		{
			return;
		}
		// Upper-casing lets "jpeg" find index 11. A name that is not in the map matches no case
		// and leaves photoType at -1.
		switch (photoFormats.indexOf(StringArrayUtil.toUpper(type)))
		{
			case 0:
				photoType = VCardPhotoType.GIF;
				break;
			case 1:
				photoType = VCardPhotoType.CGM;
				break;
			case 2:
				photoType = VCardPhotoType.WMF;
				break;
			case 3:
				photoType = VCardPhotoType.BMP;
				break;
			case 4:
				photoType = VCardPhotoType.MET;
				break;

			case 5:
				photoType = VCardPhotoType.PMB;
				break;
			case 6:
				photoType = VCardPhotoType.DIB;
				break;
			case 7:
				photoType = VCardPhotoType.PICT;
				break;
			case 8:
				photoType = VCardPhotoType.TIFF;
				break;
			case 9:
				photoType = VCardPhotoType.PS;
				break;
			case 10:
				photoType = VCardPhotoType.PDF;
				break;
			case 11:
				photoType = VCardPhotoType.JPEG;
				break;
			case 12:
				photoType = VCardPhotoType.MPEG;
				break;
			case 13:
				photoType = VCardPhotoType.MPEG2;
				break;
			case 14:
				photoType = VCardPhotoType.AVI;
				break;
			case 15:
				photoType = VCardPhotoType.QTIME;
				break;
		}
	}

	VCardProperty toProperty(String propertyName)
	{
		final VCardProperty property = new VCardProperty();
		property.setName(propertyName);

		// When photoType is defined, its registered constant name is used; for example, 11 gives
		// "TYPE=JPEG". Otherwise the raw type text read at parse time is used.
		final String typeValue = StringArrayUtil.format("TYPE={0}", new Object[]{(com.aspose.email.system.Enum.isDefined(TypeUtils.typeOf(VCardPhotoType.class), photoType) ? EnumExtensions.toString(VCardPhotoType.class, photoType) : type)});
		if (!StringArrayUtil.isNullOrEmpty(typeValue))
		{
			property.setParameters(new String[]{typeValue});
		}
		property.setValueLocation(valueLocation);

		// For inline data, encoding 1 is set on the property before the bytes are stored. Other
		// locations write uri as the text value.
		if (valueLocation == VCardValueLocation.INLINE)
		{
			property.setEncoding(1);
			property.setData(data);
		}
		else
		{
			property.setValue(uri);
		}

		return property;
	}
}
