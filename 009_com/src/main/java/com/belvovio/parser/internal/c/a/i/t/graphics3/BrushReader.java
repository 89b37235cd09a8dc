/*
 * Turns a brush element into a Brush object. readBrush looks at the first child of the current
 * parse container, matches its name against five keywords and hands off to one reader per brush
 * kind. Each reader pulls named values from the shared ParameterReader and gets results back
 * through one-element arrays, because Java has no out parameters; the boolean return says whether
 * a brush was built. Required values are read first and decide whether a brush is built, while
 * optional ones call a setter only when present. BrushWriter emits the same element and attribute
 * names, so the two classes must change together.
 */
package com.belvovio.parser.internal.c.a.i.t.graphics3;

import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.c.a.i.t.geometry2.Index;
import com.belvovio.parser.internal.c.a.i.t.geometry2.Size2;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.c.a.i.t.node.ParseScope;
import com.belvovio.parser.internal.c.a.i.t.paint.Brush;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.paint.ColorStop;
import com.belvovio.parser.internal.c.a.i.t.paint.ConicGradientBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.HatchBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.ImageBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.LinearGradientBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.paint.SolidBrush;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;

/**
 * Reads encoded brush information.
 */
class BrushReader {
    /**
     * Source of every named value read below; texture brushes also go through its writer to fetch
     * image bytes by resource id.
     */
    private ParameterReader brushSource;
    /**
     * The position of each name here is the case number in readBrush's switch, so reordering these
     * strings changes which reader runs. These positions are not the Brush.getType codes
     * BrushWriter switches on: texture and hatch sit in swapped places there.
     */
    private static final KeywordIndex brushNames = new KeywordIndex(
            "SolidBrush", "TextureBrush", "HatchBrush", "LinearGradientBrush", "PathGradientBrush");
    
    /**
     * Initializes new instance of BrushReader class.
     * @param brushSource Reader for brush parameters.
     */
    public BrushReader(ParameterReader brushSource) {
        // The same source serves every readBrush call made on this instance.
        this.brushSource = brushSource;
    }

    /**
     * Reads brush data.
     * @param emitBrush Receives the created brush, or null.
     * @return Whether a brush was read.
     */
    public boolean readBrush(Brush [] emitBrush) {       
        // The first child of the current element names the brush type.
        ParseScope scope = new ParseScope(ParseScope.getCurrent().getContainer().getChild(0));
        // The try/finally disposes the scope opened on the child even when a reader throws or
        // returns from inside the switch.
        try

        {

        // Example: a child named "HatchBrush" has index 2 and goes to readHatchBrush, while a name
        // not in the list gives an index that matches no case.
        switch (brushNames.indexOf(scope.getContainer().getName())) {

        case 0:
            return readSolidBrush(emitBrush);
        case 1:
            return readTextureBrush(emitBrush);
        case 2:
            return readHatchBrush(emitBrush);
        case 3:
            return readLinearGradientBrush(emitBrush);
        case 4:
            return readPathGradientBrush(emitBrush);
        }

        // Unknown brush names end here. The out slot is cleared so the caller doesn't see a value
        // left in the array by an earlier use.
        emitBrush[0] = null;
        return false;

        } finally {
        scope.dispose();
        }

    }

    /**
     * Reads solid brush information.
     * @param emitBrush Receives the created brush, or null.
     * @return Whether the brush was read.
     */
    private boolean readSolidBrush(Brush [] emitBrush) {                
        Color2 color = null;
        /*Color*/{
            boolean found = false;
            Color2 [] colorRef = new Color2[1];
            // Color is the only value a solid brush needs; without it no brush is built and false
            // is returned.
            if (brushSource.findContext("Color", colorRef)) {
                found = true;
            }
            color = colorRef[0];
            if (found) {
                 { emitBrush[0] = new SolidBrush(color);

            return true; }
            }
        }

        emitBrush[0] = null;
        return false;
    }

