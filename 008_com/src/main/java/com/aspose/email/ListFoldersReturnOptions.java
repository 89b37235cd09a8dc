package com.aspose.email;

/** 
 <p>Represents the options for initializing IMAP folders return value.</p> 
*/
public final class ListFoldersReturnOptions extends com.aspose.email.system.Enum {
	private ListFoldersReturnOptions() {
	}

	/** 
	 <p>None.</p> 
	*/
	public static final int None = 0x0000;
	/** 
	 <p>Represents <i>SUBSCRIBED</i> return option of the <i>LIST</i> command.</p> 
	*/
	public static final int Subscribed = 0x0001;
	/** 
	 <p>Represents <i>CHILDREN</i> return option of the <i>LIST</i> command.</p> 
	*/
	public static final int Children = 0x0002;

	static {
		register(new com.aspose.email.system.Enum.FlaggedEnum(ListFoldersReturnOptions.class, Integer.class) {{
			addConstant(StringDecoder.decode(new byte[]{}), 0L);
			addConstant(StringDecoder.decode(new byte[]{}), 1L);
			addConstant(StringDecoder.decode(new byte[]{}), 2L);
		}});
	}
}
