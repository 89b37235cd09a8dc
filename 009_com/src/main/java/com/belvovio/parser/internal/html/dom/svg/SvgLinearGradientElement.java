/*
 * Holds the four endpoint attributes of a linear gradient and sets the PERCENTAGE_DEFAULT flag. x2
 * alone is built with the default "100%"; x1, y1 and y2 are built without a default argument.
 */
package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.core.lib.pd.internal.html.dom.Node.ElementFlags;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.svg.datatypes.NodeProperty;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute;

public class SvgLinearGradientElement extends SvgGradientElement {
    private final SvgClampedAttribute x1;
    private final SvgClampedAttribute y1;
    private final SvgClampedAttribute x2;
    private final SvgClampedAttribute y2;

    public SvgLinearGradientElement(QualifiedName qualifiedName, HtmlDocument document) {
        super(qualifiedName, document);

        x1 = new SvgClampedAttribute(this, "x1");
        y1 = new SvgClampedAttribute(this, "y1");
        x2 = new SvgClampedAttribute(this, "x2", "100%");
        y2 = new SvgClampedAttribute(this, "y2");

        // The flag is set after the attributes are created, and only here among the elements
        // shown.
        flags.setFlag(ElementFlags.PERCENTAGE_DEFAULT, true);
    }

    public NodeProperty getX1() {
        return (NodeProperty) this.x1.getValue();
    }

    public NodeProperty getY1() {
        return (NodeProperty) this.y1.getValue();
    }

    public NodeProperty getX2() {
        return (NodeProperty) this.x2.getValue();
    }

    public NodeProperty getY2() {
        return (NodeProperty) this.y2.getValue();
    }
}
