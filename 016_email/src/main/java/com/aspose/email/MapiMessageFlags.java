/*
 * Bit masks for a MAPI message's flag value, held as long and registered as a flags enum so that a
 * combined value can be named bit by bit. Callers combine the masks with | and test them with &.
 */
package com.aspose.email;

import com.aspose.email.services.ews.attribute.Flags;

/** <summary>
 * Defines flags for MapiMessage</summary>
 */
@Flags
public final class MapiMessageFlags
{
	/**
	 * Each constant is a single bit, so READ | HASATTACH gives 0x0011. No constant here uses
	 * 0x0004.
	 */
	public static final long MSGFLAG_READ = 0x0001;
	public static final long MSGFLAG_UNMODIFIED = 0x0002;
	public static final long MSGFLAG_UNSENT = 0x0008;
	public static final long MSGFLAG_FROMME = 0x0020;
	public static final long MSGFLAG_HASATTACH = 0x0010;
	public static final long MSGFLAG_ASSOCIATED = 0x0040;
	public static final long MSGFLAG_RESEND = 0x0080;
	public static final long MSGFLAG_NOTIFYREAD = 0x0100;
	public static final long MSGFLAG_NOTIFYUNREAD = 0x0200;
	public static final long MSGFLAG_EVERREAD = 0x0400;

		static
	{
		// The registration uses Long.class to match the long type of the constants, and FlagsEnum
		// so that combinations of bits are accepted.
		com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.FlagsEnum(MapiMessageFlags.class, Long.class) {
            {
                        addConstant("MSGFLAG_READ", MSGFLAG_READ);
                        addConstant("MSGFLAG_UNMODIFIED", MSGFLAG_UNMODIFIED);
                        addConstant("MSGFLAG_UNSENT", MSGFLAG_UNSENT);
                        addConstant("MSGFLAG_FROMME", MSGFLAG_FROMME);
                        addConstant("MSGFLAG_HASATTACH", MSGFLAG_HASATTACH);
                        addConstant("MSGFLAG_ASSOCIATED", MSGFLAG_ASSOCIATED);
                        addConstant("MSGFLAG_RESEND", MSGFLAG_RESEND);
                        addConstant("MSGFLAG_NOTIFYREAD", MSGFLAG_NOTIFYREAD);
                        addConstant("MSGFLAG_NOTIFYUNREAD", MSGFLAG_NOTIFYUNREAD);
                        addConstant("MSGFLAG_EVERREAD", MSGFLAG_EVERREAD);
            }
        } );
	}

	/**
	 * The private constructor means the class only holds constants and is never instantiated.
	 */
	private MapiMessageFlags()
	{
	}
}
