/*
 * Source of the tag ids, and their order, that OptionsApplier visits.
 */
package com.aspose.email.internal.imaging.tags;

import com.aspose.email.system.collections.generic.IGenericList;

public interface TagProvider {
    IGenericList<Integer> getTags();
}
