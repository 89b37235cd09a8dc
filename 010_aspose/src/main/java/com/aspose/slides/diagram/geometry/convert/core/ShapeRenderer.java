/*
 * Applies a list of shape components to a shading stream and re-encodes its image. render first
 * sorts the components into one field per kind (Holder, TailPart, AdjustGuide, ShapeGuide),
 * keeping the last of each kind. It then writes two stops from the guide pair, and finally
 * rasterizes the stream, applies an adjustment built from the collected parts and stores the
 * result back as image data in the original format. The fields are per-call state that
 * collectParts resets, so collectParts must run before the other steps.
 */
package com.aspose.slides.diagram.geometry.convert.core;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.binaryio.BinaryUtils;
import com.aspose.slides.imaging.codec.ImageCodec;
import com.aspose.slides.imaging.codec.ColorAdjustment;
import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.drawing.color.ShadingStream;
import com.aspose.slides.imaging.RenderContext2;
import com.aspose.slides.geometry.Ratios;
import com.aspose.slides.diagram.geometry.convert.guides.GuidePoint;
import com.aspose.slides.format.util.RasterImage;

public class ShapeRenderer implements ShapeRenderable
{
    /**
     * Saved by collectParts and read by toPoint when guide points are evaluated.
     */
    private RenderContext2 bounds;
    private Holder headPart;
    private TailPart tailPart;
    private AdjustGuide adjustGuide;
    private ShapeGuide guidePair;

    @Override
    public void render(ShadingStream tags, RenderContext2 context, List<ShapeComponent> parts)
    {
        // A null or empty list leaves the stream untouched, including its image data.
        if (isListEmpty(parts))
        {
            return;
        }

        collectParts(context, parts);
        applyGuides(tags);
        writeBitmap(tags);
    }

    private static boolean isListEmpty(List<ShapeComponent> list)
    {
        return list == null || list.size() == 0;
    }

    private void collectParts(RenderContext2 context,List<ShapeComponent> list)
    {
        // Every kind is reset so parts from an earlier render call cannot leak into this one;
        // within the loop a later part of the same kind replaces an earlier one.
        this.bounds = context;
        headPart = null;
        tailPart = null;
        adjustGuide = null;
        guidePair = null;

        for (ShapeComponent part : list)
        {
            Holder head = ValueConverter.cast(part, Holder.class);
            if (head != null)
            {
                headPart = head;
                continue;
            }

            TailPart tail = ValueConverter.cast(part, TailPart.class);
            if (tail != null)
            {
                tailPart = tail;
                continue;
            }

            AdjustGuide adjust = ValueConverter.cast(part, AdjustGuide.class);
            if (adjust != null)
            {
                adjustGuide = adjust;
                continue;
            }

            ShapeGuide guide = ValueConverter.cast(part, ShapeGuide.class);
            if (guide != null)
            {
                guidePair = guide;
            }
        }

    }

    private void applyGuides(ShadingStream tags)
    {
        if (guidePair == null)
        {
            return;
        }


        tags.setStops(new Color2[]{
                toPoint(guidePair.getStartPoint()),
                toPoint(guidePair.getEndPoint())
        });
    }

    private Color2 toPoint(GuidePoint point)
    {
        return point.evaluate(bounds.getStrokeStyle(), bounds.getPaintTarget());
    }

    private static byte[] renderToBytes(RasterImage render, int formatCode)
    {
        MemoryStream stream = new MemoryStream();
        try
        {
            render.saveToStream(stream, formatCode);
            return BinaryUtils.readAllBytes(stream);
        }
        finally
        {
            if (stream != null)
            {
                stream.dispose();
            }

        }
    }

    private ColorAdjustment createParams()
    {
        int arrowKind = getArrowKind();
        float leftRatio = getLeftRatio();
        float topRatio = getTopRatio();
        return new ColorAdjustment(arrowKind, leftRatio, topRatio);
    }

    private int getArrowKind()
    {
        // A head part takes priority: with both head and tail present the kind is 2, a tail alone
        // gives 1, and neither gives 0.
        if (headPart != null)
        {
            return 2;
        }
        else
            if (tailPart != null)
            {
                return 1;
            }

        return 0;
    }

    private float getLeftRatio()
    {
        // Without an adjust guide both ratios default to the centre value 0.5.
        if (adjustGuide == null)
        {
            return 0.5F;
        }

        return normalizeRatio(adjustGuide.getLeft());
    }

    private float getTopRatio()
    {
        if (adjustGuide == null)
        {
            return 0.5F;
        }

        return normalizeRatio(adjustGuide.getTop());
    }

    // Maps a value from the range [-1, 1] to [0, 1].
    private static float normalizeRatio(Ratios ratios)
    {
        // Example: a value of 0.2 gives (0.2 + 1) / 2 = 0.6, and -1 gives 0.
        return ((float) (ratios.getValue()) + 1.0F) / 2.0F;
    }

    private void writeBitmap(ShadingStream tags)
    {
        // The format is detected before the stops are cleared and the image is rewritten, so the
        // new bytes are saved in the same format as the input.
        int format = ImageCodec.detectFormat(tags.getImageData());
        RasterImage raster = new RasterImage(tags);

        try
        {
            tags.setStops(null);
            raster.applyAdjustments(createParams());
            tags.setImageData(renderToBytes(raster, format));
        }
        finally
        {
            if (raster != null)
            {
                raster.dispose();
            }

        }
    }
}
