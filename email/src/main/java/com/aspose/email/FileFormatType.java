package com.aspose.email;

/// <summary>
/// Supported File Format Constants.
/// </summary>
public final class FileFormatType extends com.aspose.email.system.Enum                                                                                             // Supported File Format Constants
{
    public static final int Unknown = 0;                                                                                                                        // Unknown.
    public static final int Msg = 1;                                                                                                                            // The file is in Msg format.
    public static final int Eml = 2;                                                                                                                            // The file is in Eml format.
    public static final int Mht = 3;                                                                                                                            // The file is in Mht format.
    public static final int Emlx = 4;                                                                                                                           // The file is in Emlx format.
    public static final int Ics = 5;                                                                                                                            // The file is in Ics format.
    public static final int Vcf = 6;                                                                                                                            // The file is in Vcf format.
    public static final int Ost = 7;                                                                                                                            // The file is in Ost format.
    public static final int Pst = 8;                                                                                                                            // The file is in Pst format.
    public static final int Tnef = 9;                                                                                                                           // The file is in Tnef format.
    public static final int Mbox = 10;                                                                                                                           // The file is in Mbox format.
    public static final int Oft = 11;                                                                                                                           // The file is in Oft format.
    public static final int Olm = 12;                                                                                                                           // The file is in Olm format.
    public static final int Tgz = 13;                                                                                                                           // The file is in Tgz format.
    public static final int Nsf = 14;                                                                                                                           // The file is in Nsf format.

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(FileFormatType.class, Integer.class)
        {{
            addConstant(ResourceStringDecoder.decode(new byte[] {}), FileFormatType.Unknown);
            addConstant(ResourceStringDecoder.decode(new byte[] {}), FileFormatType.Msg);
            addConstant(ResourceStringDecoder.decode(new byte[] {}), FileFormatType.Eml);
            addConstant(ResourceStringDecoder.decode(new byte[] {}), FileFormatType.Mht);
            addConstant(ResourceStringDecoder.decode(new byte[] {}), FileFormatType.Emlx);
            addConstant(ResourceStringDecoder.decode(new byte[] {}), FileFormatType.Ics);
            addConstant(ResourceStringDecoder.decode(new byte[] {}), FileFormatType.Vcf);
            addConstant(ResourceStringDecoder.decode(new byte[] {}), FileFormatType.Ost);
            addConstant(ResourceStringDecoder.decode(new byte[] {}), FileFormatType.Pst);
            addConstant(ResourceStringDecoder.decode(new byte[] {}), FileFormatType.Tnef);
            addConstant(ResourceStringDecoder.decode(new byte[] {}), FileFormatType.Mbox);
            addConstant(ResourceStringDecoder.decode(new byte[] {}), FileFormatType.Oft);
            addConstant(ResourceStringDecoder.decode(new byte[] {}), FileFormatType.Olm);
            addConstant(ResourceStringDecoder.decode(new byte[] {}), FileFormatType.Tgz);
            addConstant(ResourceStringDecoder.decode(new byte[] {}), FileFormatType.Nsf);
        }});
    }

    private FileFormatType() {}
}
