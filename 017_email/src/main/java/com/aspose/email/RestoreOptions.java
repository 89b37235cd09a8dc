package com.aspose.email;

/// <summary>
/// Specifies options for restoring.
/// </summary>
public final class RestoreOptions
{
	/// <summary>
	/// No options.
	/// </summary>
	public static final int None = 0x0;
	/// <summary>
	/// Restore recursively.
	/// </summary>
	public static final int Recursive = 0x1;
	/// <summary>
	/// Remove nonexistent folders.
	/// </summary>
	public static final int RemoveNonexistentFolders = 0x2;
	/// <summary>
	/// Remove nonexistent items.
	/// </summary>
	public static final int RemoveNonexistentItems = 0x4;

	static
	{
		// Registered as a flagged enum, so values combine bitwise: Recursive |
		// RemoveNonexistentItems is 5.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(
			RestoreOptions.class, Integer.class)
		{
			{
				addConstant("None", None);
				addConstant("Recursive", Recursive);
				addConstant("RemoveNonexistentFolders", RemoveNonexistentFolders);
				addConstant("RemoveNonexistentItems", RemoveNonexistentItems);
			}
		} );
	}

	/**
	 * Holds constants only and cannot be instantiated.
	 */
	private RestoreOptions()
	{
	}
}
