package com.aspose.email;

/**
 * Names the constants of {@link SyncFolderType} for the enum registry.
 */
class SyncFolderTypeDescriptor extends com.aspose.email.system.Enum.SimpleEnum
{
	SyncFolderTypeDescriptor(Class<?> enumClass, Class<?> underlyingClass)
	{
		super(enumClass, underlyingClass);
		addConstant("Items", 1L);
		addConstant("SubFolders", 2L);
		addConstant("All", 3L);
	}
}
