/*
 * A Shape2 whose element list is given at construction and returned by getElements for ListHolder
 * users. The caller's list reference is stored as is, so any later change to that list shows
 * through.
 */
package com.belvovio.parser.internal.c.a.i.t.wrappers;

import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.Element2;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.Shape2;
import com.belvovio.parser.internal.core.shared.imaging.runtime.collections.Generic.GenericList;
import com.belvovio.parser.internal.shared.engine.core.tools.serializers.ListHolder;

public class StyledHolder extends Shape2 implements ListHolder {
    private final GenericList<Element2> items;

    public StyledHolder(GenericList<Element2> data){
        items = data;
    }
    @Override
    public GenericList<Element2> getElements() {
        return items;
    }
}
