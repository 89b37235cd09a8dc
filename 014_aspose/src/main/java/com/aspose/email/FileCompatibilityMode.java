package com.aspose.email;

/**
 * Specifies special MS Outlook compatibility modes.
 */
public final class FileCompatibilityMode extends com.aspose.email.system.Enum
{
	/**
	 * No special compatibility mode is active.
	 */
	public static final int None = 0;

	/**
	 * Allow only CR ('\r') as line break character in EML files.
	 */
	public static final int AllowCROnly = 1;

	/**
	 * Force storing of TNEF attachments within dedicated sub-PST cattachment, rather than merging them with MAPI attachments.
	 */
	public static final int PreserveTnefAttachments = 2;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(FileCompatibilityMode.class, Integer.class) {
            {
                addConstant(StringDecoder.decodeString(new byte[] {}), 0L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 1L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 2L);
            }
        });
    }
	private FileCompatibilityMode() { }
}
