/*
 * Decodes a property entry from the first eight bytes of a buffer as four 16-bit fields, then
 * looks up its name and kind by index in a caller-supplied table. The name drives all three
 * queries through typeTable. Positions 0 to 15 count as fixed size and have a type name. Positions
 * 16 to 28 are extended but not fixed size. Every fixed-size name is also reported as extended.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;

class PropertyEntry2 {
    /**
     * index, flags, type and size come from consecutive two-byte slots at offsets 0, 2, 4 and 6,
     * each read as unsigned 16-bit.
     */
    int index;
    int flags;
    int type;
    int size;
    String name;
    int kind;


    int count = 0;

    /**
     * Only bytes 0 to 7 of raw are read, so raw must hold at least eight bytes and the entry must
     * start at the array's beginning.
     */
    public PropertyEntry2(byte[] raw, Dictionary<Integer, CodedValue> names) {
        this.index = BitConverter.toUInt16(raw, 0);
        this.flags = BitConverter.toUInt16(raw, 2) & 0xFFFF;
        this.type = BitConverter.toUInt16(raw, 4);
        this.size = BitConverter.toUInt16(raw, 6);

        // index is masked with 0xFFFF so it is used as an unsigned key. name is null when names
        // has no entry for that key.
        this.name = names.containsKey(index & 0xFFFF) ? names.get_Item(index & 0xFFFF).getName() : null;

        // The size check runs after the name lookup. For example, with three names an index of 3
        // throws InvalidOperationException, while an index of 2 reads its kind from
        // names.get_Item(2).
        if ((index & 0xFFFF) >= names.size()) {
            throw new InvalidOperationException();
        } else {
            this.kind = names.get_Item(index & 0xFFFF).getKey();
        }
    }


    /**
     * Returns true only for names at the first sixteen positions of typeTable. Every other result
     * of indexOf gives false.
     */
    final boolean isFixedSize() {
        switch (typeTable.indexOf(this.name)) {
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
                break;

        }

        return false;
    }

    /**
     * Covers the same sixteen positions as isFixedSize, giving each its own type string. Position
     * 1 returns a literal instead of a decoded string. Every other name gets null.
     */
    final String getTypeName() {
        switch (typeTable.indexOf(this.name)) {
            case 0:
                return StringDecoder.decode(new byte[]{});
            case 1:
                return "";
            case 2:
                return StringDecoder.decode(new byte[]{});
            case 3:
                return StringDecoder.decode(new byte[]{});
            case 4:
                return StringDecoder.decode(new byte[]{});
            case 5:
                return StringDecoder.decode(new byte[]{});
            case 6:
                return StringDecoder.decode(new byte[]{});
            case 7:
                return StringDecoder.decode(new byte[]{});
            case 8:
                return StringDecoder.decode(new byte[]{});
            case 9:
                return StringDecoder.decode(new byte[]{});
            case 10:
                return StringDecoder.decode(new byte[]{});
            case 11:
                return StringDecoder.decode(new byte[]{});
            case 12:
                return StringDecoder.decode(new byte[]{});
            case 13:
                return StringDecoder.decode(new byte[]{});
            case 14:
                return StringDecoder.decode(new byte[]{});
            case 15:
                return StringDecoder.decode(new byte[]{});
            default:
                break;

        }

        return null;
    }

    /**
     * isFixedSize is checked first, so positions 0 to 15 return true without a second lookup.
     * Positions 16 to 28 also return true, and anything else returns false.
     */
    final boolean isExtended() {
        if (this.isFixedSize()) {
            return true;
        } else {
            switch (typeTable.indexOf(this.name)) {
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
                    break;

            }
        }

        return false;
    }


    /**
     * A name's position in this list is the case label used by all three switches. Inserting or
     * reordering entries therefore changes which names are fixed size or extended, and which type
     * string each name gets.
     */
    private static final StringSwitchMap typeTable =
            new StringSwitchMap(
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
}
