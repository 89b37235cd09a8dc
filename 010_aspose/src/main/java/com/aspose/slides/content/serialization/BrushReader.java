/*
 * Reads one brush from the serialization reader's current element and builds the matching fill
 * object. readBrush dispatches on the element name to one of five builders. Each builder reads its
 * required elements joined with &&, so the first failed read skips the rest and yields false with
 * a null result. Optional elements are then read one by one and applied only when present, so a
 * missing optional value leaves the object untouched and the builder still returns true. Values
 * come back through one-element arrays used as out-parameters.
 */
package com.aspose.slides.content.serialization;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.WrapMode;
import com.aspose.slides.binaryio.diagram.ShapeGroup;
import com.aspose.slides.drawing.color.AnchorShape;
import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.drawing.color.Connector;
import com.aspose.slides.drawing.color.GradientFill;
import com.aspose.slides.binaryio.binaryio.InterpolationColor;
import com.aspose.slides.drawing.color.Matrix;
import com.aspose.slides.drawing.color.ShadingStream;
import com.aspose.slides.drawing.color.ShapeAnchor;
import com.aspose.slides.binaryio.binaryio.SolidBrush;

class BrushReader {
    /**
     * Shared context that supplies the element reader and, for texture brushes, the resources
     * holding image bytes.
     */
    private SerializationContext reader;

    public BrushReader(SerializationContext reader) {
        this.reader = reader;
    }

    /**
     * brush[0] receives the result; no current element, or a name matching none of the five brush
     * types, leaves it null and returns false.
     */
    public boolean readBrush(AnchorShape[] brush) {
        if (reader.getReader().hasElement()) {
            if (StringHelper.equal("SolidBrush", reader.getReader().getCurrentElement().getName())) {
                return createSolidBrush(brush);
            } else if (StringHelper.equal("TextureBrush", reader.getReader().getCurrentElement().getName())) {
                return createTextureBrush(brush);
            } else if (StringHelper.equal("HatchBrush", reader.getReader().getCurrentElement().getName())) {
                return createHatchBrush(brush);
            } else if (StringHelper.equal("LinearGradientBrush", reader.getReader().getCurrentElement().getName())) {
                return createLinearGradientBrush(brush);
            } else if (StringHelper.equal("PathGradientBrush", reader.getReader().getCurrentElement().getName())) {
                return createPathGradientBrush(brush);
            }
        }

        brush[0] = null;
        return false;
    }

    /**
     * Color is the only element and is required; without it no brush is produced.
     */
    private boolean createSolidBrush(AnchorShape[] brush) {
        Color2[] color = {null};
        boolean read = reader.getReader().readColor("Color", color);
        Color2 _color = color[0];
        if (read) {
            brush[0] = new SolidBrush(_color);
            return true;
        }

        brush[0] = null;
        return false;
    }

    /**
     * Only ResourceId is required. Its bytes are fetched from the context's resources and wrapped
     * in a ShadingStream before the optional Transform, WrapMode, Opacity, ImageArea and ColorMap
     * are applied.
     */
    private boolean createTextureBrush(AnchorShape[] brush) {
        int[] imageMasterId = {0};
        boolean read = reader.getReader().readInt("ResourceId", imageMasterId);
        int _imageMasterId = imageMasterId[0];
        if (read) {
            byte[] resourceBytes = reader.getResources().getResourceBytes(_imageMasterId);
			ShadingStream shadingStream = new ShadingStream(resourceBytes);
            Matrix[] transform = {null};
            read = reader.getReader().readTransform("Transform", transform);
            Matrix _transform = transform[0];
            if (read) {
                shadingStream.setTransform(_transform);
            }

            int[] wrapMode = {0};
            // WrapMode is read through readEnum with WrapMode.class and handed on as an int.
            read = reader.getReader().readEnum("WrapMode", wrapMode, WrapMode.class);
            int _wrapMode = wrapMode[0];
            if (read) {
                shadingStream.setWrapMode(_wrapMode);
            }

            float[] alpha = {0.0F};
            read = reader.getReader().readFloat("Opacity", alpha);
            float _alpha = alpha[0];
            if (read) {
                shadingStream.setAlpha(_alpha);
            }

            RectangleF rectangle = new RectangleF();
            RectangleF[] boundsAligner = {rectangle};
            read = reader.getReader().readRectangle("ImageArea", boundsAligner);
            // The holder's content is copied back into rectangle whether or not the read
            // succeeded; only a successful read passes it on, and then as a copy rather than the
            // local instance.
            boundsAligner[0].copyTo(rectangle);
            if (read) {
                shadingStream.setImageArea(rectangle.copy());
            }

            Color2[][] colorMap = {null};
            read = reader.getReader().readColorMap("ColorMap", colorMap);
            Color2[] _colorMap = colorMap[0];
            if (read) {
                shadingStream.setStops(_colorMap);
            }

            // Reported as success even when every optional element was missing.
            brush[0] = shadingStream;
            return true;
        }

        brush[0] = null;
        return false;
    }

