package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * This enum represents a possible underlying type of a MAPI property.
 * 
 * 
 */
public final class PropertyDataType extends Enum {
    static {
        register(new ValueCodeEnum(PropertyDataType.class, Integer.class));
    }

    private PropertyDataType() {
        super();
    }
    /**
     * The property type is unspecified.(PT-UNSPECIFIED)
     */
    public static final int Unspecified = 0;
    /**
     * The property exists, but might have no value. (PT-NULL)
     */
    public static final int Null = 0x0001;
    /**
     * The property type is a signed, 16-bit integer. (PT-I2)
     */
    public static final int Integer16 = 0x0002;
    /**
     * The property type is a signed, 32-bit integer. (PT-I4)
     */
    public static final int Integer32 = 0x0003;
    /**
     * The property type is a 32-bit floating-point number. (PT-R4)
     */
    public static final int Floating32 = 0x0004;
    /**
     * The property type is a 64-bit floating-point number. (PT-R8)
     */
    public static final int Floating64 = 0x0005;
    /**
     * The property type is a signed 64-bit integer. (PT-CUR)
     */
    public static final int Currency = 0x0006;
    /**
     * The property type is an application time. (PT-APPTIME)
     */
    public static final int FloatingTime = 0x0007;
    /**
     * The property type is a 32-bit integer error code. (PT-ERROR)
     */
    public static final int ErrorCode = 0x000A;
    /**
     * The property type is a BOOLEAN. (PT-BOOLEAN)
     */
    public static final int Boolean = 0x000B;
    /**
     * The property type is a signed 64-bit integer. (PT-I8)
     */
    public static final int Integer64 = 0x0014;
    /**
     * The property type is a null-terminated Unicode character string. (PT-UNICODE)
     */
    public static final int String = 0x001F;
    /**
     * The property type is a null-terminated string of 8-bit characters. (PT-STRING8)
     */
    public static final int String8 = 0x001E;
    /**
     * The property type is a 64-bit integer in units of 100 ns, which is 1/10 microsecond or
     * 1/10,000,000 second. (PT-SYSTIME)
     */
    public static final int Time = 0x0040;
    /**
     * The property type is a 128-bit GUID. (PT-CLSID)
     */
    public static final int Guid = 0x0048;
    /**
     * The property type is an undefined (opaque) binary type used only in tables. (PT-SVREID)
     */
    public static final int ServerId = 0x00FB;
    /**
     * The property type is a message restriction used only with tables. (PT-SRESTRICT)
     */
    public static final int Restriction = 0x00FD;
    /**
     * The property type is an array of rules used with tables that contain
     * information about the rules associated with the folder. (PT-ACTIONS)
     */
    public static final int RuleAction = 0x00FE;
    /**
     * The property type is a binary array. (PT-BINARY)
     */
    public static final int Binary = 0x0102;
    /**
     * The property type is a multi-valued array of signed, 16-bit integers. (PT-MV-I2)
     */
    public static final int MultipleInteger16 = 0x1002;
    /**
     * The property type is a multi-valued array of signed, 32-bit integers. (PT-MV-LONG)
     */
    public static final int MultipleInteger32 = 0x1003;
    /**
     * The property type is a multi-valued array of 32-bit, floating-point numbers. (PT-MV-R4)
     */
    public static final int MultipleFloating32 = 0x1004;
    /**
     * The property type is a multi-valued array of 64-bit, floating-point numbers. (PT-MV-R8)
     */
    public static final int MultipleFloating64 = 0x1005;

    public static final int MultipleCurrency = 0x1006;
    /**
     * The property type is a multi-valued array of 64-bit application times. (PT-MV-APPTIME)
     */
    public static final int MultipleFloatingTime = 0x1007;
    /**
     * The property type is a multi-valued array of BOOLEAN. (PT-MV-BOOLEAN)
     */
    public static final int MultipleBoolean = 0x100B;
    /**
     * The property type is a multi-valued array of signed, 64-bit integers. (PT-MV-I8)
     */
    public static final int MultipleInteger64 = 0x1014;
    /**
     * The property type is a multi-valued array of null-terminated, Unicode character strings. (PT-MV-UNICODE)
     */
    public static final int MultipleString = 0x101F;
    /**
     * The property type is a multi-valued array of null-terminated character string of 8-bit characters. (PT-MV-STRING8)
     */
    public static final int MultipleString8 = 0x101E;
    /**
     * The property type is a multi-valued array of 64-bit integers in units of 100 ns, each of which is 1/10 microsecond
     * or 1/10,000,000 second. (PT-MV-SYSTIME)
     */
    public static final int MultipleTime = 0x1040;
    /**
     * The property type is a multi-valued array of 128-bit GUIDs. (PT-MV-CLSID)
     */
    public static final int MultipleGuid = 0x1048;
    /**
     * The property type is a multi-valued array of binary data. (PT-MV-BINARY)
     */
    public static final int MultipleBinary = 0x1102;
    /**
     * The property type is an IUnknown object interface. (PT-OBJECT)
     */
    public static final int Object = 0x000D;

}
