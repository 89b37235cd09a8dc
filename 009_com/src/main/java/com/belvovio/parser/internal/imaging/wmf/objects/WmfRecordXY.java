/*
 * Record with short x and y coordinates. Its write emits the size, then y before x, then the
 * reserved and type shorts, for 4 + 2 + 2 + 2 + 2 = 12 bytes.
 */
package com.belvovio.parser.internal.imaging.wmf.objects;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;

public class WmfRecordXY extends WmfRecordBase {

    private short x;

    private short y;

    public short getY() {
        return y;
    }

    public void setY(short y) {
        this.y = y;
    }

    public short getX() {
        return x;
    }

    public void setX(short x) {
        this.x = x;
    }

    @Override
    public void write(BinaryWriter writer) {
        writer.writeInt32(getSize());
        writer.writeShort(y);
        writer.writeShort(x);
        writer.writeShort(getReserved());
        writer.writeShort(getType());
    }
}
