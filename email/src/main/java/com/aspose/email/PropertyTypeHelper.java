package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class PropertyTypeHelper {
    /**
     * Gets the low 16 bits of the property key.
     *
     * @param propertyKey
     *            The property key.
     * @return the low 16 bits of the key.
     */
    public static int getPropertyIdFromKey(long propertyKey) {
        return (int)(propertyKey & 0xFFFF);
    }

    /**
     * Gets the element type of a property type by clearing the multi-value flag.
     *
     * @param propertyTag
     *            The property type.
     * @return the element type.
     */
    public static int getPropertyIdFromTag(int propertyTag) {
        return propertyTag & 0xFFF;
    }

    /**
     * Gets the size of the property.
     *
     * @param propertyIdentifier
     *            The property identifier.
     * @return the size in bytes of a value or list element.
     */
    public static int getPropertyTypeSize(int propertyIdentifier) {
        int valueLength = 0;
        switch (propertyIdentifier) {
            // Property data is a 16 bit integer
            case 0x0002:
            case 0x1002:
                valueLength = 2;
                break;

            case 0x0003:
            case 0x0004:
            case 0x000A:
            case 0x000D:
            case 0x1003:
            case 0x1004:
                valueLength = 4;
                break;

            case 0x0005:
            case 0x0006:
            case 0x0007:
            case 0x0014:
            case 0x0040:
            case 0x1005:
            case 0x1006:
            case 0x1007:
            case 0x1014:
            case 0x1040:
                valueLength = 8;
                break;

            // Property is byte
            case 0x000B:
                valueLength = 1;
                break;

            case 0x001E:
            case 0x001F:
            case 0x0102:
            case 0x101E:
            case 0x101F:
                valueLength = 4;
                break;

            case 0x0048:
            case 0x1048:
                valueLength = 16;
                break;

            case 0x1102:
                valueLength = 8;
                break;
            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        }
        return valueLength;
    }
}
