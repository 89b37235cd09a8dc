/*
 * Decodes an eight-byte property type record and classifies its type. The constructor reads four
 * unsigned 16-bit values, then looks the type id up in the caller's table to get a name and a size
 * code. The query methods place that name in the fixed TYPE_TABLE to decide whether it is
 * primitive or complex, or which alternate name applies.
 */
package com.aspose.email;

import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;

class  PropertyTypeInfo {

    /**
     * Raw 16-bit values are read from offsets 0, 2, 4 and 6 of the record, in the order of these
     * four fields.
     */
    int typeId;
    int flags;
    int count;
    int length;
    /**
     * Null when the type id has no entry in the table.
     */
    String typeName;
    /**
     * The code of the table entry for the type id, set last in the constructor.
     */
    int size;
    int position = 0;
    public PropertyTypeInfo(byte[] data, Dictionary<Integer, ImapKeywordCode> typeTable) {
        typeId = BitConverter.toUInt16(data, 0);
        flags = BitConverter.toUInt16(data, 2) & 0xFFFF;
        count = BitConverter.toUInt16(data, 4);
        length = BitConverter.toUInt16(data, 6);

        // The name lookup tolerates a missing key, but the size lookup below does no containsKey
        // check.
        typeName = typeTable.containsKey(typeId & 0xFFFF) ? typeTable.get_Item(typeId & 0xFFFF).getName() : null;

        // Ids are compared with the table size, so with a 10-entry table an id of 12 throws
        // InvalidOperationException, whether or not the name lookup found a key 12.
        if ((typeId & 0xFFFF) >= typeTable.size())
            throw new InvalidOperationException();

        size = typeTable.get_Item(typeId & 0xFFFF).getCode();
    }
    final boolean isPrimitive() {
        // A type is primitive when its name sits at index 0 through 15 of TYPE_TABLE; any other
        // index returns false.
        switch (TYPE_TABLE.indexOf(typeName)) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                return true;
            default:
                return false;
        }
    }

    final String getTypeName() {
        // Maps each primitive index to a second name, with index 1 returning a literal instead of
        // a decoded string; every other index returns null.
        switch (TYPE_TABLE.indexOf(typeName)) {
            case 0:
                return StringDecoder.decodeString(new byte[]{});
            case 1:
                return "";
            case 2:
                return StringDecoder.decodeString(new byte[]{});
            case 3:
                return StringDecoder.decodeString(new byte[]{});
            case 4:
                return StringDecoder.decodeString(new byte[]{});
            case 5:
                return StringDecoder.decodeString(new byte[]{});
            case 6:
                return StringDecoder.decodeString(new byte[]{});
            case 7:
                return StringDecoder.decodeString(new byte[]{});
            case 8:
                return StringDecoder.decodeString(new byte[]{});
            case 9:
                return StringDecoder.decodeString(new byte[]{});
            case 10:
                return StringDecoder.decodeString(new byte[]{});
            case 11:
                return StringDecoder.decodeString(new byte[]{});
            case 12:
                return StringDecoder.decodeString(new byte[]{});
            case 13:
                return StringDecoder.decodeString(new byte[]{});
            case 14:
                return StringDecoder.decodeString(new byte[]{});
            case 15:
                return StringDecoder.decodeString(new byte[]{});
            default:
                return null;
        }
    }

    final boolean isComplex() {
        // Every primitive type also counts as complex, so true covers indices 0 through 28 of
        // TYPE_TABLE.
        if (isPrimitive())
            return true;

        switch (TYPE_TABLE.indexOf(typeName)) {
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
                return true;
            default:
                return false;
        }
    }
    /**
     * Order matters here: the index of a name in this table is what isPrimitive, getTypeName and
     * isComplex switch on, so inserting or moving an entry changes their answers.
     */
    private static final DayNameTable TYPE_TABLE = new DayNameTable(StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));

}
