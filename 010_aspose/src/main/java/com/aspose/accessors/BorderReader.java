/*
 * Reads border-related values from an expression through BaseAccessor: each getter resolves one
 * JavaToken to a handle and wraps it in its own value type, so every call builds a new wrapper.
 */
package com.aspose.accessors;

import com.aspose.css.accessors.internal.css.FlaggedQuad;
import com.aspose.css.accessors.types.values.MeasureValue;
import com.aspose.css.accessors.internal.css.Pair;
import com.aspose.css.accessors.internal.css.Quad;
import com.aspose.css.accessors.internal.css.Quad2;

public class BorderReader extends BaseAccessor
{
    public BorderReader(Expression source) {
        super(source);
    }

    public FlaggedQuad getPosition() {
        return new FlaggedQuad(resolveHandle(JavaToken.POSITION));
    }

    /**
     * Position, width, height, depth and size differ only in the token read and the wrapper type
     * chosen for the resolved handle.
     */
    public Quad2 getWidth() {
        return new Quad2(resolveHandle(JavaToken.WIDTH));
    }

    public MeasureValue getHeight() {
        return new MeasureValue(resolveHandle(JavaToken.HEIGHT));
    }

    public Pair getDepth() {
        return new Pair(resolveHandle(JavaToken.DEPTH));
    }

    public Quad getSize() {
        return new Quad(resolveHandle(JavaToken.SIZE));
    }
}
