package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 <p>Exposes the binary data for a vCard <c>PHOTO</c> property.
 The binary data may be stored internally or a URI may be referenced.</p>
*/
public final class VCardPhoto
{
	private int aseType = -1;
	/** 
	 <p>Gets or sets the binary data that specifies the object.</p>
	*/
	private byte[] data;
	/** 
	 <p>Gets or sets the value location.
	 The value location manages how the property value is represented in the vCard.</p>
	*/
	private int valueLocation;
	/** 
	 <p>Gets or sets the uri.</p>
	*/
	private String uri;
	/** 
	 <p>Gets or sets the raw name.</p>
	*/
	private String rawName;
	/** 
	 <p>Gets or sets the type codes.</p>
	*/
	private IGenericDictionary<String, Integer> typeCodes = new Dictionary<String, Integer>();

	public VCardPhoto()
	{
		typeCodes.addItem(StringDecoder.decode(new byte[]{}), 14);
		typeCodes.addItem(StringDecoder.decode(new byte[]{}), 3);
		typeCodes.addItem(StringDecoder.decode(new byte[]{}), 1);
		typeCodes.addItem(StringDecoder.decode(new byte[]{}), 6);
		typeCodes.addItem(StringDecoder.decode(new byte[]{}), 0);
		typeCodes.addItem(StringDecoder.decode(new byte[]{}), 11);
		typeCodes.addItem(StringDecoder.decode(new byte[]{}), 4);
		typeCodes.addItem(StringDecoder.decode(new byte[]{}), 12);
		typeCodes.addItem(StringDecoder.decode(new byte[]{}), 13);
		typeCodes.addItem(StringDecoder.decode(new byte[]{}), 10);
		typeCodes.addItem(StringDecoder.decode(new byte[]{}), 7);
		typeCodes.addItem(StringDecoder.decode(new byte[]{}), 5);
		typeCodes.addItem("", 9);
		typeCodes.addItem(StringDecoder.decode(new byte[]{}), 15);
		typeCodes.addItem(StringDecoder.decode(new byte[]{}), 8);
		typeCodes.addItem(StringDecoder.decode(new byte[]{}), 2);
	}

	VCardPhoto(VCardProperty photoProperty)
	{
		this();
		if (photoProperty == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		this.rawName = photoProperty.getParameterList();
		readTypes(photoProperty);
		this.valueLocation = photoProperty.getValueLocation();
		if (photoProperty.getValueLocation() == 0)
		{
			this.data = photoProperty.getBytes();
		}
		else
		{
			this.uri = photoProperty.getValue();
		}
	}

	private void readTypes(VCardProperty property)
	{
		Iterable values = VCardPropertyValues.getValues(property);
		if (values != null)
		{
			for (String item : (Iterable<String>) values)
			{
				if (!StringHelper.isNullOrEmpty(item) && typeCodes.containsKey(StringHelper.toUpperCamelCase(item)))
				{
					aseType = typeCodes.get_Item(StringHelper.toUpperCamelCase(item));
				}
			}
		}
	}

	/** 
	 <p>Gets or sets the AseType property.
	 Specifies the format of the image data.</p>
	*/
	public final int getPhotoType()
	{
		return aseType;
	}

	public final void setPhotoType(int value)
	{
		aseType = value;
	}

	/** 
	 <p>Gets or sets the binary data that specifies the object.</p>
	*/
	public final byte[] getData()
	{
		return data;
	}

	public final void setData(byte[] value)
	{
		data = value;
	}

	/** 
	 <p>Gets or sets the Uri property.
	 A URI pointing to the image data.</p>
	*/
	public final String getUri()
	{
		return uri;
	}

	public final void setUri(String value)
	{
		uri = value;
	}

	/** 
	 <p>Gets or sets the value location.
	 The value location manages how the property value is represented in the vCard.</p>
	*/
	public final int getValueLocation()
	{
		return valueLocation;
	}

	public final void setValueLocation(int value)
	{
		valueLocation = value;
	}

	final VCardProperty toProperty(String name)
	{
		com.aspose.email.VCardProperty property = new com.aspose.email.VCardProperty();
		property.setName(name);
		property.setParameterList((com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.hu.ResponseCodeFormatter.getType(VCardPhotoType.class), this.aseType) ? EnumExtensions.toString(VCardPhotoType.class, this.aseType) : this.rawName));
		property.setValueLocation(this.valueLocation);
		if (this.valueLocation == 0)
		{
			property.setEncodingType(1);
			property.setBytes(this.data);
		}
		else
		{
			property.setValue(this.uri);
		}

		return property;
	}
}
