package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Enumerates Backup operation options.
 
*/

public final class BackupOptions extends Enum
{
	/**
	 No Options
	*/
	public static final int None = 0;
	/**
	 Recursive copy and overwrite
	*/
	public static final int Recursive = 1;

     static
     {
          Enum.register(new FlaggedEnum(BackupOptions.class, Integer.class) {{ addConstant(zbfb.a(new byte[]{}), 0L); addConstant(zbfb.a(new byte[]{}), 1L); }} );
     }

	private BackupOptions()
	{
	}
}
