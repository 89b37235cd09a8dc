package com.aspose.email;

import com.aspose.email.private_.encoding.TextEncoding;
import com.aspose.email.private_.stringindex.StringIndex;

/** 
 Stores a sound associated with the contact.
 
*/
public final class VCardSound
{
	/** 
	 The type of a sound represented using the enumeration.
	*/
	private VCardSoundType soundType;
	/** 
	 Gets or sets the type of a sound represented using the <see cref="T:Aspose.Email.VCardSoundType"/> enumeration.
	*/
	public final VCardSoundType getSoundType()
	{
		return soundType;
	}
	/** 
	 Gets or sets the type of a sound represented using the <see cref="T:Aspose.Email.VCardSoundType"/> enumeration.
	*/
	public final void setSoundType(VCardSoundType value)
	{
		soundType = value;
	}

	/** 
	 Value as an inline-encoded binary content. Mutually exclusively with the <see cref="P:Aspose.Email.VCardSound.Uri"/> property.
	*/
	private byte[] data;
	/** 
	 Gets value as an inline-encoded binary content. Mutually exclusively with the <see cref="P:Aspose.Email.VCardSound.Uri"/> property.
	*/
	public final byte[] getData()
	{
		return data;
	}
	/** 
	 Sets value as an inline-encoded binary content. Mutually exclusively with the <see cref="P:Aspose.Email.VCardSound.Uri"/> property.
	*/
	public final void setData(byte[] value)
	{
		data = value;
	}

	/** 
	 Value as a URI. Mutually exclusively with the 'Data' property.
	*/
	private String uri;
	/** 
	 Gets value as a URI. Mutually exclusively with the <see cref="P:Aspose.Email.VCardSound.Data"/> property.
	*/
	public final String getUri()
	{
		return uri;
	}
	/** 
	 Sets value as a URI. Mutually exclusively with the <see cref="P:Aspose.Email.VCardSound.Data"/> property.
	*/
	public final void setUri(String value)
	{
		uri = value;
	}
	/** 
	 Describes value location. See <see cref="VCardValueLocation"/> enumeration
	*/
	private VCardValueLocation valueLocation;
	/** 
	 Gets Describes value location. See <see cref="VCardValueLocation"/> enumeration
	*/
	public final VCardValueLocation getValueLocation()
	{
		return valueLocation;
	}
	/** 
	 Sets Describes value location. See <see cref="VCardValueLocation"/> enumeration
	*/
	public final void setValueLocation(VCardValueLocation value)
	{
		valueLocation = value;
	}
	/** 
	 Property string to parse Type parameter and set SoundType property
	*/
	private String typeParameter;
	/**
	 * The order here differs from the numeric values in VCardSoundType: WMA is index 1 here but
	 * has value 7. The switch below maps index to constant by name, so the table and the cases
	 * must be changed together.
	 */
	private static final StringIndex soundTypeNames = new StringIndex(new String[] { "BASIC", "WMA", "WAVE", "PCM", "OGG", "MPEG", "MP4", "AIFF" });
	VCardSound(VCardProperty sound)
	{
		// The undefined value -1 marks the type as unknown. toProperty then writes the raw
		// typeParameter instead of an enum name.
		soundType = (VCardSoundType) VCardSoundType.toEnum(-1, VCardSoundType.class);
		valueLocation = new VCardValueLocation();
		if (sound == null)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("sound");
		}

		valueLocation = sound.getValueLocation();

		// Inline content is turned into bytes from the property text with the default text
		// encoding. Every other location keeps the text as a URI.
		if (sound.getValueLocation().equals(VCardValueLocation.INLINE))
		{
			data = TextEncoding.getDefault().getBytes(sound.getText());
		}
		else
		{
			uri = sound.getText();
		}

		if (sound.getParameters() == null)
		{
			return;
		}

		// The prefix match is case-insensitive, and only the first TYPE parameter that contains
		// '=' is used. A parameter such as TYPE with no '=' is skipped.
		for (String p : sound.getParameters())
		{
			if (com.aspose.ms.System.StringHelper.startsWith(p, "TYPE", com.aspose.ms.System.StringComparison.OrdinalIgnoreCase))
			{
				int i = p.indexOf('=');
				if (i >= 0)
				{
					typeParameter = p.substring(i + 1);
					break;
				}
			}
		}

		// When no TYPE value is present, soundType stays at -1.
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(typeParameter))
		{
			return;
		}

		String soud = typeParameter.toUpperCase();
		// An unrecognised name leaves soundType undefined but keeps typeParameter, so the original
		// text is written back on save.
		switch (soundTypeNames.indexOf(soud))
		{
			case 0:
			{
				soundType = VCardSoundType.BASIC;
				break;
			}
			case 1:
			{
				soundType = VCardSoundType.WMA;
				break;
			}
			case 2:
			{
				soundType = VCardSoundType.WAVE;
				break;
			}
			case 3:
			{
				soundType = VCardSoundType.PCM;
				break;
			}
			case 4:
			{
				soundType = VCardSoundType.OGG;
				break;
			}
			case 5:
			{
				soundType = VCardSoundType.MPEG;
				break;
			}
			case 6:
			{
				soundType = VCardSoundType.MP4;
				break;
			}
			case 7:
			{
				soundType = VCardSoundType.AIFF;
				break;
			}
		}
	}

	/** 
	 Initializes a new instance of the <see cref="VCardSound"/> class.
	*/
	public VCardSound()
	{
		soundType = (VCardSoundType) VCardSoundType.toEnum(-1, VCardSoundType.class);
		valueLocation = new VCardValueLocation();
	}

	final VCardProperty toProperty()
	{
		VCardProperty sound = new VCardProperty();
		sound.setName("SOUND");

		if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(com.aspose.ms.System.StringHelper.format("TYPE={0}", new Object[] { BaseEnum.isDefined(VCardSoundType.class, soundType) ? soundType.toString() : typeParameter })))
		{
			sound.setParameters(new String[] { com.aspose.ms.System.StringHelper.format("TYPE={0}", new Object[] { BaseEnum.isDefined(VCardSoundType.class, soundType) ? soundType.toString() : typeParameter }) });
		}

		sound.setValueLocation(valueLocation);

		if (valueLocation.equals(VCardValueLocation.INLINE))
		{
			sound.setEncoding(1);
			// This mirrors the constructor by turning the bytes back into text with the same
			// default encoding.
			sound.setValue(TextEncoding.getDefault().getString(data));
		}
		else
		{
			sound.setValue(uri);
		}

		return sound;
	}
}
