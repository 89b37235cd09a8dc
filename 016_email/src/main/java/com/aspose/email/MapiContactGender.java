/*
 * Integer constants for a contact's gender, registered by name at class load so they can be
 * handled like an enumeration.
 */
package com.aspose.email;

/** 
 Specifies the information of the gender.
 
*/
public final class MapiContactGender {

	/**
	 Not specified.
	
	*/
	public static final int Unspecified = 0;

	/**
	 Female.
	
	*/
	public static final int Female = 1;

	/**
	 Male.
	
	*/
	public static final int Male = 2;

	static {
		com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.SimpleEnum(MapiContactGender.class, Integer.class) {
		{
			addConstant("Unspecified", 0L);
			addConstant("Female", 1L);
			addConstant("Male", 2L);
		}});
	}
	private MapiContactGender() {}
}
