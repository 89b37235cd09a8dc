package com.aspose.email;

/**
 * Identifies information about an assigned task.
 */
 public final class MapiTaskState extends com.aspose.email.system.Enum
{
	/**
	 *<p>The task was rejected and there is task request information embedded in the message.
	 */
	public static final int EmbeddedInTaskRejection = 0;

	/**
	 *<p>The task remains unassigned.
	 */
	public static final int NotAssigned = 1;

	/**
	 *<p>This message is a copy that was sent to the assigner by the assignee.
	 */
	public static final int AssigneesCopyOfAssignedTask = 2;

	/**
	 *<p>This message is a copy that was received by the assignee.
	 */
	public static final int AssignersCopyOfAssignedTask = 3;

	/**
	 *<p>This message is a copy of a rejected task.
	 */
	public static final int AssignersCopyOfRejectedTask = 4;

	static
	{
		com.aspose.email.system.Enum.register(new MapiTaskStateEnumInfo(MapiTaskState.class, Integer.class));
	}
}
