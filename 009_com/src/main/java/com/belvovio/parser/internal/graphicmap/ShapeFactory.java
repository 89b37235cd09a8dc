/*
 * Turns an OpenDocument element tag name such as "draw:rect" into a node object of the type
 * registered for that tag. The static block fills one tag-to-type table when the class loads, and
 * createShape only reads it after that. For a known tag, the registered type is invoked by
 * reflection with the caller's base shape as its single OdfNode argument, and an unknown tag gives
 * null. Every type registered here also has a loader entry in ShapeMapper, so ShapeMapper can
 * resolve each node built here.
 */
package com.belvovio.parser.internal.graphicmap;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.core.lib.imaging.formats.opendocument.objects.graphic.Connector;
import com.belvovio.parser.internal.core.lib.imaging.formats.opendocument.objects.graphic.CustomShape;
import com.belvovio.parser.internal.core.lib.imaging.formats.opendocument.objects.graphic.DrawEllipse;
import com.belvovio.parser.internal.opendocument.objects.graphic.Ellipse;
import com.belvovio.parser.internal.core.lib.imaging.formats.opendocument.objects.graphic.EnhancedGeometry;
import com.belvovio.parser.internal.core.lib.imaging.formats.opendocument.objects.graphic.Equation;
import com.belvovio.parser.internal.core.lib.imaging.formats.opendocument.objects.graphic.Frame;
import com.belvovio.parser.internal.core.lib.imaging.formats.opendocument.objects.graphic.Group;
import com.belvovio.parser.internal.core.lib.imaging.formats.opendocument.objects.graphic.Image;
import com.belvovio.parser.internal.core.lib.imaging.formats.opendocument.objects.graphic.Line;
import com.belvovio.parser.internal.core.lib.imaging.formats.opendocument.objects.graphic.ListItem;
import com.belvovio.parser.internal.core.lib.imaging.formats.opendocument.objects.graphic.Measure;
import com.belvovio.parser.internal.core.lib.imaging.formats.opendocument.objects.graphic.Page;
import com.belvovio.parser.internal.core.lib.imaging.formats.opendocument.objects.graphic.Paragraph;
import com.belvovio.parser.internal.core.lib.imaging.formats.opendocument.objects.graphic.Path;
import com.belvovio.parser.internal.opendocument.objects.graphic.Polygon;
import com.belvovio.parser.internal.opendocument.objects.graphic.Polyline;
import com.belvovio.parser.internal.core.lib.imaging.formats.opendocument.objects.graphic.Rect;
import com.belvovio.parser.internal.core.lib.imaging.formats.opendocument.objects.graphic.Span;
import com.belvovio.parser.internal.core.lib.imaging.formats.opendocument.objects.graphic.TextBox;
import com.belvovio.parser.internal.core.lib.imaging.formats.opendocument.objects.graphic.TextList;
import com.belvovio.parser.internal.core.lib.imaging.formats.opendocument.objects.graphic.TextMeasure;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ReflectionHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;
import com.belvovio.parser.internal.core.lib.imaging.system.collections.Generic.Dictionary;

public final class ShapeFactory {

    // element tag name -> node type constructed for it
    private static final Dictionary<String, SystemType> factories;

    /**
     * Returns a new node for the tag, or null when the tag is not in the table, so callers must
     * handle null for any element outside it. baseShape is passed on unchanged as the only
     * argument.
     */
    public static OdfNode createShape(String name, OdfNode baseShape) {
        // Checking the key first keeps unknown tags away from get_Item and reports them as null
        // instead.
        if (!factories.containsKey(name)) {
            return null;
        }
        // The parameter-type array names OdfNode explicitly, so each registered type must accept a
        // single OdfNode argument; the result is cast back to OdfNode.
        return (OdfNode) ReflectionHelper.invokeWithTypes(
                factories.get_Item(name),
                new Object[]{baseShape},
                new SystemType[]{TypeHelper.typeOf(OdfNode.class)});
    }

    static {
        factories = new Dictionary<String, SystemType>();

        factories.addItem("draw:page", TypeHelper.typeOf(Page.class));
        factories.addItem("draw:custom-shape", TypeHelper.typeOf(CustomShape.class));
        factories.addItem("draw:enhanced-geometry", TypeHelper.typeOf(EnhancedGeometry.class));
        factories.addItem("draw:line", TypeHelper.typeOf(Line.class));
        // Tags with similar names still map to distinct types: "draw:ellipse" yields DrawEllipse,
        // while "draw:circle" yields Ellipse from a different package, and ShapeMapper gives these
        // two different loaders.
        factories.addItem("draw:ellipse", TypeHelper.typeOf(DrawEllipse.class));
        factories.addItem("draw:circle", TypeHelper.typeOf(Ellipse.class));
        factories.addItem("draw:path", TypeHelper.typeOf(Path.class));
        factories.addItem("draw:image", TypeHelper.typeOf(Image.class));
        factories.addItem("draw:frame", TypeHelper.typeOf(Frame.class));
        factories.addItem("draw:text-box", TypeHelper.typeOf(TextBox.class));
        factories.addItem("text:p", TypeHelper.typeOf(Paragraph.class));
        // Three tags, "text:span", "text:s" and "text:a", share the Span type, so they get the
        // same loader later and cannot be told apart by node type alone.
        factories.addItem("text:span", TypeHelper.typeOf(Span.class));
        factories.addItem("text:s", TypeHelper.typeOf(Span.class));
        factories.addItem("text:a", TypeHelper.typeOf(Span.class));
        factories.addItem("draw:equation", TypeHelper.typeOf(Equation.class));
        factories.addItem("draw:connector", TypeHelper.typeOf(Connector.class));
        factories.addItem("draw:rect", TypeHelper.typeOf(Rect.class));
        factories.addItem("draw:g", TypeHelper.typeOf(Group.class));
        factories.addItem("text:list", TypeHelper.typeOf(TextList.class));
        factories.addItem("text:list-item", TypeHelper.typeOf(ListItem.class));
        // The draw and text measure tags produce separate types, Measure and TextMeasure, and each
        // has its own loader entry in ShapeMapper.
        factories.addItem("draw:measure", TypeHelper.typeOf(Measure.class));
        factories.addItem("text:measure", TypeHelper.typeOf(TextMeasure.class));
        factories.addItem("draw:polygon", TypeHelper.typeOf(Polygon.class));
        factories.addItem("draw:polyline", TypeHelper.typeOf(Polyline.class));
    }
}
