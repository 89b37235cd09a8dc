/*
 * An ordered list of NamedValue2 items that are looked up, replaced and removed by name, ignoring
 * case. toString joins the items with ';' separators, and parse builds a list from "key=value"
 * lines through ValueFactoryRegistry.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;

class NamedValueList {
    private List<NamedValue2> items = new List<NamedValue2>();

    List<NamedValue2> getItems() {
        return items;
    }

    public NamedValueList() {
        this(false);
    }

    NamedValueList(boolean disableValidation) {
    }

    @Override
    public String toString() {
        // Every item, the first included, is preceded by ';', so an empty list yields "" and items
        // a and b yield ";" + a + ";" + b.
        TextBuilder value = new TextBuilder();
        for (NamedValue2 item : this.items) {
            value.append(';');
            value.append(item.toString());
        }

        return value.toString();
    }

    public final NamedValue2 findByName(String name) {
        if (this.items == null) {
            return null;
        }

        for (NamedValue2 item : this.items) {
            // Only the first item whose name matches without regard to case is returned, even if
            // later items share the name.
            if (StringHelper.compare(name, item.getName(), true) == 0) {
                return item;
            }
        }

        return null;
    }

    public final NamedValueList filterByName(String name) {
        NamedValueList result = new NamedValueList();

        for (NamedValue2 item : this.items) {
            if (StringHelper.compare(item.getName(), name, true) == 0) {
                result.add(item);
            }
        }

        return result;
    }

    public final boolean add(NamedValue2 item) {
        this.items.addItem(item);
        return true;
    }

    public final boolean setItem(NamedValue2 item) {
        if (item != null) {
            // Iterating the filtered copy rather than this.items lets remove change the list
            // during the loop; every item of that name goes, so the new item ends up alone and
            // last.
            for (NamedValue2 result : this.filterByName(item.getName()).items) {
                this.remove(result);
            }


            return this.add(item);
        } else {
            return false;
        }
    }

    public final boolean remove(NamedValue2 item) {
        // Membership is tested before removal so the result reports whether anything was there to
        // remove.
        boolean found = this.items.containsItem(item);
        this.items.removeItem(item);
        return found;
    }

    public final NamedValue2 removeByName(String name) {
        NamedValue2 item = null;
        int idx = -1;

        // Removes at most one item: the loop stops at the first name that matches without regard
        // to case.
        for (int k = 0; k < this.items.size(); k++) {
            item = this.items.get_Item(k);
            if (StringHelper.compare(item.getName(), name, true) == 0) {
                idx = k;
                break;
            }
        }

        if (idx > -1) {
            this.items.removeAt(idx);
        }

        return item;
    }

    public final int count() {
        return this.items.size();
    }

    static NamedValueList parse(String[] lines) {
        ArgumentChecks.requireNonNull(lines, StringDecoder.decode(new byte[]{}));
        NamedValueList values = new NamedValueList();
        ValueFactoryRegistry factory = ValueFactoryRegistry.getInstance();
        for (String line : lines) {
            if (StringHelper.isNullOrEmpty(line)) {
                continue;
            }

            // For "a=b" the key is "a" and the value "b"; "a" and "a=" both give key "a" with an
            // empty value, because n is then -1 or the last index.
            int n = StringHelper.indexOf(line, '=');
            String key = n < 0 ? line : StringHelper.substring(line, 0, n);
            String value = n >= 0 && n < (line.length() - 1) ? StringHelper.substring(line, n + 1) : StringHelper.EMPTY;
            // Lines whose key and value prefix match these fixed strings are dropped and never
            // reach the factory.
            if (StringHelper.equalsIgnoreCase(StringDecoder.decode(new byte[]{}), key) && StringHelper.startsWithIgnoreCase(value, StringDecoder.decode(new byte[]{})))
                continue;

            // The registry turns each key and value pair into a NamedValue2, kept in line order.
            values.add(factory.createValue(key, value));
        }
        return values;
    }
}
