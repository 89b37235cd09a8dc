/*
 * Converts rows of raw pixels in various color models into 4-byte bitmap pixels. convertPixels
 * either copies 24-bit data directly or maps the stored color model through normalizeColorModel to
 * an index for getConverter. It then calls the selected PixelConverter once per pixel. Each
 * converter reads bytes at an offset and returns red, green and blue as ints through one-element
 * arrays. The HSB and HSL converters share hueToRgb, and the Lab-style converters share
 * inverseLabTransform and gammaEncode.
 */
package com.belvovio.parser.internal.c.a.i.t.readers;

import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.enums.ColorModel;
import com.belvovio.parser.internal.core.t.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.c.a.i.t.buffers.ErrorCodes;
import com.belvovio.parser.internal.io.DoubleRange;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ByteConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.DataBuffer;
import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.EnumFormatter;

public final class ColorConverter {
    
    /**
     * Placeholder for palette color data: any call throws NotSupportedException2.
     */
    private static final PixelConverter pantoneConverter = new PixelConverter() 
    {
        @Override
        public void convertPixel(byte[] data, int offset, int[] r, int[] g, int[] b) 
        {
            throw new NotSupportedException2("Pantone palette is not supported");
        }
    };
    
    /**
     * Each of the four bytes is a percentage where 0 means full channel. Inverting from 100 gives
     * the remaining amount.
     */
    private static final PixelConverter percentCmykConverter = new PixelConverter() 
    {
        @Override
        public void convertPixel(byte[] data, int offset, int[] r, int[] g, int[] b) 
        {
            final int c = 100 - (data[offset++] & 0xFF), 
                      m = 100 - (data[offset++] & 0xFF), 
                      y = 100 - (data[offset++] & 0xFF),
                      k = 100 - (data[offset] & 0xFF);
            
            // Example: all bytes 0 give c = k = 100, so red = 100*100*255/10000 = 255. A K byte of
            // 100 gives k = 0, which is black.
            r[0] = (c * k * 255) / 10000;
            g[0] = (m * k * 255) / 10000;
            b[0] = (y * k * 255) / 10000;
        }
    };
    
    private static final PixelConverter cmykConverter = new PixelConverter() 
    {
        @Override
        public void convertPixel(byte[] data, int offset, int[] r, int[] g, int[] b)
        {
            // Same scheme as the percent form but over 0 to 255. Example: all bytes 0 give
            // 255*255/255 = 255 for each channel.
            final int c = 255 - (data[offset++] & 0xFF), 
                      m = 255 - (data[offset++] & 0xFF), 
                      y = 255 - (data[offset++] & 0xFF),
                      k = 255 - (data[offset] & 0xFF);
            
            r[0] = (c * k) / 255;
            g[0] = (m * k) / 255;
            b[0] = (y * k) / 255;
        }
    };
    
    /**
     * Reads three bytes and returns 255 minus each, in R, G, B order.
     */
    private static final PixelConverter invertedRgbConverter = new PixelConverter()
    {
        @Override
        public void convertPixel(byte[] data, int offset, int[] r, int[] g, int[] b)
        {
            r[0] = (255 - (data[offset++] & 0xFF));
            g[0] = (255 - (data[offset++] & 0xFF));
            b[0] = (255 - (data[offset] & 0xFF));
        }
    };
    
    private static final PixelConverter rgbConverter = new PixelConverter()
    {
        @Override
        public void convertPixel(byte[] data, int offset, int[] r, int[] g, int[] b)
        {
            r[0] = (data[offset++] & 0xFF);
            g[0] = (data[offset++] & 0xFF);
            b[0] = (data[offset] & 0xFF);
        }
    };
    
    /**
     * Reads bytes in blue, green, red order and returns them as R, G, B.
     */
    private static final PixelConverter bgrConverter = new PixelConverter()
    {
        @Override
        public void convertPixel(byte[] data, int offset, int[] r, int[] g, int[] b)
        {
            b[0] = (data[offset++] & 0xFF);
            g[0] = (data[offset++] & 0xFF);
            r[0] = (data[offset] & 0xFF);
        }
    };
    
    /**
     * Reads hue as an unsigned 16-bit value at the offset, then saturation and brightness as bytes
     * at offset+2 and offset+3.
     */
    private static final PixelConverter hsbConverter = new PixelConverter()
    {
        @Override
        public void convertPixel(byte[] data, int offset, int[] r, int[] g, int[] b)
        {
            final int h = ByteConverter.getUInt16(data, offset);
            final byte s = data[offset + 2], 
                       v = data[offset + 3];
            // Chroma is s*v scaled to 0 to 1, and the offset m is v minus chroma. Example: s = v =
            // 255 and h = 0 give c = 1 and m = 0, so the result is pure red (255, 0, 0).
            final double c = ((s & 0xFF) * (v & 0xFF)) / 255.0 / 255.0;
            hueToRgb(h, c, ((v & 0xFF) / 255.0 - c), r, g, b);
        }
    };
    
