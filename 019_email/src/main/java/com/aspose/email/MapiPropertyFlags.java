package com.aspose.email;

/** 
 Describes the access to the MAPI property.
 
*/
public final class MapiPropertyFlags extends com.aspose.email.system.Enum
{
	/** 
	 <b>PROPATTR_MANDATORY</b>

	 Property is mandatory and must be expressed explicitly in a call to a create method for client messages.
	 
	*/
	public static final int PROPATTR_MANDATORY = 1;
	/** 
	 <b>PROPATTR_READABLE</b>

	 Contents of the property might be valid for clients to read whenever the message is opened.
	 
	*/
	public static final int PROPATTR_READABLE = 2;
	/** 
	 <b>PROPATTR_WRITABLE</b>

	 Contents of the property value might be valid for clients to write whenever the message is opened.
	 
	*/
	public static final int PROPATTR_WRITABLE = 4;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiPropertyFlags.class, Integer.class) {{ addConstant(zblm.a(new byte[]{}), PROPATTR_MANDATORY); addConstant(zblm.a(new byte[]{}), PROPATTR_READABLE); addConstant(zblm.a(new byte[]{}), PROPATTR_WRITABLE); }});
	}

	/** 
	 Prevents a default instance of the <see cref="MapiPropertyFlags"/> class from being created.
	*/
	private MapiPropertyFlags()
	{
	}
}
