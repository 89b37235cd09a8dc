/*
 * Represents an image attached to a vCard property, held either as embedded bytes or as a location
 * string in uri. The parsing constructor fills a table from type names to VCardPhotoType codes,
 * sets the photo type from the field's categories, and decides whether the value is data or a
 * reference. toProperty builds a VCardField back from these fields. photoType stays -1 when no
 * category matches, and toProperty then reuses the raw parameter text kept in typeName.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** The IMAGE type is a photo, logo or other graphic image associated with an object.
*/
public final class VCardPhoto
{
	/** Gets or sets type of photo associated, image format (JPEG, PNG) etc
	*/
	private int photoType = -1;
	public final int getPhotoType()
	{
		return photoType;
	}
	public final void setPhotoType(int value)
	{
		photoType = value;
	}

	/** Data for embedded binary object.
	*/
	private byte[] data;
	public final byte[] getData()
	{
		return data;
	}
	public final void setData(byte[] value)
	{
		data = value;
	}

	/** Uri location for an object.
	*/
	private String uri;
	public final String getUri()
	{
		return uri;
	}
	public final void setUri(String value)
	{
		uri = value;
	}

	/** All the information for an object is either embedded in the vCard or the URI explicitly connotes
	 *  a location of information.
	*/
	private int valueLocation;
	public final int getValueLocation()
	{
		return valueLocation;
	}
	public final void setValueLocation(int value)
	{
		valueLocation = value;
	}

	/**
	 * Raw parameter text of the parsed field. toProperty writes it back when photoType is not a
	 * defined VCardPhotoType value.
	 */
	private String typeName;
	/**
	 * Filled by the no-argument constructor for every instance, with each of the codes 0 through
	 * 15 used exactly once. Lookups are made with the upper-cased category.
	 */
	private IGenericDictionary<String, Integer> photoTypeByName = new Dictionary<String, Integer>();

	/** Initializes new instance of the VCardPhoto class.
	*/
	public VCardPhoto()
	{

		photoTypeByName.addItem(ResourceStringDecoder.decode(new byte[] {}), 14);
		photoTypeByName.addItem(ResourceStringDecoder.decode(new byte[] {}), 3);
		photoTypeByName.addItem(ResourceStringDecoder.decode(new byte[] {}), 1);
		photoTypeByName.addItem(ResourceStringDecoder.decode(new byte[] {}), 6);
		photoTypeByName.addItem(ResourceStringDecoder.decode(new byte[] {}), 0);
		photoTypeByName.addItem(ResourceStringDecoder.decode(new byte[] {}), 11);
		photoTypeByName.addItem(ResourceStringDecoder.decode(new byte[] {}), 4);
		photoTypeByName.addItem(ResourceStringDecoder.decode(new byte[] {}), 12);
		photoTypeByName.addItem(ResourceStringDecoder.decode(new byte[] {}), 13);
		photoTypeByName.addItem(ResourceStringDecoder.decode(new byte[] {}), 10);
		photoTypeByName.addItem(ResourceStringDecoder.decode(new byte[] {}), 7);
		photoTypeByName.addItem(ResourceStringDecoder.decode(new byte[] {}), 5);
		photoTypeByName.addItem("", 9);
		photoTypeByName.addItem(ResourceStringDecoder.decode(new byte[] {}), 15);
		photoTypeByName.addItem(ResourceStringDecoder.decode(new byte[] {}), 8);
		photoTypeByName.addItem(ResourceStringDecoder.decode(new byte[] {}), 2);
	}
	VCardPhoto(VCardField photo)
	{
		// Runs the no-argument constructor first so the type table exists before applyPhotoType
		// reads it.
		this();

		if (photo == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}

		typeName = photo.getParameters();
		applyPhotoType(photo);

		valueLocation = photo.getValueLocation();

		String value = photo.getDecodedValue();

		// Location 0 means the value may be embedded. Any other location keeps the decoded text as
		// uri unchanged.
		if (photo.getValueLocation() == 0)
		{
			// With location 0 the value is stored as bytes when it is not a valid address, or when
			// the encoding type is 1 or 4. Only a valid address with some other encoding type is
			// treated as a reference.
			if (!AddressValidator.isValidAddress(value) || (photo.getEncodingType() == 1) || (photo.getEncodingType() == 4))
			{
				data = photo.getValueBytes();
			}
			else
			{
				// Reference kinds: a valid mail address gives location 1, a non-blank value that
				// starts with a decoder-supplied prefix gives 2, and anything else gives 3.
				if (AddressValidator.isValidMailAddress(value) == true)
				{
					setValueLocation(1);
				}
				else if ((!StringHelper.isNullOrEmpty(value.trim())) && (StringHelper.startsWithComparison(value, ResourceStringDecoder.decode(new byte[] {}), (short)5)))
				{
					setValueLocation(2);
				}
				else
				{
					setValueLocation(3);
				}

				uri = value;
			}
		}
		else
		{
			uri = value;
		}
	}

	/**
	 * Checks every non-empty category after upper-casing it. When several categories match, the
	 * last one wins because each match overwrites photoType.
	 */
	private void applyPhotoType(VCardField photo)
	{
		Iterable<String> categories = VCardUtils.collectCategories(photo);
		if (categories != null)
		{
			for (String category : categories)
			{
				if ((StringHelper.isNullOrEmpty(category) == false)
					&& (photoTypeByName.containsKey(StringHelper.toUpperInvariant(category))))
				{
					photoType = photoTypeByName.get_Item(StringHelper.toUpperInvariant(category));
				}
			}
		}
	}

	final VCardField toProperty(String propertyName)
	{
		VCardField retProp = new VCardField();
		retProp.setName(propertyName);

		// A defined VCardPhotoType code is written as its enum name. Any other value, including
		// the default -1, falls back to typeName, which is null for a photo built with the public
		// constructor.
		retProp.setParameters(com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.propertyaccess.TypeConverter.toType(com.aspose.email.VCardPhotoType.class), photoType) ? EnumExtensions.toString(VCardPhotoType.class, photoType) : typeName);

		retProp.setValueLocation(valueLocation);
		// Location 0 writes data with encoding type 1, and any other location writes uri as the
		// decoded value, so only one of data and uri is emitted.
		if (valueLocation == 0)
		{
			retProp.setEncodingType(1);
			retProp.setEncodedValue(data);
		}
		else
		{
			retProp.setDecodedValue(uri);
		}

		return retProp;
	}
}
