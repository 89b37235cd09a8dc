/*
 * Holds a vCard sound as either inline bytes or a URI, depending on valueLocation, together with a
 * sound type. The package-private constructor reads a VCardProperty, takes a type name from one of
 * its parameter values and maps it through typeLookup to a VCardSoundType constant. createProperty
 * writes the same fields back under a fixed property name. The raw type name is kept for names
 * that match no constant.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.util.TypeResolver;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Contains information associated with sound files.
 *
 *             
 */
public final class VCardSound
{
	/**
	 * -1 lies outside the VCardSoundType range of 0 to 7, so createProperty uses the parsed
	 * typeName instead.
	 */
	private int soundType = -1;
	private byte[] data;
	private String uri;
	private int valueLocation;

        /**
         * Gets or sets type of audio file for sound attribute.
         *
         */
	public final int getSoundType() {
	return soundType; 
	}
	public final void setSoundType(int value) {
	 soundType = value; 
	}

    /**
     * Gets or sets actual sound data.
     *
     */
	public final byte[] getData() {
		return data;
	}
	public final void setData(byte[] value) {
		data = value;
	}
		
	/**
	 * Gets or sets URI that points to sound file.
	 *
	 */
	public final String getUri() {
		return uri;
	}
	public final void setUri(String value) {
		uri = value;
	}
	
	/**
	 * Gets or sets value location.
	 *
	 */
	public final int getValueLocation() {
		return valueLocation;
	}
	public final void setValueLocation(int value) {
		valueLocation = value;
	}
	
	private String typeName;

	/**
	 * Lookup positions are not the constant values: the switch maps position 1 to WMA, which is 7,
	 * and position 2 to WAVE, which is 1. Reordering the entries therefore changes the mapping.
	 */
	private static final KeywordLookup typeLookup = new KeywordLookup(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

	public VCardSound()
	{
	}
	
	VCardSound(VCardProperty property)
	{
		if (property == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
	
		valueLocation = property.getValueLocation();
		if (property.getValueLocation() == 0)
		{
			data = property.getValueBytes();
		}
		else
		{
			uri = property.getDecodedValue();
		}
	
		if (property.getValues() == null)
			return;
	
		// the type name is the text after '=' of the first matching parameter
		for (String value : property.getValues())
		{
			// A value that passes the prefix test but has no '=' is skipped, and the search
			// continues.
			if (StringHelper.startsWith(value, StringDecoder.decode(new byte[]{}), (short) 5))
			{
				int index=StringHelper.indexOf(value, '=');
				if (index >= 0)
				{
					typeName = StringHelper.substring(value, index + 1);
					break;
				}
			}
		}
		
		if (StringHelper.isNullOrEmpty(typeName))
			return;

		// The name is lowercased before the lookup. An unknown name leaves soundType at -1 while
		// typeName keeps the raw text.
		switch (typeLookup.indexOf(StringHelper.toLower(typeName)))
		{
			case 0:
				soundType = VCardSoundType.BASIC;
				break;
			case 1:
				soundType = VCardSoundType.WMA;
				break;
			case 2:
				soundType = VCardSoundType.WAVE;
				break;
			case 3:
				soundType = VCardSoundType.PCM;
				break;
			case 4:
				soundType = VCardSoundType.OGG;
				break;
			case 5:
				soundType = VCardSoundType.MPEG;
				break;
			case 6:
				soundType = VCardSoundType.MP4;
				break;
			case 7:
				soundType = VCardSoundType.AIFF;
				break;
		}
	}
	
	/**
	 * Unlike VCardPhoto, where the caller passes the name, the property name is fixed here. A
	 * defined soundType is written by its constant name; otherwise the parsed raw name is used.
	 */
	final VCardProperty createProperty()
	{
		VCardProperty property = new VCardProperty();
		property.setName(StringDecoder.decode(new byte[]{}));
		
		String typeName = com.aspose.email.system.Enum.isDefined(TypeResolver.resolve(VCardSoundType.class), soundType) ? EnumExtensions.toString(VCardSoundType.class, soundType) : this.typeName;
		
		String value = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { typeName });
		if (!StringHelper.isNullOrEmpty(value))
			property.setValues(new String[] { value });
		
		property.setValueLocation(valueLocation);
		// Value location 0 writes the bytes with encoding type 1; any other value writes the URI
		// text.
		if (valueLocation == 0)
		{
			property.setEncodingType(1);
			property.setValueBytes(data);
		}
		else
		{
			property.setDecodedValue(uri);
		}
		
		return property;
	}
}
