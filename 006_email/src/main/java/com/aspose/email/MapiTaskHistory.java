package com.aspose.email;

/**
 * Represents the last modification of a MAPI task.
 */
 public final class MapiTaskHistory extends com.aspose.email.system.Enum
{
	/**
	 *<p>Nothing has been modified.
	 */
	public static final int NoChanges = 0;

	/**
	 *<p>The task was accepted.
	 */
	public static final int Accepted = 1;

	/**
	 *<p>The task was rejected.
	 */
	public static final int Rejected = 2;

	/**
	 *<p>A property other than the due date has been modified.
	 */
	public static final int AnotherPropertyChanged = 3;

	/**
	 *<p>The due date was changed.
	 */
	public static final int DueDateChanged = 4;

	/**
	 *<p>The task was assigned.
	 */
	public static final int Assigned = 5;

	static
	{
		com.aspose.email.system.Enum.register(new MapiTaskHistoryEnumInfo(MapiTaskHistory.class, Integer.class));
	}
}
