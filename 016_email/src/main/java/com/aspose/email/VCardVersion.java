package com.aspose.email;

/** 
 Specifies different versions of VCard
 
*/
public final class VCardVersion
{
	/** 
	 VCard version 2.1
	 
	*/
	public static final int V21 = 0;
static { com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.EnumDefinition(VCardVersion.class, Integer.class) {{ addValue("V21", 0L); }}); }
}
