package com.aspose.email;

/**
 * Specifies the format/type of file that is used to save mail messages.
 */
public final class FileFormatType extends com.aspose.email.system.Enum
{
	/**
	 * File format type is unknown.
	 */
	public static final int Unknown = 0;

	/**
	 * File format is MSG file.
	 */
	public static final int Msg = 1;

	/**
	 * File format is EML file.
	 */
	public static final int Eml = 2;

	/**
	 * File format is MHT file.
	 */
	public static final int Mht = 3;

	/**
	 * File format is EMLX file.
	 */
	public static final int Emlx = 4;

	/**
	 * File format is ICS file.
	 */
	public static final int Ics = 5;

	/**
	 * File format is VCF file.
	 */
	public static final int Vcf = 6;

	/**
	 * File format is OST file.
	 */
	public static final int Ost = 7;

	/**
	 * File format is PST file.
	 */
	public static final int Pst = 8;

	/**
	 * File format is TNEF file.
	 */
	public static final int Tnef = 9;

	/**
	 * File format is MBOX file.
	 */
	public static final int Mbox = 10;

	/**
	 * File format is OFT file.
	 */
	public static final int Oft = 11;

	/**
	 * File format is OLM file.
	 */
	public static final int Olm = 12;

	/**
	 * File format is TGZ file.
	 */
	public static final int Tgz = 13;

	/**
	 * File format is NSF file.
	 */
	public static final int Nsf = 14;

	/**
	 * File format is simple internet message (RFC822)
	 */
	public static final int RfcMessage = 15;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(FileFormatType.class, Integer.class) {
            {
                addConstant(StringDecoder.decodeString(new byte[] {}), 0L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 1L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 2L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 3L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 4L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 5L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 6L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 7L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 8L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 9L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 10L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 11L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 12L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 13L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 14L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 15L);
            }
        });
    }
	private FileFormatType() { }
}
