package com.aspose.email;

import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.util.StringIndexMap;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * The VCardSound class represents a sound within a vCard document.
 * <p>
 */
public final class VCardSound 
{
	/**
	 * -1 matches no VCardSoundType constant, so toProperty falls back to the raw type text.
	 */
	private int soundType = -1;
	

	/**
	 * Gets or sets the type of the sound.
	 */
	public int getSoundType()
	{
		return soundType;
	}

	public void setSoundType(int value)
	{
		soundType = value;
	}


	/**
	 * Gets or sets the raw content of the sound.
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
	 * Gets or sets the URI to the sound, if it is located remotely.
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

	private String type;

	/**
	 * Position i here matches case i in the switch, not the VCardSoundType value. For example,
	 * "WMA" is at index 1 but maps to VCardSoundType.WMA, which is 7.
	 */
	private static final StringIndexMap soundFormats = new StringIndexMap("BASIC", "WMA", "WAVE", "PCM", "OGG", "MPEG", "MP4", "AIFF");

	/**
	 * Initializes a new instance of the VCardSound class.
	 */
	public VCardSound()
	{
	}

	VCardSound(VCardProperty sound)
	{
		if (sound == null)
		{
			throw new ArgumentNullException("sound");
		}

		valueLocation = sound.getValueLocation();
		// INLINE values keep their bytes in data. Any other location keeps the text in uri.
		if (sound.getValueLocation() == VCardValueLocation.INLINE)
		{
			data = sound.getData();
		}
		else
		{
			uri = sound.getValue();
		}

		if (sound.getParameters() == null)
		{
			return;
		}
		for (String val : sound.getParameters())
		{
			// Only the first TYPE parameter that contains '=' is used.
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
		// A type not in soundFormats leaves soundType at -1, while type keeps the raw text.
		switch (soundFormats.indexOf(StringArrayUtil.toUpper(type)))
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

	VCardProperty toProperty()
	{
		final VCardProperty property = new VCardProperty();
		property.setName("SOUND");

		// A registered soundType is written by its constant name. Otherwise the raw type read
		// earlier is used.
		final String typeValue = StringArrayUtil.format("TYPE={0}", new Object[]{(com.aspose.email.system.Enum.isDefined(TypeUtils.typeOf(VCardSoundType.class), soundType) ? EnumExtensions.toString(VCardSoundType.class, soundType) : type)});
		if (!StringArrayUtil.isNullOrEmpty(typeValue))
		{
			property.setParameters(new String[]{typeValue});
		}
		property.setValueLocation(valueLocation);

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