    /**
     * Reads texture brush information.
     * @param emitBrush Receives the created brush, or null.
     * @return Whether the brush was read.
     */
    private boolean readTextureBrush(Brush [] emitBrush) {                
        int imageIndex = 0;
        /*ResourceId*/{
            boolean found = false;
            int [] indexRef = new int[1];
            // ResourceId is the single required value for a texture brush. All other texture
            // settings are optional and are applied only when found.
            if (brushSource.readInt("ResourceId", indexRef)) {
                found = true;
            }
            imageIndex = indexRef[0];
            if (found) {
                // The id indexes resources held by the reader's writer, matching the id
                // BrushWriter gets from addResource when it writes the brush.
                byte[] data = brushSource.getWriter().getResource(imageIndex);
                ImageBrush brush = new ImageBrush(data);
                boolean hasMatrix = false;
                Matrix matrix = null;
                Matrix [] matrixRef = new Matrix[1];
                if (brushSource.readMatrix("Transform", matrixRef)) {
                    hasMatrix = true;
                }
                matrix = matrixRef[0];
                if (hasMatrix) {
                    brush.setTransform(matrix);
                }
                boolean hasMode = false;
                int mode = 0;
                int [] modeRef = new int[1];
                // The wrap mode is stored as an int enum value whose names come from Size2, the
                // same class BrushWriter uses to name it.
                if (brushSource.readEnum("WrapMode", Size2.class, modeRef)) {
                    hasMode = true;
                }
                mode = modeRef[0];
                if (hasMode) {
                    brush.setWrapMode(mode);
                }
                boolean hasOpacity = false;
                float opacity = 0;
                float [] opacityRef = new float[1];
                if (brushSource.readFloat("Opacity", opacityRef)) {
                    hasOpacity = true;
                }
                opacity = opacityRef[0];
                if (hasOpacity) {
                    brush.setOpacity(opacity);
                }
                boolean hasImageArea = false;
                Rectangle3 srcFrame = new Rectangle3();
                Rectangle3 [] srcFrameRef = new Rectangle3[1];
                // Seeding the ref with srcFrame keeps srcFrameRef[0] non-null for the copyTo below
                // even when ImageArea is absent; in that case the frame is copied onto itself.
                srcFrameRef[0] = srcFrame;
                if (brushSource.readRect("ImageArea", srcFrameRef)) {
                    hasImageArea = true;
                }
                srcFrameRef[0].copyTo(srcFrame);
                if (hasImageArea) {
                    brush.setImageArea(srcFrame.copy());
                }
                boolean hasColorMap = false;
                Color2[] colorMap = null;
                Color2 [][] colorMapRef = new Color2[1][];
                // Reads the ColorMap element that BrushWriter writes as one Color child per entry.
                if (brushSource.readColorArray("ColorMap", colorMapRef)) {
                    hasColorMap = true;
                }
                colorMap = colorMapRef[0];
                if (hasColorMap) {
                    brush.setColorMap(colorMap);
                }
                 { emitBrush[0] = brush;

            return true; }
            }
        }

        // Reached only when ResourceId is missing.
        emitBrush[0] = null;
        return false;
    }

    /**
     * Reads hatch brush information.
     * @param emitBrush Receives the created brush, or null.
     * @return Whether the brush was read.
     */
    private boolean readHatchBrush(Brush [] emitBrush)
    {
        Color2 background = null;
        Color2 foreground = null;
        int style = 4;
        // found chains the three required reads, so each step runs only if every earlier one
        // succeeded. For example, a missing BackgroundColor skips the ForegroundColor and
        // HatchStyle lookups, and the method returns false.
        boolean found = true;

        Color2 [] backgroundRef = new Color2[1];
        if (found && brushSource.findContext("BackgroundColor", backgroundRef)) {
            found = true;
            background = backgroundRef[0];
        }
        else
        {
            found = false;
        }

        Color2 [] foregroundRef = new Color2[1];
        if (found && brushSource.findContext("ForegroundColor", foregroundRef)) {
            found = true;
            foreground = foregroundRef[0];
        }
        else
        {
            found = false;
        }

        int [] styleRef = new int[1];
        styleRef[0] = style;
        // HatchStyle is read as an int enum using the names of Index, the class BrushWriter also
        // uses when writing it.
        if (found && brushSource.readEnum("HatchStyle", Index.class, styleRef)) {
            found = true;
            style = styleRef[0];
        }
        else
        {
            found = false;
        }

        if (found)
        {
            // The constructor takes style, foreground, background, an order that differs from the
            // order in which they were read.
            emitBrush[0] = new HatchBrush(style, foreground, background);
            return true;
        }

        emitBrush[0] = null;
        return false;
    }

