/*
 * Registers names for the three source kinds, values 0 to 2, which NoteMessageConverter uses when
 * it reports an unexpected kind.
 */
package com.aspose.email;

/** 
 Source object's kind
*/
final class NoteSourceKind extends com.aspose.email.system.Enum
{
	private NoteSourceKind()
	{
	}

	static
	{
		register(new SimpleEnum(NoteSourceKind.class, Integer.class)
		{
			{
				addConstant(ByteStringHelper.decode(new byte[]{}), 0);
				addConstant(ByteStringHelper.decode(new byte[]{}), 1);
				addConstant(ByteStringHelper.decode(new byte[]{}), 2);
			}
		});
	}
}
