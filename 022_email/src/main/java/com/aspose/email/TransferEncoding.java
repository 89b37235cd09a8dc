package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 <p>Specifies Content-Transfer-Encoding header field types.</p>
*/
public final class TransferEncoding extends Enum
{

	/** 
	 Specifies that the Content-Transfer-Encoding header field type is not specified.
	*/
	public static final int Unknown = -1;
	/** 
	 Specifies that the Content-Transfer-Encoding header field type is 7bit.
	*/
	public static final int SevenBit = 2;
	/** 
	 Specifies that the Content-Transfer-Encoding header field type is 8bit.
	*/
	public static final int EightBit = 3;
	/** 
	 Specifies that the Content-Transfer-Encoding header field type is binary.
	*/
	public static final int Binary = 4;
	/** 
	 Specifies that the Content-Transfer-Encoding header field type is Quoted-Printable.
	*/
	public static final int QuotedPrintable = 0;
	/** 
	 Specifies that the Content-Transfer-Encoding header field type is Base64.
	*/
	public static final int Base64 = 1;
	/** 
	 Specifies that the Content-Transfer-Encoding header field type is UUEncode.
	*/
	public static final int UUEncode = 5;
	/** 
	 Specifies that the Content-Transfer-Encoding header field type is BinHex.
	*/
	public static final int BinHex = 6;

	static
	{
		Enum.register(new SimpleEnum(TransferEncoding.class, Integer.class)
			{
				{
					addConstant(StringDecoder.decode(new byte[]{}), (long)0xFFFFFFFF);
					addConstant(StringDecoder.decode(new byte[]{}), 2L);
					addConstant(StringDecoder.decode(new byte[]{}), 3L);
					addConstant(StringDecoder.decode(new byte[]{}), 4L);
					addConstant(StringDecoder.decode(new byte[]{}), 0L);
					addConstant(StringDecoder.decode(new byte[]{}), 1L);
					addConstant(StringDecoder.decode(new byte[]{}), 5L);
					addConstant(StringDecoder.decode(new byte[]{}), 6L);
				}
			});
	}

	private TransferEncoding()
	{
	}
}
