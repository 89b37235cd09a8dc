/*
 * Builds, evaluates and writes custom-shape geometry held in one GeometryGuides object, which the
 * constructor creates and passes to the shape's geometry properties. The loaders (loadFromShape,
 * setLineGeometry, setTextGeometry) fill adjust values, guide formulas, path data and bound
 * handles, and writeEnhancedGeometry serializes them back as an enhanced-geometry element. At draw
 * time evaluateGuides computes every guide for a given size, and createShapeElements and
 * computeBounds feed those results into each path and bound handle. A non-zero path index, set
 * through selectPath, makes these three read a predefined geometry from GeometryGuidesTable
 * instead of the custom one.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.binary.PlaceholderTypeMap;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.DoubleUtils;
import com.aspose.slides.p6a2feef8.convert.Int64Helper;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry;

class ShapeGeometry
{

    /**
     * Factor applied to angle-valued guide arguments before cos, sin and tan (operations 7, 13 and
     * 15); operation 5 divides its atan2 result by it, so angles go in and out of the formulas in
     * the same units.
     */
    private static final double SMALL_EPSILON = 2.9088820866572157e-07;

    private GeometryGuides geometry;

    static Object [] formulaIndices = new Object [] {0, 1, 1, 0, 2, 2, 3, 4, 4, 9, 5, 8, 6, 3, 7, (byte)10, 8, (byte)5, 9, (byte)13, 10, (byte)7, 11, (byte)6, 12, (byte)12, 13, (byte)14, 16, (byte)15};

    /**
     * Maps a path's fill-rule byte to the byte given to ShapeElement; the pairs listed map 0
     * through 5 each to itself, and createShapeElements unboxes the lookup, so every path's fill
     * rule is expected to be one of these keys.
     */
    static final PlaceholderTypeMap byteMap = new PlaceholderTypeMap(new Object [] {(byte)0, (byte)0, (byte)1, (byte)1, (byte)2, (byte)2, (byte)3, (byte)3, (byte)4, (byte)4, (byte)5, (byte)5});

    /**
     * The new GeometryGuides is the single store behind every getter and setter below.
     */
    public ShapeGeometry(GeometryShape shape)
    {
        this.geometry = new GeometryGuides();
        shape.getGeometryProperties().setGeometry(getGeometry());
    }

    GeometryGuides getGeometry()
    {
        return geometry;
    }

    /**
     * Adjust values; resolveGuideValue indexes this array for formula arguments above its positive
     * offset.
     */
    AdjustValue [] getPaths()
    {
        return getGeometry().getGuides();
    }

    void setPaths(AdjustValue [] value)
    {
        getGeometry().setGuides(value);
    }

    PathPoint [] getGuides()
    {
        return getGeometry().getSegments();
    }

    void setGuides(PathPoint [] value)
    {
        getGeometry().setSegments(value);
    }

    GeometryPath [] getHandles()
    {
        return getGeometry().getPaths();
    }

    void setHandles(GeometryPath [] value)
    {
        getGeometry().setPaths(value);
    }

    GuideFormula [] getFormulas()
    {
        return getGeometry().getFormulas();
    }

    void setFormulas(GuideFormula [] value)
    {
        getGeometry().setFormulas(value);
    }

    /**
     * Path data entries; createShapeElements makes one ShapeElement per entry and
     * writeEnhancedGeometry writes them as the enhanced path.
     */
    PathData [] getSegments()
    {
        return getGeometry().getHandles();
    }

    void setSegments(PathData [] value)
    {
        getGeometry().setHandles(value);
    }

    /**
     * computeBounds reads only the first entry here and in the end-bounds array; a null array
     * leaves that corner at the shape frame.
     */
    GeometryHandle [] getStartBounds()
    {
        return getGeometry().getRangeMins();
    }

    void setStartBounds(GeometryHandle [] value)
    {
        getGeometry().setRangeMins(value);
    }

    GeometryHandle [] getEndBounds()
    {
        return getGeometry().getRangeMaxs();
    }

    void setEndBounds(GeometryHandle [] value)
    {
        getGeometry().setRangeMaxs(value);
    }

    /**
     * 0 means the custom geometry held here; any other value is a key into GeometryGuidesTable.
     */
    int getPathIndex()
    {
        return getGeometry().getState();
    }

    void setPathIndex(int value)
    {
        getGeometry().setState(value);
    }

    private GeometryGuides getAlternateGeometry()
    {
        return getGeometry().getParent();
    }

    private void setAlternateGeometry(GeometryGuides value)
    {
        getGeometry().setParent(value);
    }

    int getSelectedPathIndex()
    {
        return getPathIndex();
    }

    /**
     * Ignores 0 and the current index, so this can only move to a predefined geometry, never back
     * to custom. Leaving custom first clears all custom data. The adjust values are rebuilt
     * element by element from the table entry's so edits here do not go into the table's array; if
     * the table has no entry, the adjust values stay cleared and drawing falls back to a crossed
     * rectangle.
     */
    void selectPath(int value)
    {
        if (getPathIndex() != value && value != 0)
        {
            if (getPathIndex() == 0)
            {
                setPaths(null);
                setGuides(null);
                setHandles(EMPTY_ITEMS);
                setFormulas(null);
                setSegments(null);
                setStartBounds(null);
                setEndBounds(null);
            }
            setPathIndex(value);
            setAlternateGeometry(GeometryGuidesTable.getByType(getPathIndex()));
            if (getAlternateGeometry() == null)
                return;
            setPaths(copyPaths(getAlternateGeometry().getGuides()));
        }
    }

    /**
     * Shared zero-length array used wherever the handle array is reset.
     */
    public static final GeometryPath [] EMPTY_ITEMS = new GeometryPath [0];

    /**
     * Coordinates arrive in the shape's units and are multiplied by 12700 before being handed to
     * the guides and to PathData.toGeometry. The ShapeElement gets the inverse of the path's fill
     * flag and a stroke byte of 1 or 0; its filled field is then overwritten with the value
     * toGeometry reports through the one-element array.
     */
    ShapeElement [] createShapeElements(Shape shape, float left, float top, float width, float height)
    {
        GeometryGuides geom = getGeometry();
        if (getPathIndex() != 0)
        {
            geom = getAlternateGeometry();
        }
		
		// without a geometry the bounds are drawn as a crossed-out rectangle
		if (geom == null) {
			PathGeometry pg = new PathGeometry();
			pg.addRectangle(new RectangleF(left, top, width, height));
			pg.clearOpenMarks();
			pg.addLine(left, top, left + width, top + height);
			pg.clearOpenMarks();
			pg.addLine(left, top + height, left + width, top);
			return new ShapeElement[] { new ShapeElement(shape, pg, 0, false, (byte)1, null, (byte)1, null) };
		}

		PathData [] paths = geom.getHandles();
		ShapeElement [] els = new ShapeElement[paths.length];

		byte [][] flagsOfPoints = new byte[1][];
		double [][] pointValLst = new double[1][];
		// Guides are evaluated at the same 12700-times scale as the offsets passed to toGeometry,
		// so guide results and offsets share units.
		evaluateGuides(width * 12700.f, height * 12700.f, flagsOfPoints, pointValLst);
		
		for (int i = 0; i < paths.length; ++i) {
			boolean [] filled = new boolean[1];
			els[i] = new ShapeElement(shape, paths[i].toGeometry(getGeometry(), pointValLst[0], flagsOfPoints[0], left * 12700.f, top * 12700.f, width * 12700.f, height * 12700.f, filled), 0, (boolean) (!(paths[i].getFill())), ((Byte) byteMap.get(Byte.valueOf(paths[i].getFillRule()))).byteValue(), null, (byte)(paths[i].getStroke() ? 1 : 0), null);
			els[i].filled = filled[0];
		}

		return els;
    }

    /**
     * Returns the frame unchanged without a geometry. Otherwise each handle guide is evaluated at
     * 12700 times the size, shifted by the scaled origin and divided back. Example: left 10, width
     * 100; a start X guide of 0 gives (0 + 127000) / 12700 = 10, an end X guide equal to the
     * scaled width 1270000 gives (1270000 + 127000) / 12700 = 110, so the rectangle spans 10 to
     * 110.
     */
    RectangleF computeBounds(IShape shape, float left, float top, float width, float height)
    {
        GeometryGuides geom = getGeometry();
        if (getPathIndex() != 0)
        {
            geom = getAlternateGeometry();
        }
		
		if (geom == null) {
			return new RectangleF(left, top, width, height);
		}

		byte[][] flagsOfPoints = new byte[1][];
		double[][] pointValLst = new double[1][];
		evaluateGuides(width * 12700.f, height * 12700.f, flagsOfPoints, pointValLst);

		float l = left, t = top, r = left + width, b = top + height;
		if (geom.getRangeMins() != null) {
			l = (geom.evaluateValue(pointValLst[0], flagsOfPoints[0], geom.getRangeMins()[0].getXReference()) + left * 12700.f) / 12700.f;
			t = (geom.evaluateValue(pointValLst[0], flagsOfPoints[0], geom.getRangeMins()[0].getYReference()) + top * 12700.f) / 12700.f;
		}

		if (geom.getRangeMaxs() != null) {
			r = (geom.evaluateValue(pointValLst[0], flagsOfPoints[0], geom.getRangeMaxs()[0].getXReference()) + left * 12700.f) / 12700.f;
			b = (geom.evaluateValue(pointValLst[0], flagsOfPoints[0], geom.getRangeMaxs()[0].getYReference()) + top * 12700.f) / 12700.f;
		}
		return new RectangleF(l, t, r - l, b - t);
    }

    /**
     * Guide names that evaluateGuides checks after computing each formula; indexOf returns 0 to 7
     * in this order.
     */
    private static final DrawingElementNames rectGuideNames = new DrawingElementNames("xl","xt","xr","xb","yl","yt","yr","yb");
    
    /**
     * Results come back through the one-element arrays. Slots 0 to 10 hold built-in values and
     * formula i lives in slot i + 11; a flag byte per slot marks with 0x10 that the slot is
     * evaluated, and slots 7 to 10 also carry 0x01, 0x04, 0x02 and 0x08. The geometry chosen must
     * be non-null, which both callers check before calling.
     */
    void evaluateGuides(float width, float height, byte [][] flagsOfPoints, double [][] pointValLst)
    {
        GeometryGuides geom = getGeometry();
        if (getPathIndex() != 0)
        {
            geom = getAlternateGeometry();
        }
        GuideFormula [] formulas = geom.getFormulas();
        pointValLst[0] = new double[formulas.length + 11];
        flagsOfPoints[0] = new byte[formulas.length + 11];

        flagsOfPoints[0][7] = 0x01;
        flagsOfPoints[0][8] = 0x04;
        flagsOfPoints[0][9] = 0x02;
        flagsOfPoints[0][10] = 0x08;

        {
            int start = 0;
            int i = -1, il = -1, it = -1, ir = -1, ib = -1;
            int count = 10;
            // Built-in slots count as evaluated from the start, so formulas can always read them.
            for (int k = 0; k < 11; ++k)
                flagsOfPoints[0][k] |= 0x10;
            pointValLst[0][0] = 21600000.0;
            pointValLst[0][1] = width;
            pointValLst[0][2] = height;
            // Example: width 200 and height 100 give slot 3 = 100, slot 4 = 200, slot 5 = 100 and
            // slot 6 = 50; slots 7 to 10 are the frame edges 0, 0, 200, 100.
            pointValLst[0][3] = width > height ? height : width;
            pointValLst[0][4] = width > height ? width : height;
            pointValLst[0][5] = width / 2;
            pointValLst[0][6] = height / 2;
            pointValLst[0][7] = 0.0;
            pointValLst[0][8] = 0.0;
            pointValLst[0][9] = width;
            pointValLst[0][10] = height;
            // repeat until no further guide could be evaluated
            while (count > 0 && start < pointValLst[0].length)
            {
                int s = (int) start;
                start = pointValLst[0].length;
                count = 0;
                // Starting at no less than 11 keeps the built-in slots from being overwritten.
                for (int k = MathHelper.maxInt(s, 11); k < pointValLst[0].length; ++k)
                {
                    {
                        if ((flagsOfPoints[0][k] & 0x10) == 0x10)     //already evaluated
                            continue;
                        GuideFormula gf = formulas[k - 11];
                        double x = 0, y = 0, z = 0;
                        byte [] ox = {0}, oy = {0}, oz = {0};
                        x = resolveGuideValue(pointValLst[0], flagsOfPoints[0], gf.getArg1(), ox);
                        y = resolveGuideValue(pointValLst[0], flagsOfPoints[0], gf.getArg2(), oy);
                        z = resolveGuideValue(pointValLst[0], flagsOfPoints[0], gf.getArg3(), oz);
                        // NaN from resolveGuideValue means an argument slot is not yet evaluated;
                        // the earliest such slot becomes the start of the next pass.
                        if (DoubleUtils.isNaN(x) ||
                                DoubleUtils.isNaN(y) || DoubleUtils.isNaN(z))
                        {
                            if (k < start)
                            {
                                start = k;
                            }
                            continue;
                        }

                        double value = 0.0;

                        // Operation codes pick the formula. Example: code 0 with x = 100, y = 3, z
                        // = 4 gives 75; code 11 with x = 5, y = 10, z = 8 gives 8 since x is not
                        // above y and y is above z. A code outside 0 to 16 leaves the value at
                        // 0.0, and a zero divisor follows Java double rules (infinity or NaN).
                        switch (gf.getOperation())
                        {
                            case 0:
                                value = x * y / z;
                                break;
                            case 1:
                                value = x + y - z;
                                break;
                            case 2:
                                value = (x + y) / z;
                                break;
                            case 3:
                                value = x > 0 ? y : z;
                                break;
                            case 4:
                                value = MathHelper.abs(x);
                                break;
                            case 5:
                                value = MathHelper.atan2(y, x) / SMALL_EPSILON;
                                break;
                            case 6:
                                value = x * MathHelper.cos(MathHelper.atan2(z, y));
                                break;
                            case 7:
                                value = x * MathHelper.cos(y * SMALL_EPSILON);
                                break;
                            case 8:
                                value = MathHelper.min(x, y);
                                break;
                            case 9:
                                value = MathHelper.max(x, y);
                                break;
                            case 10:
                                value = MathHelper.sqrt(x * x + y * y + z * z);
                                break;
                            case 11:
                                value = x > y ? x : y > z ? z : y;
                                break;
                            case 12:
                                value = x * MathHelper.sin(MathHelper.atan2(z, y));
                                break;
                            case 13:
                                value = x * MathHelper.sin(y * SMALL_EPSILON);
                                break;
                            case 14:
                                value = MathHelper.sqrt(x);
                                break;
                            case 15:
                                value = x * MathHelper.tan(y * SMALL_EPSILON);
                                break;
                            case 16:
                                value = x;
                                break;

                        }
                        pointValLst[0][k] = value;

                        // For the eight named guides: an x name records its slot when its value
                        // lies strictly between the left and right edges; the matching y name,
                        // when its value lies strictly between the top and bottom edges and its x
                        // partner was recorded earlier, moves a value onto an edge. yl and yr
                        // overwrite the recorded x slot with the left or right edge, while yt and
                        // yb overwrite their own value with the top or bottom edge. Example: width
                        // 200, height 100, xl = 50 then yl = 30 sets the xl slot to 0.
                        switch (rectGuideNames.indexOf(gf.getName()))
                        {
                            case 0:    //xl
                                if (pointValLst[0][k] > pointValLst[0][7] && pointValLst[0][k] < pointValLst[0][9])
                                    il = k;
                                break;
                            case 1:    //xt
                                if (pointValLst[0][k] > pointValLst[0][7] && pointValLst[0][k] < pointValLst[0][9])
                                    it = k;
                                break;
                            case 2:    //xr
                                if (pointValLst[0][k] > pointValLst[0][7] && pointValLst[0][k] < pointValLst[0][9])
                                    ir = k;
                                break;
                            case 3:    //xb
                                if (pointValLst[0][k] > pointValLst[0][7] && pointValLst[0][k] < pointValLst[0][9])
                                    ib = k;
                                break;
                            case 4:    //yl
                                if (il > -1 && pointValLst[0][k] > pointValLst[0][8] && pointValLst[0][k] < pointValLst[0][10])
                                    pointValLst[0][il] = pointValLst[0][7];
                                break;
                            case 5:    //yt
                                if (it > -1 && pointValLst[0][k] > pointValLst[0][8] && pointValLst[0][k] < pointValLst[0][10])
                                    pointValLst[0][k] = pointValLst[0][8];
                                break;
                            case 6:    //yr
                                if (ir > -1 && pointValLst[0][k] > pointValLst[0][8] && pointValLst[0][k] < pointValLst[0][10])
                                    pointValLst[0][ir] = pointValLst[0][9];

                                break;
                            case 7:    //yb
                                if (ib > -1 && pointValLst[0][k] > pointValLst[0][8] && pointValLst[0][k] < pointValLst[0][10])
                                    pointValLst[0][k] = pointValLst[0][10];
                                break;
                            default:
                                break;
                        }
                        {
                            // The result inherits the edge bits of all its arguments, so a guide
                            // depending on an edge through any chain still carries that edge's
                            // bit.
                            flagsOfPoints[0][k] = (byte)((byte)(ox[0] | oy[0] | oz[0]) | 0x10);
                            ++count;
                        }
                    }
                }
            }
        }
    }

    // values above the positive offset refer to adjust values, values below the negative offset to guide results
    private double resolveGuideValue(double [] pointValLst, byte [] flagsOfPoints, long val, byte [] flagOfPoint)
    {
        // Arguments are encoded as a long: above the positive offset it is a 1-based index into
        // the adjust values, below the negative offset it is a 0-based slot in the guide table,
        // anything between is a literal returned as is. Example: offset-minus value
        // -27273042329600 - 12 gives slot 11, the first formula. The flag output is cleared so
        // literals and adjust values carry no edge bits.
        flagOfPoint[0] = 0;

        if (val > 27273042316900L)
            return getPaths()[(int) (val - 27273042316900L - 1)].getValue();
        else if (val < -27273042329600L)
        {
            int index = (int) (-27273042329600L - val - 1);
            if ((flagsOfPoints[index] & 0x10) == 0x10)
            {
                flagOfPoint[0] = flagsOfPoints[index];
                return pointValLst[index];
            }
            else
                return Double.NaN;
        }
        else
        {
            return val;
        }
    }

    /**
     * Builds a new array with a new AdjustValue made from each source entry; a null array throws
     * when its length is read.
     */
    static AdjustValue [] copyPaths(AdjustValue [] paths)
    {
        AdjustValue [] shapePaths = new AdjustValue[paths.length];
        for (int i = 0; i < paths.length; ++i)
        {
            shapePaths[i] = new AdjustValue(paths[i]);
        }
        return shapePaths;
    }

    /**
     * Turns the geometry into a single custom path from the polygon's points, with a size taken
     * from the line bounds through MathHelper.toLong. Adjust values and formulas become empty
     * arrays rather than null because evaluateGuides reads the formula array's length; bound
     * handles stay null, so computeBounds returns the plain frame.
     */
    void setLineGeometry(Polygon shp)
    {
        setPathIndex(0);
        // reset most of the properties...
        setPaths(new AdjustValue []{});
        setGuides(null);
        setHandles(EMPTY_ITEMS);
        setFormulas(new GuideFormula []{});
        setSegments(null);
        setStartBounds(null);
        setEndBounds(null);

        List <PathData> pathData = new List <PathData> ();
        pathData.addItem(new PathData(shp.getPoints(), MathHelper.toLong(shp.getLine().getRight() - shp.getLine().getLeft()), MathHelper.toLong(shp.getLine().getBottom() - shp.getLine().getTop())));
        PathData [] items = new PathData[pathData.size()];
        for (int i = 0; i < items.length; ++i)
            items[i] = pathData.get_Item(i);
        setSegments(items);
    }

    /**
     * Same reset as setLineGeometry, but the path comes from the element's normalized SVG path
     * data and the size from its fill helper bounds; empty path data leaves a zero-length path
     * array, so createShapeElements returns no elements.
     */
    void setTextGeometry(SvgPathElement op)
    {
        setPathIndex(0);
        // reset most of the properties...
        setPaths(new AdjustValue []{});
        setGuides(null);
        setHandles(EMPTY_ITEMS);
        setFormulas(new GuideFormula []{});
        setSegments(null);
        setStartBounds(null);
        setEndBounds(null);

        String pathData = StringHelper.normalize(op.getPathData());
        List <PathData> ply = new List <PathData> ();
        if (pathData.length() > 0)
            ply.addItem(new PathData(StringHelper.normalize(pathData), MathHelper.toLong(op.getFillHelper().getRight() - op.getFillHelper().getLeft()), MathHelper.toLong(op.getFillHelper().getBottom() - op.getFillHelper().getTop())));
        PathData [] pu = new PathData[ply.size()];
        for (int i = 0; i < pu.length; ++i)
            pu[i] = ply.get_Item(i);
        setSegments(pu);
    }

    /**
     * Always switches to the custom geometry; without an enhanced geometry the existing custom
     * data is kept as it is.
     */
    void loadFromShape(CustomShapeElement srcShape)
    {
        setPathIndex(0);

        if (srcShape.getEnhancedGeometry() != null)
        {
            setPaths(null);
            setGuides(null);
            setHandles(EMPTY_ITEMS);
            setFormulas(null);
            setSegments(null);
            setStartBounds(null);
            setEndBounds(null);

            // Adjust values keep the iteration order of the modifier operands.
            setPaths(new AdjustValue[srcShape.getEnhancedGeometry().getModifierOperands().size()]);
            int pathidx = 0;

            for (KeyValuePair key : srcShape.getEnhancedGeometry().getModifierOperands())
            {
                getPaths()[pathidx] = new AdjustValue((String) key.getKey(), (String) key.getValue());
                ++pathidx;
            }
            int guideIdx = 0;

            // Each formula is added as a placeholder and then replaced, and the shared list is
            // passed to every GuideFormula, PathData and GeometryHandle built here together with
            // orderIndex.
            List <GuideFormula> guideFormulas = new List <GuideFormula> (srcShape.getEnhancedGeometry().getFormulas().size());
            for (int i = 0; i < srcShape.getEnhancedGeometry().getFormulaKeys().size(); ++i)
            {
                guideFormulas.addItem(null);
                guideFormulas.set_Item(i, new GuideFormula((String) srcShape.getEnhancedGeometry().getFormulaKeys().get_Item(i), (String) srcShape.getEnhancedGeometry().getFormulas().get_Item(srcShape.getEnhancedGeometry().getFormulaKeys().get_Item(i)), srcShape.getEnhancedGeometry().orderIndex, guideFormulas));
            }
            GuideFormula [] gd = new GuideFormula[guideFormulas.size()];
            for (int i = 0; i < gd.length; ++i)
                gd[i] = guideFormulas.get_Item(i);
            setFormulas(gd);

            // The built path is split on 'N' and each non-empty piece becomes its own PathData, so
            // empty pieces such as one after a trailing separator add no path.
            String[] segmentData = StringHelper.split(StringHelper.normalize(srcShape.getEnhancedGeometry().buildFormula()), 'N');
            List <PathData> pathData = new List <PathData> ();
            for (int i = 0; i < segmentData.length; ++i)
            {
                if (segmentData[i].length() > 0)
                    pathData.addItem(new PathData(segmentData[i], MathHelper.toLong(srcShape.getEnhancedGeometry().getBounds().getRight() - srcShape.getEnhancedGeometry().getBounds().getLeft()), MathHelper.toLong(srcShape.getEnhancedGeometry().getBounds().getBottom() - srcShape.getEnhancedGeometry().getBounds().getTop()), srcShape.getEnhancedGeometry().orderIndex, guideFormulas, srcShape.getEnhancedGeometry().getEvaluatedValues()));
            }
            PathData [] pu = new PathData[pathData.size()];
            for (int i = 0; i < pu.length; ++i)
                pu[i] = pathData.get_Item(i);
            setSegments(pu);

            // Exactly one start and one end handle are set, which is the only entry computeBounds
            // reads.
            setStartBounds(new GeometryHandle[1]);
            setEndBounds(new GeometryHandle[1]);
            getStartBounds()[0] = new GeometryHandle("0", "0", srcShape.getEnhancedGeometry().orderIndex, guideFormulas);
            getEndBounds()[0] = new GeometryHandle("w", "h", srcShape.getEnhancedGeometry().orderIndex, guideFormulas);
        }
    }

    /**
     * Appends an enhanced-geometry element in the OpenDocument drawing namespace, writes
     * modifiers, enhanced-path and viewBox attributes, then one equation child per formula whose
     * flag is false.
     */
    void writeEnhancedGeometry(CustomShapeElement sShape)
    {
        EnhancedGeometryElement geomElem = ((EnhancedGeometryElement) sShape.appendElement("enhanced-geometry", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"));

        String [] pathKeys = new String [0];
        if (getPaths() != null)
        {
            // Only non-literal adjust values are written, and their names fill pathKeys in the
            // same order, so a key's position matches its position in the modifiers list; the
            // remaining tail of pathKeys stays null.
            pathKeys = new String [getPaths().length];
            int idx = 0;
            String modifiers = "";
            for (AdjustValue ap : getPaths())
            {
                if (!ap.isLiteral())
                {
                    // The first value is written alone and later ones are joined with a single
                    // space.
                    modifiers = modifiers.length() > 0 ? StringHelper.concat(StringHelper.concat(modifiers, " "), ValueFactory.formatValue(ap.getValue())) : ValueFactory.formatValue(ap.getValue());
                    pathKeys[idx++] = ap.getName();
                }
            }
            if (modifiers.length() > 0)
                geomElem.setAttribute("modifiers", "draw", modifiers);
        }
        if (getSegments() != null)
        {
            String pathData = "";
            for (PathData pe : getSegments())
            {
                // Every path is followed by " N ", so the written attribute ends with that
                // separator.
                pathData = StringHelper.append(pathData, StringHelper.concat(pe.toSvgPath(getFormulas(), getPaths(), pathKeys), " N "));
            }
            geomElem.setAttribute("enhanced-path", "draw", pathData);
        }

        if (getSegments() != null && getSegments().length > 0)
            geomElem.setAttribute("viewBox", "svg", StringHelper.concat("0 0 ", Int64Helper.format(getSegments()[0].getWidth()), " ", Int64Helper.format(getSegments()[0].getHeight())));
        if (getFormulas() != null)
        {
            for (int i = 0; i < getFormulas().length; ++i)
            {
                GuideFormula gf = getFormulas()[i];
                if (!gf.getFlag())
                {
                    EquationElement eq = (EquationElement) geomElem.appendElement("equation", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0");
                    eq.setAttribute("name", gf.getName());
                    eq.setAttribute("formula", gf.toFormulaString(getFormulas(), getPaths(), pathKeys));
                }
            }
        }
    }
}
