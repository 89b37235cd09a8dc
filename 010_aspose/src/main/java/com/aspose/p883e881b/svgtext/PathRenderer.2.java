/*
 * Walks a parsed SVG element tree and draws it onto a tree of Canvas objects. renderChildren is
 * the recursive driver: for an svg element it settles the viewport size and applies any viewBox
 * transform, then for each visible child it expands use and tref references into deep-cloned
 * copies, stores clip paths, hands defs to processDefinitions, gives clipped groups their own
 * canvas, and calls renderElement before recursing into the child. renderElement records ids in
 * elementsById and dispatches on the tag's index in elementTypeMap, while renderReference and
 * renderFilter resolve other elements by id. The activeReferences set is shared by these calls so
 * that an id already being expanded is not expanded again inside itself.
 */
package com.aspose.p883e881b.svgtext;

import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.diagram.drawing.Matrix;
import com.aspose.slides.diagram.geometry.Canvas;
import com.aspose.slides.diagram.geometry.Drawable;
import com.aspose.slides.diagram.geometry.PathFlattener;
import com.aspose.slides.diagram.geometry.ShapeGroup;
import com.aspose.slides.diagram.svg.MatrixConverter;
import com.aspose.slides.platform.convert.ArrayWrapper;
import com.aspose.slides.platform.convert.Converter;
import com.aspose.slides.p6a2feef8.convert.DecimalNumber;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.svg.dom.DefaultSizes;
import com.aspose.svg.dom.SvgElement;
import com.aspose.svg.graphics.curves.BezierMath;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class PathRenderer {
    private static String attributeNames = ",x,y,width,height,fill,stroke,stroke-width,font-size,font-family,font-weight,transform,opacity,fill-opacity,stroke-opacity,cap-height,rotate,text-anchor,x,y,glyph-orientation-horizontal,glyph-orientation-vertical,bounding-box-width,bounding-box-height,view-clip-id,clip-path,";
    /**
     * Elements keyed by id with every '#' removed. renderElement adds an element the first time
     * its id is seen and never replaces it, so the first element with a given id wins. The map is
     * read when use, tref and xlink:href references are resolved.
     */
    private Hashtable elementsById = new Hashtable();
    private Hashtable lookupTable = new Hashtable();
    /**
     * clipPath elements met by renderChildren, keyed by their raw id attribute value with no '#'
     * stripping.
     */
    private Hashtable clipPathsById = new Hashtable();
    /**
     * Filter primitives keyed by their result name. set_Item overwrites, so a later primitive with
     * the same result name replaces an earlier one, and entries stay in the map after their filter
     * has finished.
     */
    private Hashtable filterResults = new Hashtable();
    /**
     * Ids whose subtree is being rendered right now. Each id is added just before its target
     * renders and removed in a finally block, so a use, tref or xlink:href that refers back to an
     * id already on this path is skipped instead of recursing without end.
     */
    private Set<String> activeReferences = new HashSet<String>();
    private RenderContext renderContext = new RenderContext();
    /**
     * Counts filter inputs handed to renderImage; an in2 input records the value it had before its
     * own increment as its filterOrder.
     */
    private int filterCounter = 0;
    /**
     * Width and height of the most recent four-part viewBox; each svg element with such a viewBox
     * overwrites them.
     */
    private float viewBoxWidth = 0.0F;
    private float viewBoxHeight = 0.0F;
    /**
     * Horizontal text advance, set back to zero before each layoutText call.
     */
    private float textAdvance = 0.0F;

    /**
     * sizes is a one-element array, so changes to sizes[0] made here or in nested calls reach the
     * caller and later siblings. Any ParseException silently ends the walk of the remaining
     * children at this level.
     */
    private void renderChildren(SvgElement element, Canvas canvas, SizeF[] sizes) {
        try {
            if ("svg".equals(element.tagName)) {
                // The viewport only grows: a width attribute is taken only when it is larger than
                // the current width. With a current width of 300, width="200" keeps 300 and
                // width="500" gives 500. With no larger width and a current width of zero or less,
                // DefaultSizes.WIDTH is used.
                if (element.attributes.containsKey("width")
                        && parseLength(element.attributes.get_Item("width").toString(), "width", element) > sizes[0].getWidth()) {
                    sizes[0].setWidth(parseLength(element.attributes.get_Item("width").toString(), "width", element));
                } else if (sizes[0].getWidth() <= 0.0F) {
                    sizes[0].setWidth(DefaultSizes.WIDTH);
                }
                // Height follows the same grow-only rule as width, falling back to
                // DefaultSizes.HEIGHT.
                if (element.attributes.containsKey("height")
                        && parseLength(element.attributes.get_Item("height").toString(), "height", element) > sizes[0].getHeight()) {
                    sizes[0].setHeight(parseLength(element.attributes.get_Item("height").toString(), "height", element));
                } else if (sizes[0].getHeight() <= 0.0F) {
                    sizes[0].setHeight(DefaultSizes.HEIGHT);
                }
                if (element.attributes.containsKey("viewBox")) {
                    // xMidYMid is the alignment used when no preserveAspectRatio attribute is
                    // present.
                    String aspectRatio = "xMidYMid";
                    if (element.attributes.contains("preserveAspectRatio")) {
                        aspectRatio = (String) element.attributes.get_Item("preserveAspectRatio");
                    }
                    // The viewBox is split on spaces and commas, and it is applied only when
                    // exactly four tokens result.
                    String[] viewBoxParts = StringHelper.split(element.attributes.get_Item("viewBox").toString(), new String[]{" ", ","}, 1);
                    if (ArrayWrapper.wrap(viewBoxParts).getLength() == 4) {
                        // min-x and min-y are cut to whole numbers by the int cast, so "10.7"
                        // becomes 10. Width and height are read as decimals in the invariant
                        // culture, so "12.5" keeps its fraction whatever the local number format.
                        float minX = (int) parseLength(viewBoxParts[0], "", element);
                        float minY = (int) parseLength(viewBoxParts[1], "", element);
                        viewBoxWidth = DecimalNumber.toFloat(Converter.toDecimal(viewBoxParts[2],
                                CultureInfo.getInvariantCulture()));
                        viewBoxHeight = DecimalNumber.toFloat(Converter.toDecimal(viewBoxParts[3],
                                CultureInfo.getInvariantCulture()));
                        Matrix viewBoxTransform = computeViewBoxTransform(new float[]{minX, minY, viewBoxWidth, viewBoxHeight},
                                sizes[0].getWidth(), sizes[0].getHeight(), aspectRatio);
                        // A canvas without a transform gets a new Matrix first so that the viewBox
                        // mapping has a matrix to be multiplied into.
                        if (canvas.getTransform() == null) {
                            canvas.setTransform(new Matrix());
                        }
                        canvas.getTransform().multiply(viewBoxTransform, 1);
                    }
                }
                // The inline style is parsed only when the styles table is still empty, so
                // visiting the element again does not parse it twice. Within one style string, the
                // first declaration of a name wins.
                if (element.attributes.containsKey("style") && element.styles.size() == 0) {
                    String[] declarations = StringHelper.split(normalizeStyle(element.attributes.get_Item("style").toString()), new String[]{";"}, 1);
                    for (String declaration : declarations) {
                        String[] nameAndValue = StringHelper.splitOnChar(declaration, ':');
                        if (!element.styles.containsKey(StringHelper.trim(nameAndValue[0]))) {
                            element.styles.addItem(StringHelper.trim(nameAndValue[0]), StringHelper.trim(nameAndValue[1]));
                        }
                    }
                    if (element.styles.containsKey("position") && "absolute".equals(element.styles.get_Item("position").toString())) {
                        if (element.styles.containsKey("left")) {
                            parseLength(element.styles.get_Item("left").toString(), "left", element);
                        }
                        if (element.styles.containsKey("top")) {
                            parseLength(element.styles.get_Item("top").toString(), "top", element);
                        }
                    }
                }
            }
            int counter = 0;
            for (int index = 0; index < element.children.size(); index++) {
                // Per-child state: whether the child was replaced by a use clone, and which use or
                // tref id it expanded so that id can be marked active while it renders.
                boolean isReference = false;
                String useReference = null;
                String trefReference = null;
                SvgElement child = (SvgElement) element.children.get_Item(index);
                // pattern children, and children whose visibility is hidden or collapse, are
                // skipped along with all their descendants, because the recursion happens only
                // inside this branch.
                if (!"pattern".equals(child.tagName) && (!child.attributes.containsKey("visibility") || !"hidden"
                        .equals(Converter.toString(child.attributes.get_Item("visibility")))
                        && !"collapse".equals(Converter.toString(child.attributes.get_Item("visibility"))))) {
                    // <use>: render a copy of the referenced element with the use element's attributes
                    if ("use".equals(child.tagName) && child.attributes.containsKey("xlink:href")
                            && elementsById.containsKey(StringHelper.replace(child.attributes.get_Item("xlink:href").toString(), "#", ""))
                            && !activeReferences.contains(StringHelper.replace(child.attributes.get_Item("xlink:href").toString(), "#", ""))) {
                        // A use expands only when its target id is known and not already active.
                        // The target is deep-cloned so the changes below touch the copy, not the
                        // element stored in elementsById.
                        String referenceId = StringHelper.replace(child.attributes.get_Item("xlink:href").toString(), "#", "");
                        useReference = referenceId;
                        SvgElement referenced = (SvgElement) ((SvgElement) elementsById.get_Item(referenceId))
                                .deepClone();
                        // A referenced rect without x or y is given an explicit 0 for each one it
                        // lacks.
                        if ("rect".equals(referenced.tagName) && !referenced.attributes.containsKey("x")) {
                            referenced.attributes.addItem("x", 0);
                        }
                        if ("rect".equals(referenced.tagName) && !referenced.attributes.containsKey("y")) {
                            referenced.attributes.addItem("y", 0);
                        }
                        child.children.addItem(child.children.size(), referenced);
                        // The use element's width and height are kept as bounding-box-width and
                        // bounding-box-height instead of replacing the geometry of the referenced
                        // shape.
                        if (child.attributes.containsKey("width") && !child.attributes.containsKey("bounding-box-width")) {
                            child.attributes.addItem("bounding-box-width", child.attributes.get_Item("width").toString());
                        }
                        if (child.attributes.containsKey("height") && !child.attributes.containsKey("bounding-box-height")) {
                            child.attributes.addItem("bounding-box-height", child.attributes.get_Item("height").toString());
                        }
                        // The use element's x and y become a translate added after its own
                        // transform. For example, x="10" with no y gives " translate(10 0)". When
                        // both are zero nothing is added.
                        float offsetX = 0.0F;
                        float offsetY = 0.0F;
                        if (child.attributes.containsKey("x")) {
                            offsetX = parseLength(child.attributes.get_Item("x").toString(), "", element);
                        }
                        if (child.attributes.containsKey("y")) {
                            offsetY = parseLength(child.attributes.get_Item("y").toString(), "", element);
                        }
                        if (offsetX != 0.0F || offsetY != 0.0F) {
                            String translate = StringHelper.concat(" translate(",
                                    FloatUtil.toString(offsetX, CultureInfo.getInvariantCulture()), " ",
                                    FloatUtil.toString(offsetY, CultureInfo.getInvariantCulture()), ")");
                            if (child.attributes.containsKey("transform")) {
                                child.attributes.set_Item("transform", child.attributes.get_Item("transform") + translate);
                            } else {
                                child.attributes.addItem("transform", translate);
                            }
                        }
                        // Every use attribute except x and y is merged into the clone. fill and
                        // stroke from the use replace the clone's own values, while every other
                        // attribute is copied only where the clone lacks it. So a transform,
                        // including the translate just built, reaches the clone only if the clone
                        // has no transform of its own.
                        for (DictionaryEntry entry : (Iterable<DictionaryEntry>) child.attributes) {
                            if (!"x".equals(entry.getKey().toString()) && !"y".equals(entry.getKey().toString())) {
                                if ("fill".equals(entry.getKey().toString())
                                        && referenced.attributes.containsKey(entry.getKey().toString())) {
                                    referenced.attributes.removeItem(entry.getKey().toString());
                                }
                                if ("stroke".equals(entry.getKey().toString())
                                        && referenced.attributes.containsKey(entry.getKey().toString())) {
                                    referenced.attributes.removeItem(entry.getKey().toString());
                                }
                                if (!referenced.attributes.containsKey(entry.getKey().toString())) {
                                    referenced.attributes.addItem(entry.getKey().toString(), entry.getValue().toString());
                                }
                            }
                        }
                        // From here on the clone stands in for the use element: it is what gets
                        // prepared, rendered and recursed into, and isReference tells
                        // renderElement it came from a use.
                        child = referenced;
                        isReference = true;
                        prepareElement(child, sizes[0].copy(), true);
                    }
                    // <tref>: render a copy of the referenced text with inherited attributes
                    if ("tref".equals(child.tagName) && child.attributes.containsKey("xlink:href")
                            && elementsById.containsKey(StringHelper.replace(child.attributes.get_Item("xlink:href").toString(), "#", ""))
                            && !activeReferences.contains(StringHelper.replace(child.attributes.get_Item("xlink:href").toString(), "#", ""))) {
                        // The referenced text is cloned and filled out in a fixed order of
                        // precedence: its own attributes first, then the tref's attributes except
                        // xlink:href, then, when the tref sits inside a text element, that
                        // parent's attributes.
                        String referenceId = StringHelper.replace(child.attributes.get_Item("xlink:href").toString(), "#", "");
                        trefReference = referenceId;
                        SvgElement referenced = (SvgElement) ((SvgElement) elementsById.get_Item(referenceId))
                                .deepClone();
                        for (DictionaryEntry entry : (Iterable<DictionaryEntry>) child.attributes) {
                            if (!referenced.attributes.containsKey(entry.getKey()) && !"xlink:href".equals(entry.getKey().toString())) {
                                referenced.attributes.addItem(entry.getKey().toString(), entry.getValue().toString());
                            }
                        }
                        if ("text".equals(child.parent.tagName)) {
                            for (DictionaryEntry entry : (Iterable<DictionaryEntry>) child.parent.attributes) {
                                if (!referenced.attributes.containsKey(entry.getKey())
                                        && !"xlink:href".equals(entry.getKey().toString())) {
                                    referenced.attributes.addItem(entry.getKey().toString(), entry.getValue().toString());
                                }
                            }
                        }
                        prepareElement(referenced, sizes[0].copy(), true);
                        child = referenced;
                    }
                    // clipPath elements are not drawn; they are stored by id in the else branch.
                    // The test checks both the camel-case tag and its lowercase form.
                    if (!"clipPath".equals(child.tagName) && !StringHelper.areEqual(child.tagName, StringHelper.toLower("clipPath"))) {
                        // defs go to processDefinitions and their children are not walked here.
                        // style elements are neither drawn nor walked.
                        if ("defs".equals(child.tagName)) {
                            processDefinitions(child);
                        } else if (!"style".equals(child.tagName)) {
                            // The current canvas is saved and put back after the child, so a
                            // clipped group's canvas covers only that group's subtree.
                            Canvas savedCanvas = canvas;
                            // A g with clip-path gets its own Canvas carrying the clip path, added
                            // under the current canvas. When the g also has a transform, the clip
                            // path is transformed by it as well, so the clip moves with the
                            // group's content.
                            if (child.attributes.containsKey("clip-path") && "g".equals(child.tagName)) {
                                Canvas clippedGroup = new Canvas();
                                clippedGroup.setClipPath(buildClipPath(sizes[0].copy(), child));
                                canvas.addChild(clippedGroup);
                                if (clippedGroup.getClipPath() != null && child.attributes.containsKey("transform")) {
                                    clippedGroup.getClipPath()
                                            .transform(MatrixConverter.toMatrix(parseTransform(child.attributes.get_Item("transform")
                                            .toString(), sizes[0].copy())));
                                }
                                canvas = clippedGroup;
                            }
                            // Set.add returns false when the id is already present. The flags
                            // record whether this call added the id, so the finally block removes
                            // only entries this call put there.
                            boolean addedUse = useReference != null && activeReferences.add(useReference);
                            boolean addedTref = trefReference != null && activeReferences.add(trefReference);
                            try {
                                // The element is drawn first and its children after it. The shared
                                // sizes array, not a copy, is passed down, so size changes made by
                                // a nested svg also hold here.
                                renderElement(child, canvas, sizes[0].copy(), isReference, true);
                                renderChildren(child, canvas, sizes);
                            } finally {
                                if (addedUse) {
                                    activeReferences.remove(useReference);
                                }
                                if (addedTref) {
                                    activeReferences.remove(trefReference);
                                }
                            }
                            canvas = savedCanvas;
                        }
                    } else {
                        clipPathsById.addItem(child.attributes.get_Item("id"), child);
                    }
                }
            }
        } catch (ParseException parseException) {}
    }

    /**
     * coordinates holds the four control points as eight floats (x0, y0 to x3, y3). The points are
     * spread evenly over t = index / (count - 1), from 0 to 1 inclusive; with count 3, t is 0, 0.5
     * and 1. count must be at least 2 for a finite step, and count 0 returns an empty array.
     */
    public static PointF[] sampleCubicBezier(float[] coordinates, int count) {
        PointF[] points = new PointF[count];
        for (int index = 0; index < count; index++) {
            points[index] = new PointF(0.0F, 0.0F);
            BezierMath.pointAt(new PointF(coordinates[0], coordinates[1]), new PointF(coordinates[2], coordinates[3]),
                    new PointF(coordinates[4], coordinates[5]), new PointF(coordinates[6], coordinates[7]), (float) index / (count - 1)).copyTo(points[index]);
        }
        return points;
    }

    /**
     * Grows bounds in place so it contains point, and returns the same object. To the right or
     * below, width or height becomes the larger of its old value and the distance from the origin.
     * To the left or above, the origin moves to the point and the size grows by the same amount,
     * so the far edge stays put. For example, bounds (10, 10, 5, 5) with point (3, 20) becomes (3,
     * 10, 12, 10).
     */
    private RectangleF expandBounds(PointF point, RectangleF bounds) {
        if (point.getX() > bounds.getX()) {
            float distance = point.getX() - bounds.getX();
            if (distance > bounds.getWidth()) {
                bounds.setWidth(distance);
            }
        }
        if (point.getY() > bounds.getY()) {
            float distance = point.getY() - bounds.getY();
            if (distance > bounds.getHeight()) {
                bounds.setHeight(distance);
            }
        }
        if (point.getX() < bounds.getX()) {
            float distance = bounds.getX() - point.getX();
            bounds.setX(bounds.getX() - distance);
            bounds.setWidth(bounds.getWidth() + distance);
        }
        if (point.getY() < bounds.getY()) {
            float distance = bounds.getY() - point.getY();
            bounds.setY(bounds.getY() - distance);
            bounds.setHeight(bounds.getHeight() + distance);
        }
        return bounds;
    }

    /**
     * Bounds come from PathFlattener, so curved figures are measured on their flattened outline.
     */
    private static RectangleF measureBounds(Drawable drawable) {
        return new PathFlattener().getBounds(drawable);
    }

    /**
     * Only the size of the result is set, so its location stays at the default and just width and
     * height carry meaning. Indices 0 to 5 build the same figures the render methods use; indices
     * 3 and 4 both go through buildPolyline with true. Any other tag gives an empty rectangle.
     */
    private RectangleF getElementBounds(SvgElement element, SizeF size) {
        RectangleF bounds = new RectangleF();
        switch (elementTypeMap.indexOf(element.tagName)) {
            case 0:
                {
                    ShapeGroup shape = new ShapeGroup();
                    shape.addFigure(buildRectFigure(element, true, size.copy()));
                    bounds.setSize(measureBounds(shape).getSize().copy());
                    break;
                }
            case 1:
                {
                    ShapeGroup shape = new ShapeGroup();
                    shape.addFigure(buildEllipseFigure(element, size.copy()));
                    bounds.setSize(measureBounds(shape).getSize().copy());
                    break;
                }
            case 2:
                bounds.setSize(measureBounds(buildLine(element, size.copy(), false)).getSize().copy());
                break;
            case 3:
                bounds.setSize(measureBounds(buildPolyline(element, size.copy(), true)).getSize().copy());
                break;
            case 4:
                bounds.setSize(measureBounds(buildPolyline(element, size.copy(), true)).getSize().copy());
                break;
            case 5:
                bounds.setSize(measureBounds(buildPath(element, size.copy(), true)).getSize().copy());
                break;
            default:
                break;
        }
        return bounds;
    }

    // An element whose style names a media type other than all, print or screen is not rendered.
    private boolean isMediaSupported(SvgElement element) {
        // An element with no style attribute is always treated as supported.
        if (!element.attributes.containsKey("style")) {
            return true;
        }
        // The test is a substring match, so "media: screen and print" passes while "media: speech"
        // fails. A media declaration with no value has an empty value, and that fails too.
        String[] declarations = StringHelper.split(element.attributes.get_Item("style").toString(), new String[]{";"}, 1);
        for (String declaration : declarations) {
            String[] nameAndValue = StringHelper.split(declaration, new String[]{":"}, 1);
            String name = StringHelper.trim(nameAndValue[0]);
            String value = "";
            if (ArrayWrapper.wrap(nameAndValue).getLength() > 1) {
                value = StringHelper.trim(nameAndValue[1]);
            }
            if ("media".equals(name) && !StringHelper.contains(value, "all") && !StringHelper.contains(value, "print") && !StringHelper.contains(value, "screen")) {
                return false;
            }
        }
        return true;
    }

    /**
     * The id is registered before the media check, so an element that is not drawn can still be
     * the target of a reference. Any ParseException ends only this element's rendering.
     */
    private void renderElement(SvgElement element, Canvas canvas, SizeF size,
            boolean isReference, boolean applyShape) {
        try {
            if (element.attributes.containsKey("id")) {
                String id = StringHelper.replace(element.attributes.get_Item("id").toString(), "#", "");
                if (!elementsById.containsKey(id)) {
                    elementsById.addItem(id, element);
                }
            }
            if (!isMediaSupported(element)) {
                return;
            }
            switch (elementTypeMap.indexOf(element.tagName)) {
                case 0:
                    renderRect(element, canvas, size.copy(), isReference);
                    break;
                case 1:
                    renderEllipse(element, canvas, size.copy());
                    break;
                case 2:
                    renderLine(element, canvas, size.copy(), true);
                    break;
                case 3:
                    renderPolyline(element, canvas, size.copy(), true);
                    break;
                case 4:
                    renderPolyline(element, canvas, size.copy(), false);
                    break;
                case 5:
                    {
                        // For a path, a stroke-width of "-1" in the presentation table is replaced
                        // with "1" before drawing; the old entry is removed first so the new one
                        // can be added.
                        Hashtable presentation = element.presentation;
                        if (presentation.containsKey("stroke-width") && "-1".equals(presentation.get_Item("stroke-width"))) {
                            presentation.removeItem("stroke-width");
                            presentation.addItem("stroke-width", "1");
                        }
                        renderPath(element, canvas, size.copy(), applyShape);
                        break;
                    }
                case 6:
                    skipElement(element);
                    break;
                case 7:
                    renderImage(element, canvas, size.copy());
                    break;
                case 8:
                    renderSymbol(element, canvas, size.copy());
                    break;
                case 9:
                    registerGradient(element);
                    break;
                case 10:
                    // What index 10 draws depends on the parent tag: text or altGlyph goes to
                    // renderTextContent, tspan goes to renderTextSpan, and any other parent draws
                    // nothing. The element must have a parent.
                    if ("text".equals(element.parent.tagName) || "altGlyph".equals(element.parent.tagName)) {
                        renderTextContent(element, canvas, size.copy());
                    }
                    if ("tspan".equals(element.parent.tagName)) {
                        renderTextSpan(element, canvas, size.copy());
                    }
                    break;
                case 11:
                    // The advance is set back to zero so each element at index 11 lays out its
                    // text from a fresh start.
                    textAdvance = 0.0F;
                    layoutText(element, size.copy());
                    break;
                case 12:
                    renderAnchor(element, canvas, size.copy());
                    break;
                case 13:
                    renderReference(element, canvas, size.copy(), true);
                    break;
                case 14:
                    {
                        // Each child is taken from its DictionaryEntry and rendered with the same
                        // canvas, size and flags as this element.
                        Iterator iterator = element.children.iterator();
                        while (iterator.hasNext()) {
                            renderElement((SvgElement) ((DictionaryEntry) iterator.next()).getValue(), canvas,
                                    size.copy(), isReference, applyShape);
                        }
                        break;
                    }
                default:
                    break;
            }
        } catch (ParseException parseException) {}
    }

    /**
     * Copies only the names the target lacks, so values already on the target are kept.
     */
    private void copyAttributes(SvgElement source, SvgElement target, String[] names) {
        for (String name : names) {
            if (source.attributes.containsKey(name) && !target.attributes.containsKey(name)) {
                target.attributes.addItem(name, source.attributes.get_Item(name));
            }
        }
    }

    private void renderFilter(SvgElement filter, Canvas canvas, SizeF size) {
        // First collect the primitives that name a result, then render the ones that combine them.
        for (int index = 0; index < filter.children.size(); index++) {
            SvgElement primitive = (SvgElement) filter.children.get_Item(index);
            // An feImage that names a result takes the filter's x, y, width and height wherever it
            // has none of its own.
            if (primitive.attributes.containsKey("result")) {
                if ("feImage".equals(primitive.tagName)) {
                    copyAttributes(filter, primitive, new String[]{"x", "y", "width", "height"});
                }
                filterResults.set_Item(primitive.attributes.get_Item("result"), primitive);
            }
        }
        // In the second pass only primitives whose tag maps to index 15 are rendered; every other
        // primitive is left alone.
        for (int index = 0; index < filter.children.size(); index++) {
            SvgElement primitive = (SvgElement) filter.children.get_Item(index);
            switch (elementTypeMap.indexOf(primitive.tagName)) {
                case 15:
                    renderFilterInputs(primitive, canvas, size.copy());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The in input is rendered before in2, and both are looked up in filterResults by name. When
     * the counter starts at 0, in renders and the counter becomes 1; in2 then gets filterOrder 1
     * and the counter becomes 2. A mode on the primitive is added to each input before it renders.
     */
    private void renderFilterInputs(SvgElement primitive, Canvas canvas, SizeF size) {
        if (primitive.attributes.containsKey("in") && filterResults.containsKey(primitive.attributes.get_Item("in"))) {
            SvgElement input = (SvgElement) filterResults.get_Item(primitive.attributes.get_Item("in")
                    .toString());
            if (primitive.attributes.containsKey("mode")) {
                input.attributes.addItem("mode", primitive.attributes.get_Item("mode").toString());
            }
            filterCounter++;
            renderImage(input, canvas, size.copy());
        }
        if (primitive.attributes.containsKey("in2") && filterResults.containsKey(primitive.attributes.get_Item("in2"))) {
            SvgElement input = (SvgElement) filterResults.get_Item(primitive.attributes.get_Item("in2")
                    .toString());
            if (primitive.attributes.containsKey("mode")) {
                input.attributes.addItem("mode", primitive.attributes.get_Item("mode").toString());
            }
            input.filterOrder = filterCounter;
            filterCounter++;
            renderImage(input, canvas, size.copy());
        }
    }

    /**
     * Renders the element that xlink:href points to, with the '#' removed, and then any filter
     * named in the filter attribute. Any exception, including one raised while resolving or
     * rendering the filter, silently ends the call.
     */
    public void renderReference(SvgElement element, Canvas canvas, SizeF size,
            boolean applyShape) {
        try {
            String referenceId = "";
            if (element.attributes.containsKey("xlink:href")) {
                referenceId = StringHelper.replace(element.attributes.get_Item("xlink:href").toString(), "#", "");
            }
            // The target renders only if its id is known and was not already active; add returns
            // false on a cycle. The id is removed in finally, even when rendering throws.
            if (elementsById.containsKey(referenceId) && activeReferences.add(referenceId)) {
                try {
                    renderElement((SvgElement) elementsById.get_Item(referenceId), canvas, size.copy(), false, true);
                } finally {
                    activeReferences.remove(referenceId);
                }
            }
            if (element.attributes.containsKey("filter")) {
                // The filter attribute's value is reduced to an id by extractUrlId and then looked
                // up in elementsById.
                String filterId = extractUrlId(element.attributes.get_Item("filter").toString());
                renderFilter((SvgElement) elementsById.get_Item(filterId), canvas,
                        size.copy());
            }
        } catch (Exception exception) {}
    }
}
