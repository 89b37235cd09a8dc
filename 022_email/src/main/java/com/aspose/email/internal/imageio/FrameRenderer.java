/*
 * Draws one bitmap frame into an image the size of the whole document, at the frame's left and top
 * offset. In truecolor mode it builds the image through BufferedImageFactory with a fixed
 * background value. Otherwise it builds an indexed image from the colour model that
 * PaletteProvider gives for that frame index. Pixels outside the frame's rectangle keep whatever
 * the new image starts with.
 */
package com.aspose.email.internal.imageio;

import com.aspose.email.internal.imaging.ImageDocument;
import com.aspose.email.internal.frames.BitmapFrame;
import com.aspose.email.internal.drawing.Color2;
import com.aspose.email.internal.imageutil.BufferedImageFactory;
import com.aspose.email.system.collections.generic.List;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;

class FrameRenderer
{

    private final ImageDocument document;
    private final List<BitmapFrame> frames;
    private final boolean truecolor;
    private final PaletteProvider palette;

    FrameRenderer(ImageDocument document, List<BitmapFrame> frames, boolean truecolor, PaletteProvider palette)
    {
        this.document = document;
        this.frames = frames;
        this.truecolor = truecolor;
        this.palette = palette;
    }

    public int getBackground()
    {
        // The truecolor value is the same constant used at creation in renderFrame, so callers
        // share one background.
        return truecolor ? 0x26200A : 0x030803;
    }

    public BufferedImage renderFrame(int index)
    {
        BitmapFrame frame = frames.get_Item(index);
        int[] pixels = frame.getPixels(frame.getPixelFormat());

        BufferedImage result = null;
        boolean byPalette = false;
        if (truecolor)
        {
            result = BufferedImageFactory.create(document.getWidth(), document.getHeight(), 0x26200A);
        }
        else
        {
            IndexColorModel model = palette.getColorModel(index);
            result = new BufferedImage(model, model.createCompatibleWritableRaster(
                document.getWidth(), document.getHeight()), false, null);
            byPalette = true;
        }

        int tarnsparent = Color2.withAlpha(0x00, Color2.getPresetC()).toArgb();

        int rowBegin = frame.getTop(), rowEnd = rowBegin + frame.getHeight();
        int colBegin = frame.getLeft(), colEnd = colBegin + frame.getWidth(); 

        for (int i = rowBegin; i < rowEnd; i++)
        {
            for (int j = colBegin; j < colEnd; j++)
            {
                // Frame pixels are packed row by row at the frame's own width. For example, width
                // 10, left 5, top 2 and target (j=7, i=3) give k = 2 + 1*10 = 12.
                int k = j - colBegin + (i - rowBegin) * frame.getWidth();
                // Only in truecolor mode are pixels equal to 0xffffffff replaced by the computed
                // transparent value. Indexed images receive every pixel unchanged.
                if (pixels[k] == 0xffffffff && !byPalette)
                    result.setRGB(j, i, tarnsparent);
                else
                    result.setRGB(j, i, pixels[k]);
            }
        }
        return result;
    }
}
