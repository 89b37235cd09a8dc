package com.aspose.email;

/** 
 Specifies the type of the file format.
*/
public final class FileFormatType extends com.aspose.email.system.Enum
{
	/** 
	 Unknown
	*/
	public static final int Unknown = 0;
	/** 
	 Microsoft Outlook MSG File
	*/
	public static final int Msg = 1;
	/** 
	 Mail Message EML file.
	*/
	public static final int Eml = 2;
	/** 
	 MHT file.
	*/
	public static final int Mht = 3;
	/** 
	 EMLX file.
	*/
	public static final int Emlx = 4;
	/** 
	 ICS file.
	*/
	public static final int Ics = 5;
	/** 
	 VCF file.
	*/
	public static final int Vcf = 6;
	/** 
	 Microsoft Outlook OST file.
	*/
	public static final int Ost = 7;
	/** 
	 Microsoft Outlook PST file.
	*/
	public static final int Pst = 8;
	/** 
	 TNEF file.
	*/
	public static final int Tnef = 9;
	/** 
	 Mbox file.
	*/
	public static final int Mbox = 10;
	/** 
	 Microsoft Outlook OFT file.
	*/
	public static final int Oft = 11;
	/** 
	 Microsoft Outlook OLM file.
	*/
	public static final int Olm = 12;
	/** 
	 Tgz file.
	*/
	public static final int Tgz = 13;
	/** 
	 Lotus Notes email file.
	*/
	public static final int Nsf = 14;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(FileFormatType.class, Integer.class) {{
			addConstant(StringDecoder.decode(new byte[] {}), 0L);
			addConstant(StringDecoder.decode(new byte[] {}), 1L);
			addConstant(StringDecoder.decode(new byte[] {}), 2L);
			addConstant(StringDecoder.decode(new byte[] {}), 3L);
			addConstant(StringDecoder.decode(new byte[] {}), 4L);
			addConstant(StringDecoder.decode(new byte[] {}), 5L);
			addConstant(StringDecoder.decode(new byte[] {}), 6L);
			addConstant(StringDecoder.decode(new byte[] {}), 7L);
			addConstant(StringDecoder.decode(new byte[] {}), 8L);
			addConstant(StringDecoder.decode(new byte[] {}), 9L);
			addConstant(StringDecoder.decode(new byte[] {}), 10L);
			addConstant(StringDecoder.decode(new byte[] {}), 11L);
			addConstant(StringDecoder.decode(new byte[] {}), 12L);
			addConstant(StringDecoder.decode(new byte[] {}), 13L);
			addConstant(StringDecoder.decode(new byte[] {}), 14L);
		}});
	}

	private FileFormatType()
	{
		super();
		
	}

}
