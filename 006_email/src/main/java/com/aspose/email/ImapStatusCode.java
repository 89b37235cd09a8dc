package com.aspose.email;

/**
 Response status.
*/
public final class ImapStatusCode extends com.aspose.email.system.Enum
{
	/**
	 Successful response.
	*/
	public static final int Ok = 0;
	/**
	 Failure response.
	*/
	public static final int No = 1;
	/**
	 Protocol error response.
	*/
	public static final int Bad = 2;
	/**
	 Server connected response.
	*/
	public static final int Preauth = 3;
	/**
	 Server disconnected response.
	*/
	public static final int Bye = 4;
	/**
	 Special alert.
	*/
	public static final int Alert = 5;
	/**
	 Denotes that the CHARSET specified in a SEARCH command is not supported by the server.
	*/
	public static final int BadCharset = 6;
	/**
	 Server capabilities.
	*/
	public static final int Capability = 7;
	/**
	 Identifies that the parser could not parse a message in the mailbox.
	*/
	public static final int Parse = 8;
	/**
	 Identifies flags that the client can change permanently.
	*/
	public static final int PermanentFlags = 9;
	/**
	 Identifies a mailbox as read-only.
	*/
	public static final int ReadOnly = 10;
	/**
	 Identifies a mailbox as read-write.
	*/
	public static final int ReadWrite = 11;
	/**
	 Denotes that a mailbox specified in an APPEND or COPY command does not exist, but can be created using CREATE command.
	*/
	public static final int TryCreate = 12;
	/**
	 The next unique identifier value. 
	*/
	public static final int UIDNext = 13;
	/**
	 Specifies the unique identifier fields' validity value. 
	*/
	public static final int UIDValidity = 14;
	/**
	 Specifies the first message that does not contain the \SEEN flag. 
	*/
	public static final int Unseen = 15;
	/**
	 Unsolicited data.
	*/
	public static final int Unsolicited = 16;

	static
	{
		register(new ImapStatusCodeEnum(ImapStatusCode.class, Integer.class));
	}

	private ImapStatusCode()
	{
	}
}
