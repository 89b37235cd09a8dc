package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 <p>The status of a document.</p>
 <p>Member values can be combined bitwise.</p>
*/
public final class MapiJournalDocumentStatus extends Enum
{
	/** 
	 <p>None 0.</p>
	*/
	public static final int None = 0;
	/** 
	 <p>Printed 1.</p>
	*/
	public static final int Printed = 1;
	/** 
	 <p>Saved 2.</p>
	*/
	public static final int Saved = 2;
	/** 
	 <p> Routed 4.</p>
	*/
	public static final int Routed = 4;
	/** 
	 <p>Posted 8.</p>
	*/
	public static final int Posted = 8;

	private MapiJournalDocumentStatus()
	{
	}

	static
	{
		Enum.register(new MessageFlagsEnum(MapiJournalDocumentStatus.class, Integer.class));
	}
}
