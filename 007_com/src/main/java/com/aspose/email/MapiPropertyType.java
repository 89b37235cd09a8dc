package com.aspose.email;

/**

  Types of properties MAPI message object can have.

*/
public final class MapiPropertyType extends com.aspose.email.system.Enum
{

    /**
    
      Unknown property type.
    
    */
    public static final int None = 0;
    /**
    
      16-bit signed integer (2 bytes).
    
    */
    public static final int PT_SHORT = 0x0002;
    /**
    
      32-bit integer (4 bytes).
    
    */
    public static final int PT_LONG = 0x0003;
    /**
    
      32-bit integer indicating a empty or error-value
            (4 bytes).
    
    */
    public static final int PT_ERROR = 0x000A;
    /**
    
      Boolean value (2 bytes).
    
    */
    public static final int PT_BOOLEAN = 0x000B;
    /**
    
      Object (0 bytes in the Properties stream,
            stored in its own substorage).
    
    */
    public static final int PT_OBJECT = 0x000D;
    /**
    
      64-bit signed integer (8 bytes).
    
    */
    public static final int PT_LONGLONG = 0x0014;
    /**
    
      Null-terminated 8-bit character string.
    
    */
    public static final int PT_STRING8 = 0x001E;
    /**
    
      Null-terminated 16-bit character string.
    
    */
    public static final int PT_UNICODE = 0x001F;
    /**
    
      64-bit integer representing file time (8
            bytes). - exactly mapped to date time value.
    
    */
    public static final int PT_SYSTIME = 0x0040;
    /**
    
      Structure representing global identifier (GUID)
            (16 bytes).
    
    */
    public static final int PT_CLSID = 0x0048;
    /**
    
      Structure representing a restriction.
    
    */
    public static final int PT_SRESTRICTION = 0x00FD;
    /**
    
      Structure representing one or more rules.
    
    */
    public static final int PT_ACTIONS = 0x00FE;
    /**
    
      Variable size binary data (0 or more bytes).
    
    */
    public static final int PT_BINARY = 0x0102;
    /**
    
      MV type base. This value does not represent an
            actual type but is reserved to indicate that the count is held
            in the MSB.
    
    */
    public static final int PT_MV_xxx = 0x1000;
    /**
    
      PT_MV_xxx type of ANSI null-terminated char string(s).
            To be used only in MAPI style string manipulation.
    
    */
    public static final int PT_MV_STRING8 = PT_MV_xxx | PT_STRING8;
    /**
    
      PT_MV_xxx type of WCHAR null-terminated char string(s).
            To be used only in MAPI style string manipulation.
    
    */
    public static final int PT_MV_UNICODE = PT_MV_xxx | PT_UNICODE;
    /**
    
      MV type of blobs
    
    */
    public static final int PT_MV_BINARY = PT_MV_xxx | PT_BINARY;
    /**
    
      64-bit floating point value.
    
    */
    public static final int PT_DOUBLE = 0x0005;
    /**
    
      32-bit IEEE Single-Precision Floating Point
            Object
    
    */
    public static final int PT_FLOAT = 0x0004;
    public static final int PT_MV_FLOAT = PT_MV_xxx | PT_FLOAT;
    public static final int PT_MV_DOUBLE = PT_MV_xxx | PT_DOUBLE;
    /**
    
      8 byte scaled int: divide by 10000.
    
    */
    public static final int PT_MV_CURRENCY = (PT_MV_xxx | 6);
    /**
    
      64-bit IEEE Double-Precision Floating Point
            Object
    
    */
    public static final int PT_MV_APPTIME = (PT_MV_xxx | 7);
    public static final int PT_MV_LONGLONG = PT_MV_xxx | PT_LONGLONG;
    public static final int PT_MV_CLSID = PT_MV_xxx | PT_CLSID;
    public static final int PT_MV_SHORT = PT_MV_xxx | PT_SHORT;
    public static final int PT_MV_SYSTIME = PT_MV_xxx | PT_SYSTIME;
    public static final int PT_MV_BOOLEAN = PT_MV_xxx | PT_BOOLEAN;
    public static final int PT_SVREID = 0x00FB;
    public static final int PT_UNSPECIFIED = 0x0000;
    public static final int PT_NULL = 0x0001;
    public static final int PT_MV_LONG = PT_MV_xxx | PT_LONG;

    static
    {
        com.aspose.email.system.Enum.register(new PropertyTypeEnum2(MapiPropertyType.class, Integer.class));
    }

    private MapiPropertyType()
    {
    }
}
