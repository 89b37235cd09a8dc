/*
 * Turns a chosen region of an image into a FormatOptions byte buffer after checking the region and
 * the target format. getSource runs process first and then sizes the buffer as stride times
 * height. Unless write is set, it fills the buffer in one of two ways. When the pixel and target
 * formats match, it uses the packed path. Otherwise a per-pixel pass converts each pixel to ARGB,
 * maps it with mapPixel and emits it with writeSample.
 */
package com.belvovio.parser.internal.imaging.encode;

import com.belvovio.parser.internal.core.api.engine.imaging.codec.FrameInfo;
import com.belvovio.parser.internal.core.api.engine.imaging.codec.ImageCodecBase;
import com.belvovio.parser.internal.drawing.stroke.RasterImage;
import com.belvovio.parser.internal.imaging.raster.FormatOptions;
import com.belvovio.parser.internal.imaging.stream.ByteStream;
import com.belvovio.parser.internal.imaging.stream.RegionScanner;
import com.belvovio.parser.internal.exceptions.ArgumentException2;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.WritableRaster;

public abstract class AbstractPixelReader extends ImageCodecBase implements ImageSourceProvider {
    protected abstract void fillPacked(byte[] bArr);

    protected abstract int mapPixel(int i);

    protected abstract void writeSample(int i, ByteStream byteStream);

    protected AbstractPixelReader(RasterImage source, FrameInfo frameInfo) {
        super(source, frameInfo);
    }

    @Override
    public FormatOptions getSource(boolean write) {
        process();
        // With write set, the array is returned as allocated, all zeros.
        byte[] data = new byte[this.stride * this.height];
        if (!write) {
            if (pixelFormat() == targetFormat()) {
                fillPacked(data);
            } else {
                fillRaster(data);
            }
        }
        return new FormatOptions(this.width, this.height, targetFormat(), this.stride, 0, data);
    }

    protected void fillRaster(byte[] data) {
        BufferedImage image = getImage();
        final ColorModel colorModel = image.getColorModel();
        final WritableRaster raster = image.getRaster();
        // This element array is handed to every getDataElements call, which fills and returns it
        // when it is non-null.
        final Object pixelData = readRasterData(raster);
        createRegionScanner(data).scan(new RegionScanner.RegionVisitor() {
            @Override
            public void visitPixel(int localX, int localY, int x, int y, ByteStream out) {
                int color = colorModel.getRGB(raster.getDataElements(x, y, pixelData));
                int index = AbstractPixelReader.this.mapPixel(color);
                AbstractPixelReader.this.writeSample(index, out);
            }
        });
    }

    // validates the requested region and target format
    protected void process() {
        // The region must have a positive size and lie inside imageSize; for example, offsetX 10
        // with width 20 fails against an image 25 wide, because 30 exceeds 25.
        if (this.offsetX < 0 || this.offsetY < 0 || this.width < 1 || this.height < 1 || this.offsetX + this.width > this.imageSize.getWidth() || this.offsetY + this.height > this.imageSize.getHeight()) {
            throwInvalidFormat();
        }
        int target = targetFormat();
        if (pixelFormat() != 1052676 && target == 1052676 && supportsDepth(bitsPerPixel())) {
            throwInvalidFormat();
        }
        if (bitsPerPixel() == 4) {
            throwInvalidFormat();
        }
        // Each listed target value is rejected outright, whatever the source format.
        if (target == 131072 || target == 2097152 || target == 262144 || target == 0 || target == 1048576 || target == 65536 || target == 15 || target == 524288) {
            throwInvalidFormat();
        }
    }

    private void throwInvalidFormat() {
        throw new ArgumentException2("Parameter 'format' is not valid");
    }
}
