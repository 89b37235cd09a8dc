package com.aspose.email;

/** 
 Known folder identifiers.
 Microsoft Exchange provides the following public folders.
*/
public final class KnownFolders extends com.aspose.email.system.Enum
{
	/** 
	 The folder is undefined.
	*/
	public static final int NotDefined = 0;
	/** 
	 The root folder.
	*/
	public static final int Root = 1;
	/** 
	 The Calendar folder.
	*/
	public static final int Calendar = 2;
	/** 
	 The Contacts folder.
	*/
	public static final int Contacts = 3;
	/** 
	 The Deleted items folder.
	*/
	public static final int DeletedItems = 4;
	/** 
	 The Drafts folder.
	*/
	public static final int Drafts = 5;
	/** 
	 The Inbox folder.
	*/
	public static final int Inbox = 6;
	/** 
	 The Journal folder.
	*/
	public static final int Journal = 7;
	/** 
	 The Notes folder.
	*/
	public static final int Notes = 8;
	/** 
	 The Outbox folder.
	*/
	public static final int Outbox = 9;
	/** 
	 The Sent items folder.
	*/
	public static final int SentItems = 10;
	/** 
	 The Tasks folder.
	*/
	public static final int Tasks = 11;
	
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(KnownFolders.class, Integer.class) {
			{
				addConstant(XorStringDecoder.decode(new byte[] {}), NotDefined);
				addConstant(XorStringDecoder.decode(new byte[] {}), Root);
				addConstant(XorStringDecoder.decode(new byte[] {}), Calendar);
				addConstant(XorStringDecoder.decode(new byte[] {}), Contacts);
				addConstant(XorStringDecoder.decode(new byte[] {}), DeletedItems);
				addConstant(XorStringDecoder.decode(new byte[] {}), Drafts);
				addConstant(XorStringDecoder.decode(new byte[] {}), Inbox);
				addConstant(XorStringDecoder.decode(new byte[] {}), Journal);
				addConstant(XorStringDecoder.decode(new byte[] {}), Notes);
				addConstant(XorStringDecoder.decode(new byte[] {}), Outbox);
				addConstant(XorStringDecoder.decode(new byte[] {}), SentItems);
				addConstant(XorStringDecoder.decode(new byte[] {}), Tasks);
			}
		});
	}

	private KnownFolders()
	{
	}
}
