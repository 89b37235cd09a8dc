package com.aspose.email;

/** 
 Specifies values that define VCard sound formats.
 
*/
public final class VCardSoundType extends BaseEnum
{
	/** 
	 The value indicating VCard sound format as BASIC.
	*/
	public static final int _BASIC = 0;
	/** 
	 The value indicating VCard sound format as BASIC.
	*/
	public static final VCardSoundType BASIC = new VCardSoundType(_BASIC);

	/** 
	 The value indicating VCard sound format as WAVE.
	*/
	public static final int _WAVE = 1;
	/** 
	 The value indicating VCard sound format as WAVE.
	*/
	public static final VCardSoundType WAVE = new VCardSoundType(_WAVE);

	/** 
	 The value indicating VCard sound format as PCM.
	*/
	public static final int _PCM = 2;
	/** 
	 The value indicating VCard sound format as PCM.
	*/
	public static final VCardSoundType PCM = new VCardSoundType(_PCM);

	/** 
	 The value indicating VCard sound format as AIFF.
	*/
	public static final int _AIFF = 3;
	/** 
	 The value indicating VCard sound format as AIFF.
	*/
	public static final VCardSoundType AIFF = new VCardSoundType(_AIFF);

	/** 
	 The value indicating VCard sound format as MPEG.
	*/
	public static final int _MPEG = 4;
	/** 
	 The value indicating VCard sound format as MPEG.
	*/
	public static final VCardSoundType MPEG = new VCardSoundType(_MPEG);

	/** 
	 The value indicating VCard sound format as MP4.
	*/
	public static final int _MP4 = 5;
	/** 
	 The value indicating VCard sound format as MP4.
	*/
	public static final VCardSoundType MP4 = new VCardSoundType(_MP4);

	/** 
	 The value indicating VCard sound format as OGG.
	*/
	public static final int _OGG = 6;
	/** 
	 The value indicating VCard sound format as OGG.
	*/
	public static final VCardSoundType OGG = new VCardSoundType(_OGG);

	/** 
	 The value indicating VCard sound format as WMA.
	*/
	public static final int _WMA = 7;
	/** 
	 The value indicating VCard sound format as WMA.
	*/
	public static final VCardSoundType WMA = new VCardSoundType(_WMA);

	static
	{
		registerValues(VCardSoundType.class);
	}

	/** 
	 Initializes a new instance of the <see cref="VCardSoundType"/> class.
	*/
	protected VCardSoundType()
	{
	}

	/**
	 * Values run from 0 to 7 and are plain codes, not flags. Their order does not follow the name
	 * table used for parsing in VCardSound.
	 */
	private VCardSoundType(int value)
	{
		super(value);
	}
}
