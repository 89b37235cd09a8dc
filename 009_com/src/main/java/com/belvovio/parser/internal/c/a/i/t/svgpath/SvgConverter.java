/*
 * Converts SVG elements into CompositePath drawings and adds them to a Canvas. Path data from the
 * "d" attribute goes through two passes in createPath: first it is tokenized into slots, each
 * holding a command code and its numbers, and then the slots are walked to build polyline, arc and
 * curve segments. Basic shapes come from ShapeFactory, and clip paths are rebuilt from the
 * definitions map. The draw methods then apply clipping, transforms and SvgStyleParser styling,
 * and add the path and its markers to the canvas. A Gaussian blur filter is instead rasterized and
 * added as a PNG PageItem. Every draw method swallows RuntimeException, so a failing element is
 * dropped rather than stopping the caller.
 */
package com.belvovio.parser.internal.c.a.i.t.svgpath;

import com.belvovio.parser.internal.core.api.imaging.rendering.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.common.imaging.tools.rendering2.ArrayCallback;
import com.belvovio.parser.internal.drawing.convert.BrushFactory;
import com.belvovio.parser.internal.drawing.convert.MatrixConverter;
import com.belvovio.parser.internal.svg.element.SvgElement;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.bitmap.Bounds;
import com.belvovio.parser.internal.core.api.imaging.rendering.drawing.Brush;
import com.belvovio.parser.internal.core.api.imaging.rendering.drawing.Color2;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.core.api.imaging.rendering.drawing.RenderContext;
import com.belvovio.parser.internal.core.api.imaging.rendering.drawing.SolidBrush;
import com.belvovio.parser.internal.core.api.imaging.rendering.effects.ImageEffects;
import com.belvovio.parser.internal.c.a.i.t.element.Canvas;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.core.api.imaging.rendering.element.CurveSegment;
import com.belvovio.parser.internal.c.a.i.t.element.FigurePath;
import com.belvovio.parser.internal.c.a.i.t.element.PageItem;
import com.belvovio.parser.internal.c.a.i.t.element.PolyLineSegment;
import com.belvovio.parser.internal.c.a.i.t.geometry3.ImageFormat;
import com.belvovio.parser.internal.c.a.i.t.geometry2.BlackColor;
import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.api.imaging.rendering.lists.FloatList;
import com.belvovio.parser.internal.core.api.imaging.rendering.lists.ObjectList;
import com.belvovio.parser.internal.c.a.i.t.collections.Hashtable2;
import com.belvovio.parser.internal.c.a.i.t.collections.KeyValuePair;
import com.belvovio.parser.internal.c.a.i.t.paint.ColorStop;
import com.belvovio.parser.internal.c.a.i.t.paint.LinearGradientBrush;
import com.belvovio.parser.internal.core.api.imaging.rendering.paint.PaintColor;
import com.belvovio.parser.internal.core.api.imaging.rendering.paint.SolidPaint;
import com.belvovio.parser.internal.core.api.imaging.rendering.recording.DrawingRecorder;
import com.belvovio.parser.internal.core.api.imaging.rendering.recording.PaintEngine;
import com.belvovio.parser.internal.core.api.imaging.rendering.sets.ColorSet;
import com.belvovio.parser.internal.c.a.i.t.util2.CharUtil;
import com.belvovio.parser.internal.c.a.i.t.util2.FloatBits;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ValueConverter;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.api.imaging.system.collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.api.imaging.system.collections.Generic.DictionaryEntry;
import com.belvovio.parser.internal.core.api.imaging.system.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.MemoryStream;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds the collaborators shared by every draw method. ShapeFactory and SvgStyleParser are built
 * once per converter, and the definitions map lives as long as the converter does.
 */
class SvgConverter
{

    /**
     * Positions in this list are used as switch labels elsewhere. Positions 0 to 19 are the path
     * command letters in upper and lower pairs, which commandIndex maps to codes. Positions 20 to
     * 23 are the attributes that drawLine reads. Positions 24 to 29 are the element names that
     * buildClipPath and getBoundingRect switch on. Inserting a word shifts every later case.
     */
    private static final KeywordIndex commandNames = new KeywordIndex("M", "m", "Z", "z", "L", "l", "H", "h", "V", "v", "C",
            "c", "S", "s", "Q", "q", "T", "t", "A", "a", "x1", "y1", "x2", "y2", "circle", "ellipse", "path", "polygon",
            "rect", "polyline");
    /**
     * The command letters that createPath pads with spaces before splitting, so that
     * "M10,20L30,40" yields separate tokens for M and L.
     */
    private static final List<Character> separatedCommands = Arrays.asList('M', 'm', 'Z', 'z', 'L', 'l', 'H', 'h', 'V', 'v',
            'C', 'c', 'S', 's', 'Q', 'q', 'T', 't', 'A', 'a');
    private final TransformParser transformer;
    private final FloatList scratch = new FloatList();
    /**
     * Codes 9 to 16 from commandIndex, that is C, c, S, s, Q, q, T and t. createPath hands these
     * slots to ShapeFactory.createSegment instead of the polyline builder.
     */
    private final ColorSet curveCommands = new ColorSet()
    {
        {
            this.addAll(new int[] { 9, 10, 11, 12, 13, 14, 15, 16 });
        }
    };
    /**
     * Codes 0 and 1, that is M and m. A curve segment followed by one of these ends the current
     * figure without marking it closed.
     */
    private final ColorSet moveCommands = new ColorSet()
    {
        {
            this.addAll(new int[] { 0, 1 });
        }
    };
    /**
     * Maps ids to elements. buildClipPath looks clip-path ids up here. getDefinitions returns this
     * same map, so entries added through it are seen here.
     */
    private final Dictionary<String, SvgElement> definitions = new Dictionary<>();
    private final LengthResolver valueParser;
    private final ShapeFactory shapeFactory;
    private final SvgStyleParser styleApplier;
    private final SvgSectionBuilder context;

    /**
     * The shape factory and the style parser share the same LengthResolver and TransformParser, so
     * lengths and transforms resolve the same way everywhere. The style parser also receives this
     * converter.
     */
    SvgConverter(SvgSectionBuilder context, LengthResolver valueParser, TransformParser transformParser)
    {
        this.context = context;
        this.valueParser = valueParser;
        this.shapeFactory = new ShapeFactory(valueParser, transformParser);
        this.transformer = transformParser;
        this.styleApplier = new SvgStyleParser(this, this.valueParser, this.transformer);
    }

