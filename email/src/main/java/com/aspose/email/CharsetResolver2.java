/*
 * Maps an EncodingProvider to a Java Charset, handling two code pages by explicit charset name and
 * returning null for null input.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;

class CharsetResolver2
{
	public static java.nio.charset.Charset getCharset(EncodingProvider item) {
	  if (null == item)
	   return null;

		// these code pages need an explicitly named charset
		if (item.getCodePage() == 38598) {
			return java.nio.charset.Charset.forName(StringDecoder.decode(new byte[]
		{ }));
		}

		if (item.getCodePage() == 65000) {
			return java.nio.charset.Charset.forName(StringDecoder.decode(new byte[]
		{ }));
		}
		
		// Every other code page uses the provider's own conversion.
		return EncodingProvider.toCharset(item);
	}
	
}
