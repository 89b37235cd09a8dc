package com.aspose.email;

import com.aspose.email.services.ews.attribute.Flags;

/** <summary>
 * Defines flags for MapiJournal message</summary>
 */
@Flags
public final class MapiJournalFlags
{
	/**
	 * <summary>
	 * Represents no flags defined.</summary>
	 */
	public static final int None = 0;
	/**
	 * <summary>
	 * Has Attachment.</summary>
	 */
	public static final int HasAttachment = 0x40000000;

		static
	{
		com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.FlagsEnum(MapiJournalFlags.class, Integer.class) {
            {
                        addConstant("None", None);
                        addConstant("HasAttachment", HasAttachment);
            }
        } );
	}

	private MapiJournalFlags()
	{
	}
}
