package com.aspose.email;

/**
 * Represents the mechanism by which a task is maintained.
 */
public final class MapiTaskOwnership extends com.aspose.email.system.Enum
{
	/**
	 *<p>The task is not assigned.
	 */
	public static final int NotAssigned = 0;

	/**
	 *<p>The task is not assigned, and can be changed by assigners.
	 */
	public static final int AssignersCopy = 1;

	/**
	 *<p>The task is not assigned, and can be changed by assignees.
	 */
	public static final int AssigneesCopy = 2;

	static
	{
		com.aspose.email.system.Enum.register(new MapiTaskOwnershipEnumInfo(MapiTaskOwnership.class, Integer.class));
	}
}
