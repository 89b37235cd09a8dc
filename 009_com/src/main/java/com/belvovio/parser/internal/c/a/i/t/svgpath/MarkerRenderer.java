package com.belvovio.parser.internal.c.a.i.t.svgpath;

import com.belvovio.parser.internal.bitmap.Bounds;
import com.belvovio.parser.internal.bitmap.ElementInfo;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.c.a.i.t.element.Canvas;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.recording.DrawingRecorder;
import com.belvovio.parser.internal.core.common.imaging.tools.rendering2.ArrayCallback;
import com.belvovio.parser.internal.svg.element.SvgElement;
import com.belvovio.parser.internal.c.a.i.t.units.UnitParser;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ValueConverter;
import com.belvovio.parser.internal.c.a.i.y.collections.Generic.ItemList;

/**
 * Provides a base class for renderers of different types of svg markers.
 */
abstract class MarkerRenderer
{
    /**
     * Applies the markers transformation.
     *
     * @param points      List of points.
     * @param translateX  Translation by X coordinate.
     * @param translateY  Translation by Y coordinate.
     * @param matrices    List of transformation matrices.
     * @param viewWidth   Marker view width (translated from marker box).
     * @param viewHeight  Marker view height (translated from marker box).
     * @param angle       The start angle of the path.
     * @param autoOrient  The auto orient flag.
     * @param strokeWidth The width of the stroke line, corrected by unit conversion (That is the magic from <i>"markerUnits"</i> attributte).
     */
    protected abstract void applyTransforms(FloatPoint[] points, float translateX, float translateY,
                                            ItemList<Matrix> matrices, float viewWidth, float viewHeight, float angle,
                                            boolean autoOrient, float strokeWidth);

    /**
     * Add extra instances of the marker Canvas container.
     *
     * @param parentCanvas The parent canvas.
     * @param points       The list of points.
     * @param canvases     The list of canvases.
     * @param matrices     The list of matrices.
     */
    protected void addExtraInstances(Canvas parentCanvas, FloatPoint[] points,
                                     ItemList<Canvas>[] canvases,
                                     ItemList<Matrix>[] matrices)
    {
    }

    /**
     * Gets the marker name.
     *
     * @return The marker name.
     */
    protected abstract String getMarkerName();

    /**
     * Render markers.
     *
     * @param element        The SVG element to which the markers must be added.
     * @param segments       The path.
     * @param parentCanvas   The parent canvas
     * @param bounds         The bounds.
     * @param converter      An instance of the {@link SvgConverter} class to manage conversion.
     * @param lengthResolver An instance of the {@link LengthResolver} to resolve the length.
     * @param callback       The callback.
     */
    void renderMarkers(SvgElement element, CompositePath segments, Canvas parentCanvas, Bounds bounds, SvgConverter converter, LengthResolver lengthResolver, ArrayCallback callback)
    {
        String value = (String) element.getAttributes().getValue(this.getMarkerName());
        if (value == null)
        {
            return;
        }

        if (SvgConverter.isUrlReference(value))
        {
            String id = SvgConverter.extractUrlId(value);
            if (converter.getStyleApplier().getDefinitions().containsKey(id))
            {
                SvgElement marker = (SvgElement) converter.getStyleApplier().getDefinitions().get_Item(id);
                float markerWidth = 3;
                float markerHeight = 3;
                CultureInfo invariantCulture = CultureInfo.getInvariant();
                if (marker.getAttributes().containsKey("markerWidth"))
                {
                    markerWidth = ValueConverter.toSingle((String) marker.getAttributes().getValue("markerWidth"), invariantCulture);
                }

                if (marker.getAttributes().containsKey("markerHeight"))
                {
                    markerHeight = ValueConverter.toSingle((String) marker.getAttributes().getValue("markerHeight"), invariantCulture);
                }

                float strokeWidth = 1;
                if (element.getAttributes().containsKey("stroke-width"))
                {
                    strokeWidth = lengthResolver.resolveLength(StringHelper.trimWhitespace(element.getAttributes().getValue("stroke-width").toString()), "xy", element);
                }

                // Get orientation angle
                boolean autoOrient = false;
                float angle = 0.0f;
                if (marker.getAttributes().containsKey("orient"))
                {
                    String orientStr = (String) marker.getAttributes().getValue("orient");

                    float[] angleResult = new float[1];
                    boolean result = AngleParser.parseAngle(orientStr, angleResult);
                    angle = angleResult[0];

                    if (!result)
                    {
                        autoOrient = "auto".equals(StringHelper.trimWhitespace(orientStr));
                    }
                }

                // Get the marker units flag
                int markerUnitsFlag = 0;
                if (marker.getAttributes().containsKey("markerUnits"))
                {
                    int[] result = new int[]{0};
                    UnitParser.parse((String) marker.getAttributes().getValue("markerUnits"), result);
                    markerUnitsFlag = result[0];
                }

                ItemList<Canvas> canvases = new ItemList<Canvas>();
                ItemList<Matrix> matrices = new ItemList<Matrix>();

                // Add canvas to serve as the markers Canvas container
                Canvas markerCanvas = new Canvas();
                markerCanvas.setTransform(new Matrix());
                canvases.addItem(markerCanvas);
                matrices.addItem(markerCanvas.getTransform());
                parentCanvas.addChild(markerCanvas);

                if (segments.getSegmentCount() > 0)
                {
                    DrawingRecorder pathFinder = new DrawingRecorder();
                    segments.accept(pathFinder);

                    if (pathFinder.getPath().getPoints().length > 1)
                    {
                        FloatPoint[] points = pathFinder.getPath().getPoints();

                        @SuppressWarnings("unchecked") ItemList<Canvas>[] canvasesWrapper = new ItemList[]{canvases};
                        @SuppressWarnings("unchecked") ItemList<Matrix>[] matricesWrapper = new ItemList[]{matrices};
                        this.addExtraInstances(parentCanvas, points, canvasesWrapper, matricesWrapper);
                        canvases = canvasesWrapper[0];
                        matrices = matricesWrapper[0];

                        float refX = 0.0f;
                        float refY = 0.0f;
                        if (marker.getAttributes().containsKey("refX"))
                        {
                            refX = converter.getValueParser().resolveLength(marker.getAttributes().getValue("refX").toString(), "x", marker);
                        }

                        if (marker.getAttributes().containsKey("refY"))
                        {
                            refY = converter.getValueParser().resolveLength(marker.getAttributes().getValue("refY").toString(), "y", marker);
                        }

                        this.applyTransforms(points, -refX, -refY, matrices, markerWidth, markerHeight, angle, autoOrient, markerUnitsFlag == 0 ? strokeWidth : 1);

                    }
                }

                if (callback != null)
                {
                    int thisMarkerCount = canvases.size();
                    Bounds[] boundsArr = {bounds};
                    for (int i = 0; i < thisMarkerCount; i++)
                    {
                        callback.invoke(marker, canvases.get_Item(i), ElementInfo.MARKER, boundsArr);
                        boundsArr[0].copyFrom(bounds);
                    }
                }
            }
        }
    }
}
