/*
 * Holds a vCard sound value and converts it to and from a VCardProperty. The property constructor
 * fills the name-to-type lookup, copies the location and raw type text, and resolves a sound type
 * from the type names. It then decides whether an inline value is a reference, stored in uri with
 * a refined location, or inline bytes stored in data. toProperty reverses this. It writes the enum
 * name when soundType is a defined VCardSoundType and the raw typeName otherwise, then writes
 * bytes for inline values or the uri for the others.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

public final class VCardSound
{
	/**
	 * -1 is not among the registered VCardSoundType values 0 to 7, so until a type is resolved or
	 * set, toProperty writes typeName instead.
	 */
	private int soundType = -1;

	/** 
	 Gets or sets  the value location.
	 
	*/
	private int valueLocation;

	/** 
	 Gets or sets  the Uri.
	 
	*/
	private String uri;

	/** 
	 Gets or sets  the type name.
	 
	*/
	private String typeName;

	/** 
	 Gets or sets  the data.
	 
	*/
	private byte[] data;

	/**
	 * Per-instance map from upper-case type names to VCardSoundType values, filled by the
	 * no-argument constructor and read by loadSoundType.
	 */
	private IGenericDictionary<String, Integer> typeByName = new Dictionary<String, Integer>();

	public VCardSound()
	{
		// Add sounds types
		typeByName.addItem(StringDecoder.charset(new byte[]{}), VCardSoundType.BASIC);
		typeByName.addItem(StringDecoder.charset(new byte[]{}), VCardSoundType.WMA);

		typeByName.addItem(StringDecoder.charset(new byte[]{}), VCardSoundType.WAVE);
		typeByName.addItem(StringDecoder.charset(new byte[]{}), VCardSoundType.PCM);
		typeByName.addItem(StringDecoder.charset(new byte[]{}), VCardSoundType.OGG);
		typeByName.addItem(StringDecoder.charset(new byte[]{}), VCardSoundType.MPEG);
		typeByName.addItem(StringDecoder.charset(new byte[]{}), VCardSoundType.MP4);
		typeByName.addItem(StringDecoder.charset(new byte[]{}), VCardSoundType.AIFF);
	}

	/** 
	 Initializes a new instance of the  class from a 
	 
	 @param sound The sound property.
	*/
	VCardSound(VCardProperty sound)
	{
		// Must run first so the lookup is filled before loadSoundType reads it.
		this();
		if (sound == null)
		{
			throw new ArgumentNullException(StringDecoder.charset(new byte[]{}));
		}

		valueLocation = sound.getLocation();

		// The raw type text is kept so toProperty can still write it when no known sound type is
		// resolved.
		typeName = sound.getTypes();
		loadSoundType(sound);

		String decoded = sound.getDecodedValue();
		if (sound.getLocation() == VCardValueLocation.INLINE)
		{
			// An inline value that passes the mailbox check and whose encoding is neither 1 nor 4
			// is kept as a reference text instead of bytes.
			if (AddressValidator.isValidMailbox(decoded) && sound.getEncoding() != 1 && sound.getEncoding() != 4)
			{
				// A plain mailbox becomes URL. A non-blank value starting with the prefix under
				// comparison mode 5 becomes CID. Anything else becomes URI.
				if (AddressValidator.isPlainMailbox(decoded))
				{
					setValueLocation(VCardValueLocation.URL);
				}
				else if (!StringUtil.isNullOrEmpty(decoded.trim()) && StringUtil.startsWith(decoded, StringDecoder.charset(new byte[]{}), (short)5))
				{
					setValueLocation(VCardValueLocation.CID);
				}
				else
				{
					setValueLocation(VCardValueLocation.URI);
				}

				uri = decoded;
			}
			else
			{
				// In every other inline case the property's raw bytes are kept. toProperty writes
				// them back with encoding 1.
				data = sound.toBytes();
			}
		}
		else
		{
			// For non-inline values the location read above stays unchanged and the decoded text
			// becomes the uri.
			uri = decoded;
		}
	}

	/**
	 * Skips null or empty type names, upper-cases each one and looks it up. Every match overwrites
	 * soundType, so the last matching name wins, and names with no match leave it unchanged.
	 */
	private void loadSoundType(VCardProperty property)
	{
		String type;
		Iterable typeList = VCardTypeHelper.getTypes(property);
		if (typeList != null)
		{
			for (Object tempVar : typeList)
			{
				{
					type = (String) tempVar;
				}
				if (StringUtil.isNullOrEmpty(type))
				{
					continue;
				}

				if (typeByName.containsKey(StringUtil.toUpper(type)))
				{
					soundType = typeByName.get_Item(StringUtil.toUpper(type));
				}
			}
		}
	}

	/** 
	 Gets or sets  the type of the sound.
	 
	*/
	public final int getSoundType()
	{
		return soundType;
	}
	public final void setSoundType(int value)
	{
		soundType = value;
	}

	/** 
	 Gets or sets  the data.
	 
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
	 Gets or sets  the Uri.
	 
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
	 Gets or sets  the value location.
	 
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
		VCardProperty property = new VCardProperty();
		property.setGroup(StringDecoder.charset(new byte[]{}));
		property.setTypes((String)(com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.types.TypeCaster.toType(VCardSoundType.class), soundType) ?  (String)EnumExtensions.toString(VCardSoundType.class, soundType) :  typeName));
		property.setLocation(valueLocation);
		if (valueLocation == VCardValueLocation.INLINE)
		{
			property.setEncoding(1);
			property.setValueBytes(data);
		}
		else
		{
			property.setEncodedValue(uri);
		}

		return property;
	}
}
