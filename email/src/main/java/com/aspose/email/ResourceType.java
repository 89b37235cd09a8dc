package com.aspose.email;

/**
 Resource types that can be mentioned in Entry ID.
*/
public final class ResourceType extends com.aspose.email.system.Enum
{
    /**
     Resource type is not specified.
    */
    public static final int NotSpecified = 0x00;
    /**
     Represents My resource type (Me = Signed in user).
    */
    public static final int Me = 0x00;
    /**
     Represents User resource type.
    */
    public static final int Users = 0x01;
    /**
     Represents Group resource type.
    */
    public static final int Groups = 0x02;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ResourceType.class, Integer .class)
                                              {
                                                  {addConstant(ByteStringHelper.decode(new byte[]{}), 0L);                                                                      addConstant("", 0L);addConstant(ByteStringHelper.decode(new byte[]{}), 1L);addConstant(ByteStringHelper.decode(new byte[]{}), 2L);}
                                              }
        );    }

    private ResourceType()
    {

    }
}
