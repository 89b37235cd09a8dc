package com.aspose.email;

import com.aspose.email.system.Enum;

/// <summary>
/// Modes of commands.
/// </summary>
final class CommandMode extends Enum
{
	/**
	 * Private constructor.
	 */
	private CommandMode()
	{
		super();
	}

	static
	{
		Enum.register(new CommandModeRegistry(CommandMode.class, Integer.class));
	}
}
