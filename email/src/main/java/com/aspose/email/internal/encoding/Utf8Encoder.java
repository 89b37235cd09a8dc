package com.aspose.email.internal.encoding;

import com.aspose.email.internal.encoders.CharEncoderCore;

/**
 * UTF-8 Encoder.
 * 
 
*/
class Utf8Encoder extends com.aspose.email.internal.encoders.Encoder
{
	/**
	 * Initializes a new instance of the Utf8Encoder class.
	 * 
	 * @param fallback Fallback.
	 
	*/
	Utf8Encoder(com.aspose.email.internal.text.EncoderFallback fallback)
	{
        super(new CharEncoderCore(fallback));
	}
}
