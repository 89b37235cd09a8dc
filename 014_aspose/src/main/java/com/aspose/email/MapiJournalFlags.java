package com.aspose.email;

/** 
 <p>Specifies flags applicable to a MapiJournal item.</p>
*/
public final class MapiJournalFlags extends com.aspose.email.system.Enum
{
	/** 
	 <p>None.</p>
	*/
	public static final int None = 0x0;
	/** 
	 <p>The item has an attachment.</p>
	*/
	public static final int HasAttachment = 0x40000000;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiJournalFlags.class, Integer.class)
		{
			{
				addConstant(ResourceStringReader.decodeString(new byte[]{}), None);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), HasAttachment);
			}
		});
	}

	/** 
	 This class can't be instantiated.
	*/
	private MapiJournalFlags()
	{
	}
}
