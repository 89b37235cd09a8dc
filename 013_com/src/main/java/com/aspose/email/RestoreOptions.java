package com.aspose.email;

/**
 Returns information about restoring contact folder.
*/
public final class RestoreOptions extends com.aspose.email.system.Enum
{
    /**
     No option is specified.
    */
    public static final int None = 0x0;
    /**
     Contents of each folder are restored to that folder. Remove this flag to restore all contents to the name folder.
    */
    public static final int Recursive = 0x1;
    /**
     Folder that don't exist in the current root folder are removed.
    */
    public static final int RemoveNonexistentFolders = 0x2;
    /**
     Resource items that don't exist in the .pst file are removed.
    */
    public static final int RemoveNonexistentItems = 0x4;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(RestoreOptions.class, Integer .class)
                                              {
                                                  {addConstant(ByteStringHelper.decode(new byte[]{}), 0L);addConstant(ByteStringHelper.decode(new byte[]{}), 1L);addConstant(ByteStringHelper.decode(new byte[]{}), 2L);addConstant(ByteStringHelper.decode(new byte[]{}), 4L);}
                                              }
        );    }

    private RestoreOptions()
    {

    }
}
