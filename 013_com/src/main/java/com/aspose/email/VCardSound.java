/*
 * Holds a vCard sound entry as either inline bytes or a reference string, and converts between it
 * and a VCardField. Parsing copies the value location, keeps the raw parameter text, maps
 * recognised categories to a sound type, then sorts the value into data or uri. toProperty writes
 * data for INLINE and uri for any other location, so valueLocation decides which of the two is
 * used.
 */
package com.aspose.email;

import com.aspose.email.internal.reflection.TypeConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 Represents the SOUND property for vCard's.
*/
public final class VCardSound
{
	/**
	 * -1 is not a registered VCardSoundType code, so toProperty treats it as no type and falls
	 * back to typeName.
	 */
	private int soundType = -1;
	/** 
	 Gets and Sets Sound Type
	*/
	public final int getSoundType()
	{
		return soundType;
	}
	public final void setSoundType(int value)
	{
		soundType = value;
	}

	private byte[] data;
	/** 
	 Sound data stored in the vCard
	*/
	public final byte[] getData()
	{
		return data;
	}
	public final void setData(byte[] value)
	{
		data = value;
	}

	private String uri;
	/** 
	 Uri to the sound resource
	*/
	public final String getUri()
	{
		return uri;
	}
	public final void setUri(String value)
	{
		uri = value;
	}

	private int valueLocation;
	/** 
	 Location of the property value
	*/
	public final int getValueLocation()
	{
		return valueLocation;
	}
	public final void setValueLocation(int value)
	{
		valueLocation = value;
	}

	private String typeName;
	/**
	 * Maps upper-case category keys to sound codes. The field constructor chains to the public one
	 * first, so this map is filled before applyParameters reads it.
	 */
	private IGenericDictionary<String, Integer> typeCodes = new Dictionary<String, Integer>();
	/** 
	 Creates a new instance of 'VCard Sound' object.
	*/
	public VCardSound()
	{
		typeCodes.addItem(ResourceStringDecoder.decode(new byte[]{}), VCardSoundType.BASIC);
		typeCodes.addItem(ResourceStringDecoder.decode(new byte[]{}), VCardSoundType.WMA);
		typeCodes.addItem(ResourceStringDecoder.decode(new byte[]{}), VCardSoundType.WAVE);
		typeCodes.addItem(ResourceStringDecoder.decode(new byte[]{}), VCardSoundType.PCM);
		typeCodes.addItem(ResourceStringDecoder.decode(new byte[]{}), VCardSoundType.OGG);
		typeCodes.addItem(ResourceStringDecoder.decode(new byte[]{}), VCardSoundType.MPEG);
		typeCodes.addItem(ResourceStringDecoder.decode(new byte[]{}), VCardSoundType.MP4);
		typeCodes.addItem(ResourceStringDecoder.decode(new byte[]{}), VCardSoundType.AIFF);
	}

	VCardSound(VCardField sound)
	{
		this();

		if (sound == null)
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

		valueLocation = sound.getValueLocation();
		typeName = sound.getParameters();
		applyParameters(sound);

		String value = sound.getDecodedValue();

		if (sound.getValueLocation() == VCardValueLocation.INLINE)
		{
			// an inline value that is not binary encoded and holds an address is kept as a reference
			if (!AddressValidator.isValidAddress(value) || sound.getEncodingType() == 1 || sound.getEncodingType() == 4)
			{
				// Raw bytes are kept when the text is not an address, or when the field's encoding
				// type is 1 or 4.
				data = sound.getValueBytes();
			}
			else
			{
				// Mail addresses become URL, values starting with the fixed prefix become CID, and
				// anything else becomes URI; this overrides the INLINE location copied earlier.
				if (AddressValidator.isValidMailAddress(value))
					setValueLocation(VCardValueLocation.URL);
				else if (!StringHelper.isNullOrEmpty(value.trim()) && StringHelper.startsWith(value, ResourceStringDecoder.decode(new byte[]{}), (short) 5))
					setValueLocation(VCardValueLocation.CID);
				else
					setValueLocation(VCardValueLocation.URI);

				uri = value;
			}
		}
		else
		{
			uri = value;
		}
	}

	private void applyParameters(VCardField field)
	{
		// Each category is uppercased before lookup. If several categories match, the last one
		// wins, and unmatched or empty ones leave soundType as it was.
		Iterable<String> types = VCardUtils.collectCategories(field);
		if (types != null)
		{
			for (String type : types)
			{
				if (!StringHelper.isNullOrEmpty(type))
				{
					if (typeCodes.containsKey(StringHelper.toUpperInvariant(type)))
						soundType = typeCodes.get_Item(StringHelper.toUpperInvariant(type));
				}
			}
		}
	}

	final VCardField toProperty()
	{
		VCardField property = new VCardField();
		property.setName(ResourceStringDecoder.decode(new byte[]{}));

		// A defined code is written as its registered name; the default -1 is undefined, so
		// typeName is written instead.
		property.setParameters(com.aspose.email.system.Enum.isDefined(TypeConverter.toType(VCardSoundType.class), soundType) ? EnumExtensions.toString(VCardSoundType.class, soundType) : typeName);
		property.setValueLocation(valueLocation);

		if (valueLocation == VCardValueLocation.INLINE)
		{
			// Inline bytes are always written with encoding type 1, whatever encoding the parsed
			// field used.
			property.setEncodingType(1);
			property.setEncodedValue(data);
		}
		else
		{
			property.setDecodedValue(uri);
		}

		return property;
	}
}
