package com.aspose.email;

/**
 * Stand-in for the kinds of typed block storage that FileFormatUtil accepts as NSF (see {@link TypedStorageReader}):
 * the kinds are not known in this tree, so the enumeration has no constants.
 */
final class TypedStorageKind extends com.aspose.email.system.Enum
{
	private TypedStorageKind()
	{
	}

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(TypedStorageKind.class, Long.class)
		{
		});
	}
}
