/*
 * Adds a settable integer index to a DstRule and appends that index to the inherited text in
 * toString.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class IndexedItem extends DstRule {
    private int m_index;
    public final int getIndex() {
        return m_index;
    }
    final void setIndex(int value) {
        m_index = value;
    }

    @Override
    public String toString() {
        return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { super.toString(), Integer.valueOf(getIndex()) });
    }

}
