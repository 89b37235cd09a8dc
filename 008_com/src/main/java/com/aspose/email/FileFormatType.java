package com.aspose.email;

/** 
 Represents supported file format types.
*/
public final class FileFormatType extends com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(FileFormatType.class, Integer.class){{addConstant(StringDecoder.decode(new byte[] {}), 0L);addConstant(StringDecoder.decode(new byte[] {}), 1L);addConstant(StringDecoder.decode(new byte[] {}), 2L);addConstant(StringDecoder.decode(new byte[] {}), 3L);addConstant(StringDecoder.decode(new byte[] {}), 4L);addConstant(StringDecoder.decode(new byte[] {}), 5L);addConstant(StringDecoder.decode(new byte[] {}), 6L);addConstant(StringDecoder.decode(new byte[] {}), 7L);addConstant(StringDecoder.decode(new byte[] {}), 8L);addConstant(StringDecoder.decode(new byte[] {}), 9L);addConstant(StringDecoder.decode(new byte[] {}), 10L);addConstant(StringDecoder.decode(new byte[] {}), 11L);}});}

	/** 
	 Undefined format.
	*/
	public static final int Unknown = 0;

	/** 
	 Outlook MSG file format.
	*/
	public static final int Msg = 1;

	/** 
	 EML messages file format.
	*/
	public static final int Eml = 2;

	/** 
	 MHT messages file format.
	*/
	public static final int Mht = 3;

	/** 
	 EMLX messages file format.
	*/
	public static final int Emlx = 4;

	/** 
	 ICS calendar file format.
	*/
	public static final int Ics = 5;

	/** 
	 VCF contact file format.
	*/
	public static final int Vcf = 6;

	/** 
	 OST storage file format.
	*/
	public static final int Ost = 7;

	/** 
	 PST storage file format.
	*/
	public static final int Pst = 8;

	/** 
	 TNEF attachment file format.
	*/
	public static final int Tnef = 9;

	/** 
	 MBOX messages file format.
	*/
	public static final int Mbox = 10;

	/** 
	 OFT file format.
	*/
	public static final int Oft = 11;

	/**
	 Default constructor - is not used.
	 */
	private FileFormatType()
	{
	}
}
