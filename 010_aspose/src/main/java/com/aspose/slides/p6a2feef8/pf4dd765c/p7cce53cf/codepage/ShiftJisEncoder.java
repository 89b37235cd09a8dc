/*
 * Encodes halfwidth katakana U+FF61..U+FF9F as single bytes 0x21..0x5F by subtracting 0xFF40, the
 * same table Jis0201Encoder uses, while getEncoding labels the result CharsetKind.SHIFT.
 * Iso2022JpCodec2 hands out an instance of this class as its encoder. Only these 63 chars are
 * accepted; everything else throws ArgumentOutOfRangeException.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.codepage;

import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;

/**
 * Keeps no fields, so one instance can encode chars in any order with identical results.
 */
class ShiftJisEncoder extends CharToBytesEncoder
{
    /**
     * The only difference from Jis0201Encoder is this kind value; the bytes produced for a given
     * char are the same.
     */
    @Override
    protected CharsetKind getEncoding()
    {
        return CharsetKind.SHIFT;
    }

    /**
     * Each call builds a fresh one-element array; no array is shared between calls.
     */
    @Override
    protected byte[] encodeChar(char ch)
    {
        // Lookup is a plain switch over consecutive code points: for U+FF85 the low byte 0x85
        // minus 0x40 gives 0x45.
        switch (ch)
        {
            // 0x20
            case 0xFF61:
                // U+FF61 is the lowest accepted char and gives 0x21.
                return new byte[] { 0x21 };
            case 0xFF62:
                return new byte[] { 0x22 };
            case 0xFF63:
                return new byte[] { 0x23 };
            case 0xFF64:
                return new byte[] { 0x24 };
            case 0xFF65:
                return new byte[] { 0x25 };
            case 0xFF66:
                return new byte[] { 0x26 };
            case 0xFF67:
                return new byte[] { 0x27 };
            case 0xFF68:
                return new byte[] { 0x28 };
            case 0xFF69:
                return new byte[] { 0x29 };
            case 0xFF6A:
                return new byte[] { 0x2A };
            case 0xFF6B:
                return new byte[] { 0x2B };
            case 0xFF6C:
                return new byte[] { 0x2C };
            case 0xFF6D:
                return new byte[] { 0x2D };
            case 0xFF6E:
                return new byte[] { 0x2E };
            case 0xFF6F:
                return new byte[] { 0x2F };

            // 0x30
            case 0xFF70:
                // U+FF70..U+FF7F give 0x30..0x3F, one byte per char.
                return new byte[] { 0x30 };
            case 0xFF71:
                return new byte[] { 0x31 };
            case 0xFF72:
                return new byte[] { 0x32 };
            case 0xFF73:
                return new byte[] { 0x33 };
            case 0xFF74:
                return new byte[] { 0x34 };
            case 0xFF75:
                return new byte[] { 0x35 };
            case 0xFF76:
                return new byte[] { 0x36 };
            case 0xFF77:
                return new byte[] { 0x37 };
            case 0xFF78:
                return new byte[] { 0x38 };
            case 0xFF79:
                return new byte[] { 0x39 };
            case 0xFF7A:
                return new byte[] { 0x3A };
            case 0xFF7B:
                return new byte[] { 0x3B };
            case 0xFF7C:
                return new byte[] { 0x3C };
            case 0xFF7D:
                return new byte[] { 0x3D };
            case 0xFF7E:
                return new byte[] { 0x3E };
            case 0xFF7F:
                return new byte[] { 0x3F };

             // 0x40
            case 0xFF80:
                // U+FF80..U+FF8F give 0x40..0x4F; e.g. U+FF8A yields 0x4A.
                return new byte[] { 0x40 };
            case 0xFF81:
                return new byte[] { 0x41 };
            case 0xFF82:
                return new byte[] { 0x42 };
            case 0xFF83:
                return new byte[] { 0x43 };
            case 0xFF84:
                return new byte[] { 0x44 };
            case 0xFF85:
                return new byte[] { 0x45 };
            case 0xFF86:
                return new byte[] { 0x46 };
            case 0xFF87:
                return new byte[] { 0x47 };
            case 0xFF88:
                return new byte[] { 0x48 };
            case 0xFF89:
                return new byte[] { 0x49 };
            case 0xFF8A:
                return new byte[] { 0x4A };
            case 0xFF8B:
                return new byte[] { 0x4B };
            case 0xFF8C:
                return new byte[] { 0x4C };
            case 0xFF8D:
                return new byte[] { 0x4D };
            case 0xFF8E:
                return new byte[] { 0x4E };
            case 0xFF8F:
                return new byte[] { 0x4F };

            // 0x50
            case 0xFF90:
                // U+FF90..U+FF9F give 0x50..0x5F.
                return new byte[] { 0x50 };
            case 0xFF91:
                return new byte[] { 0x51 };
            case 0xFF92:
                return new byte[] { 0x52 };
            case 0xFF93:
                return new byte[] { 0x53 };
            case 0xFF94:
                return new byte[] { 0x54 };
            case 0xFF95:
                return new byte[] { 0x55 };
            case 0xFF96:
                return new byte[] { 0x56 };
            case 0xFF97:
                return new byte[] { 0x57 };
            case 0xFF98:
                return new byte[] { 0x58 };
            case 0xFF99:
                return new byte[] { 0x59 };
            case 0xFF9A:
                return new byte[] { 0x5A };
            case 0xFF9B:
                return new byte[] { 0x5B };
            case 0xFF9C:
                return new byte[] { 0x5C };
            case 0xFF9D:
                return new byte[] { 0x5D };
            case 0xFF9E:
                return new byte[] { 0x5E };
            case 0xFF9F:
                // Highest output byte; every result stays within 0x21..0x5F.
                return new byte[] { 0x5F };
            default:
                // Characters outside the table, such as ASCII letters or fullwidth forms, are
                // refused with an exception instead of being replaced with a substitute byte.
                throw new ArgumentOutOfRangeException("ch");
        }
    }
}
