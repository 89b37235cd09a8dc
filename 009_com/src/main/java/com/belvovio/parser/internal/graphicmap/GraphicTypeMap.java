/*
 * Builds a fixed lookup table from ODF graphic element types to renderer types, then creates
 * renderers from it on demand. The static block fills the table once when the class loads, so
 * every call to getEquivalent sees the full table. A caller passes an OdfNode; its runtime type is
 * the key, and the matching renderer type is created by reflection and returned as an
 * ElementRenderer. The table is written only in the static block and only read afterwards, so its
 * contents are the same for the life of the class.
 */
package com.belvovio.parser.internal.graphicmap;

import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;
import com.belvovio.parser.internal.c.a.i.t.util2.ReflectionHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.api.impl.runtime.collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.ElementRenderer;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.GraphicElementRenderer;
import com.belvovio.parser.internal.opendocument.objects.graphic.Picture;
import com.belvovio.parser.internal.opendocument.objects.graphic.Label;
import com.belvovio.parser.internal.opendocument.objects.graphic.Caption;
import com.belvovio.parser.internal.opendocument.objects.graphic.Note;
import com.belvovio.parser.internal.opendocument.objects.graphic.Chart;
import com.belvovio.parser.internal.opendocument.objects.graphic.Curve;
import com.belvovio.parser.internal.opendocument.objects.graphic.Annotation2;
import com.belvovio.parser.internal.opendocument.objects.graphic.Anchor;
import com.belvovio.parser.internal.opendocument.objects.graphic.Container2;
import com.belvovio.parser.internal.opendocument.objects.graphic.Clip;
import com.belvovio.parser.internal.opendocument.objects.graphic.Spacer;
import com.belvovio.parser.internal.opendocument.objects.graphic.GraphicPlaceholder;
import com.belvovio.parser.internal.opendocument.objects.graphic.GraphicFrame;
import com.belvovio.parser.internal.opendocument.objects.graphic.GraphicNamedObject;
import com.belvovio.parser.internal.opendocument.objects.graphic.GraphicContainer;
import com.belvovio.parser.internal.core.api.impl.formats.opendocument.objects.graphic.GraphicObject;
import com.belvovio.parser.internal.drawing.shapes.ShapeOffsetHandler;
import com.belvovio.parser.internal.drawing.shapes.NoFillHandler;
import com.belvovio.parser.internal.drawing.shapes.NoStrokeHandler;
import com.belvovio.parser.internal.drawing.shapes.GroupHandler;
import com.belvovio.parser.internal.drawing.shapes.ClipPathHandler;
import com.belvovio.parser.internal.drawing.shapes.ClipMaskHandler;
import com.belvovio.parser.internal.drawing.shapes.LineBreakHandler;
import com.belvovio.parser.internal.drawing.shapes.BeginPathHandler;
import com.belvovio.parser.internal.drawing.shapes.NoOpShapeRenderer;
import com.belvovio.parser.internal.drawing.shapes.PolygonPathRenderer;
import com.belvovio.parser.internal.drawing.shapes.ImageRenderer;
import com.belvovio.parser.internal.drawing.shapes.LineStyleRenderer;
import com.belvovio.parser.internal.drawing.shapes.ShapeEndRenderer;
import com.belvovio.parser.internal.drawing.shapes.PositionRenderer;
import com.belvovio.parser.internal.drawing.shapes.ClipRegionRenderer;
import com.belvovio.parser.internal.drawing.shapes.ConnectorRenderer;
import com.belvovio.parser.internal.drawing.shapes.OffsetRenderer;
import com.belvovio.parser.internal.opendocument.objects.graphic.GraphicFill;
import com.belvovio.parser.internal.core.api.impl.toolkit.shapes.GraphicTransformRenderer;
import com.belvovio.parser.internal.drawing.shapes.PolylineHandler;
import com.belvovio.parser.internal.opendocument.objects.graphic.Freeform;
import com.belvovio.parser.internal.opendocument.objects.graphic.Rectangle2;
import com.belvovio.parser.internal.drawing.shapes.ArcHandler;
import com.belvovio.parser.internal.opendocument.objects.graphic.Ellipse;
import com.belvovio.parser.internal.drawing.shapes.TransformHandler;
import com.belvovio.parser.internal.opendocument.objects.graphic.Line;
import com.belvovio.parser.internal.opendocument.objects.graphic.Hyperlink;
import com.belvovio.parser.internal.opendocument.objects.graphic.Frame;
import com.belvovio.parser.internal.drawing.shapes.ChildNodesRenderer;
import com.belvovio.parser.internal.opendocument.objects.graphic.Transform;
import com.belvovio.parser.internal.opendocument.objects.graphic.Embedded;
import com.belvovio.parser.internal.opendocument.objects.graphic.Embedding;
import com.belvovio.parser.internal.drawing.shapes.CurrentPointHandler;
import com.belvovio.parser.internal.drawing.shapes.TextBlockHandler;
import com.belvovio.parser.internal.core.api.impl.formats.opendocument.objects.graphic.Group;
import com.belvovio.parser.internal.drawing.shapes.PathArrowRenderer;
import com.belvovio.parser.internal.opendocument.objects.graphic.GraphicGroup;
import com.belvovio.parser.internal.drawing.shapes.GroupRenderer;
import com.belvovio.parser.internal.opendocument.objects.graphic.RoundedRectangle;
import com.belvovio.parser.internal.drawing.shapes.StrokeWidthHandler;
import com.belvovio.parser.internal.opendocument.objects.graphic.Polygon;
import com.belvovio.parser.internal.opendocument.objects.graphic.Polyline;
import com.belvovio.parser.internal.opendocument.objects.graphic.Picture2;
import com.belvovio.parser.internal.drawing.shapes.NoOpBaseRenderer;
import com.belvovio.parser.internal.drawing.shapes.NoOpRenderer;
import com.belvovio.parser.internal.opendocument.objects.graphic.GraphicTransform;
import com.belvovio.parser.internal.core.api.impl.toolkit.shapes.GraphicObjectRenderer;
import com.belvovio.parser.internal.core.api.impl.toolkit.shapes.LabelRenderer;

