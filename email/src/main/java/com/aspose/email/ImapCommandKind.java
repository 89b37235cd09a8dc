/*
 * Registers five named constants with values 0 through 4 under this class. writeRequest uses them
 * to turn a command type number into text.
 */
package com.aspose.email;

final class ImapCommandKind extends com.aspose.email.system.Enum
{
	static 
	{
		register(new SimpleEnum(ImapCommandKind.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[] {}), 0L);
				addConstant(StringDecoder.decode(new byte[] {}), 1L);
				addConstant(StringDecoder.decode(new byte[] {}), 2L);
				addConstant(StringDecoder.decode(new byte[] {}), 3L);
				addConstant(StringDecoder.decode(new byte[] {}), 4L);
			}
		});
	}
	
	/**
	 * The private constructor means only the static registration defines values.
	 */
	private ImapCommandKind()
	{
	}
}
