package com.aspose.email.internal.encoding;

import com.aspose.email.internal.decoders.ByteDecoderCore;

/**
 * Represents a UTF-8 decoder.
 * 
*/
class Utf8Decoder extends com.aspose.email.internal.decoders.DecoderBase
{
	/**
	 * Constructor.
	 * 
	 * @param fallback FallBack.
	 * 
	*/
	protected Utf8Decoder(com.aspose.email.internal.text.DecoderFallback fallback)
	{
        super(new ByteDecoderCore(fallback));
	}
}
