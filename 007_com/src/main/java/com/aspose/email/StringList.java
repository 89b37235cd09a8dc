package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

class StringList {


    /**
     * Gets the items.
     *
     * @return List&lt;System.String&gt;
     */
    private final List items;

    List getItems() {
        return items;
    }

    public StringList() {
        items = new List();
    }

    /**
     * Initializes a new instance of the
     * <see cref="StringList" /> class.
     *
     * @param str The STR.
     */
    public StringList(String str) {
        $Checks2.checkNotNull(str, beg.a(new byte[]{}));

        items = new List();
        String[] items = StringHelper.split(str, ',');
        for (int i = 0; i < items.length; i++) {
            this.items.addItem(CsvUtil.unescape(items[i]));
        }
    }

    /**
     * Returns a string that represents the current object.
     *
     * @return A String that represents the current object.
     */
    @Override
    public String toString() {
        ItemTarget itemTarget1 = new ItemTarget();

        for (Iterator iterator = items.iterator(); iterator.hasNext(); ) {
            String str = (String) iterator.next();
            itemTarget1.append(CsvUtil.escape(str)).append(',');
        }

        if (itemTarget1.length() > 0) {
            return itemTarget1.substring(0, itemTarget1.length() - 1);
        }
        return itemTarget1.toString();
    }

    /**
     * Adds the specified item.
     *
     * @param item The item.
     * @return System.Boolean
     */
    public final boolean add(String item) {
        items.addItem(item);
        return true;
    }
}
