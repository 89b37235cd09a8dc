package com.aspose.email;

/**
  
 Some special IMAP folders.
  @tags IMAP
*/
public final class ImapSpecialFolderTypes extends com.aspose.email.system.Enum
{
	/** 
	 Regular IMAP Folder.
	*/
	public static final int NotSpecified = 0;
	
	@Deprecated
	public static final int Regular = 0;
	/** 
	 All Special IMAP Folder.
	*/
	public static final int All = 1;
	/** 
	 Archive Special IMAP Folder.
	*/
	public static final int Archive = 2;
	/** 
	 Drafts Special IMAP Folder.
	*/
	public static final int Drafts = 3;
	/** 
	 Flagged Special IMAP Folder.
	*/
	public static final int Flagged = 4;
	/** 
	 Junk Special IMAP Folder.
	*/
	public static final int Junk = 5;
	/** 
	 Sent Special IMAP Folder.
	*/
	public static final int Sent = 6;
	/** 
	 Trash Special IMAP Folder.
	*/
	public static final int Trash = 7;
	/** 
	 Important Special IMAP Folder.
	*/
	public static final int Important = 8;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ImapSpecialFolderTypes.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[] {}), 0L);
				addConstant(StringDecoder.decode(new byte[] {}), 0L);
				addConstant(StringDecoder.decode(new byte[] {}), 1L);
				addConstant(StringDecoder.decode(new byte[] {}), 2L);
				addConstant(StringDecoder.decode(new byte[] {}), 3L);
				addConstant(StringDecoder.decode(new byte[] {}), 4L);
				addConstant(StringDecoder.decode(new byte[] {}), 5L);
				addConstant(StringDecoder.decode(new byte[] {}), 6L);
				addConstant(StringDecoder.decode(new byte[] {}), 7L);
				addConstant(StringDecoder.decode(new byte[] {}), 8L);
			}
		});
	}

	private ImapSpecialFolderTypes()
	{
	}
}
