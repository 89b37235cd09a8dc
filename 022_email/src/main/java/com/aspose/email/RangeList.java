/*
 * Typed list of AbstractRange whose toArray returns an AbstractRange[] built by toRangeArray
 * rather than a plain Object[].
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class RangeList extends List<AbstractRange> {
    public RangeList() {

    }

    public AbstractRange[] toRangeArray() {
        AbstractRange[] result = new AbstractRange[this.size()];
        for (int i = 0; i < this.size(); i++) {
            result[i] = this.get_Item(i);
        }

        return result;
    }

    @Override
    public Object[] toArray() {
        // The returned array's runtime type is AbstractRange[], so callers can cast it without
        // copying.
        return toRangeArray();
    }

}
