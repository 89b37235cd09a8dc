/*
 * Keeps an ordered list of VProperty items that allows duplicate names and looks them up by name,
 * ignoring case. parse builds a list from name=value strings through the SchemeResolver singleton.
 * replace, remove and removeByName edit the list in place, and toString joins the items with ';'.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

class VPropertyList {
    private List<VProperty> items = new List<>();

    List<VProperty> getItems() {
        return this.items;
    }

    public VPropertyList() {
        this(false);
    }

    VPropertyList(boolean legacyMode) {
    }

    @Override
    public String toString() {
        MessageBuilder sb = new MessageBuilder();
        // Each property is preceded by ';', so items a and b give ";a;b" with a leading separator.
        for (VProperty property : this.items) {
            sb.append(';');
            sb.append(property.toString());
        }
        return sb.toString();
    }

    public final VProperty findByName(String name) {
        if (this.items == null) {
            return null;
        }
        for (VProperty item : this.items) {
            // Only the first case-insensitive match is returned, and later items with the same
            // name are never reached.
            if (StringHelper.compare(name, item.getName(), true) == 0) {
                return item;
            }
        }
        return null;
    }

    public final VPropertyList filterByName(String name) {
        VPropertyList result = new VPropertyList();
        for (VProperty item : this.items) {
            if (StringHelper.compare(item.getName(), name, true) == 0) {
                result.add(item);
            }
        }
        return result;
    }

    public final boolean add(VProperty item) {
        this.items.addItem(item);
        return true;
    }

    public final boolean replace(VProperty item) {
        if (item != null) {
            // Matches are gathered into a separate list first, so the loop does not remove from
            // the list it iterates; every same-named item goes, and the new one is appended at the
            // end.
            VPropertyList old = filterByName(item.getName());
            for (VProperty o : old.items) {
                remove(o);
            }
            return add(item);
        }
        return false;
    }

    public final boolean remove(VProperty item) {
        boolean result = this.items.containsItem(item);
        this.items.removeItem(item);
        return result;
    }

    public final VProperty removeByName(String targetName) {
        VProperty item = null;
        int found = -1;
        for (int pos = 0; pos < this.items.size(); pos++) {
            item = this.items.get_Item(pos);
            if (StringHelper.compare(item.getName(), targetName, true) == 0) {
                found = pos;
                break;
            }
        }
        if (found > -1) {
            this.items.removeAt(found);
        }
        // item still holds the last element examined when nothing matched, so it is returned only
        // after a match; only the first match is removed.
        return found > -1 ? item : null;
    }

    public final int getCount() {
        return this.items.size();
    }

    static VPropertyList parse(String[] args) {
        ArgumentGuard.notNull(args, ResourceStringDecoder.decode(new byte[]{}));
        VPropertyList result = new VPropertyList();
        SchemeResolver resolver = SchemeResolver.instance();
        for (String str1 : args) {
            if (!StringHelper.isNullOrEmpty(str1)) {
                int index = StringHelper.indexOf(str1, '=');
                String name = index < 0 ? str1 : StringHelper.substring(str1, 0, index);
                // The split is at the first '=': "a=b=c" gives name "a" and value "b=c", while "a"
                // or "a=" gives an empty value.
                String value = (index >= 0 && index < str1.length() - 1) ? StringHelper.substring(str1, index + 1) : StringHelper.EMPTY;
                // An entry is dropped only when its name equals one fixed decoded string and its
                // value equals another, ignoring case.
                if (!StringHelper.equals(ResourceStringDecoder.decode(new byte[]{}), name) || !StringHelper.equalsIgnoreCase(value, ResourceStringDecoder.decode(new byte[]{}))) {
                    result.add(resolver.create(name, value));
                }
            }
        }
        return result;
    }
}
