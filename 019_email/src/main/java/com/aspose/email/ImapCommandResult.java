/*
 * Holds IMAP command outcome codes as plain int constants rather than a Java enum, and registers
 * them so each value from 0 to 4 has a name.
 */
package com.aspose.email;

public final class ImapCommandResult extends com.aspose.email.system.Enum
{
	/**Cannot be determined.*/
	public static final  int Undetermined = 0;
	/**"OK" result received.*/
	public static final  int Success = 1;
	/**"BAD" result received.*/
	public static final  int Failure = 2;
	/**"NO" result received.*/
	public static final  int Error = 3;
	/**Continuation request received ("+).*/
	public static final  int ContinuationRequest = 4;
	
	static 
	{
		{
			
			// The registration runs once, when the class is first loaded; the numbers passed to
			// addConstant match the int fields.
			com.aspose.email.system.Enum.register( new com.aspose.email.system.Enum.SimpleEnum( ImapCommandResult.class, Integer.class )
			{
				{
					addConstant(StringDecoder.decode(new byte[]{}), 0L);
					addConstant(StringDecoder.decode(new byte[]{}), 1L);
					addConstant(StringDecoder.decode(new byte[]{}), 2L);
					addConstant(StringDecoder.decode(new byte[]{}), 3L);
					addConstant(StringDecoder.decode(new byte[]{}), 4L);
				}
			} );

		}
	}

	private ImapCommandResult()
	{
	}
}
