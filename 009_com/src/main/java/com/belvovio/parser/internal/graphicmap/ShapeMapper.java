/*
 * Chooses the loader object for a parsed node, keyed on the type ObjectHelper.getType reports for
 * it. A static table from node type to loader type is filled once when the class loads. resolve
 * looks up the node's type and invokes the mapped loader type by reflection with no arguments.
 * Every node type ShapeFactory produces has an entry here, and so do ObjectInfo, MeasuredShape and
 * Text, which that factory never builds. A type with no entry resolves to null.
 */
package com.belvovio.parser.internal.graphicmap;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.opendocument.objects.ObjectInfo;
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
import com.belvovio.parser.internal.core.lib.imaging.formats.opendocument.objects.graphic.MeasuredShape;
import com.belvovio.parser.internal.core.lib.imaging.formats.opendocument.objects.graphic.Page;
import com.belvovio.parser.internal.core.lib.imaging.formats.opendocument.objects.graphic.Paragraph;
import com.belvovio.parser.internal.core.lib.imaging.formats.opendocument.objects.graphic.Path;
import com.belvovio.parser.internal.opendocument.objects.graphic.Polygon;
import com.belvovio.parser.internal.opendocument.objects.graphic.Polyline;
import com.belvovio.parser.internal.core.lib.imaging.formats.opendocument.objects.graphic.Rect;
import com.belvovio.parser.internal.core.lib.imaging.formats.opendocument.objects.graphic.Span;
import com.belvovio.parser.internal.core.lib.imaging.formats.opendocument.objects.graphic.Text;
import com.belvovio.parser.internal.core.lib.imaging.formats.opendocument.objects.graphic.TextBox;
import com.belvovio.parser.internal.core.lib.imaging.formats.opendocument.objects.graphic.TextList;
import com.belvovio.parser.internal.core.lib.imaging.formats.opendocument.objects.graphic.TextMeasure;
import com.belvovio.parser.internal.c.a.i.t.drawing.ArcShapeLoader;
import com.belvovio.parser.internal.c.a.i.t.drawing.CurvedConnectorLoader;
import com.belvovio.parser.internal.c.a.i.t.drawing.CustomShapeLoader;
import com.belvovio.parser.internal.c.a.i.t.drawing.DefaultArcShapeLoader;
import com.belvovio.parser.internal.c.a.i.t.drawing.DrawObjectConverter;
import com.belvovio.parser.internal.c.a.i.t.drawing.FormulaShapeLoader;
import com.belvovio.parser.internal.c.a.i.t.drawing.GapKindConverter;
import com.belvovio.parser.internal.c.a.i.t.drawing.ImageFrameConverter;
import com.belvovio.parser.internal.c.a.i.t.drawing.ImageLoader;
import com.belvovio.parser.internal.c.a.i.t.drawing.MeasuredShapeLoader;
import com.belvovio.parser.internal.c.a.i.t.drawing.NoOpLineLoader;
import com.belvovio.parser.internal.c.a.i.t.drawing.NoOpShapeLoader;
import com.belvovio.parser.internal.c.a.i.t.drawing.NoOpStyleLoader;
import com.belvovio.parser.internal.c.a.i.t.drawing.ObjectFrameConverter;
import com.belvovio.parser.internal.c.a.i.t.drawing.PathShapeConverter;
import com.belvovio.parser.internal.c.a.i.t.drawing.PathShapeLoader;
import com.belvovio.parser.internal.c.a.i.t.drawing.PolylineShapeLoader;
import com.belvovio.parser.internal.c.a.i.t.drawing.RoundRectConverter;
import com.belvovio.parser.internal.c.a.i.t.drawing.ShapeLayerLoader;
import com.belvovio.parser.internal.c.a.i.t.drawing.ShapeLoader;
import com.belvovio.parser.internal.c.a.i.t.drawing.TextContentConverter;
import com.belvovio.parser.internal.c.a.i.t.drawing.TextConverter;
import com.belvovio.parser.internal.c.a.i.t.drawing.TextSpaceConverter;
import com.belvovio.parser.internal.c.a.i.t.drawing.TransformConverter;
import com.belvovio.parser.internal.c.a.i.t.metadata.MetaInfoLoader;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ReflectionHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;
import com.belvovio.parser.internal.core.lib.imaging.system.collections.Generic.Dictionary;

public final class ShapeMapper {
    // node type -> loader type instantiated for it
    private static final Dictionary<SystemType, SystemType> typeMap = new Dictionary<SystemType, SystemType>();

