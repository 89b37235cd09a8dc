package com.aspose.email.internal.imaging.tags;

import com.aspose.email.internal.fo.TagEnum;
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
        // Returns every TagEnum value in the order Enum.getValues gives; ids with no case in
        // OptionsApplier are ignored.
        return Array.toGenericList(com.aspose.email.system.Enum.getValues(TypeCaster.toType(TagEnum.class)));
    }
}
