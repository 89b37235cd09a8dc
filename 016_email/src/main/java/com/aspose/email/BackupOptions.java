package com.aspose.email;

import com.aspose.email.ms.System.ExcludedType;

/// <summary>
/// Backup options
/// </summary>
@ExcludedType
public final class BackupOptions
{
	/// <summary>
	/// No options
	/// </summary>
	public static final int None = 0;
	/// <summary>
	/// Creates a copy of all sub-folders contained in the specified parent folder
	/// </summary>
	public static final int Recursive = 1;

	private BackupOptions()
	{
	}

	static
	{
		// Registers the constants by name. The names and values must match the fields above.
		com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.EnumDefinition(BackupOptions.class, Integer.class) {{
			addConstant("None", 0L);
			addConstant("Recursive", 1L);
	    }});
    
    }

}
