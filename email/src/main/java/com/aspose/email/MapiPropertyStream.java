package com.aspose.email;

import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.io.MemoryStream;

/**
 * Represents the MAPI message property container.
 */
public abstract class MapiPropertyStream extends MapiPropertyContainer {
    /**
     * Gets the name of the MAPI property stream.
     *
     * @return The name of the MAPI property stream.
     */
    public final String getName() {
        return StringDecoder.decode(new byte[]{});
    }

    /**
     * Gets the MAPI message properties collection.
     *
     * @return The MAPI message properties collection.
     */
    @Override
    public MapiPropertyCollection getProperties() {
        MapiPropertyCollection clonedProperties = new MapiPropertyCollection();
        for (MapiProperty value : (IGenericCollection<MapiProperty>) properties.getValues()) {
            MapiProperty clone = value.deepClone();
            clone.updateData(getPropertySize(value));
            clonedProperties.add(clone.getTag(), clone);
        }

        return clonedProperties;
    }

    public final Object getContent() {
        return _getContent();
    }

    protected abstract MemoryStream _getContent();

    static byte[] toBytes32(long size) {
        byte[] sizeBytes = new byte[4];
        long tempSize = size;
        sizeBytes[0] = (byte) (tempSize & 0xFF);
        tempSize = tempSize >> 8;
        sizeBytes[1] = (byte) (tempSize & 0xFF);
        tempSize = tempSize >> 8;
        sizeBytes[2] = (byte) (tempSize & 0xFF);
        tempSize = tempSize >> 8;
        sizeBytes[3] = (byte) (tempSize & 0xFF);
        return sizeBytes;
    }

    static byte[] getPropertySize(MapiProperty mapiProperty) {
        if (mapiProperty == null || mapiProperty.getData() == null) {
            return null;
        }

        if (mapiProperty.getTag() == 0x3701000DL) {
            if (mapiProperty.getData().length == 8 && (mapiProperty.getData()[0] & 0xFF) == 0xFF) {
                return mapiProperty.getData();
            } else {
                return BitConverter.getBytesInt64(0xFFFFFFFFL);
            }
        }

        final long headerFlags = 50391559L;
        switch (mapiProperty.getDataType()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 10:
            case 11:
            case 20:
            case 64:
            case 253:
            case 254:
                return mapiProperty.getData();
            case 13:
            case 251:
            case 258:
            case 4099:
                return MessageHelper.twoWordsToBytes(mapiProperty.getData().length, headerFlags);
            case 30:
                return MessageHelper.twoWordsToBytes(mapiProperty.getData().length + 1, 0);
            case 31:
                return MessageHelper.twoWordsToBytes(mapiProperty.getData().length + 2, 0);
            case 72:
                return MessageHelper.twoWordsToBytes(mapiProperty.getData().length, headerFlags);
            case 4098:
            case 4100:
            case 4101:
            case 4102:
            case 4103:
            case 4107:
            case 4116:
            case 4160:
            case 4168:
                return MessageHelper.twoWordsToBytes(mapiProperty.getData().length, headerFlags);
            case 4126:
            case 4127:
                return MessageHelper.twoWordsToBytes(mapiProperty.getMVEntries().size() * 4, headerFlags);
            case 4354:
                return MessageHelper.twoWordsToBytes(mapiProperty.getMVEntries().size() * 8, headerFlags);
            default:
                return null;
        }
    }
}
