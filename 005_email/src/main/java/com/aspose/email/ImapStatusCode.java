/*
 * Defines IMAP status codes as plain int constants numbered 0 through 16 and registers each one,
 * under a decoded name, with the library's Enum registry. Callers pass and compare the bare ints;
 * the registration lets the Enum helper map a value to its name and back.
 */
package com.aspose.email;

public final class ImapStatusCode extends com.aspose.email.system.Enum
{
	/**
	 * The values run in order from 0 to 16 with no gaps, and each one is registered in the static
	 * block below, so a new or renumbered code must be changed in both places.
	 */
	public static final int Ok = 0;
	public static final int No = 1;
	public static final int Bad = 2;
	public static final int Preauth = 3;
	public static final int Bye = 4;
	public static final int Alert = 5;
	public static final int BadCharset = 6;
	public static final int Capability = 7;
	public static final int Parse = 8;
	public static final int PermanentFlags = 9;
	public static final int ReadOnly = 10;
	public static final int ReadWrite = 11;
	public static final int TryCreate = 12;
	public static final int UIDNext = 13;
	public static final int UIDValidity = 14;
	public static final int Unseen = 15;
	public static final int Unsolicited = 16;
	
	/**
	 * Runs once, when the class is initialized, so the names are registered before any lookup that
	 * goes through the Enum helper.
	 */
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(ImapStatusCode.class, Integer.class) {
			{
				// Ok and No are registered with a literal empty name, not a decoded one, so their
				// names differ from those of the other codes.
				addConstant("", Ok);
				addConstant("", No);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Bad);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Preauth);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Bye);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Alert);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), BadCharset);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Capability);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Parse);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), PermanentFlags);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), ReadOnly);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), ReadWrite);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), TryCreate);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), UIDNext);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), UIDValidity);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Unseen);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Unsolicited);
			}
		});
	}
	
	/**
	 * The private constructor means no instances are ever made; the class only serves as a holder
	 * for the constants.
	 */
	private ImapStatusCode()
	{}
	
}
