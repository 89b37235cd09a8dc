package com.aspose.email;

/**
 * Specifies the results of saving an .msg, .mhtml or .html file.
 */
public final class SaveStatus extends com.aspose.email.system.Enum
{
	/**
	 * Save operation is successful.
	 */
	public static final int Success = 0;
	/**
	 * The file is partially saved.
	 */
	public static final int PartiallySaved = 1;
	/**
	 * The file is corrupted.
	 */
	public static final int Corrupted = 2;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(SaveStatus.class, Integer.class)
		{
			{
				addConstant(zblm.a(new byte[]{}), Success);
				addConstant(zblm.a(new byte[]{}), PartiallySaved);
				addConstant(zblm.a(new byte[]{}), Corrupted);
			}
		});
	}

	private SaveStatus()
	{

	}
}
