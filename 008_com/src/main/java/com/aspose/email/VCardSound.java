package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 <p>Exposes the binary data for a vCard <c>SOUND</c> property.
 The binary data may be stored internally or a URI may be referenced.</p>
*/
public final class VCardSound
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

	public VCardSound()
	{
		typeCodes.addItem(StringDecoder.decode(new byte[]{}), 0);
		typeCodes.addItem(StringDecoder.decode(new byte[]{}), 7);
		typeCodes.addItem(StringDecoder.decode(new byte[]{}), 1);
		typeCodes.addItem(StringDecoder.decode(new byte[]{}), 2);
		typeCodes.addItem(StringDecoder.decode(new byte[]{}), 6);
		typeCodes.addItem(StringDecoder.decode(new byte[]{}), 4);
		typeCodes.addItem(StringDecoder.decode(new byte[]{}), 5);
		typeCodes.addItem(StringDecoder.decode(new byte[]{}), 3);
	}

	VCardSound(VCardProperty soundProperty)
	{
		this();
		if (soundProperty == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		this.valueLocation = soundProperty.getValueLocation();
		this.rawName = soundProperty.getParameterList();
		readTypes(soundProperty);
		if (soundProperty.getValueLocation() == 0)
		{
			this.data = soundProperty.getBytes();
		}
		else
		{
			this.uri = soundProperty.getValue();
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
	 Specifies the format of the binary data.</p>
	*/
	public final int getSoundType()
	{
		return aseType;
	}

	public final void setSoundType(int value)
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
	 A URI pointing to the sound file.</p>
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

	final VCardProperty toProperty()
	{
		com.aspose.email.VCardProperty property = new com.aspose.email.VCardProperty();
		property.setName(StringDecoder.decode(new byte[]{}));
		property.setParameterList((com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.hu.ResponseCodeFormatter.getType(VCardSoundType.class), aseType) ? EnumExtensions.toString(VCardSoundType.class, aseType) : rawName));
		property.setValueLocation(valueLocation);
		if (valueLocation == 0)
		{
			property.setEncodingType(1);
			property.setBytes(data);
		}
		else
		{
			property.setValue(uri);
		}

		return property;
	}
}
