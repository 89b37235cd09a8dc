/*
 * Supplies every value of the TiffTagId enum as a tag id; OptionsApplier falls back to it when no
 * provider is given.
 */
package com.aspose.email.internal.imaging.tags;

import com.aspose.email.internal.enums.TiffTagId;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericList;

public class AllTagProvider implements TagProvider {

    /**
     Gets a list of tags

     @return A list of tags
     */
    @Override
    public final IGenericList<Integer> getTags() {
        // Enum values come back as longs and are narrowed to int, and a new list is built on each
        // call.
        java.util.List<Long> values = com.aspose.email.system.Enum.getValues(TypeCaster.toType(TiffTagId.class));
        Integer[] tags = new Integer[values.size()];
        for (int i = 0; i < tags.length; i++) {
            tags[i] = Integer.valueOf(values.get(i).intValue());
        }
        return Array.toGenericList(tags);
    }
}
