package com.aspose.email;

/** 
 Identifies the gender of a contact.
*/
public final class MapiContactGender extends com.aspose.email.system.Enum
{
	/** 
	 No gender is specified.
	*/
	public static final int Unspecified = 0;
	/** 
	 Gender is female.
	*/
	public static final int Female = 1;
	/** 
	 Gender is male.
	*/
	public static final int Male = 2;
	
	static
	{
		com.aspose.email.system.Enum.register(new MapiContactGenderEnum(MapiContactGender.class, Integer.class));
	}
	private MapiContactGender() {}
}
