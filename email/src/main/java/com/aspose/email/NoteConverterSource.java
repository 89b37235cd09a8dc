/*
 * Registers three named constants with values 0, 1 and 2. NoteMessageConverter uses them to name
 * its sourceKind in out-of-range errors, and the private constructor prevents instances.
 */
package com.aspose.email;

final class NoteConverterSource extends com.aspose.email.system.Enum
{
	static
	{
		register(new SimpleEnum( NoteConverterSource.class , Integer.class)
		{
			{
				addConstant(ByteStringDecoder.decode(new byte[]{}), 0L );
				  addConstant(ByteStringDecoder.decode(new byte[]{}), 1L );
				  addConstant(ByteStringDecoder.decode(new byte[]{}), 2L );
			}
		});
	}
	
	private NoteConverterSource()
	{
	}
}
