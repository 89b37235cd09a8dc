package com.aspose.email;

/*
 Options for the retrieving messages list from the server.
*/
public final class ExchangeListMessagesOptions extends com.aspose.email.system.Enum {
	/*
	 Do not perform any options.
	*/
	public static final int None = 0;

	/*
	 Retrieve list of items of folder and it's subfolders recursively.
	*/
	public static final int ListRecursive = 1 << 0;

	/*
	 Fetch information about attachments.
	*/
	public static final int FetchAttachmentInformation = 1 << 1;

	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(ExchangeListMessagesOptions.class, Integer.class) {
			{
				addConstant(zbpi.a(new byte[]{}), 0L);
				addConstant(zbpi.a(new byte[]{}), 1L);
				addConstant(zbpi.a(new byte[]{}), 2L);
			}
		});
	}

	private ExchangeListMessagesOptions() {

	}
}
