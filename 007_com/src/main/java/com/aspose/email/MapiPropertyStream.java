/*
 * Subclasses of this abstract container supply the raw stream content through _getContent, which
 * getContent exposes as a plain Object. getProperties returns a view in which each property's data
 * is replaced by its property-stream entry from getPropertyStreamBytes. Fixed-width scalar types
 * keep their raw bytes. Variable-length and multi-valued types become a pair of longs encoded by
 * MailHelper.encodeLongPair from a size and a second value.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;
import com.aspose.email.system.io.MemoryStream;

/**

  internally used class that represents a mapi property stream.

*/
public abstract class MapiPropertyStream extends MapiPropertyContainer
{
    /**
    
      Gets Stream Name. Internally used property.
    
    */
    public String getName()
    {
        return beg.a(new byte[]{});
    }

    @Override
    public MapiPropertyCollection getProperties()
    {
        // Each call builds a new collection from copy() of every stored property; a property whose
        // type has no case in getPropertyStreamBytes ends up with null data.
        MapiPropertyCollection newProps = new MapiPropertyCollection();
        for (java.lang.Object __dummyForeachVar2 : m_properties.getValues())
        {
            MapiProperty oProp = (MapiProperty)__dummyForeachVar2;
            MapiProperty newProp = oProp.copy();
            newProp.setData(getPropertyStreamBytes(oProp));
            newProps.add(newProp.getTag(), newProp);
        }
        return newProps;
    }

    /**
      internally used property. Do not use!
    
    */
    public Object getContent()
    {
        return _getContent();
    }

    protected abstract MemoryStream _getContent();

    /**
     * Keeps only the low 32 bits of val, least significant byte first; for example 0x01020304
     * gives 04 03 02 01, and any higher bits are dropped.
     */
    static byte[] toLittleEndianBytes(long val)
    {
        //Force little endian
        byte[] valByte = new byte[4];
        valByte[0] = (byte)(val & 0xFF);
        valByte[1] = (byte)((val >> 8) & 0xFF);
        valByte[2] = (byte)((val >> 16) & 0xFF);
        valByte[3] = (byte)((val >> 24) & 0xFF);
        return (byte[]) valByte.clone();
    }

    static byte[] getPropertyStreamBytes(MapiProperty prop)
    {
        // A missing property or one without data has no stream entry.
        if (prop == null || (prop.getData() == null)) return null;

        if (prop.getTag() == 0x3701000DL)
        {
            // an 8-byte value starting with 0xFF is kept, otherwise 0xFFFFFFFF is written
            if (prop.getData().length == 8 && prop.getData()[0] == (byte)0xff)
                return prop.getData();
            long messsageSize = 0xFFFFFFFFL;
            return BitConverter.getBytesInt64(messsageSize);
        }
        
        // Fixed-width scalars and the two structure types are written as their own bytes,
        // unchanged.
        switch (prop.getDataType())
        {
            case MapiPropertyType.PT_UNSPECIFIED:
            case MapiPropertyType.PT_NULL:
            case MapiPropertyType.PT_SHORT:
            case MapiPropertyType.PT_LONG:
            case MapiPropertyType.PT_FLOAT:
            case MapiPropertyType.PT_DOUBLE:
            case MapiPropertyType.PT_ERROR:
            case MapiPropertyType.PT_BOOLEAN:
            case MapiPropertyType.PT_LONGLONG:
            case MapiPropertyType.PT_SYSTIME:
            case MapiPropertyType.PT_SRESTRICTION:
            case MapiPropertyType.PT_ACTIONS:
                return prop.getData();
            case MapiPropertyType.PT_OBJECT:
            case MapiPropertyType.PT_SVREID:
            case MapiPropertyType.PT_BINARY:
            case MapiPropertyType.PT_MV_LONG:
                // The first long is the data length in bytes, so a 16-byte binary value gives the
                // pair (16, 50391559).
                return MailHelper.encodeLongPair(prop.getData().length, 50391559L);

            case MapiPropertyType.PT_STRING8:
                // String sizes count the terminator, one byte for 8-bit text and two for UTF-16,
                // so 5 bytes of PT_STRING8 data give a size of 6.
                return MailHelper.encodeLongPair(prop.getData().length + 1, 0L);
            case MapiPropertyType.PT_UNICODE:
                return MailHelper.encodeLongPair(prop.getData().length + 2, 0L);

            case MapiPropertyType.PT_CLSID:
                return MailHelper.encodeLongPair(prop.getData().length, 50391559L);

            case MapiPropertyType.PT_MV_SHORT:
            case MapiPropertyType.PT_MV_FLOAT:
            case MapiPropertyType.PT_MV_DOUBLE:
            case MapiPropertyType.PT_MV_CURRENCY:
            case MapiPropertyType.PT_MV_APPTIME:
            case MapiPropertyType.PT_MV_BOOLEAN:
            case MapiPropertyType.PT_MV_LONGLONG:
            case MapiPropertyType.PT_MV_SYSTIME:
            case MapiPropertyType.PT_MV_CLSID:
                return MailHelper.encodeLongPair(prop.getData().length, 50391559L);

            case MapiPropertyType.PT_MV_STRING8:
            case MapiPropertyType.PT_MV_UNICODE:
                // Multi-valued strings use the entry count times 4, so three strings give 12;
                // multi-valued binary below uses the count times 8, giving 24.
                return MailHelper.encodeLongPair(prop.getMVEntries().size() << 2, 50391559L);

            case MapiPropertyType.PT_MV_BINARY:
                return MailHelper.encodeLongPair(prop.getMVEntries().size() << 3, 50391559L);

            default:
            break;
        }
        // Reached only by types with no case above, through the default branch.
        return null;
    }
}
