package com.aspose.email;

/** Represents the encoding scheme for Base64 conversion of MIME (Multipurpose Internet Mail Extensions) content.*/
public final class TransferEncoding 
{
	/** Specifies that the transfer encoding was not recognized.
	 
	 */
	public static final int Unknown = -1; 
		
	/** Content consists of limited character data.
	 
	 */
	public static final int SevenBit = 2; 
		
	/** Content consists of international (non US-ASCII) characters.
	 
	 */
	public static final int EightBit = 3; 
		
	/** Content consists of non-character data.
	 
	 */
	public static final int Binary = 4; 
		
	/** Content can be quoted in ASCII without affecting your ability to read the text.
	 
	 */
	public static final int QuotedPrintable = 0; 
		
	/** To transmit non-character data, map it into readable character strings.
	 
	 */
	public static final int Base64 = 1; 
		
	/** Content is UUEncoded.
	 
	 */
	public static final int UUEncode = 5; 
		
	/** Content is Binhex encoded.
	 
	 */
	public static final int BinHex = 6; 
		
	/**
	 * Declaration order does not follow the numbers: QuotedPrintable is 0, Base64 is 1 and Unknown
	 * is -1. Code works with the numbers, so each one must stay as it is.
	 */
	static 
	{
		// Each constant is registered so the enum helper can map it to its name. A new constant
		// needs an addConstant line as well.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(TransferEncoding.class, Integer.class) {
			{
				addConstant("Unknown", Unknown);
				addConstant("SevenBit", SevenBit);
				addConstant("EightBit", EightBit);
				addConstant("Binary", Binary);
				addConstant("QuotedPrintable", QuotedPrintable);
				addConstant("Base64", Base64);
				addConstant("UUEncode", UUEncode);
				addConstant("BinHex", BinHex);
			}
		});
	}
	
	private TransferEncoding() {};
	
}
