package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 Specifies the sex of a correspondent for a vFull contact card.
*/
public final class Gender extends Enum
{
	private Gender() {}

	static
	{
		Enum.register(new Enum.SimpleEnum(Gender.class, Integer.class) {{
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 0L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 1L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 2L);
		}});
	}

	/** 
	 Unspecified gender.
	*/
	public static final int Unspecified = 0;

	/**  
	 Female gender. 
	*/
	public static final int Female = 1;

	/** 
	 Male gender.
	*/
	public static final int Male = 2;
}
