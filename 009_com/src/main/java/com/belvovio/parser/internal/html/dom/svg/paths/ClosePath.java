/*
 * Represents the "z" close segment, which carries nothing beyond type code 1 and its command, so
 * it has no setters.
 */
package com.belvovio.parser.internal.html.dom.svg.paths;

/**
 * SVG "z" path segment node.
 */
public class ClosePath extends PathSegment {

    public ClosePath() {
        super(1, "z");
    }

    @Override
    public Object deepClone() {
        PathSegment clone = new ClosePath();
        return clone;
    }

    @Override
    public ClosePath asClosePath() {
        return this;
    }
}
