/*
 * Shared template for style-aware shape converters: processContent resolves the element's graphic
 * and text styles into a format, attaches line markers and any transform, reads bounds, and only
 * then calls the subclass's convertContent. It also swaps the reader's object tree for the shape's
 * format. The previous tree is kept and restored by postProcess after prepareFinish, so each
 * processContent must be paired with a postProcess on the same instance.
 */
package com.belvovio.parser.internal.c.a.i.t.drawing;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.opendocument.objects.GraphicFormat;
import com.belvovio.parser.internal.opendocument.objects.graphic.Picture2;
import com.belvovio.parser.internal.shaded.imaging.core.formats.opendocument.objects.graphic.Shape;
import com.belvovio.parser.internal.c.a.i.t.collections.Traversable;
import com.belvovio.parser.internal.c.a.i.t.odfstyle.OdfStyleParser;
import com.belvovio.parser.internal.c.a.i.t.odfstyle.ShapeGeometryParser;
import com.belvovio.parser.internal.core.common.imaging.engine.odg.OpenDocumentGraphicsReader;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.xml.schema.types.XmlNode;
import com.belvovio.parser.internal.shaded.imaging.core.runtime.collections.Generic.ItemList;

abstract class ShapeConverterBase extends ShapeLoader {
    /**
     * Holds the tree saved by the latest processContent call. An early return there leaves it
     * unchanged, and postProcess then restores whatever it last held.
     */
    private GraphicFormat savedState;

    @Override
    protected void processContent(OpenDocumentGraphicsReader reader, OdfNode node, XmlNode xmlNode) {
        final Shape shape = TypeHelper.<Shape>castTo(node, Shape.class);
        if (shape == null)
            return;

        if (xmlNode == null)
            return;

        String styleName = ShapeGeometryParser.getAttribute(xmlNode.getAttributes(), "draw:style-name");
        String text_style_name = ShapeGeometryParser.getAttribute(xmlNode.getAttributes(), "draw:text-style-name");
        if (StringHelper.isNullOrEmpty(text_style_name))
            text_style_name = ShapeGeometryParser.getAttribute(xmlNode.getAttributes(), "text:style-name");

        ItemList styles = new ItemList<>();
        if (!StringHelper.isNullOrEmpty(styleName)) {
            // Picture2 shapes gather their graphic style with mode 2 and other shapes with mode 0.
            // The text style below uses mode 1, and all of them go into one list.
            if (TypeHelper.isInstance(shape, Picture2.class))
                reader.collectStyleAttributes(styleName, styles, 2);
            else
                reader.collectStyleAttributes(styleName, styles, 0);
        }

        if (!StringHelper.isNullOrEmpty(text_style_name))
            reader.collectStyleAttributes(text_style_name, styles, 1);

        // The tree is copied before setObjectTree below replaces it, so postProcess can bring back
        // the tree that was current before this shape.
        savedState = reader.getObjectTree() == null ? null : reader.getObjectTree().copy();

        // This runs while the reader still holds the enclosing tree, and the format it returns
        // becomes the reader's tree at setObjectTree below.
        shape.setFormat(OdfStyleParser.applyStyle(styles, reader.getObjectTree(), reader));

        String marker_end = ShapeGeometryParser.findAllMatches((Traversable) styles, "draw:marker-end");
        String marker_start = ShapeGeometryParser.findAllMatches((Traversable) styles, "draw:marker-start");

        if (!StringHelper.isNullOrEmpty(marker_end))
            shape.getFormat().setEndShape(reader.getObject(marker_end));

        if (!StringHelper.isNullOrEmpty(marker_start))
            shape.getFormat().setStartShape(reader.getObject(marker_start));

        String transform = ShapeGeometryParser.getAttribute(xmlNode.getAttributes(), "draw:transform");
        if (!StringHelper.isNullOrEmpty(transform))
            ShapeGeometryParser.applySvgTransform(transform, shape.getFormat().getSpacing());

        reader.setObjectTree(shape.getFormat());

        // Bounds are set before convertContent because subclasses such as PathShapeConverter and
        // TransformConverter scale their geometry to them.
        shape.setBounds(ShapeGeometryParser.readBounds(xmlNode.getAttributes()));

        convertContent(reader, node, xmlNode);
    }

    @Override
    protected void postProcess(OpenDocumentGraphicsReader reader, OdfNode node, XmlNode xmlNode) {
        prepareFinish(reader, node, xmlNode);

        reader.setObjectTree(savedState);
    }

    /**
     * Hook run by postProcess before the saved tree is restored; it does nothing by default.
     */
    protected void prepareFinish(OpenDocumentGraphicsReader reader, OdfNode node, XmlNode xmlNode) {
    }

    protected abstract void convertContent(OpenDocumentGraphicsReader reader, OdfNode node, XmlNode xmlNode);
}
