/*
 * Defines Exchange folder type constants as plain ints from 0 through 12 and registers them with
 * the Enum registry as a simple, non-flag enum, each paired with a registered name.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * The private constructor below keeps this a holder of constants, so callers pass the int values
 * around directly.
 */
public final class ExchangeFolderType extends Enum
{
	/**
	 * Undefined (0) and Unknown (12) are separate values, so code comparing folder types must
	 * treat them as different.
	 */
	public static final int Undefined = 0;
	public static final int Note = 1;
	public static final int RSSFeeds = 2;
	public static final int Appointment = 3;
	public static final int Contact = 4;
	public static final int QuickContacts = 5;
	public static final int ImContactsList = 6;
	public static final int DocumentLibraries = 7;
	public static final int Journal = 8;
	public static final int StickyNote = 9;
	public static final int Task = 10;
	public static final int Imap = 11;
	public static final int Unknown = 12;

	/**
	 * Runs once when the class is first loaded, so the registry holds these values before any Enum
	 * lookup on this type.
	 */
	static
	{
		Enum.register(new SimpleEnum(ExchangeFolderType.class, Integer.class) {{
			addConstant(XorStringDecoder.decode(new byte[] {}), Undefined);
			addConstant(XorStringDecoder.decode(new byte[] {}), Note);
			addConstant(XorStringDecoder.decode(new byte[] {}), RSSFeeds);
			addConstant(XorStringDecoder.decode(new byte[] {}), Appointment);
			addConstant(XorStringDecoder.decode(new byte[] {}), Contact);
			addConstant(XorStringDecoder.decode(new byte[] {}), QuickContacts);
			addConstant(XorStringDecoder.decode(new byte[] {}), ImContactsList);
			addConstant(XorStringDecoder.decode(new byte[] {}), DocumentLibraries);
			addConstant(XorStringDecoder.decode(new byte[] {}), Journal);
			addConstant(XorStringDecoder.decode(new byte[] {}), StickyNote);
			addConstant(XorStringDecoder.decode(new byte[] {}), Task);
			addConstant(XorStringDecoder.decode(new byte[] {}), Imap);
			addConstant(XorStringDecoder.decode(new byte[] {}), Unknown);
		}});
	}

	private ExchangeFolderType()
	{
	}
}