    // Moves the newest value of an over-long move or curve segment into a new implicit segment.
    static void normalizeSegment(ObjectList<Slot> objectList, int[] command)
    {
        // Any RuntimeException is swallowed, so the slot list and the command are left as they
        // were at the point of failure.
        try
        {
            Slot slot = objectList.get(objectList.size() - 1);
            // A move slot holds one pair. When a third value arrives, it is moved into a new
            // implicit line slot: L after M, l after m. For "M 1 2 3 4", the M slot keeps 1 and 2,
            // and a new L slot takes 3. The command becomes 3, so 4 joins the L slot.
            if ((command[0] == 1 || command[0] == 0) && slot.container.size() > 2)
            {
                Slot slot2 = new Slot(command[0], new FloatList());
                if (command[0] == 1)
                {
                        slot2.index=4;
                }
                if (command[0] == 0)
                {
                        slot2.index=3;
                }
                // Writing the new code back through the array lets createPath append the following
                // values to the new slot.
                command[0] = slot2.index;
                slot2.container.insert(slot2.container.size(), slot.container.get(slot.container.size() - 1));
                slot.container.removeAt(slot.container.size() - 1);
                objectList.insert(objectList.size(), slot2);
            }
            // A C or c slot holds six values, which are two control points and an end point. The
            // seventh value opens a new slot with the same code. So "C" followed by twelve numbers
            // becomes two C slots of six values each. After a move split the command is 3 or 4, so
            // this branch cannot also fire on the same call.
            if ((command[0] == 10 || command[0] == 9) && slot.container.size() > 6)
            {
                Slot slot3 = new Slot(command[0], new FloatList());
                if (command[0] == 10)
                {
                        slot3.index=10;
                }
                if (command[0] == 9)
                {
                    slot3.index=9;
                }
                command[0] = slot3.index;
                slot3.container.insert(slot3.container.size(), slot.container.get(slot.container.size() - 1));
                slot.container.removeAt(slot.container.size() - 1);
                objectList.insert(objectList.size(), slot3);
            }
        }
        catch (RuntimeException e)
        {
        }
    }
    /**
     * Splits tokens that hold more than one decimal point. In path data, a second dot starts the
     * next number.
     */
    private static ItemList<String> splitNumbers(String[] parts)
    {
        ItemList<String> list = new ItemList<>();
        list.addRange(parts);
        for (int i = 0; i < list.size(); i++)
        {
            String str = list.get_Item(i);
            int index = StringHelper.indexOfChar(str, '.');
            if (index >= 0)
            {
                // The second dot marks where the next number begins. The text before it stays in
                // place, and the rest is inserted right after.
                int num3 = StringHelper.indexOfCharFrom(str, '.', index + 1);
                if (num3 >= 0)
                {
                    list.set_Item(i, StringHelper.substringRange(str, 0, num3));
                    list.insertItem(i + 1, StringHelper.substringFrom(str, num3));
                }
            }
        }
        return list;
    }

    /**
     * Returns the field itself, so callers that fill it change what buildClipPath finds.
     */
    public Dictionary<String, SvgElement> getDefinitions()
    {
        return this.definitions;
    }

    LengthResolver getValueParser()
    {
        return this.valueParser;
    }

    public SvgStyleParser getStyleApplier()
    {
        return this.styleApplier;
    }

    public SvgSectionBuilder getContext()
    {
        return this.context;
    }

