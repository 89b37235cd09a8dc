package com.aspose.email;

/** 
 <p>Represents the options for initializing IMAP folders tree.</p> 
*/
public final class ListFoldersOptions extends com.aspose.email.system.Enum {
	private ListFoldersOptions() {
	}

	/** 
	 <p>None.</p> 
	*/
	public static final int None = 0x0000;
	/** 
	 <p>Subscribed folders option.</p> 
	*/
	public static final int Subscribed = 0x0001;
	/** 
	 <p>Remote folders option.</p> 
	*/
	public static final int Remote = 0x0002;
	/** 
	 <p>Recursive match option.</p> 
	*/
	public static final int RecursiveMatch = 0x0004;

	static {
		register(new com.aspose.email.system.Enum.FlaggedEnum(ListFoldersOptions.class, Integer.class) {{
			addConstant(StringDecoder.decode(new byte[]{}), 0L);
			addConstant(StringDecoder.decode(new byte[]{}), 1L);
			addConstant(StringDecoder.decode(new byte[]{}), 2L);
			addConstant(StringDecoder.decode(new byte[]{}), 4L);
		}});
	}
}
