/*
 * Adds float x and y coordinates, read through getters, to the Box corner shape.
 */
package com.belvovio.parser.internal.graphics.shapes;

import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public class Anchor extends Box {
    private float x;
    private float y;

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
