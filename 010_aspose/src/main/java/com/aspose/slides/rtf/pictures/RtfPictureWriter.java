/*
 * Builds the RTF text for one positioned picture. The constructor decodes the picture bytes and
 * writes a \pict header with position, native size, target size and optional cropping. It then
 * writes the image, re-encoded by ImageConverter, as hex digits and closes the group and
 * paragraph. All the work happens in the constructor and toString returns the built text, so each
 * instance describes exactly one picture.
 */
package com.aspose.slides.rtf.pictures;

import com.aspose.slides.diagram.imaging.GuideValue;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.AbstractRasterImage;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.ms.convert.text.TextBuilder;

import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;

public class RtfPictureWriter
{
    /**
     * Converts the AWT origin and dimension into PointF and SizeF and delegates to the package
     * constructor.
     */
    public RtfPictureWriter(Point2D.Float origin, Dimension2D dimension, byte[] data, GuideValue crop)
    {
        this(PointF.fromPoint2D(origin), SizeF.fromDimension(dimension), data, crop);
    }

    /**
     * 2540 hundredths of a millimetre make one inch; used to turn pixel counts into the values
     * written for \picw and \pich.
     */
    private static final int HUNDREDTHS_PER_INCH = 2540;

    /**
     * appendFormat fills the numbered placeholders; doubled braces give a literal brace, and the
     * trailing backslash runs into the crop words or into the space written after them.
     */
    private static final String PICT_HEADER_FORMAT = "\\pard\\posx{0}\\posy{1} {{\\pict\\wmetafile8\\picw{2}\\pich{3}\\picwgoal{4}\\pichgoal{5}\\";
    private static final String CROP_FORMAT = "piccropt{0}\\piccropb{1}\\piccropl{2}\\piccropr{3}\\";
    private static final String PAR_END = "\\par ";
    private static final String LINE_END = "}\r\n";
    /**
     * Two uppercase hex digits per byte.
     */
    private static final String HEX_BYTE_FORMAT = "{0:X2}";

    private TextBuilder output;

    RtfPictureWriter(PointF origin, SizeF size, byte[] data, GuideValue crop)
    {
        AbstractRasterImage image = AbstractRasterImage.fromStream(new MemoryStream(data));

        output = new TextBuilder();
        // Order matters: header, then hex pixel data, then the brace closing the picture group,
        // then \par.
        writePictureHeader(image, crop, size.copy(), origin.copy());
        writePixels(image);
        output.append(LINE_END);
        output.append(PAR_END);
    }

    private void writePictureHeader(AbstractRasterImage image, GuideValue crop, SizeF size, PointF origin)
    {
        // Pixels divided by DPI give inches, which are multiplied by 2540: a width of 200 pixels
        // at 100 dpi gives 5080.
        int picw = (int)MathHelper.round(image.getWidth2() / ImageConverter.horizontalDpi * (float)HUNDREDTHS_PER_INCH);
        int pich = (int)MathHelper.round(image.getHeight2() / ImageConverter.verticalDpi * (float)HUNDREDTHS_PER_INCH);
        // Target size and position come from ImageConverter's device conversion, not from pixel
        // counts.
        SizeF goal = ImageConverter.toDeviceSize(size.copy()).copy();
        PointF pos = ImageConverter.toDevice(origin.copy()).copy();

        output.appendFormat(PICT_HEADER_FORMAT, pos.getX(), pos.getY(), picw, pich, goal.getWidth(), goal.getHeight());
        // Crop words are written only for a non-null crop; the bounds are converted to device
        // units and written top, bottom, left, right to match the format order.
        if (crop != null)
        {
            RectangleF rect = new RectangleF();
            crop.transformBounds(rect);
            rect = ImageConverter.toDeviceBounds(rect.copy()).copy();
            output.appendFormat(CROP_FORMAT, rect.getTop(), rect.getBottom(), rect.getLeft(), rect.getRight());
        }
        output.append(" ");
    }

    private void writePixels(AbstractRasterImage image)
    {
        // The pixel data is the image re-encoded by ImageConverter, not the original input bytes.
        byte[] data = ImageConverter.encode(image);
        for (int i = 0; i < ArrayUtil2.wrap(data).size(); i++)
        {
            output.append(StringHelper.format(HEX_BYTE_FORMAT, data[i]));
        }
    }

    @Override
    public String toString()
    {
        return output.toString();
    }

}
