/*
 * Turns a parsed drawing element into rendered output in two ways. buildDiagramShapes clears a
 * diagram canvas, links its connection points into ShapeNode objects bound to the shape elements
 * whose names match the points' source names, and renders them as a tree, a chain or a flat list
 * depending on the drawing type. renderDiagramShapes maps each recognized shape choice through a
 * Transform from diagram coordinates into the target frame and asks the target's ShapeBuilder for
 * a shape to fill with geometry, style, text and a numeric id. tryParseNumber supplies the numeric
 * ids on both paths, and the shapeTypes name list decides which choices count as shapes.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.CacheCollection;
import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.s.internal.drawing.ConnectionPoint;
import com.belvovio.parser.internal.c.a.s.internal.drawing.DiagramPart;
import com.belvovio.parser.internal.c.a.s.internal.drawing.DrawingElement;
import com.belvovio.parser.internal.c.a.s.internal.drawing.LineShape;
import com.belvovio.parser.internal.c.a.s.internal.drawing.NamedChoice;
import com.belvovio.parser.internal.c.a.s.internal.drawing.PointCollection;
import com.belvovio.parser.internal.c.a.s.internal.drawing.PolygonShape;
import com.belvovio.parser.internal.c.a.s.internal.drawing.RectShape;
import com.belvovio.parser.internal.c.a.s.internal.drawing.ShapeElement2;
import com.belvovio.parser.internal.c.a.s.internal.drawing.ShapeType;
import com.belvovio.parser.internal.c.a.s.internal.drawing.StyledShape;
import com.belvovio.parser.internal.c.a.s.internal.drawing.TextShape;
import com.belvovio.parser.internal.chart.render.internal.util.AttributeNames;
import com.belvovio.parser.internal.chart.render.internal.util.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.ms.System.EnumerableHelper;
import com.belvovio.parser.internal.chart.render.ms.System.FloatHelper;
import com.belvovio.parser.internal.chart.render.ms.System.LongHelper;
import com.belvovio.parser.internal.chart.render.ms.System.MathHelper;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;

import java.util.Iterator;

/**
 * Holds only static members; the nested types are private helpers for the two entry points.
 */
class ShapeConverter {

    /**
     * Mapping without rotation: a diagram x lands at x * scaleX + offsetX on the page, and y
     * likewise with scaleY and offsetY.
     */
    private static class Transform {
        public final float offsetX;
        public final float offsetY;
        public final float scaleX;
        public final float scaleY;

        public Transform(float offsetX, float offsetY, float scaleX, float scaleY) {
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
        }
    }

    /**
     * One node of the diagram built from connection points; its shape element is looked up once in
     * the constructor and children are attached later by addChildNodes, so the constructor alone
     * yields a leaf.
     */
    private static class ShapeNode {

        /**
         * Stays null when no shape name matches; renderNode then draws nothing for this node or
         * for any of its children.
         */
        private ShapeElement2 shapeType;
        private final GenericList<ShapeNode> children;
        private final ConnectionPoint source;