    /**
     * Builds a path from the element's "d" attribute in two passes. The first turns the text into
     * slots, each holding a command code and values resolved through LengthResolver. The second
     * walks the slots, tracking the current point (x, y) and the point recorded by the last move
     * (sx, sy). Straight lines collect in PathBuilder, while arcs and curves write into the figure
     * directly. Figures are added to the path as moves, closes and curve-then-move boundaries end
     * them. The transform attribute is applied to the finished path.
     */
    CompositePath createPath(SvgElement element, Bounds bounds) {
        int index;
        String str5;
        float x=0;
        float y=0;
        float sx=0;
        float sy=0;
        boolean isCurve=false;
        // 19 is the code commandIndex gives to any non-command token, so it stands for "no command
        // yet".
        int command=19;
        CompositePath path = new CompositePath();
        // Assumes a "d" attribute is present, since its value's toString is taken without a check.
        String predicate = element.getAttributes().get2("d").toString();
        String arg = StringHelper.empty;
        int length = predicate.length();
        CultureInfo invariant = CultureInfo.getInvariant();
        int num3 = 0;
        // Rebuilds the text so that commands and signs become separators. For "M10-5L3,4", this
        // produces " M 10 -5 L 3,4", which later splits into M, 10, -5, L, 3, 4.
        for(num3 = 0; num3 < length; num3++) {
            char ch = predicate.charAt(num3);
            String str = CharUtil.toCharString(ch);
            // A minus sign gets a leading space so that "10-5" becomes two numbers.
            if (("-".equals(str)) && (!StringHelper.equalsCultured(arg, "e", true, invariant))) {
                str = " -";
            }
            if (separatedCommands.contains(ch)) {
                arg = arg + " " + str + " ";
            }
            else {
                arg = arg + str;
            }
        }
        // Splits on spaces, commas, CR, LF and tabs, drops empty pieces, and then splits multi-dot
        // numbers.
        ItemList<String> list = splitNumbers(splitTokens(arg, "[ ,\r\n\t]"));
        ObjectList<Slot> objectList = new ObjectList<>();
        // flag3 records that a leading m was turned into M. num5 counts the tokens read so far.
        boolean flag3 = false;
        int num5 = 0;
        Iterator enumerator = list.getEnumerator();
        while (enumerator.hasNext()) {
            str5 = (String) enumerator.next();
            int index2 = commandIndex(str5);
            // After a leading m, the fourth token being a number opens a relative l slot first. So
            // "m 10 20 5 5" gives M(10,20) followed by l(5,5), and the extra pairs stay relative
            // as SVG requires.
            if (flag3 && ((num5 == 3) && index2 == 19)) {
                objectList.insert(objectList.size(), new Slot(4, new FloatList()));
                command = 4;
                flag3 = false;
            }
            if (index2 != 19) {
                // A first m has no earlier point to be relative to, so it is stored as an absolute
                // M.
                if (objectList.size() == 0 && index2 == 1) {
                    index2 = 0;
                    flag3 = true;
                }
                // Every command token opens a new slot. Numbers are always appended to the newest
                // slot.
                objectList.insert(objectList.size(), new Slot(index2, new FloatList()));
                command = index2;
                isCurve = false;
            }
            else {
                index = objectList.get(objectList.size() - 1).container.size();
                if (isCurve) {
                    // Both branches append the same value: the token resolved as a length with no
                    // attribute name.
                    objectList.get(objectList.size() - 1).container.insert(index, this.valueParser.resolveLength(str5, StringHelper.empty, element));
                    isCurve = false;
                }
                else {
                    objectList.get(objectList.size() - 1).container.insert(index, this.valueParser.resolveLength(str5, StringHelper.empty, element));
                    if (command != 17 && command != 18) {
                        isCurve = true;
                    }
                    else {
                        isCurve = false;
                    }
                }
            }
            // A one-element array serves as an in/out parameter, so normalizeSegment can switch
            // the command to implicit L or l.
            int[] numArray = new int[] { command };
            normalizeSegment(objectList, numArray);
            command = numArray[0];
            num5++;
        }

        // PathBuilder gathers straight-line points until a move, arc, curve or close flushes them
        // into the figure as one PolyLineSegment.
        PathBuilder builder = new PathBuilder();
        // Index of the segment following the last close command; the start point is only re-added while it is 0.
        int closedIndex = 0;
        FigurePath figure = new FigurePath();
        for (int segmentIndex = 0; segmentIndex < objectList.size(); segmentIndex++) {
            this.scratch.clear();
            Slot previous = null;
            try {
                Slot slot = objectList.get(segmentIndex);
                Slot slot2 = null;
                if (segmentIndex < (objectList.size() - 1)) {
                    slot2 = objectList.get(segmentIndex + 1);
                }
                if (segmentIndex > 0) {
                    previous = objectList.get(segmentIndex - 1);
                }
                // A move first flushes a polyline of two or more points into the current figure,
                // marks that figure closed, and starts a new figure. Each pair is then added as an
                // absolute point. pending keeps only the points actually added, because duplicates
                // are skipped. sx and sy keep the move's point for a later close.
                if (slot.index == 0) {
                    if (builder.hasFullSegment()) {
                        figure.addSegment(builder.toPathData());
                        figure.setClosed(true);
                        builder.reset();
                        if (figure.getCount() > 0) {
                            path.add(figure);
                        }
                        figure = new FigurePath();
                    }
                    num5 = 0;
                    while (num5 < slot.container.size()) {
                        if (builder.addPoint(slot.container.get(num5), slot.container.get(num5 + 1))) {
                            x = builder.lastX();
                            y = builder.lastY();
                            // pending is read at a close command, through the first slot, to
                            // re-add the very first point of the path.
                            slot.pending.insert(slot.pending.size(), x);
                            slot.pending.insert(slot.pending.size(), y);
                        }
                        num5 += 2;
                    }
                    sx = x;
                    sy = y;
                }
                else if (slot.index == 1) {
                    if (builder.hasFullSegment()) {
                        figure.addSegment(builder.toPathData());
                        figure.setClosed(true);
                        builder.reset();
                        if (figure.getCount() > 0) {
                            path.add(figure);
                        }
                        figure = new FigurePath();
                    }
                    num5 = 0;
                    while (num5 < slot.container.size()) {
                        if (builder.addPoint(x + slot.container.get(num5), y + slot.container.get(num5 + 1))) {
                            x = builder.lastX();
                            y = builder.lastY();
                            slot.pending.insert(slot.pending.size(), x);
                            slot.pending.insert(slot.pending.size(), y);
                        }
                        num5 += 2;
                    }
                    sx = x;
                    sy = y;
                }
                else if (slot.index == 3) {
                    if (slot.container.size() < 2) {
                        throw new ArgumentException2("Path-command 'LineTo' must have at least 2 values of coordinates");
                    }
                    if ((previous != null) && builder.isEmpty()) {
                        builder.addPoint(x, y);
                    }
                    index = 0;
                    float num8 = slot.container.get(0);
                    float num9 = slot.container.get(1);
                    while (index < slot.container.size()) {
                        num8 = slot.container.get(index);
                        num9 = slot.container.get(index + 1);
                        if (builder.addPoint(num8, num9)) {
                            slot.pending.insert(slot.pending.size(), x);
                            slot.pending.insert(slot.pending.size(), y);
                        }
                        index += 2;
                    }
                    // The current point takes the last pair read, even when that pair repeated the
                    // previous point and was not added.
                    x = num8;
                    y = num9;
                }
                else if (slot.index == 4) {
                    if ((previous != null) && builder.isEmpty()) {
                        builder.addPoint(x, y);
                    }
                    num5 = 0;
                    while (num5 < slot.container.size()) {
                        if (builder.addPoint(x + slot.container.get(num5), y + slot.container.get(num5 + 1))) {
                            x = builder.lastX();
                            y = builder.lastY();
                            slot.pending.insert(slot.pending.size(), x);
                            slot.pending.insert(slot.pending.size(), y);
                        }
                        num5 += 2;
                    }
                }
                else if (slot.index == 5) {
                    if (previous != null) {
                        builder.addPoint(x, y);
                    }
                    num5 = 0;
                    while (num5 < slot.container.size()) {
                        if (builder.addPoint(slot.container.get(num5), y)) {
                            x = builder.lastX();
                            y = builder.lastY();
                            slot.pending.insert(slot.pending.size(), x);
                            slot.pending.insert(slot.pending.size(), y);
                        }
                        num5++;
                    }
                }
                else if (slot.index == 6) {
                    if (previous != null) {
                        index = 0;
                        builder.addPoint(x, y);
                        while (index < slot.container.size()) {
                            if (builder.addPoint(x + slot.container.get(index), y)) {
                                x = builder.lastX();
                                y = builder.lastY();
                                slot.pending.insert(slot.pending.size(), x);
                                slot.pending.insert(slot.pending.size(), y);
                            }
                            index++;
                        }
                    }
                }
                else if (slot.index == 7) {
                    if (previous != null) {
                        index = 0;
                        builder.addPoint(x, y);
                        while (index < slot.container.size()) {
                            if (builder.addPoint(x, slot.container.get(index))) {
                                x = builder.lastX();
                                y = builder.lastY();
                                slot.pending.insert(slot.pending.size(), x);
                                slot.pending.insert(slot.pending.size(), y);
                            }
                            index++;
                        }
                    }
                }
                else if (slot.index == 8) {
                    if (previous != null) {
                        index = 0;
                        builder.addPoint(x, y);
                        while (index < slot.container.size()) {
                            if (builder.addPoint(x, y + slot.container.get(index))) {
                                x = builder.lastX();
                                y = builder.lastY();
                                slot.pending.insert(slot.pending.size(), x);
                                slot.pending.insert(slot.pending.size(), y);
                            }
                            index++;
                        }
                    }
                }
                else if ((slot.index == 17) || (slot.index == 18)) {
                    if (builder.hasFullSegment()) {
                        figure.addSegment(builder.toPathData());
                    }
                    num5 = 0;
                    while (num5 < slot.container.size()) {
                        float num10 = 0f;
                        float num11 = 0f;
                        if (slot.index == 18) {
                            num10 = x;
                            num11 = y;
                        }
                        ArcGeometry.addArc(new FloatPoint(x, y), new FloatPoint(slot.container.get(num5 + 5) + num10, slot.container.get(num5 + 6) + num11), new Bounds(slot.container.get(num5), slot.container.get(num5 + 1)), slot.container.get(num5 + 2), slot.container.get(num5 + 3) != 0f, slot.container.get(num5 + 4) != 0f, figure);
                        x = slot.container.get(num5 + 5) + num10;
                        y = slot.container.get(num5 + 6) + num11;
                        num5 += 7;
                    }
                    // Clears the points already flushed, so they are not added to the figure a
                    // second time at the next flush.
                    builder.reset();
                }
                else if (this.curveCommands.contains(slot.index)) {
                    if (builder.hasFullSegment()) {
                        figure.addSegment(builder.toPathData());
                    }
                    Slot[] array = new Slot[] { slot };
                    CurveSegment item = this.shapeFactory.createSegment(element, array, previous, true, x, y);
                    figure.addSegment(item);
                    if ((slot2 != null) && this.moveCommands.contains(slot2.index)) {
                        if (figure.getCount() > 0) {
                            path.add(figure);
                        }
                        figure = new FigurePath();
                    }
                    builder.reset();
                    x = item.getGeometry().copy().getX();
                    y = item.getGeometry().copy().getY();
                }
                else if (slot.index == 2) {
                    builder.addPoint(x, y);
                    if (closedIndex == 0 && builder.addPoint(objectList.get(0).pending.get(0), objectList.get(0).pending.get(1))) {
                        x = builder.lastX();
                        y = builder.lastY();
                        slot.pending.insert(slot.pending.size(), x);
                        slot.pending.insert(slot.pending.size(), y);
                    }
                    if (builder.hasFullSegment()) {
                        figure.addSegment(builder.toPathData());
                    }
                    figure.setClosed(true);
                    if (figure.getCount() > 0) {
                        path.add(figure);
                    }
                    figure = new FigurePath();
                    x = builder.lastX();
                    y = builder.lastY();
                    // The current point returns to the point saved by the last move, and sx and sy
                    // take the builder's last point before the builder is reset.
                    x = sx;
                    y = sy;
                    sx = builder.lastX();
                    sy = builder.lastY();
                    builder.reset();
                    // Set only when more slots follow, so a close at the very end leaves the index
                    // unchanged.
                    if (segmentIndex < (objectList.size() - 1)) {
                        closedIndex = segmentIndex + 1;
                    }
                }
            }
            catch (RuntimeException e) {
            }
        }
         // Flushes lines left over when the path does not end with a close. That last figure is
         // not marked closed.
         if (builder.hasFullSegment()) {
            figure.addSegment(builder.toPathData());
        }
        if (figure.getCount() > 0) {
            path.add(figure);
        }
        if (element.getAttributes().containsKey("transform")) {
            // The transform is applied once to the whole path, using the viewport of the given
            // bounds.
            this.transformer.applyTransform(element, path, bounds.getViewport());
        }
        return path;
    }

