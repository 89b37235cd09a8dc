/*
 * Converts EMF+ brush records into paint brushes: solid, hatch, texture, linear gradient and path
 * gradient. createBrush dispatches on the record's type, casts the brush data to the class that
 * type carries and copies its fields into the matching brush. Both gradient branches read an
 * optional transform, then either explicit color stops (built by createColorStops) or, when stops
 * are absent, paired blend factors and positions. getBrushColor reduces the same record to a
 * single int color for callers that need only one color. Both public methods throw
 * ArgumentOutOfRangeException for any type outside the five constants at the end.
 */
package com.belvovio.parser.internal.core.engine.imaging.toolkit.converters;

import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusBitmapData;
import com.belvovio.parser.internal.core.engine.imaging.fileformats.emf.emfplus.objects.EmfPlusBrushRecord;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusCompositeRegion;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusHeaderElement;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusImageBytes;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusInfoElement;
import com.belvovio.parser.internal.core.engine.imaging.fileformats.emf.emfplus.objects.EmfPlusPathBrush;
import com.belvovio.parser.internal.core.engine.imaging.fileformats.emf.emfplus.objects.EmfPlusPolygonBrush;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusRegionData;
import com.belvovio.parser.internal.core.engine.imaging.fileformats.emf.emfplus.objects.EmfPlusSolidBrush;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusStringData;
import com.belvovio.parser.internal.core.engine.imaging.fileformats.emf.emfplus.objects.EmfPlusTextureBrush;
import com.belvovio.parser.internal.core.engine.imaging.toolkit.Exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.core.engine.imaging.toolkit.conversion.GeometryHelper;
import com.belvovio.parser.internal.core.engine.imaging.toolkit.diagnostics.Assert;
import com.belvovio.parser.internal.core.engine.imaging.toolkit.geometry.CurveConverter;
import com.belvovio.parser.internal.core.engine.imaging.toolkit.geometry.RectHelper;
import com.belvovio.parser.internal.c.a.i.t.paint.Brush;
import com.belvovio.parser.internal.core.engine.imaging.toolkit.paint.Color;
import com.belvovio.parser.internal.c.a.i.t.paint.ColorStop;
import com.belvovio.parser.internal.c.a.i.t.paint.ConicGradientBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.HatchBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.ImageBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.LinearGradientBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.paint.SolidBrush;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.c.a.i.t.element.FigurePath;
import com.belvovio.parser.internal.core.engine.imaging.toolkit.primitives.Point;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

/**
 * EMF+ brush converter.
 */
