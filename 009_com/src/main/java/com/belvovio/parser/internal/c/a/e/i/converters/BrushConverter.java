/*
 * Turns the brush data of an EMF+ cell record into a paint object that can be drawn. createBrush
 * checks the runtime type of the record's brush data and passes it to one private builder per
 * kind: linear gradient data becomes a GradientFill, path gradient data a GradientBrush, solid
 * data a SolidBrush, hatch data a HatchBrush and texture data a TextureBrush. Colors go through
 * GeometryConverter.toAlignment and transforms through GeometryConverter.convertRectangle.
 * Outlines go through PathConverter, images through ImageConverter, and blend entries through
 * convertColorBlend or convertBlendFactors. No state is kept between calls.
 */
package com.belvovio.parser.internal.c.a.e.i.converters;

import com.belvovio.parser.internal.common.shared.engine.imaging.conversion.PointConversions;
import com.belvovio.parser.internal.common.shared.engine.imaging.conversion.RectangleConversions;
import com.belvovio.parser.internal.common.shared.engine.imaging.drawing.Blend;
import com.belvovio.parser.internal.common.shared.engine.imaging.drawing.ColorBlend;
import com.belvovio.parser.internal.c.a.e.i.drawing.GradientBrush;
import com.belvovio.parser.internal.c.a.e.i.drawing.GradientFill;
import com.belvovio.parser.internal.common.shared.engine.imaging.drawing.HatchBrush;
import com.belvovio.parser.internal.c.a.e.i.drawing.Matrix;
import com.belvovio.parser.internal.common.shared.engine.imaging.emfplus.BlendColorsData;
import com.belvovio.parser.internal.common.shared.engine.imaging.emfplus.BlendData;
import com.belvovio.parser.internal.common.shared.engine.imaging.emfplus.BlendFactorsData;
import com.belvovio.parser.internal.common.shared.engine.imaging.emfplus.BoundaryPathData;
import com.belvovio.parser.internal.common.shared.engine.imaging.emfplus.BoundaryPointData;
import com.belvovio.parser.internal.common.shared.engine.imaging.emfplus.BrushData;
import com.belvovio.parser.internal.common.shared.engine.imaging.emfplus.CellRecord;
import com.belvovio.parser.internal.common.shared.engine.imaging.emfplus.FocusScaleData;
import com.belvovio.parser.internal.common.shared.engine.imaging.emfplus.HatchBrushData;
import com.belvovio.parser.internal.common.shared.engine.imaging.emfplus.LinearGradientBrushData;
import com.belvovio.parser.internal.common.shared.engine.imaging.emfplus.LinearGradientOptionalData;
import com.belvovio.parser.internal.common.shared.engine.imaging.emfplus.PathGradientBrushData;
import com.belvovio.parser.internal.common.shared.engine.imaging.emfplus.PathGradientOptionalData;
import com.belvovio.parser.internal.common.shared.engine.imaging.emfplus.SolidBrushData;
import com.belvovio.parser.internal.common.shared.engine.imaging.emfplus.TextureBrushData;
import com.belvovio.parser.internal.common.shared.engine.imaging.emfplus.TextureBrushOptionalData;
import com.belvovio.parser.internal.common.shared.engine.imaging.geometry.PointF;
import com.belvovio.parser.internal.drawing.stroke.BaseImage;
import com.belvovio.parser.internal.drawing.stroke.Color2;
import com.belvovio.parser.internal.drawing.stroke.FloatPoint;
import com.belvovio.parser.internal.drawing.stroke.PaintBase;
import com.belvovio.parser.internal.drawing.stroke.SolidBrush;
import com.belvovio.parser.internal.common.shared.engine.imaging.graphics.TextureBrush;

