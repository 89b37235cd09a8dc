package com.aspose.email;

/** 
 Enum specifying the location of a property value.
 
*/
public final class VCardValueLocation
{
	/** 
	 Property value is embedded inline
	 
	*/
	public static final byte INLINE = 0;
	/** 
	 Property value is embedded through an URL
	 
	*/
	public static final byte URL = 1;
	/** 
	 Property value is embedded through a CID reference
	 
	*/
	public static final byte CID = 2;
	/** 
	 Property value is embedded through a URI data source	 
	*/
	public static final byte URI = 3;
static { com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.EnumDefinition(VCardValueLocation.class, Byte.class) {{ addValue("INLINE", 0L); addValue("URL", 1L); addValue("CID", 2L); addValue("URI", 3L); }}); }
}
