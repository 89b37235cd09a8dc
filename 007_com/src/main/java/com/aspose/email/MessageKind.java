package com.aspose.email;

import com.aspose.email.system.Enum;

/// <summary>
/// Defines kinds of Message Object.
/// </summary>
public final class MessageKind extends Enum {
	static {
		Enum.register(new FlaggedEnumConstants (MessageKind.class, Integer.class));
	}


    /// <summary>
    /// Normal message
    /// </summary>
    public static final int Normal = 0x01;

    /// <summary>
    /// Folder Associated Information. 
    /// </summary>
    public static final int FolderAssociatedInformation = 0x02;

    private MessageKind() {
    }
}
