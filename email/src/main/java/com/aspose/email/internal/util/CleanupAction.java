package com.aspose.email.internal.util;

/**
 * A piece of clean-up work run by {@link Cleanup#run(CleanupAction)}.
 */
public interface CleanupAction
{
	void run(Object resource);
}
