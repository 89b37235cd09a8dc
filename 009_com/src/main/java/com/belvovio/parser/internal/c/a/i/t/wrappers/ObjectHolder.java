/*
 * An ObjectBase whose page-object list is given at construction and returned by getPageObjects.
 * The constructor keeps the caller's list reference and makes no copy, so changes to that list
 * remain visible through this holder.
 */
package com.belvovio.parser.internal.c.a.i.t.wrappers;

import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.ObjectBase;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.PageObject;
import com.belvovio.parser.internal.core.shared.imaging.runtime.collections.Generic.GenericList;
import com.belvovio.parser.internal.shared.engine.core.tools.serializers.ListHolder;

public class ObjectHolder extends ObjectBase implements ListHolder {
    private final GenericList<PageObject> items;


    /**
     * Set list
     *
     * @param data list
     */
    public ObjectHolder(GenericList<PageObject> data) {
        items = data;
    }

    @Override
    public GenericList<PageObject> getPageObjects() {
        return items;
    }
}
