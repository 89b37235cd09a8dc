package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 *
 * <p>An IMAP status result type.</p>
 * 
 */
public final class ImapStatusCode extends Enum
{
	/**
	 *
	 * <p>Bad Imap status code.</p>
	 * 
	 */
	public static final int Bad = 0;
	/**
	 *
	 * <p>Ok Imap status code.</p>
	 * 
	 */
	public static final int Ok = 1;
	/**
	 *
	 * <p>No Imap status code.</p>
	 * 
	 */
	public static final int No = 2;
	/**
	 *
	 * <p>Preauth Imap status code.</p>
	 * 
	 */
	public static final int Preauth = 3;
	/**
	 *
	 * <p>Bye Imap status code.</p>
	 * 
	 */
	public static final int Bye = 4;
	/**
	 *
	 * <p>Alert Imap status code.</p>
	 * 
	 */
	public static final int Alert = 5;
	/**
	 *
	 * <p>BadCharset Imap status code.</p>
	 * 
	 */
	public static final int BadCharset = 6;
	/**
	 *
	 * <p>Capability Imap status code.</p>
	 * 
	 */
	public static final int Capability = 7;
	/**
	 *
	 * <p>Parse Imap status code.</p>
	 * 
	 */
	public static final int Parse = 8;
	/**
	 *
	 * <p>PermanentFlags Imap status code.</p>
	 * 
	 */
	public static final int PermanentFlags = 9;
	/**
	 *
	 * <p>ReadOnly Imap status code.</p>
	 * 
	 */
	public static final int ReadOnly = 10;
	/**
	 *
	 * <p>ReadWrite Imap status code.</p>
	 * 
	 */
	public static final int ReadWrite = 11;
	/**
	 *
	 * <p>TryCreate Imap status code.</p>
	 * 
	 */
	public static final int TryCreate = 12;
	/**
	 *
	 * <p>UIDNext Imap status code.</p>
	 * 
	 */
	public static final int UIDNext = 13;
	/**
	 *
	 * <p>UIDValidity Imap status code.</p>
	 * 
	 */
	public static final int UIDValidity = 14;
	/**
	 *
	 * <p>Unseen Imap status code.</p>
	 * 
	 */
	public static final int Unseen = 15;
	/**
	 *
	 * <p>Unsolicited Imap status code.</p>
	 * 
	 */
	public static final int Unsolicited = 16;

	/**
	 * Registers every name with its value when the class loads. A constant left out here is still
	 * a valid int but cannot be resolved through the enum registry.
	 */
	static
	{
		register(new SimpleEnum(ImapStatusCode.class, Integer.class)
		{
			{
				// Names must match the field names exactly, because the registry maps text to
				// these values and back.
				addConstant("Bad", Bad);
				addConstant("Ok", Ok);
				addConstant("No", No);
				addConstant("Preauth", Preauth);
				addConstant("Bye", Bye);
				addConstant("Alert", Alert);
				addConstant("BadCharset", BadCharset);
				addConstant("Capability", Capability);
				addConstant("Parse", Parse);
				addConstant("PermanentFlags", PermanentFlags);
				addConstant("ReadOnly", ReadOnly);
				addConstant("ReadWrite", ReadWrite);
				addConstant("TryCreate", TryCreate);
				addConstant("UIDNext", UIDNext);
				addConstant("UIDValidity", UIDValidity);
				addConstant("Unseen", Unseen);
				addConstant("Unsolicited", Unsolicited);
			}
		});
	}

	/**
	 * Private so the class only serves as a holder of int constants and is never created.
	 */
	private ImapStatusCode()
	{
		
	}
}
