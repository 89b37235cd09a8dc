/*
 * Defines one value, DEFAULT (0x10000000), added to the inherited registry at class load; nameOf
 * returns its getValue().
 */
package com.aspose.email;

class ImapFlagValue extends AuthMechanism
{

	public static final ImapFlagValue DEFAULT = new ImapFlagValue(0x10000000L, StringDecoder.decode(new byte[]{}));

	static 
	{
		registry.addItem(DEFAULT);
	}

	public static String nameOf(ImapFlagValue value)
	{
		return value.getValue();
	}

	private ImapFlagValue(long value, String name) 
	{
		super(value, name);
	}	
}
