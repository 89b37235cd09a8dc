/*
 * Bit values for a journal entry's document status. Each value is a distinct power of two, so they
 * combine with OR: for example, Printed | Routed = 0x5. MapiJournal uses these bits when it reads
 * and writes four boolean properties.
 */
package com.aspose.email;

/** 
 <p>Specifies a Journal entry document's status.</p>
*/
public final class MapiJournalDocumentStatus extends com.aspose.email.system.Enum
{
	/** 
	 <p>None.</p>
	*/
	public static final int None = 0x0;
	/** 
	 Printed.
	*/
	public static final int Printed = 0x1;
	/** 
	 <p>Saved.</p>
	*/
	public static final int Saved = 0x2;
	/** 
	 <p>Routed.</p>
	*/
	public static final int Routed = 0x4;
	/** 
	 <p>Posted.</p>
	*/
	public static final int Posted = 0x8;

	static
	{
		// Registration runs once, when the class is initialized. All five constants, None
		// included, are registered with Integer values.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiJournalDocumentStatus.class, Integer.class)
		{
			{
				addConstant(ResourceStringReader.decodeString(new byte[]{}), None);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), Printed);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), Saved);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), Routed);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), Posted);
			}
		});
	}

	/** 
	 This class can't be instantiated.
	*/
	private MapiJournalDocumentStatus()
	{
	}
}
