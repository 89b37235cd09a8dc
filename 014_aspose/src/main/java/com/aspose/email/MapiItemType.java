package com.aspose.email;

/** 
 <p>Specifies the message class of the MAPIMessage.</p>
*/
public final class MapiItemType extends com.aspose.email.system.Enum
{
	/** 
	 <p>Undefined.</p>
	*/
	public static final int None = 0x0;
	/** 
	 <p>The MAPIMessage is a generic mail message.</p>
	*/
	public static final int Message = 0x1;
	/** 
	 <p>The MAPIMessage is a contact item.</p>
	*/
	public static final int Contact = 0x2;
	/** 
	 <p>The MAPIMessage is an appointment.</p>
	*/
	public static final int Calendar = 0x3;
	/** 
	 <p>The MAPIMessage is a contact list.</p>
	*/
	public static final int DistList = 0x4;
	/** 
	 <p>The MAPIMessage is a journal entry.</p>
	*/
	public static final int Journal = 0x5;
	/** 
	 <p>The MAPIMessage is a note.</p>
	*/
	public static final int Note = 0x6;
	/** 
	 <p>The MAPIMessage is a task.</p>
	*/
	public static final int Task = 0x7;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiItemType.class, Integer.class)
		{
			{
				addConstant(ResourceStringReader.decodeString(new byte[]{}), None);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), Message);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), Contact);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), Calendar);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), DistList);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), Journal);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), Note);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), Task);
			}
		});
	}

	/** 
	 This class can't be instantiated.
	*/
	private MapiItemType()
	{
	}
}
