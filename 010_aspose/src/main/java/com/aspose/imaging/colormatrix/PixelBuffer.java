package com.aspose.imaging.colormatrix;

import com.aspose.slides.p6a2feef8.convert.DeepCloneable2;
import com.aspose.slides.p6a2feef8.convert.Identifier;
import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.internal.system.drawing.Rectangle2;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.RasterImage;
import com.aspose.slides.compat.convert.runtime.interop.MemoryAccessor;

/**
 * Holds a copy of the bitmap's locked pixel bytes. Edits reach the bitmap only through commit, and
 * the lock stays held until dispose.
 */
public class PixelBuffer implements DeepCloneable2
{
	private Bitmap bitmap;
    private RasterImage lock;
    private Identifier pixelPointer;
    private int dataLength;
    private byte[] data;
    /**
     * <b>[get]</b> Gets Stride.
     * @return Stride&lt;int&gt;.
     */
    public int getStride()
    {
        return this.lock.getStride();
    }
    
    /**
     * Locks the whole bitmap and copies its pixel bytes into a managed buffer.
     * @param bitmap<Bitmap>
     */
    public  PixelBuffer(Bitmap bitmap)
    {
        this.bitmap = bitmap;
        
        this.lock = this.bitmap.lockPixels(new Rectangle2(0,0, this.bitmap.getWidth2(), this.bitmap.getHeight2()), 3, 2498570);
        
        
        this.pixelPointer = this.lock.getImageData();
        
        // The buffer spans whole rows including any padding, for example a stride of 400 and a
        // height of 100 give 40000 bytes.
        this.dataLength = this.getStride() * this.bitmap.getHeight2();
        
        this.data = new byte[ this.dataLength];
        
        MemoryAccessor.copyToArray(this.pixelPointer, this.data, 0, this.dataLength);
    }
    /**
     * <b>[get]</b> Gets Data.
     * @return Data&lt;byte[]&gt;.
     */
    public byte[] getData()
    {
        return this.data;
    }
    /**
     * <b>[set]</b> Sets Data.
     * @param value<byte[]>
     */
    public void setData(byte[] value)
    {
        this.data = value;
    }
    
    /**
     * Writes the buffer back to the locked pixels.
     * @return the bitmap.
     */
    public Bitmap commit()
    {
        // Writes back exactly dataLength bytes from whichever array setData last installed.
        MemoryAccessor.copyFromArray(this.data, 0, this.pixelPointer, this.dataLength);
        
        return this.bitmap;
    }

    @Override
    public void dispose()
    {        
        // Releases the lock taken in the constructor, so commit must run before this because it
        // writes through the locked pointer.
        this.bitmap.unlockPixels(this.lock);
    }
    /**
     * <b>[get]</b> Gets Width.
     * @return Width&lt;int&gt;.
     */
    public int getWidth()
    {
        return this.lock.getWidth();
    }
    /**
     * <b>[get]</b> Gets Height.
     * @return Height&lt;int&gt;.
     */
    public int getHeight()
    {
        return this.lock.getHeight();
    }


}
