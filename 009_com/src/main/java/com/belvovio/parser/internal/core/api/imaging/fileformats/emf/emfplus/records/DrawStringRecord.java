/*
 * Holds the decoded values of a drawing record: four separate bytes, a position and width as
 * 16-bit shorts, option and length bytes, a Matrix and an EmfPlusIntArrayObject. The header fields
 * come from the record passed to the constructor. Only isBit0 reads the flags; every other value
 * is an independent field that only its own setter fills.
 */
package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

import com.belvovio.parser.internal.graphics.Matrix;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusIntArrayObject;

public final class DrawStringRecord extends StateBaseRecord {

    public DrawStringRecord(EmfPlusRecord other) {
        super(other);
    }

    /**
     * Reports bit 0 of the inherited flags through isFlagSet: flags 0x0001 give true and 0x0000
     * give false.
     */
    public boolean isBit0() {
        return isFlagSet(0);
    }

    private byte firstByte;

    public byte getFirstByte() {
        return firstByte;
    }

    public void setFirstByte(byte value) {
        firstByte = value;
    }

    private byte secondByte;

    public byte getSecondByte() {
        return secondByte;
    }

    public void setSecondByte(byte value) {
        secondByte = value;
    }

    private byte thirdByte;

    public byte getThirdByte() {
        return thirdByte;
    }

    public void setThirdByte(byte value) {
        thirdByte = value;
    }

    private byte fourthByte;

    public byte getFourthByte() {
        return fourthByte;
    }

    public void setFourthByte(byte value) {
        fourthByte = value;
    }

    /**
     * The value is a signed 16-bit short, so anything outside -32768..32767 must be narrowed by
     * the caller before it is stored.
     */
    private short x;

    public short getX() {
        return this.x;
    }

    public void setX(short value) {
        this.x = value;
    }

    private short y;

    public short getY() {
        return this.y;
    }

    public void setY(short value) {
        this.y = value;
    }

    private short width;

    public short getWidth() {
        return this.width;
    }

    public void setWidth(short value) {
        this.width = value;
    }

    private byte options;

    public byte getOptions() {
        return this.options;
    }

    public void setOptions(byte value) {
        this.options = value;
    }

    /**
     * Java bytes are signed, so a stored length of 0xC8 reads back as -56; a caller that needs
     * 0-255 has to mask the result with 0xFF.
     */
    private byte length;

    public byte getLength() {
        return this.length;
    }

    public void setLength(byte value) {
        this.length = value;
    }

    private Matrix font;

    public Matrix getFont() {
        return font;
    }

    public void setFont(Matrix value) {
        font = value;
    }

    private EmfPlusIntArrayObject brush;

    public EmfPlusIntArrayObject getBrush() {
        return brush;
    }

    public void setBrush(EmfPlusIntArrayObject value) {
        brush = value;
    }


}
