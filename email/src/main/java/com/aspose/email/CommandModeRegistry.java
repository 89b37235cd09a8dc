/*
 * Registers the five named CommandMode constants, valued 0 to 4, so a mode number such as the one
 * ImapCommand.send prints can be turned into its name.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class CommandModeRegistry extends Enum.SimpleEnum
{
	CommandModeRegistry(Class type, Class underlyingType)
	{
		super(type, underlyingType);
		addConstant(StringDecoder.decode(new byte[] {}), 0L);
		addConstant(StringDecoder.decode(new byte[] {}), 1L);
		addConstant(StringDecoder.decode(new byte[] {}), 2L);
		addConstant(StringDecoder.decode(new byte[] {}), 3L);
		addConstant(StringDecoder.decode(new byte[] {}), 4L);
	}
}
