package com.aspose.email;

import com.aspose.email.services.ews.attribute.Flags;

/** <summary>
 * Defines the status of the journal message.</summary>
 */
@Flags
public final class MapiJournalDocumentStatus
{
	/**
	 * <summary>
	 * No action performed.</summary>
	 */
	public static final int None = 0;
	/**
	 * <summary>
	 * The mail item has been printed.</summary>
	 */
	public static final int Printed = 1;
	/**
	 * <summary>
	 * The mail item has been saved.</summary>
	 */
	public static final int Saved = 2;
	/**
	 * <summary>
	 * The mail item has been routed.</summary>
	 */
	public static final int Routed = 4;
	/**
	 * <summary>
	 * The mail item has been posted.</summary>
	 */
	public static final int Posted = 8;

		static
	{
		com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.FlagsEnum(MapiJournalDocumentStatus.class, Integer.class) {
            {
                        addConstant("None", None);
                        addConstant("Printed", Printed);
                        addConstant("Saved", Saved);
                        addConstant("Routed", Routed);
                        addConstant("Posted", Posted);
            }
        } );
	}

	private MapiJournalDocumentStatus()
	{
	}
}
