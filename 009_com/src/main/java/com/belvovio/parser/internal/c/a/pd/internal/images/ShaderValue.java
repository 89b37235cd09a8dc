/*
 * Holds an image's full data bytes with its width and height, plus a decoder, scale and flag that
 * callers set. readData copies the whole data stream once at construction and then closes it.
 * Equality compares hash codes first, which are data length plus width plus height, and then the
 * data bytes, so width and height only matter through that sum.
 */
package com.belvovio.parser.internal.c.a.pd.internal.images;

import com.belvovio.parser.internal.c.a.pd.internal.colors.ColorValue;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.Stream;

import java.util.Arrays;

public class ShaderValue {

    private double scale;
    private int width ;
    private int height;
    private byte[] data;
    private boolean flagged;

    private ColorValue decoder;
    public ShaderValue(ColorSpaceValue p) {
        data = readData(p);
        width = p.getWidth().getInt();
        height = p.getHeight().getInt();
    }

    public void setDecoder(ColorValue decoder) {
        this.decoder = decoder;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public int getWidth() { return width;}

    public int getHeight() { return height;}

    private byte[] readData(ColorSpaceValue p) {
        Stream stream = p.getDataStream();
        // data stays null here; hashCode then counts its length as 0.
        if (stream == null) return null;

        byte[] bytes = new byte[(int) stream.getLength()];
        stream.read(bytes,0,bytes.length);
        stream.close();
        return bytes;
    }

    public ColorValue getDecoder() {
        return decoder;
    }

    public double getScale() {
        return scale;
    }

    @Override
    public boolean equals(Object obj) {
        // Example: identical 48-byte data at 4x4 and at 2x6 is equal, since both hashes are 48 + 8
        // and the bytes match.
        return obj!=null && obj.hashCode() == this.hashCode()
            && obj instanceof ShaderValue
            && Arrays.equals(data, ((ShaderValue)obj).data);
    }

    @Override
    public int hashCode() {
        return (data == null ? 0 : data.length) + width + height;
    }
    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

}
