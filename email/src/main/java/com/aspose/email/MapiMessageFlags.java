package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 <p>The MAPI message flags.</p>
*/
public final class MapiMessageFlags extends Enum
{
	/** 
	 <p>The MAPI message flag - MSGFLAG_ZERO = 0x00000000.
	 No flag set. Message appears as a regular high-priority unread message.</p>
	*/
	public static final long MSGFLAG_ZERO = 0x00000000;
	/** 
	 <p>The MAPI message flag - MSGFLAG_READ = 0x00000001.
	 	 When set, this message is flagged as read; otherwise, it is unread. This flag is read-only
	 for clients. A client can set it by using ST_SUBMITTED at submission time. The transport
	 provider may also set this flag on the incoming message through a privileged
	 PR_MSG_STATUS setting.</p>
	*/
	public static final long MSGFLAG_READ = 0x00000001;
	/** 
	 <p>The MAPI message flag - MSGFLAG_UNMODIFIED = 0x00000002.
	 Message has not been modified since it was last saved.</p>
	*/
	public static final long MSGFLAG_UNMODIFIED = 0x00000002;
	/** 
	 <p>The MAPI message flag - MSGFLAG_SUBMIT = 0x00000004.</p>
	*/
	public static final long MSGFLAG_SUBMIT = 0x00000004;
	/** 
	 <p>The MAPI message flag - MSGFLAG_UNSENT = 0x00000008.
	 	 When set, the message is marked in the client as unsent mail. Only privileged providers can set this flag.</p>
	*/
	public static final long MSGFLAG_UNSENT = 0x00000008;
	/** 
	 <p>The MAPI message flag - MSGFLAG_HASATTACH = 0x00000010.
	  	 Message has one or more attachments.</p>
	*/
	public static final long MSGFLAG_HASATTACH = 0x00000010;
	/** 
	 <p>The MAPI message flag - MSGFLAG_FROMME = 0x00000020.
	  	 The MSGFLAG_FROMME flag is set if the message was sent from the store. It is currently
	 stamped by the store provider.</p>
	 <note type="warning">MSGFLAG_FROMME has no value for MAPI clients.</note>
	*/
	public static final long MSGFLAG_FROMME = 0x00000020;
	/** 
	 <p>The MAPI message flag - MSGFLAG_ASSOCIATED = 0x00000040.
	 The MSGFLAG_ASSOCIATED flag is set if this is an FAI message.</p>
	<p>FAI is short for Folder Associated Information. FAI messages hold messages that are
	designed for special purposes, such as events or rules. This flag is READ-ONLY.</p>
	*/
	public static final long MSGFLAG_ASSOCIATED = 0x00000040;
	/** 
	 <p>The MAPI message flag - MSGFLAG_RESEND = 0x00000080.
	When set, the sender wants the client (or service provider) to resend the message.</p>
	<p>The sender sets this flag on an outgoing message. The message is sent;
	</p><p>if it is saved to the Sent Items folder, the flag is cleared on the saved message.</p>
	*/
	public static final long MSGFLAG_RESEND = 0x00000080;
	/** 
	 <p>The MAPI message flag - MSGFLAG_NOTIFYREAD = 0x00000100.
	Define this flag for an outgoing message if you want to receive a read receipt for that
	message. Whatever provider sends the message notes this flag and generates a read
	receipt when the person receiving the message is actually looks at it.</p>
	*/
	public static final long MSGFLAG_NOTIFYREAD = 0x00000100;
	/** 
	 <p>The MAPI message flag - MSGFLAG_NOTIFYUNREAD = 0x00000200.
	 Set this flag for an outgoing message if you want to receive a non-delivery receipt.
	 Note This works only if the transport provider and the transport itself support non-delivery
	 receipts.</p>
	*/
	public static final long MSGFLAG_NOTIFYUNREAD = 0x00000200;
	/** 
	 <p>The MAPI message flag - MSGFLAG_EVERREAD = 0x00000400.
	 The MSGFLAG_EVERREAD flag is set if this message was read on this (or another)
	 computer. This flag is for IMAP support only.</p>
	*/
	public static final long MSGFLAG_EVERREAD = 0x00000400;
	/** 
	 <p>The MAPI message flag - MSGFLAG_ORIGIN_X400 = 0x00001000.
	 The MSGFLAG_ORIGIN_X400 flag is set if the message originated in X.400
	 system. Mutually exclusive with the other Origin flags.</p>
	*/
	public static final long MSGFLAG_ORIGIN_X400 = 0x00001000;
	/** 
	 <p>The MAPI message flag - MSGFLAG_ORIGIN_INTERNET = 0x00002000.
	 The MSGFLAG_ORIGIN_INTERNET flag is set if the message originated in an
	 internet system. Mutually exclusive with the other Origin flags.</p>
	*/
	public static final long MSGFLAG_ORIGIN_INTERNET = 0x00002000;
	/** 
	 <p>The MAPI message flag - MSGFLAG_ORIGIN_MISC_EXT = 0x00008000.
	 The MSGFLAG_ORIGIN_MISC_EXT flag is set if the message originates from a
	 miscellaneous external system. Mutually exclusive with the other Origin flags.</p>
	*/
	public static final long MSGFLAG_ORIGIN_MISC_EXT = 0x00008000;

	private MapiMessageFlags()
	{
	}

	static
	{
		Enum.register(new ObjectFlagsEnum(MapiMessageFlags.class, Long.class));
	}
}
