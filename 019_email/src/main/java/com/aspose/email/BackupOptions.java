package com.aspose.email;

/** That class represents backup options. */
public final class BackupOptions extends com.aspose.email.system.Enum
{
	/** That option specifies folder for only backup */
	public static final int None = 0;
	/** That option specifies folder and it content recursively */
	public static final int Recursive = 1;

    static
    {
		FlaggedEnum flagged = new FlaggedEnum(BackupOptions.class, Integer.class)
		{
			{
				addConstant(XorStringDecoder.decode(new byte[] { }), BackupOptions.None);
				addConstant(XorStringDecoder.decode(new byte[] { }), BackupOptions.Recursive);
			}
		};

        register(flagged);
    }

	private BackupOptions() { }
}
