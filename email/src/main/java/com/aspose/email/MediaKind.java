/*
 * Registers six named integer constants, 0 through 4 and -1, with the shared enum registry;
 * MultipartContainer.initContentType maps 0 to 4 to media types and rejects -1.
 */
package com.aspose.email;

/**
 * Represents MultipartContainer class supported subtype.
 */
final class MediaKind extends com.aspose.email.system.Enum
{
	public MediaKind()
	{
	}

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MediaKind.class, java.lang.Integer.class)
		{{
			addConstant(StringDecoder.decode(new byte[] {}), 1L);
			addConstant(StringDecoder.decode(new byte[] {}), 0L);
			addConstant(StringDecoder.decode(new byte[] {}), 2L);
			addConstant(StringDecoder.decode(new byte[] {}), 3L);
			addConstant(StringDecoder.decode(new byte[] {}), 4L);
			addConstant(StringDecoder.decode(new byte[] {}), -1L);
		}});
	}
}
