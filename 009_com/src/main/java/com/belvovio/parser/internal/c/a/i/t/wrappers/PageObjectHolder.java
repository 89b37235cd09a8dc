/*
 * A PageObject whose group list is given at construction and returned by getGroups;
 * ObjectSerializer3 builds one of these when it reads a PageObject. The list reference is kept as
 * passed, so callers share it and no copy is made.
 */
package com.belvovio.parser.internal.c.a.i.t.wrappers;

import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.PageObject;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.PageObjectGroup;
import com.belvovio.parser.internal.core.shared.imaging.runtime.collections.Generic.GenericList;
import com.belvovio.parser.internal.shared.engine.core.tools.serializers.ListHolder;

public class PageObjectHolder extends PageObject implements ListHolder {
    private final GenericList<PageObjectGroup> items;


    /**
     * Set list
     *
     * @param data list
     */
    public PageObjectHolder(GenericList<PageObjectGroup> data) {
        items = data;
    }

    @Override
    public GenericList<PageObjectGroup> getGroups() {
        return items;
    }
}
