/*
 * A list of ExchangeRange items whose toArray returns a typed ExchangeRange array, copied in index
 * order.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class RangeList extends List<ExchangeRange> {
    public RangeList() {


    }

    public ExchangeRange[] asArray() {
        // An empty list gives a zero-length array.
        ExchangeRange[] ranges = new ExchangeRange[size()];
        for (int i = 0; i < size(); i++) {
            ranges[i] = get_Item(i);
        }
        return ranges;
    }

    @Override
    public Object[] toArray() {
        return asArray();
    }
}
