/*
 * Turns a list of integer codewords into a LicenseProduct that holds decoded text and byte-level
 * metadata. decode asks CodewordCounter how many correction codewords start and offset imply, runs
 * the whole list through error correction, trims that many codewords from the end, and may strip a
 * leading code that later selects a text conversion. decodeSegments then walks the remaining data.
 * createMode picks a Group for each codeword, and the position, text builder and byte product
 * travel in single-element arrays so each step can advance or replace them.
 */
package com.belvovio.parser.internal.licensing.internal.decoding;

import com.belvovio.parser.internal.licensing.internal.levels.CodewordCounter;

public class SegmentDecoder {

    /**
     * start and offset are used only together, to compute the correction codeword count in decode.
     */
    private final int start;
    private final int offset;
    private final com.belvovio.parser.internal.licensing.internal.codewords.IntegerList codewords;

    public SegmentDecoder(int start, int offset, com.belvovio.parser.internal.licensing.internal.codewords.IntegerList codewords) {
        this.offset = offset;
        this.start = start;
        this.codewords = codewords;
    }

    public LicenseProduct decode() {
        // codewordSize must lie in 0..size-1; a count equal to or above the list size would leave
        // nothing after trimming, so the method returns null.
        int codewordSize = CodewordCounter.count(start, offset);
        if (codewordSize < 0 || codewordSize >= codewords.size()) {
            return null;
        }

        com.belvovio.parser.internal.licensing.internal.codewords.IntegerList t = transformSegment(codewords, codewordSize);
        // Trims codewordSize codewords from the end; with 20 codewords and codewordSize 4 the call
        // is getRange(0, 15). This local list shadows the field for the rest of the method.
        com.belvovio.parser.internal.licensing.internal.codewords.IntegerList codewords = t.getRange(0, t.size() - codewordSize - 1);

        if (codewords == null || codewords.size() == 0) {
            return null;
        }

        // A first codeword of 921 stops decoding and yields empty text with no metadata.
        if (codewords.get(0) == 921) {
            return new LicenseProduct("", null);
        }

        // Single-element array so that shiftSegment can report the code it read; -1 means no
        // conversion is applied afterwards.
        int[] codeCheck = new int[]{-1};
        if (codewords.get(0) < 900 || 
                codewords.get(0) == 925 || 
                codewords.get(0) == 926 ||
                codewords.get(0) == 927) {
            codewords = shiftSegment(codewords, codeCheck);
        }

        LicenseProduct decoded = decodeSegments(codewords);

        // The text is re-converted with the read code only when a code was read and decoding
        // succeeded; the metadata is carried over unchanged.
        if (codeCheck[0] >= 0 && decoded != null) {
            String check = com.belvovio.parser.internal.licensing.internal.charsets.TextConverter.convert(codeCheck[0], decoded.getText());
            return new LicenseProduct(check, decoded.getMetadata());
        }

        return decoded;
    }

    /**
     * Picks the Group for the codeword at count[0] without moving the position; null means the
     * codeword starts no group. Codes 900 and 903 use BackgroundColorChunk, and so does 904
     * anywhere but position 0. Code 902, and 904 at position 0, use CcittReader. Code 913 opens a
     * CellsProduct as a shift, and 901 and 924 open one as a latch, with the last flag true only
     * for 924.
     */
    public static Group createMode(com.belvovio.parser.internal.licensing.internal.codewords.IntegerList codewords, int[] count, Group current) {
        switch (codewords.itemAt(count[0])) {
            case 913:
                return new CellsProduct(PaletteChunk.Shift, current, false);
            case 901:
                return new CellsProduct(PaletteChunk.Latch, current, false);
            case 924:
                return new CellsProduct(PaletteChunk.Latch, current, true);
            case 904:
                if (count[0] == 0) {
                    return new CcittReader(PaletteChunk.Latch, current);
                } else {
                    return new BackgroundColorChunk(PaletteChunk.Latch, current);
                }
            case 900:
                return new BackgroundColorChunk(PaletteChunk.Latch, current);
            case 905:
                return new EmailsProduct(PaletteChunk.Latch, current);
            case 902:
                return new CcittReader(PaletteChunk.Latch, current);
            case 903:
                return new BackgroundColorChunk(PaletteChunk.Latch, current);
            default:
                return null;
        }
    }