    /**
     * Splits text on a regular expression and drops empty pieces. For example, " M 10" gives "M"
     * and "10", without the empty piece before the first space.
     */
    private static String[] splitTokens(String text, String delimiterRegex)
    {
        String[] source = text.split(delimiterRegex);
        List list = new LinkedList();

        for (String token : source)
        {
            if (token != null && !token.isEmpty())
                list.add(token);
        }

        return (String[]) list.toArray(new String[0]);
    }

    /**
     * Draws a path element. An offset from x and y is folded into the transform, then the path is
     * built, clipped and styled. It is then drawn either as a blurred image or as the path itself
     * followed by its markers.
     */
    final void drawElement(SvgElement element, Canvas canvas, Bounds bounds, ArrayCallback arrayCallback)
    {
        try
        {
            byte[] buffer;
            Hashtable2 attributes = element.getAttributes();
            // The offset is stored in the element's own attributes, so it changes the element for
            // any later use.
            if ((attributes.containsKey("x") || attributes.containsKey("y")))
            {
                float num2;
                float num = num2 = 0f;
                if (attributes.containsKey("x"))
                {
                    num = this.valueParser.resolveLength(attributes.get2("x").toString(), "x", element);
                }
                if (attributes.containsKey("y"))
                {
                    num2 = this.valueParser.resolveLength(attributes.get2("y").toString(), "y", element);
                }
                // When both offsets are zero, the transform is left untouched.
                if (((num != 0f) || (num2 != 0f)))
                {
                    String str = StringHelper.concatAll(new String[] { " translate(", FloatBits.format(num), " ", FloatBits.format(num2), ")" });
                    if (attributes.containsKey("transform"))
                    {
                        String str2 = attributes.get2("transform").toString();
                        // When the element had no transform, the first call stores the translate
                        // string alone. A second call then finds an equal value and does not
                        // append it again.
                        if (!StringHelper.equalsIgnoreCase(str2, str))
                        {
                                attributes.put2("transform", str2 + str);
                        }
                    }
                    else
                    {
                        attributes.replace("transform", str);
                    }
                }
            }
            CompositePath path = this.createPath(element, bounds);
            if (attributes.containsKey("clip-path") || attributes.containsKey("view-clip-id"))
            {
                // buildClipPath may return null. The clip target receives the clip only when both
                // the clip path and the target are set.
                path.setClip(this.buildClipPath(bounds, element));
                if ((path.getClipPath() != null) && (path.getClipTarget() != null))
                {
                    path.getClipTarget().setClip(path.getClipPath());
                }
            }
            this.styleApplier.applyElementStyle(path, element, bounds, canvas, arrayCallback);
            // A pen of width zero is widened to 1, so the stroke still shows.
            if ((path.getPen() != null) && (path.getPen().getWidth() == 0f))
            {
                    path.getPen().setWidth(1f);
            }
            if (attributes.containsKey2("filter"))
            {
                String str3 = (String) attributes.get2("filter");
                // Only the "url(#" form is checked here, and the id is looked up in the style
                // parser's definitions rather than in this converter's map.
                if (StringHelper.startsWithCurrent(str3, "url(#"))
                {
                    String key = extractUrlId(str3);
                    if (this.styleApplier.getDefinitions().containsKey(key))
                    {
                        Iterator enumerator = ((SvgElement) this.styleApplier.getDefinitions().get_Item(key)).children.toEntries();
                        // Only the first Gaussian blur is rendered, as an image; without one the path is drawn as usual.
                        blur:
                        {
                            try
                            {
                                CultureInfo invariant = CultureInfo.getInvariant();
                                KeyValuePair current;
                                do
                                {
                                    if (!enumerator.hasNext())
                                    {
                                        break blur;
                                    }
                                    current = (KeyValuePair) enumerator.next();
                                }
                                while (!"feGaussianBlur".equals(((SvgElement) current.getValue()).name));
                                // The path is replayed into a recorder so its extent can be
                                // measured. When a clip path exists, the measuring matrix is
                                // derived from it.
                                DrawingRecorder recorder = new DrawingRecorder();
                                path.accept(recorder);
                                BlackColor matrix = new BlackColor();
                                if (path.getClipPath() != null)
                                {
                                    matrix = MatrixConverter.convertMatrix(path.getClipPath());
                                }
                                Rectangle3 rectangle = recorder.getEngine().measure(matrix);
                                Rectangle3 rectangle2 = rectangle.copy();
                                // f is the measured area before scaling. Above 4,000,000, for
                                // example 2500 by 2000, the blur is skipped and the code falls
                                // through to draw the path normally.
                                float f = rectangle.getWidth() * rectangle.getHeight();
                                if (f > 4000000f)
                                {
                                    break blur;
                                }
                                PaintEngine engine = new PaintEngine();
                                float num11 = 1.25f;
                                float num12 = 1.25f;
                                float num13 = 1f;
                                SvgElement blurElement = (SvgElement) current.getValue();
                                if (blurElement.getAttributes().containsKey2("stdDeviation"))
                                {
                                    num13 = ValueConverter.toSingle((String) blurElement.getAttributes().get2("stdDeviation"), invariant);
                                }
                                // stdDeviation defaults to 1 and scales both sides of the copied
                                // rectangle. The scaled area faces the same 4,000,000 limit, so a
                                // 1500 by 1500 extent with stdDeviation 2 is also drawn without
                                // blur.
                                rectangle2.scale(num13, num13);
                                float scaledArea = rectangle2.getWidth() * rectangle2.getHeight();
                                if (!(scaledArea <= 4000000f))
                                {
                                    break blur;
                                }
                                // The bitmap is 1.25 times the scaled rectangle in each direction:
                                // a 200 by 100 rectangle gives about 250 by 125 pixels.
                                Bitmap bitmap = new Bitmap(TypeHelper.toInt((rectangle2.getWidth() * 1.25f)), TypeHelper.toInt((rectangle2.getHeight() * 1.25f)),2498570);
                                try
                                {
                                    bitmap.setResolution(120f, 120f);
                                    RenderContext context = RenderContext.create(bitmap);
                                    try
                                    {
                                        // The background is white with alpha 1 out of 255, which
                                        // is almost transparent.
                                        Brush brush = new SolidBrush(Color2.fromArgb(1, 0xff, 0xff, 0xff));
                                        // A solid fill keeps its red, green and blue but gets
                                        // alpha 1, the same as the background.
                                        SolidPaint solidPaint = TypeHelper.castTo(path.getBrush(), SolidPaint.class);
                                        if (solidPaint != null)
                                        {
                                            SolidBrush solidBrush = (SolidBrush) BrushFactory.createBrush(solidPaint);
                                            solidBrush.setData(Color2.fromArgb(1, solidBrush.getData().getRed() & 0xff, solidBrush.getData().getGreen() & 0xff, solidBrush.getData().getBlue() & 0xff));
                                            brush = solidBrush;
                                        }
                                        else
                                        {
                                            // For a linear gradient, each stop's alpha is saved,
                                            // set to zero while the brush is created, and then
                                            // written back. The stops end up holding their
                                            // original alphas again.
                                            LinearGradientBrush brush3 = TypeHelper.castTo(path.getBrush(), LinearGradientBrush.class);
                                            if (brush3 != null)
                                            {
                                                ColorStop[] colorStops = brush3.getColorStops();
                                                int[] numArray = new int[colorStops.length];
                                                for (int i = 0; i < colorStops.length; i++)
                                                {
                                                    ColorStop stop = colorStops[i];
                                                    PaintColor color = stop.getColor();
                                                    numArray[i] = color.getAlpha();
                                                    stop.setColor(PaintColor.fromArgb(0, color.getRed(), color.getGreen(), color.getBlue()));
                                                }
                                                brush = BrushFactory.createBrush(brush3);
                                                for (int j = 0; j < colorStops.length; j++)
                                                {
                                                    ColorStop stop2 = colorStops[j];
                                                    PaintColor color2 = stop2.getColor();
                                                    stop2.setColor(PaintColor.fromArgb(numArray[j], color2.getRed(), color2.getGreen(), color2.getBlue()));
                                                }
                                            }
                                        }
                                        Rectangle3 rect = new Rectangle3(0f, 0f, bitmap.getWidth5(), bitmap.getHeight5());
                                        context.fill(brush, rect);
                                        // Scales drawing by 0.75 and offsets it by -0.75 times the
                                        // rectangle's x and y. For x=20 and y=40, the offsets are
                                        // -15 and -30.
                                        context.concatenate(new BlackColor(0.75f, 0f, 0f, 0.75f, (-rectangle2.getX() * 0.75f), (-rectangle2.getY() * 0.75f)));
                                        engine.paint(path, context);
                                    }
                                    finally
                                    {
                                        context.dispose();
                                    }
                                    // The element's opacity, defaulting to 1, is passed to the
                                    // blur.
                                    float opacity = 1f;
                                    if (attributes.containsKey2("opacity"))
                                    {
                                        opacity = ValueConverter.toSingle((String) attributes.get2("opacity"), invariant);
                                    }
                                    // The kernel type depends on the unscaled extent. A side under
                                    // 10, as in 5 by 400, or an area over 1,000,000, as in 2000 by
                                    // 600, gives 3. Other sizes, such as 300 by 200, keep 0x11.
                                    int filterType = 0x11;
                                    if ((rectangle.getWidth() < 10f) || (rectangle.getHeight() < 10f))
                                    {
                                        filterType = 3;
                                    }
                                    else if (f > 1000000f)
                                    {
                                        filterType = 3;
                                    }
                                    else if (f > 5000000f)
                                    {
                                        filterType = 15;
                                    }
                                    else
                                    {
                                        filterType = 0x11;
                                    }
                                    // The blurred copy is encoded as PNG and added as a PageItem
                                    // at the scaled rectangle's state and bounds. Both bitmaps are
                                    // disposed in finally blocks.
                                    Bitmap bitmap2 = ImageEffects.applyBlur(bitmap, ImageEffects.createKernel(filterType, num13), opacity, 1.0, 0);
                                    try
                                    {
                                        MemoryStream stream = new MemoryStream();
                                        bitmap2.saveToStream(stream, ImageFormat.getPng());
                                        buffer = stream.toArray();
                                        canvas.add(new PageItem(rectangle2.getState(), rectangle2.getBounds(), buffer));
                                    }
                                    finally
                                    {
                                        bitmap2.dispose();
                                    }
                                }
                                finally
                                {
                                    bitmap.dispose();
                                }
                            }
                            finally
                            {
                                // The children enumerator is disposed when it supports it, even if
                                // rendering failed.
                                if (TypeHelper.isInstance(enumerator, Disposable.class))
                                {
                                    ((Disposable) enumerator).dispose();
                                }
                            }
                            // After a blur image is added, the path itself and its markers are not
                            // drawn.
                            return;
                        }
                    }
                }
            }
            // The path is added first, and then markers are rendered in start, mid, end order.
            canvas.add(path);
            (new StartMarkerRenderer()).renderMarkers(element, path, canvas, bounds, this, this.valueParser, arrayCallback);
            (new MidMarkerRenderer()).renderMarkers(element, path, canvas, bounds, this, this.valueParser, arrayCallback);
            (new EndMarkerRenderer()).renderMarkers(element, path, canvas, bounds, this, this.valueParser, arrayCallback);
        }
        catch (RuntimeException exception)
        {
        }
    }