    private static final PixelConverter hslConverter = new PixelConverter()
    {
        @Override
        public void convertPixel(byte[] data, int offset, int[] r, int[] g, int[] b)
        {
            final int h = ByteConverter.getUInt16(data, offset);
            final byte l = data[offset + 2],
                       s = data[offset + 3];
            // Chroma is (1 - |2L - 1|) * S with L and S scaled to 0 to 1, and m is L - c/2. At L =
            // 255 chroma is 0, so the result is white.
            final double c = (1 - MathHelper.abs(2 * (l & 0xFF) / 255.0 - 1)) * (s & 0xFF) / 255.0;
            hueToRgb(h, c, ((l & 0xFF) / 255.0 - c / 2), r, g, b);
        }
    };
    
    /**
     * The single byte at the offset becomes all three channels.
     */
    private static final PixelConverter grayscaleConverter = new PixelConverter()
    {
        @Override
        public void convertPixel(byte[] data, int offset, int[] r, int[] g, int[] b)
        {
            r[0] = (data[offset] & 0xFF);
            g[0] = r[0];
            b[0] = r[0];
        }
    };
    
    private static final PixelConverter yiqConverter = new PixelConverter()
    {
        @Override
        public void convertPixel(byte[] data, int offset, int[] r, int[] g, int[] b)
        {
            final double maxU = 0.5957;
            final double maxV = 0.5226;
            
            final DoubleRange byteRange = DoubleRange.byteRange();
            final DoubleRange unitRange = DoubleRange.unitRange();
            
            final double y = DoubleRange.remap(data[offset++] & 0xFF, byteRange, unitRange);
            final double i = DoubleRange.remap(data[offset++] & 0xFF, byteRange, new DoubleRange(-maxU, maxU));
            final double q = DoubleRange.remap(data[offset] & 0xFF, byteRange, new DoubleRange(-maxV, maxV));
            
            // Each computed channel is clamped to 0 to 1 before being remapped to byte range, so
            // out-of-gamut values saturate.
            final double fr = unitRange.clamp(y + 0.956 * i + 0.619 * q);
            final double fg = unitRange.clamp(y - 0.272 * i - 0.647 * q); 
            final double fb = unitRange.clamp(y - 1.106 * i + 1.703 * q);
            
            r[0] = TypeHelper.ToFloatHelper(DoubleRange.remap(fr, unitRange, byteRange));
            g[0] = TypeHelper.ToFloatHelper(DoubleRange.remap(fg, unitRange, byteRange));
            b[0] = TypeHelper.ToFloatHelper(DoubleRange.remap(fb, unitRange, byteRange));
        }
    };

    private static final PixelConverter labConverter = new PixelConverter()
    {
        @Override
        public void convertPixel(byte[] data, int offset, int[] r, int[] g, int[] b)
        {
            // Lightness is read unsigned, but a and b are read as signed bytes (-128 to 127), so
            // they shift fx and fz both ways.
            final byte l = data[offset++],
                       a = data[offset++],
                       bc = data[offset];
            
            // Example: L = 100 and a = b = 0 give fx = fy = fz = 1. Each cube is 1, so after
            // scaling x = 0.95047, y = 1 and z = 1.08883.
            final double fy = ((l & 0xFF) + 16.0) / 116.0;
            final double fx = fy + a / 500.0;
            final double fz = fy - bc / 200.0;

            final double xMax = 95.047;
            final double zMax = 108.883;

            // X and Z are scaled by the reference white values divided by 100, while Y keeps a
            // reference of 1.
            final double x = inverseLabTransform(fx) * xMax / 100.0;
            final double y = inverseLabTransform(fy);
            final double z = inverseLabTransform(fz) * zMax / 100.0;

            // Linear transform from XYZ to linear RGB, whose results can fall below 0 or above 1.
            // The clamp afterwards bounds them.
            double rl = 3.2406 * x - 1.5372 * y - 0.4986 * z;
            double gl = -0.9689 * x + 1.8758 * y + 0.0415 * z;
            double bl = 0.0557 * x - 0.204 * y + 1.057 * z;
            
            // Gamma encoding runs before scaling to 0 to 255, and clamping happens last.
            rl = gammaEncode(rl) * 255.0;
            gl = gammaEncode(gl) * 255.0;
            bl = gammaEncode(bl) * 255.0;

            final DoubleRange byteRange = DoubleRange.byteRange();

            rl = byteRange.clamp(rl); 
            gl = byteRange.clamp(gl); 
            bl = byteRange.clamp(bl);
        
            r[0] = TypeHelper.ToFloatHelper(rl);
            g[0] = TypeHelper.ToFloatHelper(gl);
            b[0] = TypeHelper.ToFloatHelper(bl);
        }
    };
    
