package com.belvovio.parser.internal.html.dom.svg.filters;

import com.belvovio.parser.internal.html.dom.svg.datatypes.NodeProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.StringProperty;

/**
 * Represents a SVG filter primitive.
 */
public interface SvgFilterPrimitive {

    /**
     * Gets a <x> attribute.
     */
    NodeProperty getX();

    /**
     * Gets a <y> attribute.
     */
    NodeProperty getY();

    /**
     * Gets a <width> attribute.
     */
    NodeProperty getWidth();

    /**
     * Gets a <height> attribute.
     */
    NodeProperty getHeight();

    /**
     * Gets a <result> attribute.
     */
    StringProperty getResult();

}
