package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeConverter;

/** 
 Represents a sound for vCard entity, for example, firstname.
*/
public final class VCardSound
{
	/** The sound type.
	 Negative value indicates a custom type.
	*/
	private int soundType;
	/** The sound data bytes.
	*/
	private byte[] data;
	/** The sound URI.
	*/
	private String uri;
	/** The value location: within or outside of the current vCard entity.
	*/
	private int valueLocation;
	/** The custom sound type (actually, unparsed TYPE entity).
	*/
	private String customType;
	/** Maps string type representation to registered enum value.
	*/
	private com.aspose.email.system.collections.generic.IGenericDictionary<String, Integer> soundTypes;
	
	/** Initializes a new instance of this class.
	*/
	public VCardSound()
	{
		soundType = -1;
		soundTypes = new com.aspose.email.system.collections.generic.Dictionary<String, Integer>();
		soundTypes.addItem(ResourceStringDecoder.decode(new byte[]{}), 0);
		soundTypes.addItem(ResourceStringDecoder.decode(new byte[]{}), 7);
		soundTypes.addItem(ResourceStringDecoder.decode(new byte[]{}), 1);
		soundTypes.addItem(ResourceStringDecoder.decode(new byte[]{}), 2);
		soundTypes.addItem(ResourceStringDecoder.decode(new byte[]{}), 6);
		soundTypes.addItem(ResourceStringDecoder.decode(new byte[]{}), 4);
		soundTypes.addItem(ResourceStringDecoder.decode(new byte[]{}), 5);
		soundTypes.addItem(ResourceStringDecoder.decode(new byte[]{}), 3);
	}
	/** Initializes a new instance of this class.
	 
	 @param soundProperty The vCard property to fill instance from.
	*/
	VCardSound(VCardProperty soundProperty)
	{
		this();
		if (soundProperty == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		valueLocation = soundProperty.getValueLocation();
		customType = soundProperty.getTypes();
		this.readType(soundProperty);
		if (soundProperty.getValueLocation() == 0)
		{
			data = soundProperty.getValueBytes();
		}
		else
		{
			uri = soundProperty.getDecodedValue();
		}
	}
	/** Parses the sound type from TYPE parameter values.
	 
	 @param property The vCard property.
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
					if (soundTypes.containsKey(StringHelper.normalizeCase(paramValue)))
					{
						soundType = (int)soundTypes.get_Item(StringHelper.normalizeCase(paramValue));
					}
				}
			}
		}
	}
	/** Gets the sound type.
	 Negative value indicates a custom type.
	*/

	/** Sets the sound type.
	 Negative value indicates a custom type.
	*/
	public final int getSoundType()
	{
		return soundType;
	}
	public final void setSoundType(int value)
	{
		soundType = value;
	}
	/** Gets the sound data bytes.
	*/

	/** Sets the sound data bytes.
	*/
	public final byte[] getData()
	{
		return data;
	}
	public final void setData(byte[] value)
	{
		data = value;
	}
	/** Gets the sound URI.
	*/

	/** Sets the sound URI.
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
	/** Converts the current vCard Sound entity to a property.
	 
	 @return The vCard property created from the current entity object.
	*/
	final VCardProperty toProperty()
	{
		VCardProperty property = new VCardProperty();
		property.setValue(ResourceStringDecoder.decode(new byte[]{}));
		property.setTypes(com.aspose.email.system.Enum.isDefined(TypeConverter.toType(VCardSoundType.class), soundType) ? com.aspose.email.system.EnumExtensions.toString(VCardSoundType.class, soundType) : customType);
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
