package com.aspose.email;

/** Enumerates possible file storage formats.*/
public final class FileFormatType extends com.aspose.email.system.Enum
{
    private FileFormatType() {}

    /** File format is unknown.*/
    public static final int Unknown = 0;
    /** Msg file.*/
    public static final int Msg = 1;
    /** Eml file.*/
    public static final int Eml = 2;
    /** Mht file.*/
    public static final int Mht = 3;
    /** Emlx file.*/
    public static final int Emlx = 4;
    /** Ics file.*/
    public static final int Ics = 5;
    /** Vcf file.*/
    public static final int Vcf = 6;
    /** OST file.*/
    public static final int Ost = 7;
    /** PST file.*/
    public static final int Pst = 8;
    /**TNEF.*/
    public static final int Tnef = 9;
    /**MBOX.*/
    public static final int Mbox = 10;
    /** The OFT template will be loaded.*/
    public static final int Oft = 11;

    static
    {
        com.aspose.email.system.Enum.register(new DozenEnum(FileFormatType.class, Integer.class));
    }
}
