package com.aspose.email;

/** Specifies PST or OST Format.*/
public final class FileFormat extends com.aspose.email.system.Enum
{
    private FileFormat() {}

    /** PST file format.*/
    public static final int Pst = 0;
    /** OST file format.*/
    public static final int Ost = 1;

    static
    {
        com.aspose.email.system.Enum.register(new TwoStateEnum3(FileFormat.class, Integer.class));
    }
}
