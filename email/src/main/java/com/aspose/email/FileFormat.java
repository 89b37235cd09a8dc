package com.aspose.email;

/// <summary>
/// Defines file format constants values
/// </summary>
public final class FileFormat extends com.aspose.email.system.Enum                      //Supported Output File Format Constant
{
    public static final int Pst = 0;                                                                                                                            //Specifies the file format as PST.
    public static final int Ost = 1;                                                                                                                            //Specifies the file format as OST.

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(FileFormat.class, Integer.class)
        {{
            addConstant(ResourceStringDecoder.decode(new byte[] {}), FileFormat.Pst);
            addConstant(ResourceStringDecoder.decode(new byte[] {}), FileFormat.Ost);
        }});
    }

    private FileFormat() {}
}
