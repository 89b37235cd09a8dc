/*
 * Holds one bits, code and count triple. Two factories build fixed entries, and the other two read
 * triples from int arrays.
 */
package com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.ccitt;

public class CodeEntry {

    /**
     * Seven packed triples, read only through fromTable.
     */
    private static final int[] CODE_TABLE = new int[21];

    static {
        CODE_TABLE[0] = 0x7;
        CODE_TABLE[1] = 0x3;
        CODE_TABLE[2] = 0x0;

        CODE_TABLE[3] = 0x6;
        CODE_TABLE[4] = 0x3;
        CODE_TABLE[5] = 0x0;

        CODE_TABLE[6] = 0x3;
        CODE_TABLE[7] = 0x3;
        CODE_TABLE[8] = 0x0;

        CODE_TABLE[9] = 0x1;
        CODE_TABLE[10] = 0x1;
        CODE_TABLE[11] = 0x0;
                
        CODE_TABLE[12] = 0x3;
        CODE_TABLE[13] = 0x2;
        CODE_TABLE[14] = 0x0;

        CODE_TABLE[15] = 0x6;
        CODE_TABLE[16] = 0x2;
        CODE_TABLE[17] = 0x0;

        CODE_TABLE[18] = 0x7;
        CODE_TABLE[19] = 0x2;
        CODE_TABLE[20] = 0x0;
    }

    private int bits;
    private int code;
    private int count;

    public static CodeEntry createType3() {
        CodeEntry entry = new CodeEntry();
        entry.setBits(3);
        entry.setCode(0x1);
        entry.setCount(0);
            
        return entry;
    }

    public static CodeEntry createType4() {
        CodeEntry entry = new CodeEntry();
        entry.setBits(4);
        entry.setCode(0x1);
        entry.setCount(0);
        
        return entry;
    }

    public int getBits() {
        return this.bits;
    }

    public void setBits(int bits){
        this.bits = bits;
    }

    public int getCode() {
        return this.code;
    }

    public void setCode(int code){
        this.code = code;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count){
        this.count = count;
    }

    public static CodeEntry fromTable(int index) {
        // Skips three triples, so fromTable(0) reads elements 9 to 11. Only indexes -3 to 3 stay
        // inside the 21-element table.
        return CodeEntry.fromArray(CODE_TABLE, 3 + index);
    }

    public static CodeEntry fromArray(int[] table, int index) {
        // The index counts triples, so index 2 reads elements 6, 7 and 8.
        index = index * 3;
        CodeEntry entry = new CodeEntry();
        entry.setBits(table[index]);
        entry.setCode(table[index + 1]);
        entry.setCount(table[index + 2]);

        return entry;
    }
}
