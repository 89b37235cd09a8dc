package com.aspose.email;

/**
 Resource rendering behavior in generated HTML
*/
public final class ResourceRenderingMode extends com.aspose.email.system.Enum
{
    /**
     Images are not processed, html message will contain links to them
    */
    public static final int None = 0;
    /**
     Images are embedded into HTML as BASE64
    */
    public static final int EmbedIntoHtml = 1;
    /**
     Images are saved as files
    */
    public static final int SaveToFile = 2;
    /**
     Images referenced by relative links on file system
    */
    public static final int SubstituteFromFile = 3;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ResourceRenderingMode.class, Integer .class)
                                              {
                                                  {addConstant(ByteStringHelper.decode(new byte[]{}), 0L);addConstant(ByteStringHelper.decode(new byte[]{}), 1L);addConstant(ByteStringHelper.decode(new byte[]{}), 2L);addConstant(ByteStringHelper.decode(new byte[]{}), 3L);}
                                              }
        );    }

    private ResourceRenderingMode()
    {

    }
}
