package com.aspose.email;

/**
 Indicates what the attachment contains and how it is to be handled by the mail client or another user agent.
*/

public class DispositionTypeNames 
{
	public static final String ATTACHMENT = StringDecoder
			.decode(new byte[]{});

	public static final String INLINE = StringDecoder
			.decode(new byte[]{});
}
