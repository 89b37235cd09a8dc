/*
 * Chooses a raster decoder class for an image by comparing its pixel format code with fixed
 * values. The checks run in a fixed order and the first match wins, with a plain RasterDecoder
 * used when none match. One check tests a group value taken from the high byte of the pixel format
 * instead of an exact code, so its place in the order decides which formats it catches.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p6a2feef8.decoding;

import com.aspose.slides.internal.system.drawing.AbstractRasterImage;
import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.RasterImage;
import com.aspose.slides.internal.imaging.graphics.options.RenderOptions;

public class SegmentFactory {

    public RasterDecoder createSegment(Bitmap source, RenderOptions parameters, RasterImage data){
        if (isMoveCode(source, data))
            return new MonochromeDecoder(source, parameters, data);
        if (isCloseCode(data))
            return new Indexed8Decoder(source, parameters, data);
        if (isLineCode(data))
            return new Indexed4Decoder(source, parameters, data);
        // This check must run before the group check below: any format it matches also has group
        // bits of 8 and would otherwise get Argb32Decoder.
        if (isSpecialCode(data))
            return new Argb64Decoder(source, parameters, data);
        // Catches every remaining format whose group bits equal 8, so the exact-code checks after
        // it only see formats outside that group.
        if (isGroupEight(data))
            return new Argb32Decoder(source, parameters, data);
        if (isCurveCode(data))
            return new Rgb24Decoder(source, parameters, data);
        if (isArcCode(data))
            return new Bgr24Decoder(source, parameters, data);
        if (isQuadCode(data))
            return new Bgr32Decoder(source, parameters, data);
        if (isEllipseCode(data))
            return new Rgb48Decoder(source, parameters, data);
        return new RasterDecoder(source, parameters, data);
    }

    private boolean isMoveCode(Bitmap source, RasterImage data) {
        return data.getPixelFormat() == 196865;
    }

    private boolean isCloseCode(RasterImage data) {
        return data.getPixelFormat() == 198659;
    }

    private boolean isLineCode(RasterImage data) {
        return data.getPixelFormat() == 197634;
    }

    private boolean isCurveCode(RasterImage data) {
        return data.getPixelFormat() == 397319;
    }

    private boolean isArcCode(RasterImage data) {
        return data.getPixelFormat() == 135173;
    }

    private boolean isQuadCode(RasterImage data) {
        return data.getPixelFormat() == 135174;
    }

    private boolean isEllipseCode(RasterImage data) {
        return data.getPixelFormat() == 1060876;
    }

    private boolean isSpecialCode(RasterImage data) {
        return getGroupBits(data) == 8 && data.getPixelFormat() == 1851406;
    }

    private boolean isGroupEight(RasterImage data) {
        return getGroupBits(data) == 8;
    }

    private int getFlags(Bitmap source) {
        return source.getFormat();
    }

    private int getGroup(RasterImage data) {
        return AbstractRasterImage.getHighByte(data.getPixelFormat());
    }

    /**
     * Shifts the group right by three, so any group value from 64 to 71 gives 8.
     */
    private int getGroupBits(RasterImage data) {
        return getGroup(data) >> 3;
    }
}
