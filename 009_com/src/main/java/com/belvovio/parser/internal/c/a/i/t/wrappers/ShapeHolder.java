/*
 * A PageObjectGroup whose element list is given at construction and returned by getElements, also
 * for ListHolder users. The constructor stores the caller's reference without copying, so the
 * holder and the caller see the same list.
 */
package com.belvovio.parser.internal.c.a.i.t.wrappers;

import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.Element2;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.PageObjectGroup;
import com.belvovio.parser.internal.core.shared.imaging.runtime.collections.Generic.GenericList;
import com.belvovio.parser.internal.shared.engine.core.tools.serializers.ListHolder;

public class ShapeHolder extends PageObjectGroup implements ListHolder {
    private final GenericList<Element2> items;

    /**
     * Set indexes list
     *
     * @param data list
     */
    public ShapeHolder(GenericList<Element2> data) {
        items = data;
    }

    @Override
    public GenericList<Element2> getElements() {
        return items;
    }
}
