package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 IMAP status codes.
 */
public final class ImapStatusCode extends Enum
{
	/**
	 Not specified.
	 */
	public static final int NotDefined = 0;

	/**
	 The Ok response indicates that the command completed successfully.
	 */
	public static final int Ok = 1;

	/**
	 The No response indicates that the command cannot be performed.
	 */
	public static final int No = 2;

	/**
	 The Bad response indicates that the command is not recognized by the server.
	 */
	public static final int Bad = 4;

	/**
	 The Preauth response indicates that the connection is already authenticated.
	 */
	public static final int Preauth = 8;

	/**
	 The Bye response indicates that the connection is being terminated by the server.
	 */
	public static final int Bye = 16;

	/**
	 The Alert response contains a human-readable message from the server.
	 */
	public static final int Alert = 32;

	/**
	 The BadCharset response indicates that the charset of a search was not recognized by the server.
	 */
	public static final int BadCharset = 64;

	/**
	 The Capability response contains the capabilities supported by the server.
	 */
	public static final int Capability = 128;

	/**
	 The Parse response indicates that an error occurred while parsing a message header.
	 */
	public static final int Parse = 256;

	/**
	 The PermanentFlags response indicates flags which client can change permanently.
	 */
	public static final int PermanentFlags = 512;

	/**
	 The ReadOnly response indicates that the mailbox is selected in read only mode.
	 */
	public static final int ReadOnly = 1024;

	/**
	 The ReadWrite response indicates that the mailbox is selected in read/write mode.
	 */
	public static final int ReadWrite = 2048;

	/**
	 The TryCreate response suggests creating the target mailbox.
	 */
	public static final int TryCreate = 4096;

	/**
	 The UIDNext response provides the UID of the next arriving message in this mailbox.
	 */
	public static final int UIDNext = 8192;

	/**
	 The UIDValidity response provides the unique identifier validity value.
	 */
	public static final int UIDValidity = 16384;

	/**
	 The Unseen response provides the sequence number of the first unseen message.
	 */
	public static final int Unseen = 32768;

	/**
	 The Unsolicited response is an untagged response.
	 */
	public static final int Unsolicited = 65536;

	static
	{
		FlaggedEnum enumDef = new FlaggedEnum(ImapStatusCode.class, Integer.class)
		{
			{
				addConstant(XorStringDecoder.decode(new byte[] {}), ImapStatusCode.NotDefined);
				addConstant("", ImapStatusCode.Ok);
				addConstant("", ImapStatusCode.No);
				addConstant(XorStringDecoder.decode(new byte[] {}), ImapStatusCode.Bad);
				addConstant(XorStringDecoder.decode(new byte[] {}), ImapStatusCode.Preauth);
				addConstant(XorStringDecoder.decode(new byte[] {}), ImapStatusCode.Bye);
				addConstant(XorStringDecoder.decode(new byte[] {}), ImapStatusCode.Alert);
				addConstant(XorStringDecoder.decode(new byte[] {}), ImapStatusCode.BadCharset);
				addConstant(XorStringDecoder.decode(new byte[] {}), ImapStatusCode.Capability);
				addConstant(XorStringDecoder.decode(new byte[] {}), ImapStatusCode.Parse);
				addConstant(XorStringDecoder.decode(new byte[] {}), ImapStatusCode.PermanentFlags);
				addConstant(XorStringDecoder.decode(new byte[] {}), ImapStatusCode.ReadOnly);
				addConstant(XorStringDecoder.decode(new byte[] {}), ImapStatusCode.ReadWrite);
				addConstant(XorStringDecoder.decode(new byte[] {}), ImapStatusCode.TryCreate);
				addConstant(XorStringDecoder.decode(new byte[] {}), ImapStatusCode.UIDNext);
				addConstant(XorStringDecoder.decode(new byte[] {}), ImapStatusCode.UIDValidity);
				addConstant(XorStringDecoder.decode(new byte[] {}), ImapStatusCode.Unseen);
				addConstant(XorStringDecoder.decode(new byte[] {}), ImapStatusCode.Unsolicited);
			}
		};
		Enum.register(enumDef);
	}

	private ImapStatusCode()
	{
	}
}