    private static final PixelConverter ycckConverter = new PixelConverter()
    {
        @Override
        public void convertPixel(byte[] data, int offset, int[] r, int[] g, int[] b)
        {
            // Each byte is scaled by 0.392, so 255 becomes about 100. Lightness is clamped into a
            // byte, while a and b go through plain toByte. The rest follows the same Lab-to-RGB
            // path as labConverter.
            final byte l = TypeHelper.toByteClamped((data[offset++] & 0xFF) * 0.392),
                       a = TypeHelper.toByte((data[offset++] & 0xFF) * 0.392),
                       bc = TypeHelper.toByte((data[offset] & 0xFF) * 0.392);
            
            final double fy = ((l & 0xFF) + 16.0) / 116.0;
            final double fx = fy + a / 500.0;
            final double fz = fy - bc / 200.0;

            final double xMax = 95.047;
            final double zMax = 108.883;

            final double x = inverseLabTransform(fx) * xMax / 100.0;
            final double y = inverseLabTransform(fy);
            final double z = inverseLabTransform(fz) * zMax / 100.0;

            double rl = 3.2406 * x - 1.5372 * y - 0.4986 * z;
            double gl = -0.9689 * x + 1.8758 * y + 0.0415 * z;
            double bl = 0.0557 * x - 0.204 * y + 1.057 * z;
            
            rl = gammaEncode(rl) * 255.0;
            gl = gammaEncode(gl) * 255.0;
            bl = gammaEncode(bl) * 255.0;

            final DoubleRange byteRange = DoubleRange.byteRange();

            rl = byteRange.clamp(rl); 
            gl = byteRange.clamp(gl); 
            bl = byteRange.clamp(bl);
        
            r[0] = TypeHelper.ToFloatHelper(rl);
            g[0] = TypeHelper.ToFloatHelper(gl);
            b[0] = TypeHelper.ToFloatHelper(bl);
        }
    };
    
    /**
     * Builds RGB from hue h, chroma c and offset m. The hue sector decides which channel gets c
     * and which gets the secondary value x, and m is added to all three before scaling by 255.
     */
    private static void hueToRgb(int h, double c, double m, int[] r, int[] g, int[] b) 
    {
        // x falls linearly toward the edges of each 60-degree sector. Example: h = 30 gives 30/60
        // % 2 = 0.5, so x = c * 0.5.
        final double x = c * (1 - MathHelper.abs(((h & 0xFFFF) / 60.0) % 2 - 1));
        double rl = 0, gl = 0, bl = 0;
        
        // Hue is treated as unsigned 16-bit. Values of 300 and above, including anything past 360,
        // fall into the last branch.
        if ((h & 0xFFFF) < 60) {
            rl = c;
            gl = x;
        } else if ((h & 0xFFFF) < 120) {
            gl = c;
            rl = x;
        } else if ((h & 0xFFFF) < 180) {
            gl = c;
            bl = x;
        } else if ((h & 0xFFFF) < 240) {
            bl = c;
            gl = x;
        } else if ((h & 0xFFFF) < 300) {
            bl = c;
            rl = x;
        } else {
            rl = c;
            bl = x;
        }
            
        r[0] = TypeHelper.ToFloatHelper((rl + m) * 255);
        g[0] = TypeHelper.ToFloatHelper((gl + m) * 255);
        b[0] = TypeHelper.ToFloatHelper((bl + m) * 255);
    }

    /**
     * Inverts the Lab f() curve. Cubes at or below 0.008856 use the linear segment instead.
     */
    private static double inverseLabTransform(double x) 
    {
        final double cube = x * x * x;
        return (cube > 0.008856) ? cube : (x - 16.0 / 116.0) / 7.787;
    }

    /**
     * Applies the sRGB transfer curve: a power of 1/2.4 above 0.0031308, and a linear factor of
     * 12.92 below it.
     */
    private static double gammaEncode(double x) 
    {
        if (x > 0.0031308) {
            return 1.055 * MathHelper.pow(x, 0.4166666666666667) - 0.055;
        }
        return 12.92 * x;
    }
    
    // Maps a stored color model value to the index understood by getConverter.
    public static int normalizeColorModel(int colorModel)
    {
        // Values 10 and 11 both map to 10 (the YIQ converter), and 12 maps to 11 (Lab). Any other
        // value maps to 0, which getConverter rejects. Indexes 12 and 13 in getConverter are
        // reached only when passed to it directly.
        switch (colorModel)
        {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            case 6: return 6;
            case 7: return 7;
            case 8: return 8;
            case 9: return 9;
            case 10: 
            case 11: return 10;
            case 12: return 11;
            default: return 0;
        }
    }
    
