/*
 * Wraps a Region as a HolderBase value with type code 10; the no-argument constructor supplies a
 * new Region.
 */
package com.belvovio.parser.internal.core.engine.drawing.impl.holders;

import com.belvovio.parser.internal.graphics.Region;
import com.belvovio.parser.internal.core.engine.drawing.impl.conversion.HolderBase;
import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public final class ListHolder extends HolderBase {
    private Region list;

    public ListHolder() {
        list = new Region();
    }

    /**
     * Keeps the given reference, so getValue returns that same object, including null.
     */
    public ListHolder(Region list) {
        this.list = list;
    }

    @Override
    public Object getValue() {
        return list;
    }

    @Override
    public int getTypeCode() {
        return 10;
    }
}
