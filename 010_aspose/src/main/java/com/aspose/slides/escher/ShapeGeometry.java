/*
 * Decodes one 8-byte geometry entry made of four unsigned 16-bit fields read by ByteIO. The first
 * field packs three flag bits and a formula code in its low byte, and the next three fields are
 * parameters. Both constructors have parse fill temporary one-element arrays that act as out
 * parameters, then copy them into fields exposed only through getters. A formula code not
 * registered for GeometryFormula aborts construction with PptReadException.
 */
package com.aspose.slides.escher;

import com.aspose.slides.PptReadException;
import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.binary.ByteIO;

/**
 * Represents an SG structure read from 8 bytes of binary data.
 */
public class ShapeGeometry {

    /**
     * Persistent bit
     */
    public static final int PERSISTENT_MASK = 0x2000;
    /**
     * fB flag.
     */
    public static final int FLAG_B_MASK = 0x4000;
    /**
     * fC flag.
     */
    public static final int FLAG_C_MASK = 0x8000;
    /**
     * Bit 3 mask.
     */
    public static final int BIT_3_MASK = 8;

    /**
     * Formula code taken from the low byte of the first field. Since parse rejects any other code,
     * it is one of the GeometryFormula values.
     */
    private int shapeType;

    private boolean flagB;

    private boolean flagC;

    private boolean persistent;

    /**
     * Parameters are unsigned 16-bit values, 0 to 65535, held in int so they stay non-negative.
     */
    private int param1;

    private int param2;

    private int param3;

    /**
     * Initializes the {@link ShapeGeometry} from binary data.
     *
     * @param data Binary data.
     */
    public ShapeGeometry(byte[] data) {
        // One-element arrays let parse hand back several results. This constructor needs data to
        // be exactly 8 bytes, or parse throws ArgumentException.
        int[] tempVar = new int[1];
        boolean[] tempVar2 = new boolean[1];
        boolean[] tempVar3 = new boolean[1];
        boolean[] tempVar4 = new boolean[1];
        int[] tempVar5 = new int[1];
        int[] tempVar6 = new int[1];
        int[] tempVar7 = new int[1];
        parse(data, tempVar, tempVar2, tempVar3, tempVar4, tempVar5, tempVar6, tempVar7);
        this.shapeType = tempVar[0];
        this.persistent = tempVar2[0];
        this.flagB = tempVar3[0];
        this.flagC = tempVar4[0];
        this.param1 = tempVar5[0];
        this.param2 = tempVar6[0];
        this.param3 = tempVar7[0];
    }

    /**
     * Initializes the {@link ShapeGeometry} from binary data with a given offset.
     *
     * @param data Binary data.
     * @param offset Offset in binary data.
     */
    public ShapeGeometry(byte[] data, int offset) {
        if (data == null) throw new com.aspose.slides.p6a2feef8.convert.ArgumentException("'Data' argument can't be null.", "data");
        // Copies 8 bytes starting at offset into a fresh buffer. System.arraycopy throws if fewer
        // than 8 bytes remain, and a null array is rejected before the copy.
        byte[] buff = new byte[8];
        System.arraycopy(data, offset, buff, 0, 8);

        int[] tempVar = new int[1];
        boolean[] tempVar2 = new boolean[1];
        boolean[] tempVar3 = new boolean[1];
        boolean[] tempVar4 = new boolean[1];
        int[] tempVar5 = new int[1];
        int[] tempVar6 = new int[1];
        int[] tempVar7 = new int[1];
        parse(buff, tempVar, tempVar2, tempVar3, tempVar4, tempVar5, tempVar6, tempVar7);
        this.shapeType = tempVar[0];
        this.persistent = tempVar2[0];
        this.flagB = tempVar3[0];
        this.flagC = tempVar4[0];
        this.param1 = tempVar5[0];
        this.param2 = tempVar6[0];
        this.param3 = tempVar7[0];
    }

    public int getShapeType() {
        return shapeType;
    }

    public boolean isPersistent() {
        return persistent;
    }

    public boolean isFlagB() {
        return flagB;
    }

    public boolean isFlagC() {
        return flagC;
    }

    public int getParam1() {
        return param1;
    }

    public int getParam2() {
        return param2;
    }

    public int getParam3() {
        return param3;
    }

    private void parse(byte[] data, int[] shapeType, boolean[] isPersistent, boolean[] flagB, boolean[] flagC, int[] param1, int[] param2, int[] param3) {
        if (data == null || data.length != 8) {
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentException("The 'data' parameter should be byte[8] array.", "data");
        }

        int offset = 0;

        // read 16-bit
        int sgfType = ByteIO.readUnsignedShort(data, offset);
        offset += 2;

        // read persistent bit
        isPersistent[0] = (sgfType & 0xFFffL & PERSISTENT_MASK) != 0;

        // read fB bit
        flagB[0] = (sgfType & 0xFFffL & FLAG_B_MASK) != 0;

        // read fC bit
        flagC[0] = (sgfType & 0xFFffL & FLAG_C_MASK) != 0;

        // read last 8 bits for Formula
        sgfType = sgfType & 0xFFff & 0xFF;

        // read Shape Type bits
        if (!EnumBase.isDefined(ValueConverter.getTypeInfo(GeometryFormula.class), sgfType)){
            throw new PptReadException("Wrong sgf value in [ms-odraw] 2.2.58 SG structure.");
        }

        shapeType[0] = sgfType;

        // read parameters
        int p1 = ByteIO.readUnsignedShort(data, offset);
        offset += 2;
        param1[0] = p1;

        int p2 = ByteIO.readUnsignedShort(data, offset);
        offset += 2;
        param2[0] = p2;

        int p3 = ByteIO.readUnsignedShort(data, offset);
        param3[0] = p3;
    }
}
