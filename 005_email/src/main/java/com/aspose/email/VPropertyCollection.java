package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.system.collections.generic.List;

class VPropertyCollection {
    // Holds the collection of properties
    private List<VProperty> items;

    List<VProperty> getItems() {
        return this.items;
    }

    public VPropertyCollection() {
        this(false);
    }

    VPropertyCollection(boolean makeDeepCopy) {
        this.items = new List<VProperty>();
    }


    // ToString returns the items, each prefixed with ';'

    @Override
    public String toString() {
        HtmlStringBuilder strBuilder = new HtmlStringBuilder();
        for (VProperty prop : items) {
            strBuilder.append(';');
            strBuilder.append(prop.toString());
        }
        return strBuilder.toString();
    }

    // FindByName returns the first item with a matching name or null

    public final VProperty findByName(String name) {
        if (items == null) {
            return null;
        }
        for (VProperty prop : items) {
            if (StringExtensions.compare(name, prop.getName(), true) == 0) {
                return prop;
            }
        }
        return null;

    }

    // FilterByName returns a collection of the items with a matching name

    public final VPropertyCollection filterByName(String name) {
        VPropertyCollection coll = new VPropertyCollection();
        for (VProperty prop : this.items) {
            if (StringExtensions.compare(prop.getName(), name, true) == 0) {
                coll.add(prop);
            }
        }
        return coll;
    }

    // Add adds an item onto the list

    public final boolean add(VProperty item) {
        this.items.addItem(item);
        return true;
    }

    // Replace item(s) with a matching name

    public final boolean replace(VProperty item) {
        if (item != null) {
            VPropertyCollection coll = filterByName(item.getName());
            for (VProperty i : coll.items) {
                remove(i);
            }
            return add(item);
        }
        return false;
    }

    // Remove item from Collection
    // Returns True if item was found and removed

    public final boolean remove(VProperty item) {
        boolean found = this.items.containsItem(item);
        this.items.removeItem(item);
        return found;
    }

    // RemoveByName removes the first item with matching name
    // Returns the removed item, or null if none matched

    public final VProperty removeByName(String name) {
        VProperty prop = null;
        int index = -1;
        for (int k = 0; k < this.items.size(); k++) {
            prop = this.items.get_Item(k);
            if (StringExtensions.compare(prop.getName(), name, true) == 0) {
                index = k;
                break;
            }
        }
        if (index > -1) {
            this.items.removeAt(index);
        } else {
            prop = null;
        }
        return prop;
    }

    // Count returns item count

    public final int getCount() {
        return this.items.size();
    }

    // Builds a collection from "name=value" entries
    static VPropertyCollection parse(String[] data) {
        Preconditions.requireNonNull(data, ResourceStringDecoder.decode(new byte[]{}));

        VPropertyCollection coll = new VPropertyCollection();
        ResourceFactoryRegistry factory = ResourceFactoryRegistry.getInstance();
        for (String spec : data) {
            if (StringExtensions.isNullOrEmpty(spec)) {
                continue;
            }
            int delimPos = StringExtensions.indexOf(spec, '=');
            String name = (delimPos < 0) ? spec :
                    StringExtensions.substring(spec, 0, delimPos);
            String value = (delimPos < 0) || (delimPos >= spec.length() - 1) ?
                    StringExtensions.empty :
                    StringExtensions.substring(spec, delimPos + 1);
            if (StringExtensions.areEqual(ResourceStringDecoder.decode(new byte[]{}), name) && StringExtensions.isMatch(value,
                    ResourceStringDecoder.decode(new byte[]{}))) {
                continue;
            }
            coll.add(factory.createItem(name, value));
        }
        return coll;
    }
}
