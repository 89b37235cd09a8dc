package com.aspose.email;

/** 
 Enumerates the deletion types.
 
*/
public final class DeletionType extends com.aspose.email.system.Enum
{
	/** 
	 The default behavior takes action depending on the type of account being accessed. For an IMAP account, the deleted item is marked as 'deleted' and for a POP3 account, the deleted item is not marked at all.
	 
	*/
	public static final int Default = 0;

	/** 
	 The item is moved to the Deleted Items folder for an IMAP or POP3 account.
	 
	*/
	public static final int MoveToDeletedItems = 1;

	/** 
	 The item will be deleted from the server permanently.
	 
	*/
	public static final int Permanently = 2;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(DeletionType.class, Integer.class) {{
			addConstant(StringDecoder.decode(new byte[] { }), Default);
			addConstant(StringDecoder.decode(new byte[] { }), MoveToDeletedItems);
			addConstant(StringDecoder.decode(new byte[] { }), Permanently);
		}});
	}

	private DeletionType()
	{
	}
}
