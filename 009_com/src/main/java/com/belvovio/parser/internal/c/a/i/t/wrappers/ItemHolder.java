/*
 * An ItemBase whose element list is given at construction and returned by getElements, which is
 * also how the ListHolder interface exposes it. The constructor stores the reference as passed, so
 * later changes the caller makes to the list show through.
 */
package com.belvovio.parser.internal.c.a.i.t.wrappers;

import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.Element2;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.ItemBase;
import com.belvovio.parser.internal.core.shared.imaging.runtime.collections.Generic.GenericList;
import com.belvovio.parser.internal.shared.engine.core.tools.serializers.ListHolder;

public class ItemHolder extends ItemBase implements ListHolder {
    private final GenericList<Element2> items;

    /**
     * Set indexes list
     *
     * @param data list
     */
    public ItemHolder(GenericList<Element2> data) {
        items = data;
    }

    @Override
    public GenericList<Element2> getElements() {
        return items;
    }
}
