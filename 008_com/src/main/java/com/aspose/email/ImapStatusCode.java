package com.aspose.email;

/**
  
 Bitwise status code flags.
  @tags IMAP
*/
public final class ImapStatusCode extends com.aspose.email.system.Enum
{
	/** 
	 Operation completed without errors.
	*/
	public static final int Ok = 0;
	/** 
	 An operation failed for some reason other than a client or server syntax error.
	*/
	public static final int No = 1;
	/** 
	 A client or server must generate this response whenever it detects a syntax error.
	*/
	public static final int Bad = 2;
	/** 
	 The mailbox is in auth state when the client connects.
	*/
	public static final int Preauth = 3;
	/** 
	 The server is about to close the connection.
	*/
	public static final int Bye = 4;
	/** 
	 The text of the alert message should be presented to users.
	*/
	public static final int Alert = 5;
	/** 
	 The charset given was not recognized by the server.
	*/
	public static final int BadCharset = 6;
	/** 
	 Encodes a capability list.
	*/
	public static final int Capability = 7;
	/** 
	 An message parsing error.
	*/
	public static final int Parse = 8;
	/** 
	 Encodes a list of message flags that the client can change permanently.
	*/
	public static final int PermanentFlags = 9;
	/** 
	 A mailbox is read-only.
	*/
	public static final int ReadOnly = 10;
	/** 
	 A mailbox is read-write.
	*/
	public static final int ReadWrite = 11;
	/** 
	 The mailbox does not exist but may be created.
	*/
	public static final int TryCreate = 12;
	/** 
	 The next unique identifier value to be assigned to a new message in this mailbox.
	*/
	public static final int UIDNext = 13;
	/** 
	 The unique identifier validity value.
	*/
	public static final int UIDValidity = 14;
	/** 
	 The message sequence number of the first message in a mailbox that does not have the
	 \Seen  message flag set.
	*/
	public static final int Unseen = 15;
	/** 
	 Unsolicited.
	*/
	public static final int Unsolicited = 16;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(ImapStatusCode.class, Integer.class)
		{
			{
				addConstant("", 0L);
				addConstant("", 1L);
				addConstant(StringDecoder.decode(new byte[] {}), 2L);
				addConstant(StringDecoder.decode(new byte[] {}), 3L);
				addConstant(StringDecoder.decode(new byte[] {}), 4L);
				addConstant(StringDecoder.decode(new byte[] {}), 5L);
				addConstant(StringDecoder.decode(new byte[] {}), 6L);
				addConstant(StringDecoder.decode(new byte[] {}), 7L);
				addConstant(StringDecoder.decode(new byte[] {}), 8L);
				addConstant(StringDecoder.decode(new byte[] {}), 9L);
				addConstant(StringDecoder.decode(new byte[] {}), 10L);
				addConstant(StringDecoder.decode(new byte[] {}), 11L);
				addConstant(StringDecoder.decode(new byte[] {}), 12L);
				addConstant(StringDecoder.decode(new byte[] {}), 13L);
				addConstant(StringDecoder.decode(new byte[] {}), 14L);
				addConstant(StringDecoder.decode(new byte[] {}), 15L);
				addConstant(StringDecoder.decode(new byte[] {}), 16L);
			}
		});
	}

	private ImapStatusCode()
	{
	}
}
