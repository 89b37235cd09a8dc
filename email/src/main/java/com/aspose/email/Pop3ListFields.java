package com.aspose.email;

/**
 Contains possible values of fields for listing messages in POP3 server.

*/
public final class Pop3ListFields extends com.aspose.email.system.Enum
{
	/** 
	 POP message fields include uid. 
	*/
	public final static int UniqueId = 1;
	/**
	 POP message fields include sequence number. 
	*/
	public final static int SequenceNumber = 2;
	/**
	 POP message fields include size. 
	*/
	public final static int Size = 4;
	/**
	 POP message fields include header. 
	*/
	public final static int Header = 8;
	static
	{
		// This is a flagged enum, so each value is a separate bit and fields combine by OR. For
		// example, UniqueId | Size is 5, and all four together make 15.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(com.aspose.email.Pop3ListFields.class, Integer.class)
		{
			{
				addConstant("UniqueId", com.aspose.email.Pop3ListFields.UniqueId);
				addConstant("SequenceNumber", com.aspose.email.Pop3ListFields.SequenceNumber);
				addConstant("Size", com.aspose.email.Pop3ListFields.Size);
				addConstant("Header", com.aspose.email.Pop3ListFields.Header);
			}
		});
	}

	/**
	 * This class only holds the flag constants.
	 */
	private Pop3ListFields()
	{
	}
}
