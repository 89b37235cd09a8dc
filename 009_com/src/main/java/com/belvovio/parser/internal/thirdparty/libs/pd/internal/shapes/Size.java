/*
 * Frame subclass with read-only float width and height that this class never assigns, so both read
 * as zero.
 */
package com.belvovio.parser.internal.thirdparty.libs.pd.internal.shapes;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.common.TypeMarker;

@TypeMarker
public class Size extends Frame {

    private float width;
    private float height;

    public float getWidth8() {
        return width;
    }

    public float getHeight8() {
        return height;
    }

}
