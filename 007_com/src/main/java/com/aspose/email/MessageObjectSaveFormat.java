package com.aspose.email;

/**
 * Specifies the file format of message object to be saved.
 */
public final class MessageObjectSaveFormat extends com.aspose.email.system.Enum {
	/**
	 * Interprets the message object as MSG file.
	 */
	public static final int Msg = 0;

	static {
		com.aspose.email.system.Enum.register(new EnumLongNameBinder(MessageObjectSaveFormat.class, Integer.class));
	}

	private MessageObjectSaveFormat() {
	}
}
