/*
 * Holds one rectangle in a private field with no accessors.
 */
package com.belvovio.parser.internal.core.engine.graphics.render.odf;

import com.belvovio.parser.internal.graphics.Rectangle2;

class PathHolder {
    private Rectangle2 path = new Rectangle2();
}
