/*
 * Converts an element with a text:kind attribute into a Label. After ShapeConverterBase has
 * applied styles and bounds, convertContent stores a numeric kind and the element's inner text.
 */
package com.belvovio.parser.internal.c.a.i.t.drawing;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.opendocument.objects.graphic.Label;
import com.belvovio.parser.internal.c.a.i.t.odfstyle.ShapeGeometryParser;
import com.belvovio.parser.internal.core.common.imaging.engine.odg.OpenDocumentGraphicsReader;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.xml.schema.types.XmlNode;

public class GapKindConverter extends ShapeConverterBase {
    /**
     * The keywords are listed in the order gap, value, unit, and mapKind depends on this order, so
     * reordering them changes the stored kinds.
     */
    private static final KeywordIndex kindMap;

    static {
        kindMap = new KeywordIndex(
                "gap", "value", "unit");
    }

    @Override
    protected void convertContent(OpenDocumentGraphicsReader reader, OdfNode node, XmlNode xmlNode) {
        final Label shape = TypeHelper.<Label>castTo(node, Label.class);
        if (shape == null)
            return;

        if (xmlNode == null)
            return;

        shape.setKind(mapKind(ShapeGeometryParser.getAttribute(xmlNode.getAttributes(), "text:kind")));
        shape.setText(xmlNode.getInnerText());
    }

    /**
     * Maps the index from kindMap to a kind code: 0, 1 and 2 become 1, 2 and 3, and any other
     * index becomes 0.
     */
    private int mapKind(String kind) {
        switch (kindMap.indexOf(kind)) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            default:
                return 0;
        }
    }
}