    /**
     * Maps a command letter to the code used in slots. M is 0 and m is 1, both Z and z are 2, L to
     * a run 3 to 18 in list order, and everything else is 19. So "z" at position 3 gives 2, "A"
     * gives 17, and "10" or "x1" gives 19, which createPath treats as a number.
     */
    private static int commandIndex(String key)
    {
        int num;
        switch (commandNames.indexOf(key))
        {
            case 0:
                num = 0;
                break;

            case 1:
                num = 1;
                break;

            case 2:
                num = 2;
                break;

            case 3:
                num = 2;
                break;

            case 4:
                num = 3;
                break;

            case 5:
                num = 4;
                break;

            case 6:
                num = 5;
                break;

            case 7:
                num = 6;
                break;

            case 8:
                num = 7;
                break;

            case 9:
                num = 8;
                break;

            case 10:
                num = 9;
                break;

            case 11:
                num = 10;
                break;

            case 12:
                num = 11;
                break;

            case 13:
                num = 12;
                break;

            case 14:
                num = 13;
                break;

            case 15:
                num = 14;
                break;

            case 16:
                num = 15;
                break;

            case 17:
                num = 0x10;
                break;

            case 18:
                num = 0x11;
                break;

            case 19:
                num = 0x12;
                break;

            default:
                num = 0x13;
                break;
        }
        return num;
    }