public final class EmfPlusBrushConverter
{
    /**
     * Creates brush.
     *
     * @param brushRecord The EMF+ brush record.
     * @return The brush.
     */
    public static Brush createBrush(EmfPlusBrushRecord brushRecord)
    {
        Brush brush = null;
        // The cast in each case assumes the brush data matches the type; a mismatch shows up as a
        // ClassCastException rather than a null brush.
        switch (brushRecord.getType())
        {
            case EMFPLUS_BRUSHTYPE_LINEARGRADIENTBRUSH:
            {
                EmfPlusRegionData brushData = (EmfPlusRegionData) brushRecord.getBrushData();
                Matrix transform = null;
                ColorStop[] colorStops = null;
                float[] blendPositions = null;
                float[] blendFactors = null;
                // Without a path element the brush keeps a null transform, null stops and null
                // blend arrays, and the setters below receive them as they are.
                if (brushData.getPath() != null)
                {
                    // Read matrix.
                    transform = MatrixConverter.convertMatrix(brushData.getPath().getTransform());
                    // Read color stops.
                    EmfPlusHeaderElement colorStopsElement = brushData.getPath().getColorStops();
                    // Color stops take precedence over blend info: only one of the two is read, so
                    // a record that carries both uses its stops and ignores its blend factors.
                    if (colorStopsElement != null)
                    {
                        colorStops = createColorStops(colorStopsElement);
                    }
                    else
                    {
                        // Read blend info elements.
                        EmfPlusInfoElement blendInfo = brushData.getPath().getBlendInfo();
                        if (blendInfo != null)
                        {
                            // Factors and positions are parallel arrays with one factor per
                            // position, so both must be present and equal in length before either
                            // is stored.
                            Assert.isTrue(blendInfo.getBlendFactors() != null && blendInfo.getBlendPositions() != null
                                    && blendInfo.getBlendFactors().length == blendInfo.getBlendPositions().length);
                            blendFactors = blendInfo.getBlendFactors();
                            blendPositions = blendInfo.getBlendPositions();
                        }
                    }
                }
                // The gradient rectangle comes from the point list, and the start and end colors
                // come from getId and getCacheIndex; getDepth supplies the angle below.
                LinearGradientBrush linearBrush = new LinearGradientBrush(RectHelper.toRect(brushData.getPointList()),
                        new Color(brushData.getId()), new Color(brushData.getCacheIndex()));
                linearBrush.setAngle(brushData.getDepth());
                linearBrush.setColorStops(colorStops);
                linearBrush.setBlendPositions(blendPositions);
                linearBrush.setBlendFactors(blendFactors);
                // Only a transform that was actually read replaces the brush's own transform.
                if (transform != null)
                {
                    linearBrush.getTransformHelper().setTransform(transform);
                }
                brush = linearBrush;
                break;
            }

            case EMFPLUS_BRUSHTYPE_PATHGRADIENTBRUSH:
            {
                EmfPlusCompositeRegion brushData = (EmfPlusCompositeRegion) brushRecord.getBrushData();
                // Read path.
                CompositePath path;
                // The boundary is either a stored path or a polygon; any other boundary kind makes
                // the whole call return null instead of a brush.
                if (TypeHelper.IsInstance(brushData.getBrush(), EmfPlusPathBrush.class))
                {
                    path = PathConverter.convertPath(((EmfPlusPathBrush) brushData.getBrush()).getPath());
                }
                else if (TypeHelper.IsInstance(brushData.getBrush(), EmfPlusPolygonBrush.class))
                {
                    // Smooth the polygon points into a curve figure.
                    FigurePath figure = FigurePath.fromOpenPoints(CurveConverter.smooth(
                            GeometryHelper.toPoints(((EmfPlusPolygonBrush) brushData.getBrush()).getPoints()), true, 0.5f));
                    // The smoothed points form an open figure, which is wrapped in a new composite
                    // path so that both boundary kinds reach the brush as the same type.
                    path = new CompositePath();
                    path.addFigure(figure);
                }
                else
                {
                    return null;
                }

                // Read colors.
                Color[] colors = null;
                int[] boundaryPointColors = brushData.getIndices();
                // An empty or missing color array leaves colors null rather than creating a
                // zero-length array.
                if (boundaryPointColors != null && boundaryPointColors.length > 0)
                {
                    colors = new Color[boundaryPointColors.length];
                    for (int colorIndex = 0; colorIndex < boundaryPointColors.length; colorIndex++)
                    {
                        // Each int becomes one Color in the same order, so colors[i] belongs to
                        // the i-th entry of the source array.
                        colors[colorIndex] = new Color(boundaryPointColors[colorIndex]);
                    }
                }

                // Read matrix and color stops.
                Matrix transform = null;
                ColorStop[] colorStops = null;
                float[] blendPositions = null;
                float[] blendFactors = null;
                if (brushData.getRegion() != null)
                {
                    // Read matrix.
                    if (brushData.getRegion().getTransform() != null)
                    {
                        // In this branch the transform is optional even when the region exists, so
                        // it is null-checked separately, unlike in the linear branch.
                        transform = MatrixConverter.convertMatrix(brushData.getRegion().getTransform());
                    }
                    // Read color stops.
                    EmfPlusHeaderElement colorStopsElement =
                            TypeHelper.CastTo(brushData.getRegion().getColorInfo(), EmfPlusHeaderElement.class);
                    // getColorInfo holds either a header element with stops or an info element
                    // with blend data; the code treats a null CastTo result as the other kind, so
                    // at most one of the two branches fills anything.
                    if (colorStopsElement != null)
                    {
                        colorStops = createColorStops(colorStopsElement);
                    }
                    else
                    {
                        EmfPlusInfoElement blendInfo =
                                TypeHelper.CastTo(brushData.getRegion().getColorInfo(), EmfPlusInfoElement.class);
                        if (blendInfo != null)
                        {
                            Assert.isTrue(blendInfo.getBlendFactors() != null && blendInfo.getBlendPositions() != null
                                    && blendInfo.getBlendFactors().length == blendInfo.getBlendPositions().length);
                            blendFactors = blendInfo.getBlendFactors();
                            blendPositions = blendInfo.getBlendPositions();
                        }
                    }
                }

                // The center point is taken from the brush data's getTransform value, and
                // getNodeCount supplies the center color.
                Point center = GeometryHelper.toPoint(brushData.getTransform());
                ConicGradientBrush conicBrush = new ConicGradientBrush(path, center);
                conicBrush.setCenterColor(new Color(brushData.getNodeCount()));
                conicBrush.setAngle(brushData.getDepth());
                conicBrush.setColors(colors);
                conicBrush.setColorStops(colorStops);
                conicBrush.setBlendPositions(blendPositions);
                conicBrush.setBlendFactors(blendFactors);
                if (transform != null)
                {
                    conicBrush.getTransformHelper().setTransform(transform);
                }
                brush = conicBrush;
                break;
            }

            case EMFPLUS_BRUSHTYPE_TEXTUREBRUSH:
            {
                EmfPlusTextureBrush brushData = (EmfPlusTextureBrush) brushRecord.getBrushData();
                // Bitmap image data.
                if (brushData.getImageRef().getImageObject().getType() == 1)
                {
                    // This point is reached only for image objects of type 1; any other image type
                    // leaves brush null, and null is returned.
                    EmfPlusBitmapData bitmapData = (EmfPlusBitmapData) brushData.getImageRef().getImageObject().getBitmapData();
                    byte[] imageData = null;
                    // Only bitmap data of type 1 supplies bytes; other types keep imageData null,
                    // and the image brush is still created with that null array.
                    switch (bitmapData.getType())
                    {
                        case 1:
                            imageData = ((EmfPlusImageBytes) bitmapData.getBitmapPayload()).getBytes();
                            break;
                    }

                    // The texture's wrap mode goes straight to the image brush.
                    brush = new ImageBrush(imageData, brushData.getWrapMode());
                }
                break;
            }

            case EMFPLUS_BRUSHTYPE_SOLIDCOLORBRUSH:
            {
                EmfPlusSolidBrush brushData = (EmfPlusSolidBrush) brushRecord.getBrushData();
                // The stored int is used directly as the color value.
                brush = new SolidBrush(new Color(brushData.getColor()));
                break;
            }

            case EMFPLUS_BRUSHTYPE_HATCHFILL:
            {
                EmfPlusStringData brushData = (EmfPlusStringData) brushRecord.getBrushData();
                // getAlignment supplies the hatch style, getFormatId the foreground color and
                // getStringLength the background color; getBrushColor reports the same getFormatId
                // value for hatches.
                brush = new HatchBrush(brushData.getAlignment(),
                        new Color(brushData.getFormatId()),
                        new Color(brushData.getStringLength()));
                break;
            }

            default:
                // Types outside 0 to 4 are rejected rather than mapped to no brush.
                throw new ArgumentOutOfRangeException("emfPlusBrush");
        }
        return brush;
    }