/**
 * Declared final and holds only static members, so the table is shared by all callers rather than
 * set up per instance.
 */
public final class GraphicTypeMap {
    // Maps each ODF graphic element type to the renderer type instantiated for it.
    private static final Dictionary<SystemType, SystemType> rendererTypes = new Dictionary<>();

    static {
        // Both sides of each entry are SystemType values from TypeHelper.typeOf, so keys are
        // compared as type values. The code never walks the class hierarchy, so a subclass of a
        // registered element gets no renderer unless it has its own entry. This block holds 33
        // entries, and no key appears twice. A new value type must extend ElementRenderer, or the
        // cast in getEquivalent fails.
        rendererTypes.addItem(TypeHelper.typeOf(GraphicNamedObject.class), TypeHelper.typeOf(GraphicElementRenderer.class));
        rendererTypes.addItem(TypeHelper.typeOf(Annotation2.class), TypeHelper.typeOf(ImageRenderer.class));
        rendererTypes.addItem(TypeHelper.typeOf(GraphicContainer.class), TypeHelper.typeOf(GroupHandler.class));
        rendererTypes.addItem(TypeHelper.typeOf(Clip.class), TypeHelper.typeOf(OffsetRenderer.class));
        rendererTypes.addItem(TypeHelper.typeOf(GraphicFill.class), TypeHelper.typeOf(ShapeOffsetHandler.class));
        rendererTypes.addItem(TypeHelper.typeOf(Curve.class), TypeHelper.typeOf(PolygonPathRenderer.class));
        rendererTypes.addItem(TypeHelper.typeOf(Freeform.class), TypeHelper.typeOf(PolylineHandler.class));
        // Rectangle2 and Ellipse both map to ArcHandler, so several element types can share one
        // renderer type. The values need not be unique, only the keys.
        rendererTypes.addItem(TypeHelper.typeOf(Rectangle2.class), TypeHelper.typeOf(ArcHandler.class));
        rendererTypes.addItem(TypeHelper.typeOf(Anchor.class), TypeHelper.typeOf(LineStyleRenderer.class));
        rendererTypes.addItem(TypeHelper.typeOf(Ellipse.class), TypeHelper.typeOf(ArcHandler.class));
        rendererTypes.addItem(TypeHelper.typeOf(GraphicFrame.class), TypeHelper.typeOf(NoStrokeHandler.class));
        rendererTypes.addItem(TypeHelper.typeOf(Line.class), TypeHelper.typeOf(TransformHandler.class));
        rendererTypes.addItem(TypeHelper.typeOf(Hyperlink.class), TypeHelper.typeOf(BeginPathHandler.class));
        rendererTypes.addItem(TypeHelper.typeOf(Frame.class), TypeHelper.typeOf(ShapeEndRenderer.class));
        // Container2 and GraphicContainer are separate keys with different renderers. A node of
        // one type never falls back to the other's entry.
        rendererTypes.addItem(TypeHelper.typeOf(Container2.class), TypeHelper.typeOf(ChildNodesRenderer.class));
        rendererTypes.addItem(TypeHelper.typeOf(GraphicPlaceholder.class), TypeHelper.typeOf(NoFillHandler.class));
        rendererTypes.addItem(TypeHelper.typeOf(Transform.class), TypeHelper.typeOf(ConnectorRenderer.class));
        rendererTypes.addItem(TypeHelper.typeOf(Embedded.class), TypeHelper.typeOf(PositionRenderer.class));
        rendererTypes.addItem(TypeHelper.typeOf(Embedding.class), TypeHelper.typeOf(ClipRegionRenderer.class));
        rendererTypes.addItem(TypeHelper.typeOf(Picture.class), TypeHelper.typeOf(CurrentPointHandler.class));
        rendererTypes.addItem(TypeHelper.typeOf(Caption.class), TypeHelper.typeOf(LineBreakHandler.class));
        rendererTypes.addItem(TypeHelper.typeOf(Note.class), TypeHelper.typeOf(TextBlockHandler.class));
        // Group, imported from the core api package, and GraphicGroup on the next line are
        // distinct keys. A node of either type gets only the renderer listed for that exact type.
        rendererTypes.addItem(TypeHelper.typeOf(Group.class), TypeHelper.typeOf(PathArrowRenderer.class));
        rendererTypes.addItem(TypeHelper.typeOf(GraphicGroup.class), TypeHelper.typeOf(GroupRenderer.class));
        rendererTypes.addItem(TypeHelper.typeOf(RoundedRectangle.class), TypeHelper.typeOf(StrokeWidthHandler.class));
        // Chart, Picture2 and Spacer each map to their own NoOp-named renderer type. The lookup
        // still returns a non-null renderer for these elements, so callers cannot treat null as
        // the only way to skip an element.
        rendererTypes.addItem(TypeHelper.typeOf(Chart.class), TypeHelper.typeOf(NoOpShapeRenderer.class));
        rendererTypes.addItem(TypeHelper.typeOf(Picture2.class), TypeHelper.typeOf(NoOpBaseRenderer.class));
        rendererTypes.addItem(TypeHelper.typeOf(Spacer.class), TypeHelper.typeOf(NoOpRenderer.class));
        rendererTypes.addItem(TypeHelper.typeOf(GraphicTransform.class), TypeHelper.typeOf(GraphicTransformRenderer.class));
        // GraphicObject has its own entry. It does not act as a catch-all for the other graphic
        // types imported from the same package.
        rendererTypes.addItem(TypeHelper.typeOf(GraphicObject.class), TypeHelper.typeOf(GraphicObjectRenderer.class));
        rendererTypes.addItem(TypeHelper.typeOf(Label.class), TypeHelper.typeOf(LabelRenderer.class));
        rendererTypes.addItem(TypeHelper.typeOf(Polygon.class), TypeHelper.typeOf(ClipMaskHandler.class));
        // This is the last registration. An entry added after the static block would need a
        // writable path that this class does not have.
        rendererTypes.addItem(TypeHelper.typeOf(Polyline.class), TypeHelper.typeOf(ClipPathHandler.class));
    }

    // Creates the renderer registered for the node's exact runtime type, or returns null when none is registered.
    public static ElementRenderer getEquivalent(OdfNode node) {
        // The node's type is checked with containsKey before get_Item. An unregistered type
        // therefore ends here with null and never reaches the reflective creation below.
        if (!rendererTypes.containsKey(ObjectHelper.getType(node))) {
            // Null is the only signal that a type has no renderer, so callers must check for it
            // before using the result.
            return null;
        }
        // The type is looked up a second time to fetch the renderer type, and createInstance
        // builds a new object from it on each call; no instance is cached here. For example, an
        // Ellipse node yields an ArcHandler. The cast to ElementRenderer is checked only at this
        // point, so a wrongly registered value type throws ClassCastException at lookup rather
        // than at class load.
        return (ElementRenderer) ReflectionHelper.createInstance(rendererTypes.get_Item(ObjectHelper.getType(node)));
    }
}