    /**
     * The path is put on the canvas before it is filled, so a later failure leaves it there as
     * built so far. The shape comes from the same factory call buildClipPath uses for circles. The
     * clip is set before the transform is applied.
     */
    void drawShape(SvgElement element, Canvas canvas, Bounds bounds, boolean flag, ArrayCallback arrayCallback) {
        try {
            CompositePath path = new CompositePath();
            canvas.add(path);
            path.add(this.shapeFactory.createShape(element, flag, bounds));
            Hashtable2 attributes = element.getAttributes();
            if (attributes.containsKey("clip-path") || attributes.containsKey("view-clip-id")) {
                path.setClip(this.buildClipPath(bounds, element));
            }
            if (attributes.containsKey("transform")) {
               transformer.applyTransform(element, path, bounds);
            }
            this.styleApplier.applyElementStyle(path, element, bounds, canvas, arrayCallback);
        }
        catch (RuntimeException exception)
        {
        }
    }

    /**
     * Builds a rectangle figure. Style is applied before the path goes on the canvas, and the clip
     * is attached afterwards to the same path object. No transform call is made here.
     */
    void drawPrimitive(SvgElement element, Canvas canvas, Bounds bounds, boolean flag, ArrayCallback arrayCallback)
    {
        try
        {
            FigurePath figure = this.shapeFactory.createRect(element, bounds);
            CompositePath path = new CompositePath();
            path.add(figure);
            this.styleApplier.applyElementStyle(path, element, bounds, canvas, arrayCallback);
            canvas.add(path);
            if (element.getAttributes().containsKey("clip-path") || element.getAttributes().containsKey("view-clip-id"))
            {
                path.setClip(this.buildClipPath(bounds, element));
            }
        }
        catch (RuntimeException exception)
        {
        }
    }

    /**
     * Builds a polygon path through ShapeFactory, passing the flag on. The path is clipped,
     * styled, added, and given start, mid and end markers.
     */
    void drawGroup(SvgElement element, Canvas canvas, Bounds bounds, boolean flag, ArrayCallback arrayCallback)
    {
        try
        {
            CompositePath path = this.shapeFactory.createPolygon(element, bounds, flag);
            if (element.getAttributes().containsKey("clip-path") || element.getAttributes().containsKey("view-clip-id"))
            {
                path.setClip(this.buildClipPath(bounds, element));
            }
            this.styleApplier.applyElementStyle(path, element, bounds, canvas, arrayCallback);
            canvas.add(path);
            (new StartMarkerRenderer()).renderMarkers(element, path, canvas, bounds, this, this.valueParser, arrayCallback);
            (new MidMarkerRenderer()).renderMarkers(element, path, canvas, bounds, this, this.valueParser, arrayCallback);
            (new EndMarkerRenderer()).renderMarkers(element, path, canvas, bounds, this, this.valueParser, arrayCallback);
        }
        catch (RuntimeException exception)
        {
        }
    }

