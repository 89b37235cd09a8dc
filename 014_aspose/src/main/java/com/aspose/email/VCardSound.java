package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 Represents the SOUND vCard property.
*/
public final class VCardSound
{
	/** Maps sound type names to {@link VCardSoundType} values. */
	private IGenericDictionary<String, Integer> soundTypeMap = new Dictionary<String, Integer>();

	private int soundType = -1;
	/**
	 Gets the sound type.
	 
	 @return The sound type.
	*/
	public final int getSoundType()
	{
		return soundType;
	}
	/**
	 Sets the sound type.
	 
	 @param value The sound type.
	*/
	public final void setSoundType(int value)
	{
		soundType = value;
	}

	private byte[] data;
	/**
	 Gets the value of the property if it is encoded as an octet string.
	 
	 @return The value of the property if it is encoded as an octet string.
	*/
	public final byte[] getData()
	{
		return data;
	}
	/**
	 Sets the value of the property if it is encoded as an octet string.
	 
	 @param value The value of the property if it is encoded as an octet string.
	*/
	public final void setData(byte[] value)
	{
		data = value;
	}

	private String uri;
	/**
	 Gets the URI this item points to.
	 
	 @return The URI this item points to.
	*/
	public final String getUri()
	{
		return uri;
	}
	/**
	 Sets the URI this item points to.
	 
	 @param value The URI this item points to.
	*/
	public final void setUri(String value)
	{
		uri = value;
	}

	private int valueLocation;
	/**
	 Gets a value indicating where the value of the item is located.
	 
	 @return A value indicating where the value of the item is located.
	*/
	public final int getValueLocation()
	{
		return valueLocation;
	}
	/**
	 Sets a value indicating where the value of the item is located.
	 
	 @param value A value indicating where the value of the item is located.
	*/
	public final void setValueLocation(int value)
	{
		valueLocation = value;
	}

//Used for writing
	private String typeName;
	/**
	 Creates new instance of {@link VCardSound}.
	*/
	public VCardSound()
	{
		this.soundTypeMap.addItem(zbpi.a(new byte[]{}), VCardSoundType.BASIC);
		this.soundTypeMap.addItem(zbpi.a(new byte[]{}), VCardSoundType.WMA);
		this.soundTypeMap.addItem(zbpi.a(new byte[]{}), VCardSoundType.WAVE);
		this.soundTypeMap.addItem(zbpi.a(new byte[]{}), VCardSoundType.PCM);
		this.soundTypeMap.addItem(zbpi.a(new byte[]{}), VCardSoundType.OGG);
		this.soundTypeMap.addItem(zbpi.a(new byte[]{}), VCardSoundType.MPEG);
		this.soundTypeMap.addItem(zbpi.a(new byte[]{}), VCardSoundType.MP4);
		this.soundTypeMap.addItem(zbpi.a(new byte[]{}), VCardSoundType.AIFF);
	}

	/**
	 Creates new instance of {@link VCardSound}.
	 
	 @param sound The specified sound property.
	*/
	VCardSound(VCardProperty sound)
	{
		this();
		if (sound == null)
			throw new ArgumentNullException(zbpi.a(new byte[]{}));

		this.valueLocation = sound.getValueLocation();
		this.typeName = sound.getCharset();
		readSoundType(sound);
		String val = sound.getDecodedValue();
		if (sound.getValueLocation() == VCardValueLocation.INLINE)
		{
			if (!ValueTypeHelper.isUri(val) || sound.getEncodingType() == 1 || sound.getEncodingType() == 4)
			{
				this.data = sound.getEncodedBytes();
			}
			else
			{
				if (ValueTypeHelper.isUrl(val))
				{
					this.setValueLocation(VCardValueLocation.URL);
				}
				else if ((!StringHelper.isNullOrEmpty(val.trim())) && StringHelper.startsWith(val, zbpi.a(new byte[]{}), (short) 5))
				{
					this.setValueLocation(VCardValueLocation.CID);
				}
				else
				{
					this.setValueLocation(VCardValueLocation.URI);
				}

				this.uri = val;
			}
		}
		else
		{
			this.uri = val;
		}
	}


	/**
	 Reads the sound type from the specified property.
	 
	 @param sound The sound property.
	*/
	private void readSoundType(VCardProperty sound)
	{
		Iterable values = VCardParameterUtil.getParameterValues(sound);
		if (values != null)
		{
			for (String value : (Iterable<String>) values)
			{
				if (!StringHelper.isNullOrEmpty(value) && this.soundTypeMap.containsKey(StringHelper.toUpperInvariant(value)))
				{
					this.soundType = this.soundTypeMap.get_Item(StringHelper.toUpperInvariant(value));
				}
			}
		}
	}

	/**
	 Converts the property to vCard property.
	 
	 @return The converted VCard property.
	*/
	final VCardProperty toProperty()
	{
		VCardProperty property = new VCardProperty();
		property.setName(zbpi.a(new byte[]{}));

		property.setCharset(com.aspose.email.system.Enum.isDefined(TypeHelper.getType(VCardSoundType.class), this.soundType) ? EnumExtensions.toString(VCardSoundType.class, this.soundType) : this.typeName);

		property.setValueLocation(this.valueLocation);
		if (this.valueLocation == VCardValueLocation.INLINE)
		{
			property.setEncodingType(1);
			property.setValueFromBytes(this.data);
		}
		else
		{
			property.setDecodedValue(this.uri);
		}
		return property;
	}
}