    /**
     * Writes pixelCount 4-byte pixels into buffer, starting at bufferOffset, from data starting at
     * offset. Throws NotSupportedException2 for unsupported depths or models.
     */
    public static void convertPixels(byte[] data, int offset, int pixelCount, int bitsPerPixel, int colorModel, 
        DataBuffer buffer, int bufferOffset, boolean swapRedAndBlue) 
    {
        // This direct path tests the raw colorModel value before any normalization. It copies
        // three bytes per pixel and appends 0xFF.
        if (colorModel == 1 && bitsPerPixel == 24)
        {
            while (pixelCount-- > 0) 
            {
                final byte r = data[offset++],
                           g = data[offset++],
                           b = data[offset++];
                
                // When swapping, the three bytes are written in g, b, r order. Otherwise they are
                // copied as read.
                if (swapRedAndBlue)
                {
                    ErrorCodes.setByte(buffer, bufferOffset++, g);
                    ErrorCodes.setByte(buffer, bufferOffset++, b);
                    ErrorCodes.setByte(buffer, bufferOffset++, r);
                }
                else
                {
                    ErrorCodes.setByte(buffer, bufferOffset++, r);
                    ErrorCodes.setByte(buffer, bufferOffset++, g);
                    ErrorCodes.setByte(buffer, bufferOffset++, b);
                }
                
                ErrorCodes.setByte(buffer, bufferOffset++, (byte)0xFF);
            }
        }
        else
        {
            // Only whole-byte depths of 8 bits or more are accepted. Example: 4 or 12 bits per
            // pixel throw.
            if (bitsPerPixel < 8 || bitsPerPixel % 8 > 0)
                throw new NotSupportedException2(StringHelper.concatAll(new String[] { "Color conversion operation is not supported for specified bits per pixel: ", IntConverter.toString(bitsPerPixel) }));
                
            // Bytes to advance per source pixel. Example: 32 bpp CMYK advances 4 bytes.
            final int dataStride = bitsPerPixel / 8;
            final PixelConverter pixelConverter = getConverter(normalizeColorModel(colorModel));
            
            // Each converter call is seeded with the previous pixel's channel values. The shown
            // converters overwrite all three, except the palette one, which throws.
            int prevR = 0, prevG = 0, prevB = 0;
            while (pixelCount-- > 0)
            {
                int[] rBuffer = new int[] { prevR };
                int[] gBuffer = new int[] { prevG };
                int[] bBuffer = new int[] { prevB };
                pixelConverter.convertPixel(data, offset, rBuffer, gBuffer, bBuffer);
                
                final byte r = (byte)(prevR = rBuffer[0]),
                           g = (byte)(prevG = gBuffer[0]),
                           b = (byte)(prevB = bBuffer[0]);
                
                // Generic output order is blue, green, red, then opaque 0xFF, the same layout
                // fillFromBitmask writes.
                ErrorCodes.setByte(buffer, bufferOffset++, b); 
                ErrorCodes.setByte(buffer, bufferOffset++, g); 
                ErrorCodes.setByte(buffer, bufferOffset++, r); 
                ErrorCodes.setByte(buffer, bufferOffset++, (byte)0xFF); 
                offset += dataStride;
            }
        }
    }
    
    /**
     * Maps a normalized index to one of the shared stateless converters. 8 and 9 both select
     * grayscale.
     */
    public static PixelConverter getConverter(int colorModel) 
    {
        switch (colorModel) 
        {
            case 1: return pantoneConverter;
            case 2: return percentCmykConverter;
            case 3: return cmykConverter;
            case 4: return invertedRgbConverter;
            case 5: return rgbConverter;
            case 6: return hsbConverter;
            case 7: return hslConverter;
            case 8: 
            case 9: return grayscaleConverter;
            case 10: return yiqConverter;
            case 11: return labConverter;
            case 12: return bgrConverter;
            case 13: return ycckConverter;
        }
        
        // Any index outside 1 to 13, including the 0 returned for unknown models, throws with the
        // value formatted as a ColorModel name.
        throw new NotSupportedException2(StringHelper.formatWithArgs("Specified color model '{0}' is not supported.", new Object[] { EnumFormatter.toString(ColorModel.class, colorModel) }));
    }
    
    /**
     * Reads one pixel at offset and returns its channels through the first slot of each array.
     */
    public interface PixelConverter 
    {
        void convertPixel(byte[] data, int offset, int[] r, int[] g, int[] b);
    }
}
