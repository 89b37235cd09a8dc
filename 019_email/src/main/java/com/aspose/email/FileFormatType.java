package com.aspose.email;

/** 
 Represents an email file format like Eml, MSG etc.
*/
public final class FileFormatType extends com.aspose.email.system.Enum
{
	private FileFormatType() {}
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(FileFormatType.class, Integer.class)
		{
			{
				this.addConstant(XorStringDecoder.decode(new byte[]{}), 0L);
				this.addConstant(XorStringDecoder.decode(new byte[]{}), 1L);
				this.addConstant(XorStringDecoder.decode(new byte[]{}), 2L);
				this.addConstant(XorStringDecoder.decode(new byte[]{}), 3L);
				this.addConstant(XorStringDecoder.decode(new byte[]{}), 4L);
				this.addConstant(XorStringDecoder.decode(new byte[]{}), 5L);
				this.addConstant(XorStringDecoder.decode(new byte[]{}), 6L);
				this.addConstant(XorStringDecoder.decode(new byte[]{}), 7L);
				this.addConstant(XorStringDecoder.decode(new byte[]{}), 8L);
				this.addConstant(XorStringDecoder.decode(new byte[]{}), 9L);
				this.addConstant(XorStringDecoder.decode(new byte[]{}), 10L);
				this.addConstant(XorStringDecoder.decode(new byte[]{}), 11L);
				this.addConstant(XorStringDecoder.decode(new byte[]{}), 12L);
				this.addConstant(XorStringDecoder.decode(new byte[]{}), 13L);
				this.addConstant(XorStringDecoder.decode(new byte[]{}), 14L);
			}
		});
	}

	/** 
	 The format is unknown.
	*/
	public static final int Unknown = 0;

	/** 
	 Outlook MSG format
	*/
	public static final int Msg = 1;

	/** 
	 MIME message EML format
	*/
	public static final int Eml = 2;

	/** 
	 A Mime Html file
	*/
	public static final int Mht = 3;

	/** 
	 EMLX format used in Apple Mail for MacOS
	*/
	public static final int Emlx = 4;

	/** 
	 ICS format (vcalendar)
	*/
	public static final int Ics = 5;

	/** 
	 VCF format (vcard)
	*/
	public static final int Vcf = 6;

	/** 
	 Offline Outlook storage format (OST).
	*/
	public static final int Ost = 7;

	/** 
	 PST format.
	*/
	public static final int Pst = 8;

	/** 
	 TNef format
	*/
	public static final int Tnef = 9;

	/** 
	 Unix MBox format
	*/
	public static final int Mbox = 10;

	/** 
	 OFT format (Outlook template)
	*/
	public static final int Oft = 11;

	/** 
	 Outlook for Mac archive file in OLM format.
	*/
	public static final int Olm = 12;

	/** 
	 TGZ format
	*/
	public static final int Tgz = 13;

	/** 
	 The IBM Notes Database
	*/
	public static final int Nsf = 14;
}
