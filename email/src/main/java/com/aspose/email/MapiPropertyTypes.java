package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class MapiPropertyTypes
{
    public static int getLowWord(long l)
    {
    	return (int)(l & 0xFFFFL);
    }

    /** 
     Gets the single-value type of a multi-value MAPI property type.
    
     @param tag The multi-value MAPI property type.
     @return The MAPI property type without the multi-value flag.
    */
    public static int getTypeFromTag(int tag)
    {
        return tag & 0xfff;
    }

    /** 
     Gets the size in bytes of a MAPI type.
    
     @param mapiType The MAPI type.
     @return The size of the MAPI type.
    */
    public static int getTypeSize(int mapiType)
    {
        switch (mapiType)
        {
            case MapiPropertyType.PT_SHORT:
            case MapiPropertyType.PT_MV_SHORT:
                return 2;
            case MapiPropertyType.PT_LONG:
            case MapiPropertyType.PT_FLOAT:
            case MapiPropertyType.PT_ERROR:
            case MapiPropertyType.PT_OBJECT:
            case MapiPropertyType.PT_MV_LONG:
            case MapiPropertyType.PT_MV_FLOAT:
                return 4;
            case MapiPropertyType.PT_DOUBLE:
            case MapiType.PT_CURRENCY:
            case MapiType.PT_APPTIME:
            case MapiPropertyType.PT_LONGLONG:
            case MapiPropertyType.PT_SYSTIME:
            case MapiPropertyType.PT_MV_DOUBLE:
            case MapiPropertyType.PT_MV_CURRENCY:
            case MapiPropertyType.PT_MV_APPTIME:
            case MapiPropertyType.PT_MV_LONGLONG:
            case MapiPropertyType.PT_MV_SYSTIME:
                return 8;
            case MapiPropertyType.PT_BOOLEAN:
                return 1;
            case MapiPropertyType.PT_STRING8:
            case MapiPropertyType.PT_UNICODE:
            case MapiPropertyType.PT_BINARY:
            case MapiPropertyType.PT_MV_STRING8:
            case MapiPropertyType.PT_MV_UNICODE:
                return 4;
            case MapiPropertyType.PT_CLSID:
            case MapiPropertyType.PT_MV_CLSID:
                return 16;
            case MapiPropertyType.PT_MV_BINARY:
                return 8;
            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
    }
}
