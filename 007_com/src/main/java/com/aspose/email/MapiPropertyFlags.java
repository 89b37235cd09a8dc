package com.aspose.email;

/**

  Defines flags describing the MAPI property.

*/
public final class MapiPropertyFlags extends com.aspose.email.system.Enum
{

    /**
    
      Property will always be present when the object is read.
    
    */
    public static final int PROPATTR_MANDATORY = 1;
    /**
    
      Property can be opened with OpenProperty and read using GetProps or GetPropList.
    
    */
    public static final int PROPATTR_READABLE = 2;
    /**
    
      Property can be set by a call to SetProps and modified using OpenProperty.
    
    */
    public static final int PROPATTR_WRITABLE = 4;

    static
    {
        com.aspose.email.system.Enum.register(new PropertyFlagsEnum(MapiPropertyFlags.class, Integer.class));
    }

    private MapiPropertyFlags()
    {
    }
}
