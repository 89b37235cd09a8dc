package com.aspose.email;

/**
 <p>Specifies the gender for a contact in MSG file.</p>
*/
public final class MapiContactGender extends com.aspose.email.system.Enum
{
	/**
	 Unspecified
	 
	*/
	public static final int Unspecified = 0;

	/**
	 Female
	 
	*/
	public static final int Female = 1;

	/**
	 Male
	 
	*/
	public static final int Male = 2;

	static
	{
		com.aspose.email.system.Enum.register(new ChangeTypeEnum(MapiContactGender.class, Integer.class));
	}

	private MapiContactGender()
	{
	}
}
