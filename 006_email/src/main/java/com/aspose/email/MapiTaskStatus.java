package com.aspose.email;

/**
 * Represents the current status of a task.
 */
public final class MapiTaskStatus extends com.aspose.email.system.Enum
{
	/**
	 *<p>The task has not started.
	 */
	public static final int NotStarted = 0;

	/**
	 *<p>The task is underway.
	 */
	public static final int InProgress = 1;

	/**
	 *<p>The task is finished.
	 */
	public static final int Complete = 2;

	/**
	 *<p>The task is waiting on someone else.
	 */
	public static final int Waiting = 3;

	/**
	 *<p>The task is paused and should not continue.
	 */
	public static final int Deferred = 4;

	static
	{
		com.aspose.email.system.Enum.register(new MapiTaskStatusEnumInfo(MapiTaskStatus.class, Integer.class));
	}
}
