package com.aspose.email;

/** 
 Defines the mode of operation to filter append interrogative response fields.
*/
public final class ImapListFields extends com.aspose.email.system.Enum
{
	/** 
	 Return only the Namespace ID.
	*/
	public static final int IdOnly = 0;
	/** 
	 Return the Namespace ID, Namespace prefix and hierarchy separator for Imap
	 Alter request.
	*/
	public static final int Main = 1;

	static
	{
		register(new SimpleEnum(ImapListFields.class, Integer.class)
		{
			{
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
			}
		});
	}

	private ImapListFields() {}
}
