package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeConverter;

/** 
 Represents a picture or logo.
*/
public final class VCardPhoto
{
	/** The picture type.
	 Negative value indicates a custom type.
	*/
	private int photoType;
	/** The photo data bytes.
	*/
	private byte[] data;
	/** The value location: within or outside of the current vCard entity.
	*/
	private int valueLocation;
	/** The photo URI.
	*/
	private String uri;
	/** The custom picture type (actually, unparsed TYPE entity).
	*/
	private String customType;
	
	/** 
	 Maps string type representation to registered enum value.
	*/
	private com.aspose.email.system.collections.generic.IGenericDictionary<String, Integer> photoTypes;
	
	/** Initializes a new instance of this class.
	*/
	public VCardPhoto()
	{
		photoType = -1;
		photoTypes = new com.aspose.email.system.collections.generic.Dictionary<String, Integer>();
		photoTypes.addItem(ResourceStringDecoder.decode(new byte[]{}), 14);
		photoTypes.addItem(ResourceStringDecoder.decode(new byte[]{}), 3);
		photoTypes.addItem(ResourceStringDecoder.decode(new byte[]{}), 1);
		photoTypes.addItem(ResourceStringDecoder.decode(new byte[]{}), 6);
		photoTypes.addItem(ResourceStringDecoder.decode(new byte[]{}), 0);
		photoTypes.addItem(ResourceStringDecoder.decode(new byte[]{}), 11);
		photoTypes.addItem(ResourceStringDecoder.decode(new byte[]{}), 4);
		photoTypes.addItem(ResourceStringDecoder.decode(new byte[]{}), 12);
		photoTypes.addItem(ResourceStringDecoder.decode(new byte[]{}), 13);
		photoTypes.addItem(ResourceStringDecoder.decode(new byte[]{}), 10);
		photoTypes.addItem(ResourceStringDecoder.decode(new byte[]{}), 7);
		photoTypes.addItem(ResourceStringDecoder.decode(new byte[]{}), 5);
		photoTypes.addItem("", 9);
		photoTypes.addItem(ResourceStringDecoder.decode(new byte[]{}), 15);
		photoTypes.addItem(ResourceStringDecoder.decode(new byte[]{}), 8);
		photoTypes.addItem(ResourceStringDecoder.decode(new byte[]{}), 2);
	}
	/** Initializes a new instance of this class.
	 
	 @param photoProperty The property to fill photo information from.
	*/
	VCardPhoto(VCardProperty photoProperty)
	{
		this();
		if (photoProperty == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		customType = photoProperty.getTypes();
		this.readType(photoProperty);
		valueLocation = photoProperty.getValueLocation();
		if (photoProperty.getValueLocation() == 0)
		{
			data = photoProperty.getValueBytes();
		}
		else
		{
			uri = photoProperty.getDecodedValue();
		}
	}
	/** Obtains photo context type.
	 
	 @param property The property to fill photo information from.
	*/
	private void readType(VCardProperty property)
	{
		Iterable<String> paramValues = ElementTypeMapper.collectParameterValues(property);
		if (paramValues != null)
		{
			for (String paramValue : paramValues)
			{
				if (!StringHelper.isNullOrEmpty(paramValue))
				{
					if (photoTypes.containsKey(StringHelper.normalizeCase(paramValue)))
					{
						photoType = (int)photoTypes.get_Item(StringHelper.normalizeCase(paramValue));
					}
				}
			}
		}
	}
	/** Gets the the picture type.
	 Negative value indicates a custom type.
	*/

	/** Sets the the picture type.
	 Negative value indicates a custom type.
	*/
	public final int getPhotoType()
	{
		return photoType;
	}
	public final void setPhotoType(int value)
	{
		photoType = value;
	}
	/** Gets the photo data bytes.
	*/

	/** Sets the photo data bytes.
	*/
	public final byte[] getData()
	{
		return data;
	}
	public final void setData(byte[] value)
	{
		data = value;
	}
	/** Gets the photo URI.
	*/

	/** Sets the photo URI.
	*/
	public final String getUri()
	{
		return uri;
	}
	public final void setUri(String value)
	{
		uri = value;
	}
	/** Gets the value location in relation to the current vCard.
	*/

	/** Sets the value location in relation to the current vCard.
	*/
	public final int getValueLocation()
	{
		return valueLocation;
	}
	public final void setValueLocation(int value)
	{
		valueLocation = value;
	}
	/** Converts to vCard property.
	 
	 @param propertyName The name of property to convert to.
	 @return The constructed vCard property.
	*/
	final VCardProperty toProperty(String propertyName)
	{
		VCardProperty property = new VCardProperty();
		property.setValue(propertyName);
		property.setTypes(com.aspose.email.system.Enum.isDefined(TypeConverter.toType(VCardPhotoType.class), photoType) ? com.aspose.email.system.EnumExtensions.toString(VCardPhotoType.class, photoType) : customType);
		property.setValueLocation(valueLocation);
		if (valueLocation == 0)
		{
			property.setKind(1);
			property.setValueBytes(data);
		}
		else
		{
			property.setDecodedValue(uri);
		}
		return property;
	}
}
