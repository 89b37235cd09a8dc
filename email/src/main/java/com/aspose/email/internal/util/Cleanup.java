package com.aspose.email.internal.util;

/**
 * Runs clean-up work (no resource is passed: the action holds what it frees).
 */
public final class Cleanup
{
	private Cleanup()
	{
	}

	public static void run(CleanupAction action)
	{
		if (action != null)
			action.run(null);
	}
}
