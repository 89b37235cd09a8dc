/*
 * Registers ImapStoreMode with the shared Enum registry in a static block, giving three decoded
 * names the values 0, 1 and 2; the private constructor blocks outside instances.
 */
package com.aspose.email;

final class ImapStoreMode extends com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ImapStoreMode.class, Integer.class)
		 {
			{
				this.addConstant(
				ResourceStringDecoder.decode( new byte [] {} ),
						0L);
				this.addConstant(
				ResourceStringDecoder.decode( new byte [] {} ),
						1L);
				this.addConstant(
				ResourceStringDecoder.decode( new byte [] {} ),
						2L);
			}
		});
	}

	private ImapStoreMode()
	{
	}
}