    /**
     * Builds an ellipse figure, then applies the clip, transform and style in that order before
     * adding the path.
     */
    void drawContainer(SvgElement element, Canvas canvas, Bounds bounds, ArrayCallback arrayCallback)
    {
        try
        {
            CompositePath path = new CompositePath();
            FigurePath figure = this.shapeFactory.createEllipse(element, bounds);
            path.add(figure);
            if (element.getAttributes().containsKey("clip-path") || element.getAttributes().containsKey("view-clip-id"))
            {
                path.setClip(this.buildClipPath(bounds, element));
            }
            if (element.getAttributes().containsKey("transform"))
            {
                this.transformer.applyTransform(element, path, bounds);
            }
            this.styleApplier.applyElementStyle(path, element, bounds, canvas, arrayCallback);
            canvas.add(path);
        }
        catch (RuntimeException exception)
        {
        }
    }

    /**
     * Builds a single segment from x1, y1, x2 and y2, stored in that order, with missing values
     * left at 0. If only x2="10" is given, the line runs from (0,0) to (10,0). Only start and end
     * markers are drawn.
     */
    void drawLine(SvgElement element, Canvas canvas, Bounds bounds, ArrayCallback arrayCallback)
    {
        try
        {
            CompositePath path = new CompositePath();

            float[] data = new float[] { 0f, 0f, 0f, 0f };
            Hashtable2 attributes = element.getAttributes();
            Iterator enumerator = attributes.toEntries();
            try
            {
                while (enumerator.hasNext())
                {
                    KeyValuePair current = (KeyValuePair) enumerator.next();
                    // Attribute keys are matched by their position in commandNames, 20 to 23. Any
                    // other key falls through and is ignored.
                    switch (commandNames.indexOf(current.getKey().toString()))
                    {
                        case 20:
                            data[0] = this.valueParser.resolveLength(attributes.get2("x1").toString(), "x1", element);
                            break;

                        case 21:
                            data[1] = this.valueParser.resolveLength(attributes.get2("y1").toString(), "y1", element);
                            break;

                        case 22:
                            data[2] = this.valueParser.resolveLength(attributes.get2("x2").toString(), "x2", element);
                            break;

                        case 23:
                            data[3] = this.valueParser.resolveLength(attributes.get2("y2").toString(), "y2", element);
                            break;
                    }
                }
            }
            finally
            {
                if (TypeHelper.isInstance(enumerator, Disposable.class))
                {
                    ((Disposable) enumerator).dispose();
                }
            }
            PolyLineSegment item = new PolyLineSegment(data);
            FigurePath figure = new FigurePath();
            figure.addSegment(item);
            path.add(figure);
            // Unlike drawShape, the transform is applied here before the clip is set.
            if (attributes.containsKey("transform"))
            {
                this.transformer.applyTransform(element, path, bounds);
            }
            if (attributes.containsKey("clip-path") || attributes.containsKey("view-clip-id"))
            {
                path.setClip(this.buildClipPath(bounds, element));
            }
            this.styleApplier.applyElementStyle(path, element, bounds, canvas, arrayCallback);
            canvas.add(path);
            (new StartMarkerRenderer()).renderMarkers(element, path, canvas, bounds, this, this.valueParser, arrayCallback);
            (new EndMarkerRenderer()).renderMarkers(element, path, canvas, bounds, this, this.valueParser, arrayCallback);
        }
        catch (RuntimeException exception)
        {
        }
    }

    /**
     * True for values starting with "url(#" or "url('#". A null value gives false.
     */
    public static boolean isUrlReference(String value)
    {
        return (value != null) && (StringHelper.startsWithCurrent(value, "url(#") || StringHelper.startsWithCurrent(value, "url('#"));
    }

    /**
     * Pulls the id out of a url reference. For "url('#clip1')", removing "url(" gives "'#clip1')",
     * cutting at ')' gives "'#clip1'", trimming quotes gives "#clip1", and dropping the '#' gives
     * "clip1".
     */
    static String extractUrlId(String str)
    {
        String oldValue = "url(";
        String newValue = StringHelper.empty;
        str = StringHelper.replaceString(str, oldValue, newValue);
        int startIndex = StringHelper.indexOfChar(str, ')');
        if (startIndex != -1)
        {
            str = StringHelper.substringRange(str, 0, startIndex);
        }
        String trimToken = StringHelper.trimChars(str, new char[] { '\'' });
        // The text left after trimming must be non-empty, since charAt(0) on an empty string
        // throws.
        if (trimToken.charAt(0) == '#')
        {
            trimToken = StringHelper.removeRange(trimToken, 0, 1);
        }
        return trimToken;
    }

    /**
     * Builds a clip path from the ids in the clip-path attribute. Only "clip-path" is read here,
     * so an element carrying only "view-clip-id" gets null.
     */
    CompositePath buildClipPath(Bounds bounds, SvgElement element)
    {
        CompositePath path = null;
        ItemList<String> elementnames = new ItemList<String>(new String[] { "circle", "ellipse", "path", "polygon", "rect" });
        if (element.getAttributes().containsKey("clip-path"))
        {
            String str = element.getAttributes().get2("clip-path").toString();
            // The attribute may list several references separated by ';'. Each part is reduced to
            // an id and looked up in this converter's definitions.
            String[] strArray = splitTokens(str, "[;]");
            for (String str3 : strArray)
            {
                String key = extractUrlId(str3);
                if (this.definitions.containsKey(key))
                {
                    SvgElement element2 = this.definitions.get_Item(key);
                    Hashtable2 attributes = element2.getAttributes();
                    boolean flag = false;
                    // With objectBoundingBox units, child coordinates are fractions of the clipped
                    // element's bounding box, so that box is measured first.
                    if (attributes.containsKey("clipPathUnits") && "objectBoundingBox".equals(attributes.get2("clipPathUnits").toString()))
                    {
                        flag = true;
                    }
                    Rectangle3 figureBounds = new Rectangle3();
                    if (flag)
                    {
                        Rectangle3 bounds2 = this.getBoundingRect(element, bounds);
                        bounds2.copyTo(figureBounds);
                    }
                    // Each matching id starts a fresh path, so the result holds only the shapes of
                    // the last id found.
                    path = new CompositePath();

                    Iterator enumerator = element2.children.toEntries();
                    try
                    {
                        while (enumerator.hasNext())
                        {
                            SvgElement[] elementArray2;
                            KeyValuePair current = (KeyValuePair) enumerator.next();
                            SvgElement child = (SvgElement) current.getValue();

                            // The scaled child replaces the element stored in the definition,
                            // because scaleClipAttributes sets attributes on the same object.
                            if (((flag) && elementnames.containsItem(child.name)))
                            {
                                elementArray2 = new SvgElement[] { child };
                                scaleClipAttributes(elementArray2, figureBounds);
                                child = elementArray2[0];
                            }
                            // Circle, ellipse and rect children are added to the path. A path or
                            // polygon child replaces the whole path with its own, dropping the
                            // children added before it. Other names, including polyline, are
                            // skipped.
                            switch (commandNames.indexOf(child.name))
                            {
                                case 24:
                                    path.add(this.shapeFactory.createShape(child, true, bounds));
                                    break;

                                case 25:
                                    path.add(this.shapeFactory.createEllipse(child, bounds));
                                    break;

                                case 26:
                                    path = this.createPath(child, bounds);
                                    break;

                                case 27:
                                    path = this.shapeFactory.createPolygon(child, bounds, true);
                                    break;

                                case 28:
                                    path.add(this.shapeFactory.createRect(child, bounds));
                                    break;
                            }
                        }
                    }
                    finally
                    {
                        if (TypeHelper.isInstance(enumerator, Disposable.class))
                        {
                            ((Disposable) enumerator).dispose();
                        }
                    }
                }
            }
        }
        // Returns null rather than an empty path, so callers can test for a clip with a null
        // check.
        if ((path != null) && (path.getCount() != 0))
        {
            return path;
        }
        return null;
    }

