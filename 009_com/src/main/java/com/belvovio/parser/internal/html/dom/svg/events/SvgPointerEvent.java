/*
 * Extends the base event with five private pointer fields: a rectangle named point, float scale
 * and rotation, and points named matrix and offset. Each one is returned unchanged by its own
 * getter.
 */
package com.belvovio.parser.internal.html.dom.svg.events;

import com.belvovio.parser.internal.html.dom.events.Event;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgPoint;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgRect;

public class SvgPointerEvent extends Event {
    private SvgRect point;
    private float scale;
    private SvgPoint matrix;
    private float rotation;
    private SvgPoint offset;

    public SvgRect getPoint() {
        return point;
    }

    public float getScale() {
        return this.scale;
    }

    public SvgPoint getMatrix() {
        return matrix;
    }

    public float getRotation() {
        return rotation;
    }

    public SvgPoint getOffset() {
        return offset;
    }

}
