package com.aspose.email;

import com.aspose.email.system.Enum;

	/** 
 Represents the possible states of the connection.
*/
public final class ConnectionState extends Enum
{
	
	/** 
 Indicates that the object is open and ready.
*/
	public static final int Open = 1;
	
	/** 
 Indicates that the object is in a broken state.
*/
	public static final int Broken = 16;
	
static
{
register(new Enum.SimpleEnum(ConnectionState.class, Integer.class) {{
addConstant(zbny.a(new byte[]{}), 1L);
addConstant(zbny.a(new byte[]{}), 16L);
}});
                }
	private ConnectionState(){}
}
