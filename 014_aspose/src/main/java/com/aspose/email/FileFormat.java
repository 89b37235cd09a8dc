/*
 * Holds integer codes for PST (0) and OST (1) files and registers them with the shared enum
 * registry when the class loads.
 */
package com.aspose.email;

public final class FileFormat extends com.aspose.email.system.Enum
{
	/**
	 * Represents Personal Folders PST file.
	 */
	public static final int Pst = 0;
	/**
	 * Represents Offline Folders OST file.
	 */
	public static final int Ost = 1;

    static {
        // A new format needs both a field above and a matching entry here.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(FileFormat.class, Integer.class) {
            {
                addConstant(StringDecoder.decodeString(new byte[] {}), 0L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 1L);
            }
        });
    }
	private FileFormat() { }
}
