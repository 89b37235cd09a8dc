package com.aspose.email;

/** 
 The MAPI Property Types indicate a specific datatype of a MAPI Property.
 
*/
public final class MapiPropertyType extends com.aspose.email.system.Enum { 
    /** 
     Property data not set or unknown.
     
    */
    public static final int None = 0;

    /** 
     Property data type unspecified.
     
    */
    public static final int PT_UNSPECIFIED = 0;

    /** 
     NULL property data.
     
    */
    public static final int PT_NULL = 1;

    /** 
     16-bit signed integer (LPSHORT pointer type).
     
    */
    public static final int PT_SHORT = 2;

    /** 
     32-bit signed integer (LPLONG pointer type).
     
    */
    public static final int PT_LONG = 3;

    /** 
     32-bit, IEEE-standard, floating-point value.
     
    */
    public static final int PT_FLOAT = 4;

    /** 
     64-bit, IEEE-standard, floating-point value.
     
    */
    public static final int PT_DOUBLE = 5;

    /** 
     64-bit signed integer (LPLONGLONG pointer type).
     
    */
    public static final int PT_LONGLONG = 20;

    /** 
     32-bit error value.
     
    */
    public static final int PT_ERROR = 10;

    /** 
     Boolean data type.
     
    */
    public static final int PT_BOOLEAN = 11;

    /** 
     Pointer to an object.
     
    */
    public static final int PT_OBJECT = 13;

    /** 
     8-bit nonstandard character data (LPSTR pointer type).
     
    */
    public static final int PT_STRING8 = 30;

    /** 
     16-bit character data (LPWSTR pointer type).
     
    */
    public static final int PT_UNICODE = 31;

    /** 
     8-byte filetime value.
     
    */
    public static final int PT_SYSTIME = 64;

    /** 
     OLE globally unique identifier (GUID).
     
    */
    public static final int PT_CLSID = 72;

    /** 
     MAPI restriction structure.
     
    */
    public static final int PT_SRESTRICTION = 253;

    /** 
     MAPI Action restriction structure.
     
    */
    public static final int PT_ACTIONS = 254;

    /** 
     Uninterpreted (counted byte array, LPSBinary pointer type).
     
    */
    public static final int PT_BINARY = 258;

    /** 
     This operates in conjunction with one of the above values, so PT_MV_STRING8 has the value (PT_MV_xxx + PT_STRING8).
     
    */
    public static final int PT_MV_xxx = 0x1000;

    /** 
     Set of counted, 8-bit, nonstandard strings.
     
    */
    public static final int PT_MV_STRING8 = (PT_MV_xxx | PT_STRING8);

    /** 
     Set of counted, 16-bit, character strings.
     
    */
    public static final int PT_MV_UNICODE = (PT_MV_xxx | PT_UNICODE);

    /** 
     Set of counted arrays.
     
    */
    public static final int PT_MV_BINARY = (PT_MV_xxx | PT_BINARY);

    /** 
     Series of 16-bit signed integers.
     
    */
    public static final int PT_MV_SHORT = (PT_MV_xxx | PT_SHORT);

    /** 
     Series of 32-bit signed integers.
     
    */
    public static final int PT_MV_LONG = (PT_MV_xxx | PT_LONG);

    /** 
     Series of 32-bit, IEEE-standard, floating-point values.
     
    */
    public static final int PT_MV_FLOAT = (PT_MV_xxx | PT_FLOAT);

    /** 
     Series of 64-bit, IEEE-standard, floating-point values.
     
    */
    public static final int PT_MV_DOUBLE = (PT_MV_xxx | PT_DOUBLE);

    /** 
     Series of 64-bit signed, scaled integers.
     
    */
    public static final int PT_MV_CURRENCY = 4102;

    /** 
     Series of application time values.
     
    */
    public static final int PT_MV_APPTIME = 4103;

    /** 
     Series of 64-bit signed integers.
     
    */
    public static final int PT_MV_LONGLONG = (PT_MV_xxx | PT_LONGLONG);

    /** 
     Series of OLE GUIDs.
     
    */
    public static final int PT_MV_CLSID = (PT_MV_xxx | PT_CLSID);

    /** 
     Series of boolean values.
     
    */
    public static final int PT_MV_BOOLEAN = (PT_MV_xxx | PT_BOOLEAN);

    /** 
     Series of FILETIME values.
     
    */
    public static final int PT_MV_SYSTIME = (PT_MV_xxx | PT_SYSTIME);

    /** 
     Server entry identifier, also called an Address Book entry identifier.
     
    */
    public static final int PT_SVREID = 251;
    static { com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiPropertyType.class, Integer.class) {{ addConstant(zbny.a(new byte[]{}), None); addConstant(zbny.a(new byte[]{}), PT_SHORT); addConstant(zbny.a(new byte[]{}), PT_LONG); addConstant(zbny.a(new byte[]{}), PT_ERROR); addConstant(zbny.a(new byte[]{}), PT_BOOLEAN); addConstant(zbny.a(new byte[]{}), PT_OBJECT); addConstant(zbny.a(new byte[]{}), PT_LONGLONG); addConstant(zbny.a(new byte[]{}), PT_STRING8); addConstant(zbny.a(new byte[]{}), PT_UNICODE); addConstant(zbny.a(new byte[]{}), PT_SYSTIME); addConstant(zbny.a(new byte[]{}), PT_CLSID); addConstant(zbny.a(new byte[]{}), PT_SRESTRICTION); addConstant(zbny.a(new byte[]{}), PT_ACTIONS); addConstant(zbny.a(new byte[]{}), PT_BINARY); addConstant(zbny.a(new byte[]{}), PT_MV_xxx); addConstant(zbny.a(new byte[]{}), PT_MV_STRING8); addConstant(zbny.a(new byte[]{}), PT_MV_UNICODE); addConstant(zbny.a(new byte[]{}), PT_MV_BINARY); addConstant(zbny.a(new byte[]{}), PT_DOUBLE); addConstant(zbny.a(new byte[]{}), PT_FLOAT); addConstant(zbny.a(new byte[]{}), PT_MV_FLOAT); addConstant(zbny.a(new byte[]{}), PT_MV_DOUBLE); addConstant(zbny.a(new byte[]{}), PT_MV_CURRENCY); addConstant(zbny.a(new byte[]{}), PT_MV_APPTIME); addConstant(zbny.a(new byte[]{}), PT_MV_LONGLONG); addConstant(zbny.a(new byte[]{}), PT_MV_CLSID); addConstant(zbny.a(new byte[]{}), PT_MV_SHORT); addConstant(zbny.a(new byte[]{}), PT_MV_SYSTIME); addConstant(zbny.a(new byte[]{}), PT_MV_BOOLEAN); addConstant(zbny.a(new byte[]{}), PT_SVREID); addConstant(zbny.a(new byte[]{}), PT_UNSPECIFIED); addConstant(zbny.a(new byte[]{}), PT_NULL); addConstant(zbny.a(new byte[]{}), PT_MV_LONG); }}); } private MapiPropertyType() {} }
