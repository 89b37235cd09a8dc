package com.aspose.email;

public final class FileCompatibilityMode extends com.aspose.email.system.Enum
{
	/// <summary>
	/// No restrictions for compatibility
	/// </summary>
	public final static int None = 0;
	/// <summary>
	/// Allow interpret CR only line-endings during save documents
	/// </summary>
	public final static int AllowCROnly = 1;
	/// <summary>
	/// Preserve TNEF attachments that are not TNEF actually
	/// </summary>
	public final static int PreserveTnefAttachments = 2 /* 0x00000002 */;

	static
	{
		com.aspose.email.system.Enum.register(new FlaggedEnum(FileCompatibilityMode.class,
				Integer.class) {
					{
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
					}
				});
	}

	private FileCompatibilityMode()
	{
	}
}