    /**
     * Gets brush color.
     *
     * @param brushRecord The EMF+ brush record.
     * @return The color.
     */
    public static int getBrushColor(EmfPlusBrushRecord brushRecord)
    {
        // Gradient and texture records return this 0, which is the same number a solid or hatch
        // record with color value 0 returns.
        int color = 0;
        switch (brushRecord.getType())
        {
            case EMFPLUS_BRUSHTYPE_LINEARGRADIENTBRUSH:
                break;

            case EMFPLUS_BRUSHTYPE_PATHGRADIENTBRUSH:
                break;

            case EMFPLUS_BRUSHTYPE_TEXTUREBRUSH:
            {
                break;
            }

            case EMFPLUS_BRUSHTYPE_SOLIDCOLORBRUSH:
            {
                EmfPlusSolidBrush brushData = (EmfPlusSolidBrush) brushRecord.getBrushData();
                color = brushData.getColor();
                break;
            }

            case EMFPLUS_BRUSHTYPE_HATCHFILL:
            {
                EmfPlusStringData brushData = (EmfPlusStringData) brushRecord.getBrushData();
                // For hatches the reported color is the foreground, the same getFormatId value
                // that createBrush uses.
                color = brushData.getFormatId();
                break;
            }

            default:
                // Unknown types throw here just as they do in createBrush.
                throw new ArgumentOutOfRangeException("emfPlusBrush");
        }
        return color;
    }

    private static ColorStop[] createColorStops(EmfPlusHeaderElement colorStopsElement)
    {
        // Check colors and positions counts.
        int[] colors = colorStopsElement.getColors();
        float[] positions = colorStopsElement.getPositions();
        // Colors and positions pair by index, so their counts must match. For example, colors {c0,
        // c1} with positions {0.0, 1.0} give the stops (c0, 0.0) and (c1, 1.0).
        Assert.isTrue(colors.length == positions.length);
        // Create color stops.
        ColorStop[] colorStops = new ColorStop[positions.length];
        for (int i = 0; i < colorStops.length; i++)
        {
            colorStops[i] = new ColorStop(new Color(colors[i]), positions[i]);
        }
        return colorStops;
    }

    /**
     * Type codes compared against getType(); these five are the only types either public method
     * accepts.
     */
    private static final int EMFPLUS_BRUSHTYPE_SOLIDCOLORBRUSH = 0;
    private static final int EMFPLUS_BRUSHTYPE_HATCHFILL = 1;
    private static final int EMFPLUS_BRUSHTYPE_TEXTUREBRUSH = 2;
    private static final int EMFPLUS_BRUSHTYPE_PATHGRADIENTBRUSH = 3;
    private static final int EMFPLUS_BRUSHTYPE_LINEARGRADIENTBRUSH = 4;
}
