/*
 * Holds the IMAP namespace type codes as int constants, not as instances; the private constructor
 * stops anyone creating one.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 <p>Type of an IMAP namespace.</p>
 
*/
public final class ImapNamespaceType extends Enum
{
	private ImapNamespaceType()
	{
	}

	/** 
	 <p>Personal mailbox.</p>
	 
	*/
	public static final int Personal = 0;

	/** 
	 Other users' mailbox.
	 
	*/
	public static final int OtherUsers = 1;

	/** 
	 Shared namespace.
	 
	*/
	public static final int Shared = 2;
	static
	{
		// Registers the three codes with Enum under this class, so they are known as enum values.
		Enum.register(new Enum.SimpleEnum(ImapNamespaceType.class, Integer.class)
		{
			{
				// The values 0, 1 and 2 mirror Personal, OtherUsers and Shared, so a change to a
				// constant must also be made here.
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
			}
		});
	}
}
