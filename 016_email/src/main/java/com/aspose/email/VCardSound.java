package com.aspose.email;

import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.java.Enum;
import com.aspose.email.private_.p.StringIndexMap;

/**
*Represents information about Contact's sound.
*/
public final class VCardSound
{
	/**
	 * -1 means no recognised type; toProperty then writes the raw TYPE text instead.
	 */
	private int soundType = -1;
	/**
	 Gets the sound type.
	*/
	public int getSoundType()
	{
		return soundType;
	}
	/**
	 Sets the sound type.
	*/
	public void setSoundType(int value)
	{
		soundType = value;
	}
	
	
	private byte[] data;
	/**
	 Gets the sound data. Returns null if not set.
	*/
	public byte[] getData()
	{
		return data;
	}
	/**
	 Sets the sound data.
	*/
	public void setData(byte[] value)
	{
		data = value;
	}
	
	
	private String uri;
	/**
	 Gets the sound URI. Returns null if not set.
	*/
	public String getUri()
	{
		return uri;
	}
	/**
	 Sets the sound URI.
	*/
	public void setUri(String value)
	{
		uri = value;
	}
	
	
	private byte valueLocation;
	/**
	 Gets the type of sound data representation, either Uri or embedded.
	*/
	public byte getValueLocation()
	{
		return valueLocation;
	}
	/**
	 Sets the type of sound data representation, either Uri or embedded.
	*/
	public void setValueLocation(byte value)
	{
		valueLocation = value;
	}
	
	
	private String type;
	/**
	 Initializes a new instance of this class.
	*/
	public VCardSound()
	{
	}
	
	/**
	 * Same parsing as VCardPhoto: 0 means embedded data and any other location means a URI. Only
	 * the first TYPE parameter containing '=' is used.
	 */
	VCardSound(VCardProperty sound)
	{
		if (sound == null)
		{
			throw new IllegalArgumentException("sound");
		}
		
		this.valueLocation = sound.getValueLocation();
		if (sound.getValueLocation() == 0)
		{
			this.data = sound.getData();
		}
		else
		{
			this.uri = sound.getValue();
		}
		
		if (sound.getParameters() == null)
		{
			return;
		}
		
		for (String pram : sound.getParameters())
		{
			
			int index;
			if (StringHelper.startsWith(pram, "TYPE", StringComparison.OrdinalIgnoreCase) && (index = pram.indexOf('=')) >= 0)
			{
				this.type = pram.substring(index + 1);
				break;
			}
		}
		
		if (StringHelper.isNullOrEmpty(this.type))
		{
			return;
		}
		
		// The list order differs from the VCardSoundType numbering, so each index is mapped
		// explicitly. For example, "WMA" is index 1 and becomes 7, and "OGG" is index 4 and
		// becomes 6. A name outside the list leaves -1.
		switch (soundTypeNames.indexOf(this.type.toUpperCase()))
		{
			case 0:
				this.soundType = 0;
				break;
			case 1:
				this.soundType = 7;
				break;
			case 2:
				this.soundType = 1;
				break;
			case 3:
				this.soundType = 2;
				break;
			case 4:
				this.soundType = 6;
				break;
			case 5:
				this.soundType = 4;
				break;
			case 6:
				this.soundType = 5;
				break;
			case 7:
				this.soundType = 3;
				break;
		}
	}
	
	/**
	 * The order must stay aligned with the switch cases above, not with the VCardSoundType values.
	 */
	static private final StringIndexMap soundTypeNames = new StringIndexMap("BASIC", "WMA", "WAVE", "PCM", "OGG", "MPEG", "MP4", "AIFF");
	
	VCardProperty toProperty()
	{
		VCardProperty sound = new VCardProperty();
		sound.setName("SOUND");
		
		// The registered constant name is used when soundType is defined, otherwise the raw type
		// read in.
		String typeParameter = StringHelper.format("TYPE={0}", new Object[] { Enum.isDefined(VCardSoundType.class, this.soundType) ? Enum.getName(VCardSoundType.class, this.soundType) : this.type });
		if (!StringHelper.isNullOrEmpty(typeParameter))
		{
			sound.setParameters(new String[] { typeParameter });
		}
		
		sound.setValueLocation(this.valueLocation);
		// Embedded data is written with encoding 1; other locations write the URI.
		if (this.valueLocation == 0)
		{
			sound.setEncoding(1);
			sound.setData(this.data);
		}
		else
		{
			sound.setValue(this.uri);
		}
		
		return sound;
	}
}
