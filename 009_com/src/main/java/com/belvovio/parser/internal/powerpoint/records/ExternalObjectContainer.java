/*
 * Container whose one named accessor returns the child of type 4022 as an EmbeddedObject; that id
 * comes first in its child type table.
 */
package com.belvovio.parser.internal.powerpoint.records;

public class ExternalObjectContainer extends SheetContext {

    private static final int[] childTypeIds = new int[] { 4022, Integer.MAX_VALUE};

    public final EmbeddedObject getEmbeddedObject() {
        return com.belvovio.parser.internal.core.api.slides.internal.types.TypeHelper.safeCast(this.findChild(4022), EmbeddedObject.class);
    }

    @Override
    protected int[] getChildTypeIds() {
        return childTypeIds;
    }
}
