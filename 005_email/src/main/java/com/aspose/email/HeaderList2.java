/*
 * A list of BaseComponent items with lookup by name; toString concatenates each item's own
 * toString with no separator.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

class HeaderList2 extends List<BaseComponent> {

    public HeaderList2() {
    }

    @Override
    public String toString() {
        HtmlStringBuilder builder = new HtmlStringBuilder();
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            builder.append(((BaseComponent) iterator.next()).toString());
        }
        return builder.toString();
    }

    /**
     * Returns the first item whose name matches, or null when none does.
     */
    public final BaseComponent getByName(String name) {
        for (BaseComponent item : this) {
            if (StringHelper.areEqual(item.getName(), name)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Returns a new list of every matching item in the original order. It is empty, never null,
     * when nothing matches.
     */
    public final HeaderList2 filterByName(String name) {
        HeaderList2 result = new HeaderList2();
        for (BaseComponent item : this) {
            if (StringHelper.areEqual(item.getName(), name)) {
                result.addItem(item);
            }
        }
        return result;
    }

}
