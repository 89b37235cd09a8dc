/*
 * Registers six named integer constants, valued 0 to 5, for TaskStatusEnum through a SimpleEnum in
 * a static initializer; the private constructor keeps the class from being instantiated.
 */
package com.aspose.email;

final class TaskStatusEnum extends com.aspose.email.system.Enum {

	private TaskStatusEnum() { }

	static {
		register(new SimpleEnum(TaskStatusEnum.class, java.lang.Integer.class) {
			{
				addConstant(zbny.a(new byte[]{}), 0L);
				addConstant(zbny.a(new byte[]{}), 1L);
				addConstant(zbny.a(new byte[]{}), 2L);
				addConstant(zbny.a(new byte[]{}), 3L);
				addConstant(zbny.a(new byte[]{}), 4L);
				addConstant(zbny.a(new byte[]{}), 5L);
			}
		});
	}
}