        public final ConnectionPoint getSource() {
            return this.source;
        }
        /**
         * Compares the source name with its first character dropped against each shape name, and
         * the break keeps the first hit; the iterator is still disposed in the finally block when
         * the loop is left early.
         */
        public ShapeNode(ShapeNode parent, ConnectionPoint source, CacheCollection<ShapeElement2> shapes) {
            this.source = source;
            this.children = new GenericList<>();
            Iterator iterator = shapes.getIterator();
            try {
                while (iterator.hasNext()) {
                    ShapeElement2 current = (ShapeElement2) iterator.next();
                    // For example a source name xA matches the shape named A.
                    if (StringHelper.areEqual(current.getName(), StringHelper.substring(source.getSourceName(), 1))) {
                        this.shapeType = current;
                        break;
                    }
                }
            } finally {
                if (TypeHelper.isInstance(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }

        /**
         * Recursively attaches every point whose target name equals this node's source name,
         * skipping the node's own point by identity so a self-referencing root does not become its
         * own child; each child then searches the same full point list, building the tree depth
         * first.
         */
        public final void addChildNodes(PointCollection points, CacheCollection<ShapeElement2> shapes) {
            for (ConnectionPoint current : points.getItems()) {
                if (getSource() != current) {
                    if (StringHelper.areEqual(current.getTargetName(), getSource().getSourceName())) {
                        ShapeNode childNode = new ShapeNode(this, current, shapes);
                        children.addItem(childNode);

                        childNode.addChildNodes(points, shapes);
                    }
                }

            }

        }

        /**
         * Draws into the root group of the given canvas: copies text from a matching element, sets
         * reversal and direction, then renders each child into that group's child canvas, so tree
         * depth becomes nesting of canvases.
         */
        public final void renderNode(DrawingCanvas parent, ElementList elements) {
            if (shapeType == null)
                return;

            DrawingGroup target = parent.getRoot();

            // The one-element array carries the parsed id out of tryParseNumber; it stays 0 when
            // parsing fails, which is why the element scan below runs only when result is true.
            long[] parsedId = {0L};
            boolean result = tryParseNumber(shapeType.getName(), parsedId);
            long idValue = parsedId[0];

            if (result) {
                Iterator iterator = elements.getIterator();
                try {
                    while (iterator.hasNext()) {
                        // The null check passes over elements for which the cast yields null; when
                        // several elements share the id, each non-empty text overwrites the
                        // previous one, so the last match wins.
                        LeaderLinesShapeImpl shape = TypeHelper.cast((CellFormat) iterator.next(), LeaderLinesShapeImpl.class);
                        if (shape != null && shape.getNonVisual().getIdValue() == idValue) {
                            if (shape.getTextHolder() != null &&
                                    !StringHelper.areEqual(shape.getTextHolder().getText(), StringHelper.EMPTY)) {
                                target.getShapeStyle().setText(shape.getTextHolder().getText());
                            }
                        }
                    }
                } finally {
                    if (TypeHelper.isInstance(iterator, Disposable.class)) {
                        ((Disposable) iterator).dispose();
                    }
                }
            }

            // Only orientation 2 counts as reversed; every other value renders forward.
            target.setReversed(shapeType.getOrientation() == 2);
            target.setDirection(resolveDirection());

            Iterator iterator = children.getEnumerator();
            try {
                while (iterator.hasNext()) {
                    ((ShapeNode) iterator.next()).renderNode(target.getChildCanvas(), elements);
                }
            } finally {
                if (TypeHelper.isInstance(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }


        }

        /**
         * Translates the shape's direction code: 1 gives 2, 2 gives 4, 3 stays 3, and any other
         * value, for example 0, falls back to 1.
         */
        private int resolveDirection() {

            switch (shapeType.getDirection()) {

                case 1:
                    return 2;


                case 2:
                    return 4;


                case 3:
                    return 3;


                default:
                    return 1;
            }
        }

    }

    /**
     * Recognized choice names; their positions 0 to 8 are the indexes switched on in collectShapes
     * and renderDiagramShapes, so reordering this list changes which drawing routine each name
     * reaches.
     */
    private static final AttributeNames shapeTypes = new AttributeNames("arc", "curve", "image", "line", "oval",
            "polyline", "rect", "roundrect", "shape");


    /**
     * Does nothing without a child named diagram; with one, the canvas is marked renderable only
     * for layout types 1 and 3, and only when points exist is the canvas emptied and rebuilt.
     */
    public static void buildDiagramShapes(DiagramCanvas canvas, DrawingElement diagram, ElementList elements) {

        DiagramPart diagramPart = (DiagramPart) diagram.getNamedChild("diagram");
        if (diagramPart != null) {
            canvas.setRenderable(((diagramPart.getLayoutType() == 1) || (diagramPart.getLayoutType() == 3)));

            if (diagramPart.getPoints() != null) {
                // Removing the item at index 0 each time keeps working while the list shrinks,
                // until no child remains.
                while (canvas.getChildren().size() > 0) {
                    canvas.getChildren().removeItem(canvas.getChildren().getItemAt(0));
                }

                GenericList<ShapeElement2> shapeElements = collectShapes(diagram);

                PointCollection points = diagramPart.getPoints();

                // Types 2 and 3 build one tree; type 4 builds a chain; types 6 and 7 render every
                // point that is not self-referencing as a flat node; any other type renders every
                // point flat.
                if (diagram.getDrawingType() == 2 || diagram.getDrawingType() == 3) {
                    ShapeNode root = null;

                    // The root node is the point that connects to itself.
                    for (ConnectionPoint point : points.getItems()) {

                        if (StringHelper.areEqual(point.getSourceName(), point.getTargetName())) {
                            // Only the first self-referencing point becomes the root; the break
                            // ignores any later ones.
                            root = new ShapeNode(null, point, shapeElements);
                            root.addChildNodes(points, shapeElements);
                            break;
                        }
                    }
                    // Without a self-referencing point nothing is drawn for types 2 and 3.
                    if (root != null)
                        root.renderNode(canvas.getChildren(), elements);
                } else if (diagram.getDrawingType() == 4) {
                    GenericList<ShapeNode> chain = new GenericList<>();
                    // The chain works on a copy because removeMatchingNode deletes each point it
                    // returns, so no point is used twice and the loop below must end as the list
                    // empties.
                    GenericList<ConnectionPoint> ref = new GenericList<>(EnumerableHelper.asEnumerable(points.getItems()));

                    // The head anchors the chain but is never rendered itself.
                    ConnectionPoint head = removeMatchingNode(ref, false, null);

                    if (head != null) {

                        ConnectionPoint next = removeMatchingNode(ref, false, head.getTargetName());
                        if (next != null)
                            chain.addItem(new ShapeNode(null, next, shapeElements));

                        // Walks backwards along links: each step takes the first remaining point
                        // whose target is the previous point's source. With points (source,
                        // target) A,A then B,A then C,B, the head is A,A, no point has source A,
                        // and the loop adds B,A then C,B before finding no target C.
                        for (ConnectionPoint current = removeMatchingNode(ref, true, head.getSourceName());
                             current != null; current = removeMatchingNode(ref, true, current.getSourceName())) {
                            chain.addItem(new ShapeNode(null, current, shapeElements));
                        }
                    }

                    Iterator iterator = chain.getEnumerator();
                    try {
                        while (iterator.hasNext()) {
                            ((ShapeNode) iterator.next()).renderNode(canvas.getChildren(), elements);
                        }
                    } finally {
                        if (TypeHelper.isInstance(iterator, Disposable.class)) {
                            ((Disposable) iterator).dispose();
                        }
                    }
                } else if (diagram.getDrawingType() == 6 || diagram.getDrawingType() == 7) {

                    for (ConnectionPoint current : points.getItems()) {
                        // Self-referencing points are left out here, unlike in the final branch.
                        if (!StringHelper.areEqual(current.getSourceName(), current.getTargetName())) {
                            new ShapeNode(null, current, shapeElements).renderNode(canvas.getChildren(), elements);
                        }
                    }
                } else {

                    for (ConnectionPoint current : points.getItems()) {
                        new ShapeNode(null, current, shapeElements).renderNode(canvas.getChildren(), elements);
                    }
                }

            }
        }
    }

    /**
     * Scans in list order, removing and returning the first hit, or returns null when none is
     * found. With a null name, a self-referencing point is taken as soon as it is reached;
     * otherwise fromTarget chooses whether the target or the source name must equal name.
     */
    private static ConnectionPoint removeMatchingNode(
            GenericList<ConnectionPoint> points,
            boolean fromTarget,
            String name
    ) {
        for (int i = 0; i < points.size(); i++) {
            ConnectionPoint point = points.get_Item(i);

            if (name == null && StringHelper.areEqual(point.getTargetName(), point.getSourceName())) {
                // Returning right after removeAt means the loop never continues over the shifted
                // list.
                points.removeAt(i);
                return point;
            }

            if (fromTarget) {
                if (StringHelper.areEqual(point.getTargetName(), name)) {
                    points.removeAt(i);
                    return point;
                }
            } else {
                if (StringHelper.areEqual(point.getSourceName(), name)) {
                    points.removeAt(i);
                    return point;
                }
            }
        }

        return null;
    }

    /**
     * Maps the drawing type to a fixed code; a null value or any type outside 3 to 7 yields the
     * default 78, which type 2 also maps to explicitly.
     */
    public static int getShapeCode(DrawingElement value) {
        int code = 78;

        if (value != null) {
            switch (value.getDrawingType()) {
                case 2:
                    code = 78;
                    break;
                case 3:
                    code = 17;
                    break;
                case 5:
                    code = 16;
                    break;
                case 6:
                    code = 20;
                    break;
                case 7:
                    code = 18;
                    break;
                case 4:
                    code = 114;
                    break;
            }
        }

        return code;
    }

    /**
     * Keeps, in document order, the values of choices whose names appear in shapeTypes, cast to
     * ShapeElement2; choices with other names, such as shapetype entries, are skipped.
     */
    private static GenericList<ShapeElement2> collectShapes(DrawingElement diagram) {
        GenericList<ShapeElement2> result = new GenericList<>();

        Iterator iterator = diagram.getChoices().getEnumerator();
        try {
            while (iterator.hasNext()) {
                NamedChoice current = (NamedChoice) iterator.next();
                switch (shapeTypes.indexOf(current.getName())) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        result.addItem((ShapeElement2) current.getValue());
                        break;
                }
            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }


        return result;
    }

    /**
     * Derives the Transform from the drawing's extent and offset, then dispatches each recognized
     * choice by its index in shapeTypes: arc, curve, image, polyline and rect go to drawRectShape,
     * line to drawConnector, oval to drawPolygonShape, roundrect to drawTextShape, and shape to
     * drawStyledShape, which also gets the shapetype lookup built from nestedShapes.
     */
    public static void renderDiagramShapes(RenderTarget context, DrawingElement diagram,
                                           CacheCollection<DrawingElement> nestedShapes, PresentationContext style) {
        long[] extent = ShapeHelper.parseValues(diagram.getExtent(), 10000L);
        float width = context.getFrame().getWidth();
        float height = context.getFrame().getHeight();
        // An extent is used only when it parses into exactly two values; otherwise 1000 units span
        // the frame. For a frame 500 wide and an extent of 1000 by 2000, scaleX is 0.5.
        float scaleX = width / (extent.length == 2 ? extent[0] : 1000L);
        float scaleY = height / (extent.length == 2 ? extent[1] : 1000L);
        long[] offset = ShapeHelper.parseValues(diagram.getOffset(), 0L);
        // The offset shifts the origin so a diagram point equal to the offset lands on the frame
        // corner: with frame x 100, offset x 200 and scaleX 0.5, insetLeft is 0, and x 200 maps to
        // 200 * 0.5 + 0 = 100.
        float insetLeft = context.getFrame().getX() - (offset.length == 2 ? offset[0] : 0L) * scaleX;
        float insetTop = context.getFrame().getY();
        long boxTop = offset.length == 2 ? offset[1] : 0L;
        // The vertical offset is folded in the same way, giving offsetY = frame y - offset y *
        // scaleY.
        Transform calc = new Transform(insetLeft, insetTop - boxTop * scaleY, scaleX, scaleY);
        Dictionary<String, ShapeType> resolver = collectShapeTypes(nestedShapes);
        ShapeBuilder converter = (ShapeBuilder) context.getShapeBuilder();

        Iterator iterator = diagram.getChoices().getEnumerator();
        try {
            while (iterator.hasNext()) {
                NamedChoice current = (NamedChoice) iterator.next();
                switch (shapeTypes.indexOf(current.getName())) {
                    case 0:
                    case 1:
                    case 2:
                    case 6:
                        drawRectShape((RectShape) current.getValue(), converter, calc, style);
                        break;
                    case 5:
                        drawRectShape((RectShape) current.getValue(), converter, calc, style);
                        break;
                    case 3:
                        drawConnector((LineShape) current.getValue(), converter, calc, style);
                        break;
                    case 4:
                        drawPolygonShape((PolygonShape) current.getValue(), converter, calc, style);
                        break;
                    case 7:
                        drawTextShape((TextShape) current.getValue(), converter, calc, style);
                        break;
                    case 8:
                        drawStyledShape((StyledShape) current.getValue(), converter, calc, style, resolver);
                        break;
                }
            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Builds a type 1 shape spanning the bounding box of the two end points, with flips recording
     * the drawn direction. If either position does not parse into two values, the shape keeps its
     * type but gets no geometry, style or id.
     */
    private static void drawConnector(
            LineShape line,
            ShapeBuilder converter,
            Transform transform,
            PresentationContext style
    ) {

        LeaderLinesShapeImpl shape = converter.getShape();
        shape.setShapeType(1);

        long[] start = ShapeHelper.parseValues(line.getStartPosition(), 10L);
        long[] end = ShapeHelper.parseValues(line.getEndPosition(), 10L);

        if (start.length == 2 && end.length == 2) {
            // Example: start 30,10 and end 10,40 give left 10, right 30, top 10 and bottom 40;
            // flipHorizontal is 1 and flipVertical 0, and at scale 0.5 the size is 10 by 15.
            float left = MathHelper.min(start[0], end[0]);
            float right = MathHelper.max(start[0], end[0]);
            float top = MathHelper.min(start[1], end[1]);
            float bottom = MathHelper.max(start[1], end[1]);

            ShapeTransform2 entryTransform = ShapeTransformCache.lookup(line.getShapeKey());
            // A line drawn right-to-left or bottom-to-top is flipped unless the transform says otherwise.
            byte flipHorizontal = (byte) ((start[0] > end[0]) ? 1 : 0);
            byte flipVertical = (byte) ((start[1] > end[1]) ? 1 : 0);

            // A cached flip of -1 leaves the flip derived from the end-point order in place.
            flipHorizontal = entryTransform.getFlipX() != -1 ? entryTransform.getFlipX() : flipHorizontal;
            flipVertical = entryTransform.getFlipY() != -1 ? entryTransform.getFlipY() : flipVertical;

            LayoutState state = shape.getLayout();
            double width = ((right - left) * transform.scaleX);
            double height = ((bottom - top) * transform.scaleY);

            float positionX = left * transform.scaleX + transform.offsetX;
            float positionY = top * transform.scaleY + transform.offsetY;

            state.getMin().copyFrom(new DoubleVector2(positionX, positionY));
            shape.setSize(width, height);
            // Connectors always get rotation 0; only the flips are applied.
            state.set(0.0F, flipHorizontal, flipVertical);
            // Styling follows setSize because StyleApplier is handed the position and size, and
            // scaleWidthForType comes last so setSize does not overwrite the doubled width.
            StyleApplier.apply(shape.getPosition(), shape.getSize(), line, style);
            applyShapeId(shape, line);
            scaleWidthForType(shape);
        }
    }

    /**
     * Sets the frame base to the number parsed from the element name and leaves it untouched when
     * the name does not parse.
     */
    private static void applyShapeId(ShapeContext shape, ShapeElement2 entry) {
        long[] parsedValue = {0L};
        boolean parsed = tryParseNumber(entry.getName(), parsedValue);
        long value = parsedValue[0];

        if (parsed)
            shape.getFrameBase().setBase(value);
    }

    /**
     * Doubles the width only for shape types listed in Connector.allowedShapeTypes; other types
     * keep their size.
     */
    private static void scaleWidthForType(GeometryShape shape) {

        if (Connector.allowedShapeTypes.containsKey(shape.getShapeType())) {
            shape.getSize().setWidth(shape.getSize().getWidth() * 2d);
        }

    }

    // Parses the number that follows the first two characters of the value.
    public static boolean tryParseNumber(String value, long[] target) {
        // The target is reset first, so a value of two or fewer characters leaves 0 and returns
        // false without parsing; a value ab12 yields true and 12.
        target[0] = 0L;

        if (StringHelper.isNullOrEmpty(value) || value.length() <= 2) {
            return false;
        }

        return LongHelper.tryParse(StringHelper.substring(value, 2), target);
    }

    /**
     * Reads position, size, rotation and flips from the transform cached under the element's shape
     * key and maps them to the page. Outside the 270-degree case the mapping is direct, as in left
     * = x * scaleX + offsetX and width = cached width * scaleX.
     */
    private static void applyPlacement(ShapeContext shape, ShapeElement2 entry, Transform transform) {
        ShapeTransform2 cached = ShapeTransformCache.lookup(entry.getShapeKey());

        float initial = cached.getX();
        float angle = cached.getY();
        float start = cached.getWidth();
        float initial0 = cached.getHeight();
        float entry0 = cached.getRotation();
        byte start0 = cached.getFlipX();
        byte flipX = cached.getFlipY();

        final float left;
        final float top;
        final float width;
        final float height;

        // A shape rotated by 270 degrees keeps its center; width and height and the flips swap.
        if (!FloatHelper.isNaN(entry0) && MathHelper.normalizeAngle(entry0) == 270.0f) {
            // Example with x 0, y 0, width 100, height 40, scaleX 2, scaleY 1 and zero offsets:
            // the center is 100,20, the new width is 100 * 1 = 100 and height 40 * 2 = 80, so left
            // is 50 and top is -20.
            float centerX = ((initial + (start / 2f)) * transform.scaleX) + transform.offsetX;
            float centerY = ((angle + (initial0 / 2f)) * transform.scaleY) + transform.offsetY;

            width = start * transform.scaleY;
            height = initial0 * transform.scaleX;
            left = centerX - (width / 2f);
            top = centerY - (height / 2f);

            byte swap = flipX;
            flipX = start0;
            start0 = swap;
        } else {
            left = (initial * transform.scaleX) + transform.offsetX;
            top = (angle * transform.scaleY) + transform.offsetY;
            width = start * transform.scaleX;
            height = initial0 * transform.scaleY;
        }

        LayoutState state = shape.getLayout();
        state.getMin().copyFrom(new DoubleVector2(left, top));
        shape.setSize(width, height);
        // The cached rotation is passed on unchanged, NaN included; only placement and flips were
        // adjusted for 270 degrees.
        state.set(entry0, start0, flipX);
    }

    /**
     * Gathers every choice named shapetype from each nested element into a map keyed by the type's
     * name, which drawStyledShape consults by label; both the outer and inner iterators are
     * disposed in finally blocks.
     */
    private static Dictionary<String, ShapeType> collectShapeTypes(
            CacheCollection<DrawingElement> source
    ) {
        Dictionary<String, ShapeType> types = new Dictionary<>();

        Iterator iterator = source.getIterator();
        try {
            while (iterator.hasNext()) {
                Iterator choices = ((DrawingElement) iterator.next()).getChoices().getEnumerator();
                try {
                    while (choices.hasNext()) {
                        NamedChoice current = (NamedChoice) choices.next();
                        if ("shapetype".equals(current.getName())) {
                            ShapeType type = (ShapeType) current.getValue();
                            types.addItem(type.getName(), type);
                        }
                    }
                } finally {
                    if (TypeHelper.isInstance(choices, Disposable.class)) {
                        ((Disposable) choices).dispose();
                    }
                }
            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        return types;
    }

    private static void drawRectShape(RectShape rect, ShapeBuilder converter, Transform transform, PresentationContext style) {
        createShape(5, rect, converter, transform, style);
    }

    private static void drawTextShape(TextShape text, ShapeBuilder converter, Transform transform, PresentationContext style) {
        createShape(26, text, converter, transform, style);
    }

    private static void drawPolygonShape(PolygonShape polygon, ShapeBuilder converter, Transform transform, PresentationContext style) {
        createShape(35, polygon, converter, transform, style);
    }

    /**
     * Each created shape starts with empty text, vertical mode 0, anchor 1 and alignment 1 on its
     * first paragraph before TextBoxFormatter runs. Placement precedes StyleApplier because the
     * styler is handed the shape's position and size, and the id is applied last.
     */
    private static LeaderLinesShapeImpl createShape(int typeIndex, ShapeElement2 entry, ShapeBuilder converter, Transform transform, PresentationContext style) {
        LeaderLinesShapeImpl shape = converter.getShape();
        shape.setShapeType(typeIndex);
        shape.setText("");
        ((TextBodyImpl) shape.getTextBody()).layout.setVerticalMode((byte) 0);
        shape.getTextBody().getBodyProperties().setAnchor((byte) 1);
        shape.getTextBody().getParagraphs().getParagraph(0).getParagraphFormat().setAlignment(1);
        applyPlacement(shape, entry, transform);
        StyleApplier.apply(shape.getPosition(), shape.getSize(), entry, style);
        TextBoxFormatter.applyTextBody(shape, entry, style);
        applyShapeId(shape, entry);
        return shape;
    }

    /**
     * The label, minus its first character, names a shapetype gathered from the nested shapes;
     * when no entry matches, referenced stays null and null is what applyShapeType and
     * StyleApplier receive.
     */
    private static void drawStyledShape(StyledShape styles, ShapeBuilder converter, Transform transform, PresentationContext drawingStyle,
                                        Dictionary<String, ShapeType> resolver) {

        ShapeType referenced = null;
        LeaderLinesShapeImpl shape = converter.getShape();
        applyPlacement(shape, styles, transform);
        String typeName = styles.getLabel();
        // An empty label is kept as it is; only a non-empty one loses its first character.
        if (typeName != null && typeName.length() > 0) {
            typeName = StringHelper.substring(typeName, 1);
        }

        if (resolver.containsKey(typeName)) {
            referenced = resolver.get_Item(typeName);
        }

        ShapeHelper.applyShapeType(shape, styles, referenced);
        StyleApplier.apply(shape.getPosition(), shape.getSize(), styles, referenced, drawingStyle);
        TextBoxFormatter.applyTextBody(shape, styles, drawingStyle);
        applyShapeId(shape, styles);
        // Width doubling follows styling and placement here, as in drawConnector.
        scaleWidthForType(shape);
    }

}
