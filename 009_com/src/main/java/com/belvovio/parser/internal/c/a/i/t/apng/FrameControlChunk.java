/*
 * Holds one frame control record: sequence number, frame size and offset, a delay given as
 * numerator over denominator, and the dispose and blend operation codes. FrameControlChunkReader
 * fills it field by field. serialize writes it back as a 30-byte body headed by the chunk's type
 * code, and it takes the denominator from the getter, so a stored zero is written as 100.
 */
package com.belvovio.parser.internal.c.a.i.t.apng;

import com.belvovio.parser.internal.core.engine.imaging.impl.png.Chunk;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;

/**
 * Frame control chunk.
 */
public class FrameControlChunk extends Chunk
{
    private int delayDenominator;
    private int sequenceNumber;
    private int width;
    private int height;
    private int xOffset;
    private int yOffset;
    private int delayNumerator;
    /**
     * Both codes are stored exactly as read; note that BlendingFrameSource.loadPixels accepts only
     * blend codes 0 and 1.
     */
    private byte disposeOp;
    private byte blendOp;
    
    /**
     * Gets sequence number.
     */
    public final int getSequenceNumber()
    {
        return sequenceNumber;
    }
    
    public final void setSequenceNumber(int value)
    {
        sequenceNumber = value;
    }
    
    /**
     * Gets width of a frame.
     */
    public final int getWidth()
    {
        return width;
    }
    
    public final void setWidth(int value)
    {
        width = value;
    }
    
    /**
     * Gets height of a frame.
     */
    public final int getHeight()
    {
        return height;
    }
    
    public final void setHeight(int value)
    {
        height = value;
    }
    
    /**
     * Gets X-coordinate of a frame.
     */
    public final int getXOffset()
    {
        return xOffset;
    }
    
    public final void setXOffset(int value)
    {
        xOffset = value;
    }
    
    /**
     * Gets Y-coordinate of a frame.
     */
    public final int getYOffset()
    {
        return yOffset;
    }
    
    public final void setYOffset(int value)
    {
        yOffset = value;
    }
    
    /**
     * Gets delay numerator.
     */
    public final int getDelayNumerator()
    {
        return delayNumerator;
    }
    
    public final void setDelayNumerator(int value)
    {
        delayNumerator = value;
    }
    
    /**
     * Gets delay denominator.
     */
    public final int getDelayDenominator()
    {
        // Only the low 16 bits are tested. A stored 0 or 65536 yields 100, while a stored 30 is
        // returned unchanged, so a delay of 3/0 reads as 3/100.
        return (0xFFFF & (delayDenominator & 0xFFFF)) > 0 ?
            delayDenominator : 100;
    }
    
    public final void setDelayDenominator(int value)
    {
        delayDenominator = value;
    }
    
    /**
     * Gets the dispose operation.
     */
    public final byte getDisposeOp()
    {
        return disposeOp;
    }
    
    public final void setDisposeOp(byte value)
    {
        disposeOp = value;
    }
    
    /**
     * Gets the blend operation.
     */
    public final byte getBlendOp()
    {
        return blendOp;
    }
    
    public final void setBlendOp(byte value)
    {
        blendOp = value;
    }
    
    @Override
    protected byte[] serialize()
    {
        // Offsets: type code 0, sequence 4, width 8, height 12, x offset 16, y offset 20, delay
        // numerator 24 and denominator 26 as 16-bit values, dispose op 28, blend op 29.
        byte[] data = new byte[30];
        
        ByteConverter.writeUint32(1717785676L, data, 0);
        // The mask keeps a negative int as its unsigned 32-bit value once it is widened to long.
        ByteConverter.writeUint32((long)(sequenceNumber & 0xFFFFFFFFL), data, 4);
        ByteConverter.writeUint32((long)(width & 0xFFFFFFFFL), data, 8);
        ByteConverter.writeUint32((long)(height & 0xFFFFFFFFL), data, 12);
        ByteConverter.writeUint32((long)(xOffset & 0xFFFFFFFFL), data, 16);
        ByteConverter.writeUint32((long)(yOffset & 0xFFFFFFFFL), data, 20);
        ByteConverter.writeUint16(delayNumerator, data, 24);
        ByteConverter.writeUint16(getDelayDenominator(), data, 26);
        
        // The two operation codes are copied as raw bytes, with no range check.
        data[28] = disposeOp;
        data[29] = blendOp;
        
        return data;
    }
}
