package com.aspose.email;

/**
 * Represents the state of a task that is associated with a message.
 */
public final class MapiTaskMode extends com.aspose.email.system.Enum
{
	/**
	 *<p>The task is not assigned.
	 */
	public static final int NotAssigned = 0;

	/**
	 *<p>Task assignment has been requested, and task request information is embedded in the message.
	 */
	public static final int RequestEmbedded = 1;

	/**
	 *<p>The task assignment request has been accepted.
	 */
	public static final int Accepted = 2;

	/**
	 *<p>The task assignment request has been rejected.
	 */
	public static final int Rejected = 3;

	/**
	 *<p>The task has been updated and task request information that is related to the update is embedded in the message.
	 */
	public static final int UpdateEmbedded = 4;

	/**
	 *<p>The task has been assigned.
	 */
	public static final int Assigned = 5;

	static
	{
		com.aspose.email.system.Enum.register(new MapiTaskModeEnumInfo(MapiTaskMode.class, Integer.class));
	}
}
