package com.aspose.email;

/**
 * Represents the relative importance of a task to other tasks.
 */
 public final class MapiTaskPriority extends com.aspose.email.system.Enum
{
	/**
	 *<p>The task has low importance. It is permissible to delay the task until other tasks are finished. The task can sit at the bottom of the list.
	 */
	public static final int Low = -1;

	/**
	 *<p>The task has normal importance. If the user neglects to assign a priority, the task receives this priority setting automatically.
	 */
	public static final int Normal = 0;

	/**
	 *<p>The task is has high importance. It is only permissible to deal with this task before other tasks are finished. The task must be at the top of its list until it is complete.
	 */
	public static final int High = 1;

	static
	{
		com.aspose.email.system.Enum.register(new MapiTaskPriorityEnumInfo(MapiTaskPriority.class, Integer.class));
	}

	/**
	 * Creates a new object.
	 */
	private MapiTaskPriority()
	{

	}
}