    /**
     * Multiplies the position and size attributes by the box size, with x, cx, r and width scaled
     * by the box width and y, cy and height by its height. For example, width "0.5" in a box 200
     * wide becomes "100.0pt". The element keeps only these attributes, and its table is replaced
     * in place.
     */
    private static void scaleClipAttributes(SvgElement[] elements, Rectangle3 rect)
    {
        List xAttrs = Arrays.asList("x", "cx", "r", "width");
        List yAttrs = Arrays.asList("y", "cy", "height");

        Dictionary<String, String> dictionary = new Dictionary<String, String>();
        Iterator enumerator = elements[0].getAttributes().toEntries();
        try
        {
            CultureInfo invariant = CultureInfo.getInvariant();
            StringBuilder builder = new StringBuilder(50);
            while (enumerator.hasNext())
            {
                KeyValuePair current = (KeyValuePair) enumerator.next();
                String key = current.getKey().toString();
                if (!xAttrs.contains(key) && !yAttrs.contains(key))
                {
                    continue;
                }
                // Values are parsed as plain invariant-culture numbers, so a unit suffix is not
                // expected here.
                float single2 = ValueConverter.toSingle(current.getValue().toString(), invariant);
                float num = single2;
                if (xAttrs.contains(key))
                {
                    num *= rect.getWidth();
                }
                if (yAttrs.contains(key))
                {
                    num *= rect.getHeight();
                }
                // The builder is cleared and reused for each value. The "pt" suffix is appended to
                // the float's text form.
                builder.delete(0, builder.length()).append(num).append("pt");
                dictionary.addItem(key, builder.toString());
            }
        }
        finally
        {
            if (TypeHelper.isInstance(enumerator, Disposable.class))
            {
                ((Disposable) enumerator).dispose();
            }
        }
        Hashtable2 attributes = new Hashtable2();
        Iterator enumerator2 = dictionary.getEntries();
        while (enumerator2.hasNext())
        {
            DictionaryEntry current2 = (DictionaryEntry) enumerator2.next();
            attributes.replace(current2.getKey(), current2.getValue());
        }
        elements[0].setAttributes(attributes);
    }

    /**
     * Measures an element by building its path the same way the draw methods do and recording it.
     * Names outside the shapes listed give an empty rectangle.
     */
    Rectangle3 getBoundingRect(SvgElement element, Bounds bounds)
    {
        Rectangle3 rect = new Rectangle3();
        switch (commandNames.indexOf(element.name))
        {
            case 24:
                {
                    CompositePath path = new CompositePath();
                    path.add(this.shapeFactory.createShape(element, true, bounds));
                    rect.setFrom(getBounds(path).getBounds());
                    break;
                }
            case 25:
                {
                    CompositePath path = new CompositePath();
                    path.add(this.shapeFactory.createEllipse(element, bounds));
                    rect.setFrom(getBounds(path).getBounds());
                    break;
                }
            case 26:
                rect.setFrom(getBounds(this.createPath(element, bounds)).getBounds());
                break;
            case 27:
            case 29:
                rect.setFrom(getBounds(this.shapeFactory.createPolygon(element, bounds, true)).getBounds());
                break;
            case 28:
                {
                    FigurePath figure = this.shapeFactory.createRect(element, bounds);
                    CompositePath path = new CompositePath();
                    path.add(figure);
                    rect.setFrom(getBounds(path).getBounds());
                    break;
                }
            default:
                break;
        }
        return rect;
    }

    /**
     * Replays the path into a DrawingRecorder and returns the extent the recording engine
     * collected.
     */
    static Rectangle3 getBounds(CompositePath path)
    {
        DrawingRecorder recorder = new DrawingRecorder();
        path.accept(recorder);
        return recorder.getEngine().getBounds();
    }

    /**
     * Gathers straight-line points for createPath as interleaved x and y floats. Consecutive
     * duplicates are dropped, so a flushed polyline never repeats a point.
     */
    private static class PathBuilder
    {
        private final FloatList points = new FloatList();
        /**
         * The number of floats written, which is always even. It is the insertion point for the
         * next pair.
         */
        private int count;

        /**
         * Four floats are two points, the fewest that form a line.
         */
        public final boolean hasFullSegment()
        {
            return this.points.size() >= 4;
        }

        public final boolean isEmpty()
        {
            return this.count == 0;
        }

        /**
         * Requires at least one point. createPath calls this only right after a successful
         * addPoint, or after adding the current point at a close.
         */
        public final float lastX()
        {
            return this.points.get(this.count - 2);
        }

        public final float lastY()
        {
            return this.points.get(this.count - 1);
        }

        public final void reset()
        {
            this.points.clear();
                    this.count=0;
        }

        /**
         * Skips a point equal to the last one. Adding (0,0) twice returns true and then false,
         * leaving one point.
         */
        public final boolean addPoint(float x, float y)
        {
            if ((this.count != 0) && ((this.points.get(this.count - 2) == x) && (this.points.get(this.count - 1) == y)))
            {
                return false;
            }
            this.points.insert(this.count++, x);
            this.points.insert(this.count++, y);
            return true;
        }

        /**
         * Copies the first count floats into a new segment, so a later reset does not change
         * segments already handed out.
         */
        public final PolyLineSegment toPathData()
        {
            float[] data = new float[this.count];
            for (int i = 0; i < this.count; i++)
            {
                data[i] = this.points.get(i);
            }
            return new PolyLineSegment(data);
        }
    }
}
