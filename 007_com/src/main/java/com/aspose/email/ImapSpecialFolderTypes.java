package com.aspose.email;

public final class ImapSpecialFolderTypes extends com.aspose.email.system.Enum {
	private ImapSpecialFolderTypes() {
	};

	static {
		com.aspose.email.system.Enum.register(new SimpleCodeEnum(ImapSpecialFolderTypes.class, Integer.class));
	}

	// A regular folder
	public static final int Regular = 0;
	// The all-messages folder
	public static final int All = 1;
	// The archive folder
	public static final int Archive = 2;
	// The drafts folder
	public static final int Drafts = 3;
	// The flagged messages folder
	public static final int Flagged = 4;
	// The junk folder
	public static final int Junk = 5;
	// The sent items folder
	public static final int Sent = 6;
	// The trash folder
	public static final int Trash = 7;
	// The important messages folder
	public static final int Important = 8;
}
