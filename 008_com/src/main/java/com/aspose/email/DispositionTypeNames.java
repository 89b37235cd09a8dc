package com.aspose.email;

/** Provides descriptions of standard MIME disposition type values.*/
public class DispositionTypeNames
{
	//ExStart: ATTACHMENT
	//ExFor:DispositionTypeNames.ATTACHMENT
	public static final String ATTACHMENT = StringDecoder.decode(new byte[] {});
	//ExEnd:ATTACHMENT

	//ExStart: INLINE
	//ExFor:DispositionTypeNames.INLINE
	public static final String INLINE = StringDecoder.decode(new byte[] {});
	//ExEnd:INLINE
}