public class BrushConverter
{
	public static PaintBase createBrush(CellRecord record)
    {
        // The instanceof checks below run in a fixed order and each branch returns, so exactly one
        // builder runs for a recognised record.
        BrushData brh = record.getBrushData(); 

		if (brh instanceof LinearGradientBrushData)
		{
			LinearGradientBrushData lbrh = (LinearGradientBrushData)brh;
			return convertLinearBrush(lbrh);
		}

		if (brh instanceof PathGradientBrushData)
		{
			PathGradientBrushData pbrh = (PathGradientBrushData)brh;
			return convertTextureBrush(pbrh);
		}

		if (brh instanceof SolidBrushData)
		{
			SolidBrushData sbrh = (SolidBrushData)brh;
			return convertSolidBrush(sbrh);
		}

		if (brh instanceof HatchBrushData)
		{
			HatchBrushData hbrh = (HatchBrushData)brh;
			return convertHatchBrush(hbrh);
		}

        if (brh instanceof TextureBrushData)
        {
            TextureBrushData tbrh = (TextureBrushData)brh;
            return convertPathBrush(tbrh);
        }

		// Reached for any other brush data subclass, and also when the record has no brush data,
		// because instanceof is false for null.
		throw new IllegalArgumentException("Unknown type of EMF+ brush");
    }

    public static SolidBrush convertSolidBrush(SolidBrushData brush)
    {
        int argb = brush.getColor();
        // The packed int color goes to GeometryConverter.toAlignment, which calls Color2.fromArgb
        // on it.
        Color2 color = GeometryConverter.toAlignment(argb);
        return new SolidBrush(color);
    }

    private static GradientFill convertLinearBrush(LinearGradientBrushData lbrh)
    {
		// The fill starts from the record's rectangle and its start and end colors, and any blend
		// and transform data are applied to it afterwards.
		GradientFill gradientFill = GradientFill.create(RectangleConversions.toRectangle(lbrh.getRect()), 
			GeometryConverter.toAlignment(lbrh.getStartColor()), GeometryConverter.toAlignment(lbrh.getEndColor()), 0);

		gradientFill.setWrapMode(lbrh.getWrapMode());

        LinearGradientOptionalData blendPositions = lbrh.getOptionalData();
        if (blendPositions != null)
        {
            BlendData[] blendings = blendPositions.getBlends();
            // Blend entries are applied in array order. Color blends set the interpolation colors,
            // factor blends set the blend, and entries of any other type are skipped. A null or
            // empty array leaves the fill as created.
            if (blendings != null && blendings.length > 0)
            {
                for (BlendData blending : blendings)
                {
                    if (blending instanceof BlendColorsData)
                    {
                        ColorBlend blend =
                        convertColorBlend((BlendColorsData)blending);
                        gradientFill.setInterpolationColors(blend);

                    }
                    else if (blending instanceof BlendFactorsData)
                    {
                        Blend blend =
                        convertBlendFactors((BlendFactorsData)blending);
                        gradientFill.setBlend(blend);
                    }
                }
            }

            // The transform is checked separately from the blends, so a record with a transform
            // but no blend entries still gets its transform.
            if (blendPositions.getTransform() != null)
            {
                Matrix matrix = GeometryConverter.convertRectangle(blendPositions.getTransform());
                gradientFill.setTransform(matrix);
            }
        }

        return gradientFill;
    }

