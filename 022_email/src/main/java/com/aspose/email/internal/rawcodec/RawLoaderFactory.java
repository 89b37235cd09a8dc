/*
 * Chooses a raw scanline writer from the photometric value and the requested pixel format. CMYK,
 * meaning photometric 5 with CMYK32 or CMYK40, goes to StraightAlphaRaster, and photometric 2 with
 * 16-bit RGB goes to Rgb48Loader. Any other combination throws NotSupportedException. Rgb48Loader
 * writes 6 bytes per pixel, either widening packed 8-bit channels or copying bytes already in that
 * layout.
 */
package com.aspose.email.internal.rawcodec;

import com.aspose.email.internal.imagedata.RawDataSettings;
import com.aspose.email.internal.tiffwriter.TiffPixelWriter;
import com.aspose.email.internal.options.ImageOptions;
import com.aspose.email.system.exceptions.NotSupportedException;

public class RawLoaderFactory
{
    public static TiffPixelWriter.ScanlineWriter createRawLoader(ImageOptions options, int width, int height, int bitDepth, RawDataSettings settings)
    {
        if (options.getPhotometric() == 5 && (com.aspose.email.internal.imagedata.PixelFormat.formatsEqual(settings.getFormat(), com.aspose.email.internal.imagedata.PixelFormat.getCmyk40Format()) || com.aspose.email.internal.imagedata.PixelFormat.formatsEqual(settings.getFormat(), com.aspose.email.internal.imagedata.PixelFormat.getCmyk32Format())))
        {
            return new com.aspose.email.internal.colorconversion.StraightAlphaRaster(options, width, height, bitDepth, settings);
        }
        else if (options.getPhotometric() == 2 && com.aspose.email.internal.imagedata.PixelFormat.formatsEqual(settings.getFormat(), com.aspose.email.internal.imagedata.PixelFormat.getRgbFormat(16)))
        {
            return new Rgb48Loader(options, width, height, bitDepth);
        }
        else
        {
            throw new NotSupportedException("Color format not supported of the raw loader");
        }
    }
    /**
     * Appends pixels to the inherited buffer at bufferPos, 6 bytes each, and advances bufferPos.
     * The buffer must have room for limit pixels.
     */
    public static class Rgb48Loader extends TiffPixelWriter.Rgb16Writer
    {
        public Rgb48Loader(ImageOptions options, int width, int height, int bitDepth)
        {            	
            super(options, width, height, bitDepth);         
        }
        @Override
        protected void writePixels(int[] pixels, int offset, int limit)
        {
            byte[] r2 = this.buffer;
            int index = this.bufferPos;
            
            final int SIZEOF_SHORT = 2;            
            final int R_OFFSET = SIZEOF_SHORT * 0;
            final int G_OFFSET = SIZEOF_SHORT * 1;
            final int B_OFFSET = SIZEOF_SHORT * 2;
            
            for (int i = 0; i < limit; i++)
            {                	
            		int pixel = pixels[offset++];
                    // Red, green and blue come from bits 16-23, 8-15 and 0-7, and any higher bits
                    // are dropped. For 0x00123456 the bytes written are 12 00 34 00 56 00.
                    int r = (pixel >> 16) & 0xFF;
                    int g = (pixel >> 8) & 0xFF;
                    int b = (pixel >> 0) & 0xFF;
                    
                    // each 8-bit channel is stored as a 16-bit sample with a zero second byte
                    r2[index + R_OFFSET + 0] = (byte) r;
                    r2[index + R_OFFSET + 1] = (byte) 0;
                    
                    r2[index + G_OFFSET + 0] = (byte) g;
                    r2[index + G_OFFSET + 1] = (byte) 0;
                    
                    r2[index + B_OFFSET + 0] = (byte) b;
                    r2[index + B_OFFSET + 1] = (byte) 0;

                    index += 6;
            }
            this.bufferPos = index;
        }
        
        @Override
        protected void writePixels(byte[] buffer, int offset, int limit)
        {       	
            byte[] r3 = this.buffer;
            int r3p = this.bufferPos;
            // Here offset and limit count pixels, so both are scaled by 6 bytes. For example,
            // offset 2 and limit 3 copy 18 bytes starting at source byte 12.
            int c = 3 * 2;
            System.arraycopy(buffer, offset * c, r3, r3p, limit * c);
            this.bufferPos += limit * c;
        }
        
    }
}
