package com.aspose.email;

/// <summary>
/// Backup options while backup outlook message(s) to drive.
/// </summary>

public final class BackupOptions {
	/// <summary>
	/// this option means that only first level folder should be backup
	/// </summary>
	public static final int None = 0;

	/// <summary>
	/// this option means that all folders should be backup
	/// </summary>
	public static final int Recursive = 1;

	static
	{

		// Registers these names and values as a flagged enum. The names and values must stay in
		// step with the constants above.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(BackupOptions.class, Integer.class) {
                {
                    addConstant("None", 0L);
                    addConstant("Recursive", 1L);
                }
            });
	}

	private BackupOptions()
	{
	}
}