    /**
     * Builds a GradientBrush from path gradient data. The outline comes from the boundary; wrap
     * mode, center color, center point and surround colors are copied next, and the optional data
     * is applied last.
     */
    private static GradientBrush convertTextureBrush(PathGradientBrushData pbrh)
    {
        GradientBrush brush;

		// A boundary that is path data is converted through PathConverter. Any other boundary is
		// cast to point data, so it must be point data.
		if (pbrh.getBoundary() instanceof BoundaryPathData)
		{
			BoundaryPathData pePath = (BoundaryPathData)pbrh.getBoundary();
			brush = new GradientBrush(PathConverter.convertPath(pePath.getPath()));
		}
		else
		{
			BoundaryPointData rectMask = (BoundaryPointData)pbrh.getBoundary();
			PointF[] point = rectMask.getPoints();
			brush = new GradientBrush(PointConversions.toPoints(point, 0, point.length, false, false));
		}

        brush.setWrapMode(pbrh.getWrapMode());
        brush.setCenterColor(GeometryConverter.toAlignment(pbrh.getCenterColor()));
        brush.setCenterPoint(PointConversions.toPoint(pbrh.getCenterPoint()));
        // Surround colors are converted one by one, keeping their order and count.
        brush.setSurroundColors(GeometryConverter.toAlignments(pbrh.getSurroundingColors()));

        // Transform, blend and focus scale are each optional and set only when present. Unlike the
        // array in the linear case, a single blend entry is read here.
        if (pbrh.getOptionalData() != null)
        {
            PathGradientOptionalData optBlend = pbrh.getOptionalData();
            if (optBlend.getTransform() != null)
            {
                Matrix matrix = GeometryConverter.convertRectangle(optBlend.getTransform());
                brush.setTransform(matrix);
            }

            if (optBlend.getBlend() != null)
            {
                if (optBlend.getBlend() instanceof BlendColorsData)
                {
                    ColorBlend blend =
                        convertColorBlend((BlendColorsData)optBlend.getBlend());
                    brush.setInterpolationColors(blend);
                }
                else if (optBlend.getBlend() instanceof BlendFactorsData)
                {
                    Blend blend =
                        convertBlendFactors((BlendFactorsData)optBlend.getBlend());
                    brush.setBlend(blend);
                }
            }


            // The X and Y scale factors are packed into one FloatPoint before being set.
            if (optBlend.getFocusScale() != null)
            {
                FocusScaleData position = optBlend.getFocusScale();
                FloatPoint p = new FloatPoint(position.getScaleX(), position.getScaleY());
                brush.setFocusScales(p);
            }
        }

        return brush;
    }

    private static HatchBrush convertHatchBrush(HatchBrushData hbrh)
    {
        // The int read here is the hatch style, passed to HatchBrush first and followed by the
        // fore and back colors converted from packed ints.
        int color = hbrh.getHatchStyle(); 

		Color2 brColor = GeometryConverter.toAlignment(hbrh.getForeColor());
		Color2 secondaryColor = GeometryConverter.toAlignment(hbrh.getBackColor());
		return new HatchBrush(color, brColor, secondaryColor);
    }

    /**
     * Builds a TextureBrush from texture data. The optional data is required: its image is read
     * unconditionally and turned into the brush image by ImageConverter.
     */
    private static TextureBrush convertPathBrush(TextureBrushData brush)
    {
        TextureBrushOptionalData pePath = brush.getOptionalData();
        BaseImage image = ImageConverter.convertImage(pePath.getImage());
        TextureBrush texture = new TextureBrush(image, brush.getWrapMode());

        // Only the transform is optional here; when it is null, the brush keeps the state it was
        // constructed with.
        if (pePath.getTransform() != null)
        {
            Matrix matrix = GeometryConverter.convertRectangle(pePath.getTransform());
            texture.setTransform(matrix);
        }

        return texture;
    }

    public static ColorBlend convertColorBlend(BlendColorsData blending)
    {
        // The blend is sized from the record's count, then filled with the converted colors and
        // the positions as read.
        ColorBlend colorBlend = new ColorBlend(blending.getCount());
        colorBlend.setColors(GeometryConverter.toAlignments(blending.getColors()));
        colorBlend.setPositions(blending.getPositions());
        return colorBlend;
    }
    
	/**
	 * Builds a Blend of the record's count with its factors and positions. The positions array
	 * must hold at least one value, because its last element is read.
	 */
	private static Blend convertBlendFactors(BlendFactorsData blending)
    {
        Blend colorBlend = 
            new Blend(blending.getCount());
        colorBlend.setFactors(blending.getFactors());
        float[] pos = blending.getPositions();
        // a last position that is almost 1 is set to exactly 1
        if (Math.abs(pos[pos.length - 1] - 1.0f) < 1e-05)
        {
            // For example, a last position of 0.999995 differs from 1 by 0.000005, which is below
            // 1e-05, so it becomes exactly 1. A position of 0.9999 differs by 0.0001 and stays as
            // it is.
            pos[pos.length - 1] = 1;
        }
        colorBlend.setPositions(pos);
        return colorBlend;
    }
}
