package com.aspose.email;

/** 
 <p>Defines the sound type parameter on vCard properties that point to sound
 data such as the <c>SOUND</c> property.</p>
*/
public final class VCardSoundType extends com.aspose.email.system.Enum
{
	/** 
	 <p>The sound data is a clip of digitized speech or other sound data.</p>
	*/
	public static final int BASIC = 0;
	/** 
	 <p>Wave file.</p>
	*/
	public static final int WAVE = 1;
	/** 
	 <p>PCM file.</p>
	*/
	public static final int PCM = 2;
	/** 
	 <p>AIFF file.</p>
	*/
	public static final int AIFF = 3;
	/** 
	 <p>MPEG file.</p>
	*/
	public static final int MPEG = 4;
	/** 
	 <p>MP4 file.</p>
	*/
	public static final int MP4 = 5;
	/** 
	 <p>OGG file.</p>
	*/
	public static final int OGG = 6;
	/** 
	 <p>WMA file.</p>
	*/
	public static final int WMA = 7;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(VCardSoundType.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
				addConstant(StringDecoder.decode(new byte[]{}), 3L);
				addConstant(StringDecoder.decode(new byte[]{}), 4L);
				addConstant(StringDecoder.decode(new byte[]{}), 5L);
				addConstant(StringDecoder.decode(new byte[]{}), 6L);
				addConstant(StringDecoder.decode(new byte[]{}), 7L);
			}
		}
	);

	}

}
