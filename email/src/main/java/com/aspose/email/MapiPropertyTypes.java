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
            case 2:
            case 4098:
                return 2;
            case 3:
            case 4:
            case 10:
            case 13:
            case 4099:
            case 4100:
                return 4;
            case 5:
            case 6:
            case 7:
            case 20:
            case 64:
            case 4101:
            case 4102:
            case 4103:
            case 4116:
            case 4160:
                return 8;
            case 11:
                return 1;
            case 30:
            case 31:
            case 258:
            case 4126:
            case 4127:
                return 4;
            case 72:
            case 4168:
                return 16;
            case 4354:
                return 8;
            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
    }
}