    /**
     * All three elements are required and read in the order BackgroundColor, ForegroundColor,
     * HatchStyle; the first failure skips the rest and yields false.
     */
    private boolean createHatchBrush(AnchorShape[] brush) {
        Color2 color2;
        Color2 color = color2 = null;
        Color2 backColor = color2;
        // The starting value 4 stays in the holder only if the read does not change it, and it is
        // used only when all reads succeed.
        int hatchStyle = 4;
        Color2[] color3 = {color};
        Color2[] backColor2 = {backColor};
        int[] hatchStyle2 = {hatchStyle};
        boolean read = reader.getReader().readColor("BackgroundColor", color3) && reader.getReader().readColor("ForegroundColor", backColor2) && reader.getReader().readInt("HatchStyle", hatchStyle2);
        Color2 _color = color3[0];
        Color2 _backColor = backColor2[0];
        int _hatchStyle = hatchStyle2[0];
        if (read) {
            // Arguments go in as the HatchStyle value, the ForegroundColor value, then the
            // BackgroundColor value.
            brush[0] = new GradientFill(_hatchStyle, _backColor, _color);
            return true;
        }

        brush[0] = null;
        return false;
    }

    /**
     * Rectangle, Angle and IsScaled are required and feed the Connector constructor. StartColor,
     * EndColor, Transform, WrapMode, the two blend arrays and InterpolationColors are optional.
     */
    private boolean createLinearGradientBrush(AnchorShape[] brush) {
        RectangleF rectangle = new RectangleF();
        double angle = 0.0;
        boolean isAngleScalable = false;
        RectangleF[] color = {rectangle};
        double[] color2 = {angle};
        boolean[] color3 = {isAngleScalable};
        boolean read = reader.getReader().readRectangle("Rectangle", color) && reader.getReader().readDouble("Angle", color2) && reader.getReader().readBoolean("IsScaled", color3);
        // Copied out of the holder before the success check, as in the texture case; the
        // constructor receives a fresh copy.
        color[0].copyTo(rectangle);
        double _color = color2[0];
        boolean _color2 = color3[0];
        if (read) {
            Connector connector = new Connector(rectangle.copy(), _color, _color2);
            Color2 color5 = null;
            Matrix matrix = null;
            Color2[] color7 = {color5};
            read = reader.getReader().readColor("StartColor", color7);
            Color2 _color4 = color7[0];
            if (read) {
                connector.setStartCap(_color4);
            }

            // The reused holder still carries the StartColor result. _color5 is applied only when
            // the EndColor read succeeds, so a leftover value never reaches setEndCap.
            color7[0] = _color4;
            read = reader.getReader().readColor("EndColor", color7);
            Color2 _color5 = color7[0];
            if (read) {
                connector.setEndCap(_color5);
            }

            Matrix[] matrix2 = {matrix};
            read = reader.getReader().readTransform("Transform", matrix2);
            Matrix _matrix = matrix2[0];
            if (read) {
                connector.setTransform(_matrix);
            }

            int[] wrapMode = {0};
            read = reader.getReader().readEnum("WrapMode", wrapMode, WrapMode.class);
            int _wrapMode = wrapMode[0];
            if (read) {
                connector.setWrapMode(_wrapMode);
            }

            float[][] factors = {null};
            read = reader.getReader().readFloatArray("BlendFactors", factors);
            float[] _color6 = factors[0];
            if (read) {
                connector.setBlendFactors(_color6);
            }

            // Same holder reuse as the colours: BlendPositions shares the factors array, guarded
            // by its own read result.
            factors[0] = _color6;
            read = reader.getReader().readFloatArray("BlendPositions", factors);
            float[] _color7 = factors[0];
            if (read) {
                connector.setBlendPositions(_color7);
            }

            InterpolationColor[][] colors = {null};
            read = reader.getReader().readInterpolationColors("InterpolationColors", colors);
            InterpolationColor[] interpolationColors = colors[0];
            if (read) {
                connector.setInterpolationColors(interpolationColors);
            }

            brush[0] = connector;
            return true;
        }

        brush[0] = null;
        return false;
    }