    // Reads the value introduced by code 925, 926 or 927 and moves the position past it.
    public static int readCode(com.belvovio.parser.internal.licensing.internal.codewords.IntegerList codewords, int[] count) {
        // Any other codeword leaves val at -1 and count unchanged.
        int val = -1;
        switch (codewords.get(count[0])) {
            // 925 uses the fixed base 900*901 = 810900 plus the next codeword, so a following 5
            // gives 810905; two codewords are consumed.
            case 925:
                val = 900 * 901 + codewords.get(count[0] + 1);
                count[0] += 2;
                break;
            case 926:
                // With following codewords a=2 and b=7 this gives 900*3+7 = 2707; three codewords
                // are consumed.
                val = (900 * (1 + codewords.get(count[0] + 1))) + codewords.get(count[0] + 2);
                count[0] += 3;
                break;
            case 927:
                val = codewords.get(count[0] + 1);
                count[0] += 2;
                break;
        }

        return val;
    }

    /**
     * Consumes the leading code selected in decode. A value below 900 is taken as itself plus 900
     * (3 becomes 903) and uses one codeword, while 925, 926 and 927 go through readCode. The list
     * is returned from the new position to the last index.
     */
    private com.belvovio.parser.internal.licensing.internal.codewords.IntegerList shiftSegment(com.belvovio.parser.internal.licensing.internal.codewords.IntegerList codewords, int[] codeCheck) {
        int[] count = new int[]{0};
        if (codewords.get(count[0]) < 900) {
            codeCheck[0] = codewords.get(count[0]) + 900;
            ++count[0];
        } else {
            codeCheck[0] = readCode(codewords, count);
        }

        return codewords.getRange(count[0], codewords.size() - 1);
    }

    public LicenseProduct decodeSegments(com.belvovio.parser.internal.licensing.internal.codewords.IntegerList codewords) {
        // Fewer than four codewords are treated as nothing to decode.
        if (codewords.size() < 4) {
            return null;
        }

        int[] count = new int[]{0};
        StringBuilder[] result = new StringBuilder[]{new StringBuilder()};
        Group current = null;
        StringBuilder sbCheck = new StringBuilder();
        BarcodeProduct[] bytes = new BarcodeProduct[]{new BarcodeProduct()};

        while (count[0] < codewords.size()) {
            // Once a group is active it is reused without asking createMode again; the group's
            // decode returns the group for the next step, or null so that the next codeword
            // chooses one.
            Group newMode = current != null ? current : createMode(codewords, count, current);
            if (newMode == null) {
                // Codewords that open no group are handled only when they are 928 (readBlock) or
                // 923 (readField), which receive the shared position and byte product; any other
                // such codeword is skipped.
                if (codewords.get(count[0]) == 928) {
                    ++count[0];
                    RawChunk.readBlock(codewords, count, bytes);
                } else if (codewords.get(count[0]) == 923) {
                    ++count[0];
                    RawChunk.readField(codewords, count, bytes);
                }
            } else {
                ++count[0];
                current = newMode.decode(codewords, count, result);
            }
            // Each iteration moves one more codeword forward after any handler has moved count.
            ++count[0];
        }

        return new LicenseProduct(result[0].toString(), bytes[0]);
    }

    // Runs error correction over the codewords; when correction yields nothing, the input is returned unchanged.
    private static com.belvovio.parser.internal.licensing.internal.codewords.IntegerList transformSegment(com.belvovio.parser.internal.licensing.internal.codewords.IntegerList codewords, int codewordSize) {
        // A codewordSize beyond the list length yields null; decode's own check already keeps it
        // below the size.
        if (codewordSize < 0 || codewordSize > codewords.size()) {
            return null;
        }

        com.belvovio.parser.internal.licensing.internal.errorcorrection.Field field = com.belvovio.parser.internal.licensing.internal.fields.FieldFactory.create();
        com.belvovio.parser.internal.licensing.internal.errorcorrection.Corrector decoder = new com.belvovio.parser.internal.licensing.internal.errorcorrection.Corrector(field);
        // Corrector works on a plain int array, so the list is copied first.
        int[] buffer = new int[codewords.size()];
        for (int i = 0; i < codewords.size(); ++i) {
            buffer[i] = codewords.get(i);
        }

        int[] result = decoder.correct(buffer, codewordSize);

        // A non-null result is copied back into a new list for the original length.
        if (result != null) {
            com.belvovio.parser.internal.licensing.internal.codewords.IntegerList res = new com.belvovio.parser.internal.licensing.internal.codewords.IntegerList();
            for (int i = 0; i < codewords.size(); ++i) {
                res.add(result[i]);
            }

            return res;
        }

        return codewords;
    }
}