    /**
     * Reads linear gradient brush information.
     * @param emitBrush Receives the created brush, or null.
     * @return Whether the brush was read.
     */
    private boolean readLinearGradientBrush(Brush [] emitBrush) {                
        Rectangle3 frame = new Rectangle3();
        double angle = 0;
        boolean isScaled = false;
        // Rectangle, Angle and IsScaled are required and are chained through found the same way.
        // If any one is missing, the later ones are not read and no brush is built.
        boolean found = true;

        Rectangle3 [] frameRef = new Rectangle3[1];
        frameRef[0] = frame;
        if (found && brushSource.readRect("Rectangle", frameRef)) {
            found = true;
        }
        else
        {
            found = false;
        }

        double [] angleRef = new double[1];
        angleRef[0] = angle;
        if (found && brushSource.readDouble("Angle", angleRef)) {
            found = true;
        }
        else
        {
            found = false;
        }

        boolean [] isScaledRef = new boolean[1];
        isScaledRef[0] = isScaled;
        if (found && brushSource.readBoolean("IsScaled", isScaledRef)) {
            found = true;
        }
        else
        {
            found = false;
        }

        // The refs are unpacked after all three reads whatever their outcome; the values are only
        // used when found is true.
        frameRef[0].copyTo(frame);
        angle = angleRef[0];
        isScaled = isScaledRef[0];

        if (found) {
            LinearGradientBrush brush = new LinearGradientBrush(frame.copy(), angle, isScaled);
            /*StartPoint*/{
                FloatPoint [] startPointRef = { new FloatPoint() };
                FloatPoint [] endPointRef = { new FloatPoint() };
                // Start and end points are set as a pair. EndPoint is read only after StartPoint
                // succeeds, and neither is applied unless both are present.
                if (brushSource.readPoint("StartPoint", startPointRef)
                        && brushSource.readPoint("EndPoint", endPointRef))
                {
                    brush.setStartPoint(startPointRef[0]);
                    brush.setEndPoint(endPointRef[0]);
                }
            }
            Color2 color = null;
            /*StartColor*/{
                boolean hasStartColor = false;
                Color2 [] startColorRef = new Color2[1];
                if (brushSource.findContext("StartColor", startColorRef)) {
                    hasStartColor = true;
                }
                color = startColorRef[0];
                if (hasStartColor) {
                    brush.setStartColor(color);
                }
            }
            /*EndColor*/{
                boolean hasEndColor = false;
                Color2 [] endColorRef = new Color2[1];
                // The EndColor slot starts out holding the start color (or null), so color keeps
                // that value if findContext leaves the slot untouched. setEndColor still runs only
                // when EndColor is found.
                endColorRef[0] = color;
                if (brushSource.findContext("EndColor", endColorRef)) {
                    hasEndColor = true;
                }
                color = endColorRef[0];
                if (hasEndColor) {
                    brush.setEndColor(color);
                }
            }
            /*Transform*/{
                boolean hasMatrix = false;
                Matrix matrix = null;
                Matrix [] matrixRef = new Matrix[1];
                if (brushSource.readMatrix("Transform", matrixRef)) {
                    hasMatrix = true;
                }
                matrix = matrixRef[0];
                if (hasMatrix) {
                    brush.setTransform(matrix);
                }
            }
            /*WrapMode*/{
                boolean hasMode = false;
                int mode = 0;
                int [] modeRef = new int[1];
                if (brushSource.readEnum("WrapMode", Size2.class, modeRef)) {
                    hasMode = true;
                }
                mode = modeRef[0];
                if (hasMode) {
                    brush.setWrapMode(mode);
                }
            }
            /*BlendFactors*/{
                boolean hasFactors = false;
                float[] factors = null;
                float [][] factorsRef = new float[1][];
                // BlendFactors and BlendPositions are optional and independent, so either may be
                // set without the other.
                if (brushSource.readFloatArray("BlendFactors", factorsRef)) {
                    hasFactors = true;
                }
                factors = factorsRef[0];
                if (hasFactors) {
                    brush.setBlendFactors(factors);
                }
                /*BlendPositions*/{
                    boolean hasPositions = false;
                    float [][] positionsRef = new float[1][];
                    // The positions slot is seeded with the factors array, but setBlendPositions
                    // is called only when BlendPositions itself was read.
                    positionsRef[0] = factors;
                    if (brushSource.readFloatArray("BlendPositions", positionsRef)) {
                        hasPositions = true;
                    }
                    factors = positionsRef[0];
                    if (hasPositions) {
                        brush.setBlendPositions(factors);
                    }
                }
            }
            /*InterpolationColors*/{
                boolean hasStops = false;
                ColorStop [][] stopsRef = new ColorStop[1][];
                // Gradient stops come from an InterpolationColors element, which BrushWriter
                // writes with one Color child per stop.
                if (brushSource.readGradientStops("InterpolationColors", stopsRef)) {
                    hasStops = true;
                }
                ColorStop[] colorStops = stopsRef[0];
                if (hasStops) {
                    brush.setColorStops(colorStops);
                }
            }
            {
                 { emitBrush[0] = brush;

            return true; }
            }
        }
        // Reached when any of Rectangle, Angle or IsScaled is missing.
        emitBrush[0] = null;
        return false;
    }