    /**
     * Returns a loader for the node, or null when its type has no entry, so callers must handle
     * null.
     */
    public static ShapeLoader resolve(OdfNode shape) {
        // The node's type is computed separately here and on the return line. The containsKey
        // check keeps unregistered types away from get_Item.
        if (!typeMap.containsKey(ObjectHelper.getType(shape))) {
            return null;
        }
        // The mapped type is invoked with no arguments, so each loader type registered below must
        // support that. The result is cast to ShapeLoader, which every registered type must
        // therefore be, or the cast fails at run time.
        return (ShapeLoader) ReflectionHelper.invokeNoArgs(typeMap.get_Item(ObjectHelper.getType(shape)));
    }

    static {
        // Java runs static initializers in textual order, so the field initializer above has
        // already created the empty table when this block starts adding entries. ObjectInfo comes
        // from the objects package rather than the graphic one, and ShapeFactory never produces a
        // node of this type.
        typeMap.addItem(TypeHelper.typeOf(ObjectInfo.class), TypeHelper.typeOf(MetaInfoLoader.class));
        typeMap.addItem(TypeHelper.typeOf(Page.class), TypeHelper.typeOf(DrawObjectConverter.class));
        typeMap.addItem(TypeHelper.typeOf(CustomShape.class), TypeHelper.typeOf(ShapeLayerLoader.class));
        typeMap.addItem(TypeHelper.typeOf(Path.class), TypeHelper.typeOf(PathShapeConverter.class));
        typeMap.addItem(TypeHelper.typeOf(EnhancedGeometry.class), TypeHelper.typeOf(CustomShapeLoader.class));
        typeMap.addItem(TypeHelper.typeOf(Line.class), TypeHelper.typeOf(PolylineShapeLoader.class));
        // Frame's loader is written with its full package name instead of an import, although it
        // sits in the same drawing package as the other loaders.
        typeMap.addItem(TypeHelper.typeOf(Frame.class), TypeHelper.typeOf(com.belvovio.parser.internal.c.a.i.t.drawing.NoOpGroupLoader.class));
        typeMap.addItem(TypeHelper.typeOf(Image.class), TypeHelper.typeOf(ImageLoader.class));
        typeMap.addItem(TypeHelper.typeOf(TextBox.class), TypeHelper.typeOf(ObjectFrameConverter.class));
        typeMap.addItem(TypeHelper.typeOf(Paragraph.class), TypeHelper.typeOf(TextContentConverter.class));
        // Span stands for three text tags in ShapeFactory, so all of them resolve to the same
        // TextSpaceConverter.
        typeMap.addItem(TypeHelper.typeOf(Span.class), TypeHelper.typeOf(TextSpaceConverter.class));
        typeMap.addItem(TypeHelper.typeOf(Equation.class), TypeHelper.typeOf(FormulaShapeLoader.class));
        // DrawEllipse and Ellipse, the types behind "draw:ellipse" and "draw:circle", get
        // different loaders: ArcShapeLoader and DefaultArcShapeLoader.
        typeMap.addItem(TypeHelper.typeOf(DrawEllipse.class), TypeHelper.typeOf(ArcShapeLoader.class));
        typeMap.addItem(TypeHelper.typeOf(Ellipse.class), TypeHelper.typeOf(DefaultArcShapeLoader.class));
        typeMap.addItem(TypeHelper.typeOf(Connector.class), TypeHelper.typeOf(PathShapeLoader.class));
        // Measure and MeasuredShape are separate keys, so a Measure node resolves to
        // CurvedConnectorLoader through its own entry, not to MeasuredShapeLoader.
        typeMap.addItem(TypeHelper.typeOf(MeasuredShape.class), TypeHelper.typeOf(MeasuredShapeLoader.class));
        typeMap.addItem(TypeHelper.typeOf(Rect.class), TypeHelper.typeOf(RoundRectConverter.class));
        typeMap.addItem(TypeHelper.typeOf(Group.class), TypeHelper.typeOf(NoOpShapeLoader.class));
        typeMap.addItem(TypeHelper.typeOf(TextList.class), TypeHelper.typeOf(NoOpLineLoader.class));
        typeMap.addItem(TypeHelper.typeOf(ListItem.class), TypeHelper.typeOf(NoOpStyleLoader.class));
        typeMap.addItem(TypeHelper.typeOf(Measure.class), TypeHelper.typeOf(CurvedConnectorLoader.class));
        typeMap.addItem(TypeHelper.typeOf(TextMeasure.class), TypeHelper.typeOf(GapKindConverter.class));
        typeMap.addItem(TypeHelper.typeOf(Polygon.class), TypeHelper.typeOf(TransformConverter.class));
        typeMap.addItem(TypeHelper.typeOf(Polyline.class), TypeHelper.typeOf(ImageFrameConverter.class));
        // Text has no tag in ShapeFactory. A tag added there for a new node type also needs a
        // matching key here, or resolve returns null for that node.
        typeMap.addItem(TypeHelper.typeOf(Text.class), TypeHelper.typeOf(TextConverter.class));
    }
}
