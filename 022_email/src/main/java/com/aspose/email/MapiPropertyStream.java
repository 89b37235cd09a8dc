/*
 * Exposes a property container's entries in stream form. getProperties takes b() of each stored
 * property, gives it the bytes from getStreamValueBytes, and collects the results by tag.
 * getStreamValueBytes picks, by data type, between the raw data, a length-based value built by
 * zaum.a, or null. Subclasses supply the content through _getContent, which getContent forwards
 * unchanged.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.io.MemoryStream;

/** 
 Provides streaming access to MAPI property stream data.
 This is an abstract base class.
 
*/
public abstract class MapiPropertyStream extends MapiPropertyContainer {
    public final String getName() {
        return zbny.a(new byte[]{});
    }

    /** 
     Gets a collection of properties that exist in the extracted data.
        
     @return copies of the contained properties carrying their stream values.
    */
    @Override
    public MapiPropertyCollection getProperties() {
        MapiPropertyCollection pc = new MapiPropertyCollection();
        // Walks the values of the inherited field c; each result is added under its own tag.
        for (MapiProperty mp : (IGenericCollection<MapiProperty>) c.getValues()) {
            MapiProperty mapiProperty = mp.b();

            // The stream bytes are computed from the stored property mp, not from the object
            // returned by b().
            mapiProperty.a(getStreamValueBytes(mp));
            pc.add(mapiProperty.getTag(), mapiProperty);
        }

        return pc;
    }

    public final Object getContent() {
        return _getContent();
    }

    /** 
     Returns the converted data as MemoryStream.
     
     @return MemoryStream.
    */
    protected abstract MemoryStream _getContent();

    /**
     * Keeps only the low 32 bits, least significant byte first: 0x01020304 gives {0x04, 0x03,
     * 0x02, 0x01}, and higher bits are dropped.
     */
    static byte[] toLittleEndianBytes(long value) {
        byte[] buf = new byte[4];
        long v = value;
        buf[0] = (byte) (v & 0xFF);
        v >>= 8;
        buf[1] = (byte) (v & 0xFF);
        v >>= 8;
        buf[2] = (byte) (v & 0xFF);
        v >>= 8;
        buf[3] = (byte) (v & 0xFF);

        return buf;
    }

    /**
     * Returns null when mp or its data is null, or when the data type matches no case.
     */
    static byte[] getStreamValueBytes(MapiProperty mp) {
        if (mp != null && mp.getData() != null) {
            int dataLength = 0;

            // For this one tag the data is kept only if it is eight bytes starting with 0xFF;
            // anything else becomes the Int64 bytes of 0xFFFFFFFF.
            if (mp.getTag() == 0x3701000DL) {
                return (mp.getData().length == 8 && ((mp.getData()[0] & 0xFF) == 0xFF))
                        ? mp.getData()
                        : BitConverter.getBytesInt64(0xFFFFFFFFL);
            }

            // Passed to zaum.a only by the cases that break out of the switch; the two string
            // cases pass 0 instead.
            long nextid = 0x0300EA07L;

            switch (mp.getDataType()) {
            case MapiPropertyType.PT_UNICODE: {
                // The length is the data length plus two, so 10 bytes of data give 12.
                return zaum.a(mp.getData().length + 2, 0L);
            }
            case MapiPropertyType.PT_STRING8: {
                // Plus one here, so 10 bytes of data give 11.
                return zaum.a(mp.getData().length + 1, 0L);
            }
            case MapiPropertyType.PT_BINARY:
            case MapiPropertyType.PT_OBJECT:
            case MapiPropertyType.PT_CLSID:
            case MapiPropertyType.PT_MV_SHORT:
            case MapiPropertyType.PT_MV_LONG:
            case MapiPropertyType.PT_MV_FLOAT:
            case MapiPropertyType.PT_MV_LONGLONG:
            case MapiPropertyType.PT_MV_SYSTIME:
            case MapiPropertyType.PT_MV_CLSID: {
                dataLength = mp.getData().length;
                break;
            }
            case MapiPropertyType.PT_MV_BOOLEAN:
            case MapiPropertyType.PT_MV_DOUBLE:
            case MapiPropertyType.PT_MV_CURRENCY:
            case MapiPropertyType.PT_MV_APPTIME:
            case MapiPropertyType.PT_SVREID: {
                dataLength = mp.getData().length;
                break;
            }
            // Values of these fixed-size types are returned exactly as stored.
            case MapiPropertyType.PT_UNSPECIFIED:
            case MapiPropertyType.PT_NULL:
            case MapiPropertyType.PT_SHORT:
            case MapiPropertyType.PT_LONG:
            case MapiPropertyType.PT_ERROR:
            case MapiPropertyType.PT_BOOLEAN: {
                return mp.getData();
            }
            case MapiPropertyType.PT_LONGLONG:
            case MapiPropertyType.PT_FLOAT:
            case MapiPropertyType.PT_DOUBLE:
            case MapiPropertyType.PT_SYSTIME:
            case MapiPropertyType.PT_SRESTRICTION:
            case MapiPropertyType.PT_ACTIONS: {
                return mp.getData();
            }
            case MapiPropertyType.PT_MV_BINARY: {
                // Eight per entry, so three entries give 24.
                dataLength = mp.getMVEntries().size() * 8;
                break;
            }
            case MapiPropertyType.PT_MV_STRING8:
            case MapiPropertyType.PT_MV_UNICODE: {
                // Four per entry, so three entries give 12.
                dataLength = mp.getMVEntries().size() * 4;
                break;
            }
            default:
                return null;
            }

            return zaum.a(dataLength, nextid);
        }

        return null;
    }
}