    /**
     * Path and CenterPoint are required and build the ShapeAnchor. BlendFactors, BlendPositions,
     * Transform, WrapMode, InterpolationColors and FocusScales follow as optional elements.
     */
    private boolean createPathGradientBrush(AnchorShape[] brush) {
        ShapeGroup path = null;
        PointF centerPoint = new PointF();
        ShapeGroup[] normVector = {path};
        PointF[] referencePoint = {centerPoint};
        boolean read = reader.getReader().readPath("Path", normVector) && reader.getReader().readPoint("CenterPoint", referencePoint);
        ShapeGroup _normVector = normVector[0];
        referencePoint[0].copyTo(centerPoint);
        if (read) {
            // The center point goes in as a copy, so the ShapeAnchor does not hold the local
            // PointF.
            ShapeAnchor shapeAnchor = new ShapeAnchor(_normVector, centerPoint.copy());
			float[][] edgeStyles = {null};
            read = reader.getReader().readFloatArray("BlendFactors", edgeStyles);
            float[] interlace = edgeStyles[0];
            if (read) {
                shapeAnchor.setBlendFactors(interlace);
            }

            edgeStyles[0] = interlace;
            read = reader.getReader().readFloatArray("BlendPositions", edgeStyles);
            float[] fontSize = edgeStyles[0];
            if (read) {
                shapeAnchor.setBlendPositions(fontSize);
            }

			Matrix[] matrix = {null};
            read = reader.getReader().readTransform("Transform", matrix);
            Matrix matrix2 = matrix[0];
            if (read) {
                shapeAnchor.setTransform(matrix2);
            }

            int[] restOfCurve = {0};
            read = reader.getReader().readEnum("WrapMode", restOfCurve, WrapMode.class);
            int wrapMode = restOfCurve[0];
            if (read) {
                shapeAnchor.setWrapMode(wrapMode);
            }

            InterpolationColor[][] controlCells = {null};
            read = reader.getReader().readInterpolationColors("InterpolationColors", controlCells);
            InterpolationColor[] min = controlCells[0];
            if (read) {
                shapeAnchor.setInterpolationColors(min);
            }

            PointF focus = new PointF();
            PointF[] focusPoint = {focus};
            // FocusScales is read as a point and, when present, passed as a copy to setOffset.
            read = reader.getReader().readPoint("FocusScales", focusPoint);
            focusPoint[0].copyTo(focus);
            if (read) {
                shapeAnchor.setOffset(focus.copy());
            }

            // Success does not depend on any optional element after Path and CenterPoint.
            brush[0] = shapeAnchor;
            return true;
        }

        brush[0] = null;
        return false;
    }
}