    /**
     * Reads path gradient brush information.
     * @param emitBrush Receives the created brush, or null.
     * @return Whether the brush was read.
     */
    private boolean readPathGradientBrush(Brush [] emitBrush) {                
        CompositePath path = null;
        FloatPoint center = new FloatPoint();
        // Path and CenterPoint are required and chained through found; every value read after them
        // is optional.
        boolean found = true;

        CompositePath [] pathRef = new CompositePath[1];
        pathRef[0] = path;
        if (found && brushSource.readElement("Path", pathRef)) {
            found = true;
        }
        else
        {
            found = false;
        }

        FloatPoint [] centerRef = new FloatPoint[1];
        centerRef[0] = center;
        if (found && brushSource.readPoint("CenterPoint", centerRef)) {
            found = true;
        }
        else
        {
            found = false;
        }

        // path may be null or unset here; it is dereferenced only when found is true.
        path = pathRef[0];
        centerRef[0].copyTo(center);

        if (found) {
            // A PathGradientBrush element yields a ConicGradientBrush, the class BrushWriter maps
            // back to a PathGradientBrush element.
            ConicGradientBrush brush = new ConicGradientBrush((CompositePath) path.copy(0), center.copy());
            /*BlendFactors*/{
                    boolean hasFactors = false;
                    float [][] factorsRef = new float[1][];
                    if (brushSource.readFloatArray("BlendFactors", factorsRef)) {
                        hasFactors = true;
                    }
                    float[] factors = factorsRef[0];
                    if (hasFactors) {
                        brush.setBlendFactors(factors);
                    }
                    /*BlendPositions*/{
                    boolean hasPositions = false;
                    float [][] positionsRef = new float[1][];
                    // As in the linear reader, the positions slot is seeded with the factors
                    // array, and the setter runs only when BlendPositions was read.
                    positionsRef[0] = factors;
                    if (brushSource.readFloatArray("BlendPositions", positionsRef)) {
                        hasPositions = true;
                    }
                    factors = positionsRef[0];
                    if (hasPositions) {
                        brush.setBlendPositions(factors);
                    }
                    }
            }
            /*Transform*/{
            boolean hasMatrix = false;
            Matrix [] matrixRef = new Matrix[1];
            if (brushSource.readMatrix("Transform", matrixRef)) {
                hasMatrix = true;
            }
            Matrix matrix = matrixRef[0];
            if (hasMatrix) {
                brush.setTransform(matrix);
            }

            }
            /*WrapMode*/{
            boolean hasMode = false;
            int mode = 0;
            int [] modeRef = new int[1];
            if (brushSource.readEnum("WrapMode", Size2.class, modeRef)) {
                hasMode = true;
            }
            mode = modeRef[0];
            if (hasMode) {
                brush.setWrapMode(mode);
            }

            }
            /*CenterColor*/{
            boolean hasColor = false;
            Color2 [] colorRef = new Color2[1];
            // CenterColor, InterpolationColors and SurroundColors are each applied only when
            // present. SurroundColors is read as a color array matching the Color/Value children
            // the writer emits.
            if (brushSource.findContext("CenterColor", colorRef)) {
                hasColor = true;
            }
            Color2 color = colorRef[0];
            if (hasColor) {
                brush.setCenterColor(color);
            }

            }
            /*InterpolationColors*/{
            boolean hasStops = false;
            ColorStop [][] stopsRef = new ColorStop[1][];
            if (brushSource.readGradientStops("InterpolationColors", stopsRef)) {
                hasStops = true;
            }
            ColorStop[] colorStops = stopsRef[0];
            if (hasStops) {
                brush.setColorStops(colorStops);
            }


            }
            /*SurroundColors*/{
            boolean hasColors = false;
            Color2 [][] colorsRef = new Color2[1][];
            if (brushSource.readColorArray("SurroundColors", colorsRef)) {
                hasColors = true;
            }
            Color2[] colors = colorsRef[0];
            if (hasColors) {
                brush.setSurroundColors(colors);
            }

            }
            /*FocusScales*/{
            boolean hasFocusScales = false;
            FloatPoint point = new FloatPoint();
            FloatPoint [] pointRef = new FloatPoint[1];
            // FocusScales uses the same seeded-ref pattern as ImageArea: copyTo always has a point
            // to copy from, and the setter runs only when the value was read.
            pointRef[0] = point;
            if (brushSource.readPoint("FocusScales", pointRef)) {
                hasFocusScales = true;
            }
            pointRef[0].copyTo(point);
            if (hasFocusScales) {
                brush.setFocusScales(point.copy());
            }
            }
            {
                 { emitBrush[0] = brush;

            return true; }
            }
        }
        // Reached when Path or CenterPoint is missing.
        emitBrush[0] = null;    
        return false;       
    }
    
}
