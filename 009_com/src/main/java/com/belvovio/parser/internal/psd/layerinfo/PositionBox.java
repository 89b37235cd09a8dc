/*
 * Record holding an x and y coordinate as two doubles. writeBody emits the header, then x, then y.
 * getLength reports a fixed 16, room for two 8-byte doubles.
 */
package com.belvovio.parser.internal.psd.layerinfo;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;
import com.belvovio.parser.internal.annotation.appearance.SignedRecord;

public class PositionBox extends SignedRecord {
    private double coordX;
    private double coordY;

    public PositionBox(double x, double y) {
        this.coordX = x;
        this.coordY = y;
    }

    public PositionBox() {
        // Defaults to the origin (0, 0).
        this(0.0D, 0.0D);
    }

    /**
     * The setters change what the next writeBody emits. getLength stays 16, because both fields
     * have a fixed size.
     */
    public final void setCoordX(double value) {
        this.coordX = value;
    }

    public final void setCoordY(double value) {
        this.coordY = value;
    }

    @Override
    public int getSignature() {
        return 943868237;
    }

    @Override
    public int getId() {
        return 1719169648;
    }

    @Override
    public int getLength() {
        return 16;
    }

    @Override
    public void writeBody(OffsetStream stream, int index) {
        this.writeHeader(stream);
        byte[] bytes = ByteConverter.doubleToBytes(this.coordX);
        byte[] bytes1 = ByteConverter.doubleToBytes(this.coordY);
        stream.write(bytes);
        stream.write(bytes1);
    }
}
