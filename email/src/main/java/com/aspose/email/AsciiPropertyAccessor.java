package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;

class AsciiPropertyAccessor extends AbstractMapiValue {

    @Override
    public void applyProperty(MapiPropertyContainer mapiPropertyContainer, MsgStreamInfo propertyEntry, StorageNode propertyBag) {
        ArgumentChecks.requireNonNull(propertyBag, zblm.a(new byte[]{}));

        try {
            parseProperties(mapiPropertyContainer, propertyBag.getStream(propertyEntry.getName()).getBuffer());
        } catch (MapiMessageParseException ignored) {
        }
    }

	/**
	 * Reads four little-endian bytes ending at start + 3; the result is the signed 32-bit value widened to long.
	 */
	public static long readUInt32(byte[] sourceBuffer, int start) {

		{
			int result;
			result = sourceBuffer[start + 3] & 0xFF;

			for (int i = 1; i < 4; i++) {
				result = (result << 8) + (sourceBuffer[start + 3 - i] & 0xFF);

			}

			return result;
		}
	}    
 
    public void parseStructure(MapiPropertyContainer mapiPropertyContainer, byte[] buffer, int[] start) {
        int bufferLength = buffer.length;

        advanceOrFail(start, 8, bufferLength);
        long length = readUInt32(buffer, start[0]) & 0xFFL;
        mapiPropertyContainer.setProperty(new MapiProperty((long) 1717698563, 6L, BitConverter.getBytesInt64(length)));

        advanceOrFail(start, 4, bufferLength);
        readUInt32(buffer, start[0]);

        advanceOrFail(start, 0x0B, bufferLength);

        /* begin optional padding
           skip 8 bytes if all zeroes */

        boolean allzero = true;
        for (int j = 0; j < 8; j++) {
            if (buffer[start[0] + j] != 0) {
                allzero = false;
            }
        }

        if (allzero) {
            advanceOrFail(start, 8, bufferLength);
        }

        /* end optional padding */
    }

    /**
     * Copies the fixed-length property entries from the given buffer
     * into the container, skipping tags the container already holds.
     *
     * @param properties An output mapiPropertyContainer, that receives
     *                            properties found in the buffer.
     * @param buffer      Contains the property entries.
     */
    public void parseProperties(MapiPropertyContainer properties, byte[] buffer) {
        int bufferLength = buffer.length;

        int[] start = {0};

        parseStructure(properties, buffer, start);

        int p;
        long propertyTag;
        long propertyType;
        while (true) {
            if (!tryAdvance(start, 16, bufferLength))
            {
                break;
            }
            // start now points at the last byte of the 16-byte entry
            p = start[0] - 15;

            propertyTag = (long) (buffer[p + 3] & 0xFF);
            for (int j = 2; j >= 0; j--) {
                propertyTag = (propertyTag << 8) + (buffer[p + j] & 0xFF);
            }

            propertyType = buffer[p + 4] & 0xFF;
            if (MapiProperty.isVariableLengthType(propertyTag & 0xFFFFL) == false) {
                MapiProperty property = copyProperty(buffer, p + 8, 8, propertyType, propertyTag);
                if (!properties.getProperties().containsKey(property.getTag())) {
                    MapiProperty prop = property;
                    properties.setProperty(prop);
                }
            }
        }
    }

    @Override
    public long getTimestamp() {
        return 9223372036854774807L;
    }

    /**
     * Reads the property values from the buffer and creates new property.
     * Returns the new property.
     *
     * @param buffer  Buffer that contains the data for the property.
     * @param startIndex First byte of the property data in the buffer.
     * @param length Length of the property data, in the buffer.
     * @param type Type of property.
     * @param tag  MapiProperty property tag.
     * @return the new property.
     */
    final static MapiProperty copyProperty(byte[] buffer, long startIndex, long length, long type, long tag) {
        byte[] bytes = new byte[(int) length];

        Array.copy(Array.boxing(buffer), startIndex, Array.boxing(bytes), 0L, length);

        return new MapiProperty(tag, type, bytes);
    }

    /**
     * Advance the start for increment characters. Throw MapiMessageParseException if exceed max.
     *
     * @param start The start that cound be advanced.
     * @param increment The count of characters need advance.
     * @param maxvalue The max value of start that can exist.
     */
    public static void advanceOrFail(int[] start, int increment, int maxvalue) {
        if (start[0] + increment < maxvalue) {
            start[0] += increment;
            return;
        }
        throw new MapiMessageParseException();
    }

    /**
     * Try to advance the start for increment characters.
     * Do nothing when it exceed max, but return false.
     *
     * @param start The start that cound be advanced.
     * @param increment The count of characters need advance.
     * @param maxvalue The max value of start that can exist.
     * @return Return true, if it has advanced for increment character,
     * else return false.
     */
    public static boolean tryAdvance(int[] start, int increment, int maxvalue) {
        if (start[0] + increment < maxvalue) {
            start[0] += increment;
            return true;
        }
        return false;
    }
}
