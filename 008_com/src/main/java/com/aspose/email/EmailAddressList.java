/*
 * Keeps an ordered list of email addresses and, for each category, marks which one is preferred.
 * Every path that stores an element, including the generic interface adapters, first clears the
 * preferred flag on existing entries of the same category when the new element is preferred.
 * Replaced preferred addresses therefore stay in the list but are no longer returned. The category
 * getters and get_Item(category) scan in list order for the first entry that matches the category
 * and is preferred, while removal, clearing and lookup delegate straight to the wrapped list.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

public class EmailAddressList implements IGenericList<EmailAddress> {
    private final List<EmailAddress> items = new List<EmailAddress>();

    private final Object syncRoot = new Object();

    /**
     * Returns the first preferred work entry or null. Matching uses the display text of
     * EmailAddressCategory, so it also finds entries whose category object was created separately.
     */
    public final EmailAddress getWork() {
        for (EmailAddress item : this) {
            if (EmailAddressCategory.op_Equality(item.getCategory(), EmailAddressCategory.getWork()) && item.getPrefered()) {
                return item;
            }
        }
        return null;
    }

    /**
     * Overwrites the value's category and preferred flag, then add demotes any earlier preferred
     * work entry. For example, setWork(a) followed by setWork(b) leaves both in the list with only
     * b preferred, so getWork returns b.
     */
    public final void setWork(EmailAddress value) {
        ObjectHelper.requireNonNull(value, StringDecoder.decode(new byte[] {}));
        value.setCategory(EmailAddressCategory.getWork());
        value.setPrefered(true);
        add(value);
    }

    public final EmailAddress getHome() {
        for (EmailAddress item : this) {
            if (EmailAddressCategory.op_Equality(item.getCategory(), EmailAddressCategory.getHome()) && item.getPrefered()) {
                return item;
            }
        }
        return null;
    }

    public final void setHome(EmailAddress value) {
        value.setCategory(EmailAddressCategory.getHome());
        value.setPrefered(true);
        add(value);
    }

    public final EmailAddress getEmail1() {
        for (EmailAddress item : this) {
            if (EmailAddressCategory.op_Equality(item.getCategory(), EmailAddressCategory.getEmail1()) && item.getPrefered()) {
                return item;
            }
        }
        return null;
    }

    public final void setEmail1(EmailAddress value) {
        value.setCategory(EmailAddressCategory.getEmail1());
        value.setPrefered(true);
        add(value);
    }

    public final EmailAddress getEmail2() {
        for (EmailAddress item : this) {
            if (EmailAddressCategory.op_Equality(item.getCategory(), EmailAddressCategory.getEmail2()) && item.getPrefered()) {
                return item;
            }
        }
        return null;
    }

    public final void setEmail2(EmailAddress value) {
        value.setCategory(EmailAddressCategory.getEmail2());
        value.setPrefered(true);
        add(value);
    }

    public final EmailAddress getEmail3() {
        for (EmailAddress item : this) {
            if (EmailAddressCategory.op_Equality(item.getCategory(), EmailAddressCategory.getEmail3()) && item.getPrefered()) {
                return item;
            }
        }
        return null;
    }

    public final void setEmail3(EmailAddress value) {
        value.setCategory(EmailAddressCategory.getEmail3());
        value.setPrefered(true);
        add(value);
    }

    /**
     * Gets the preferred address of the given category.
     * 
     */
    public final EmailAddress get_Item(EmailAddressCategory category) {
        // A custom category matches only entries whose custom category has the same description,
        // because the comparison is on display text.
        for (EmailAddress item : this) {
            if (EmailAddressCategory.op_Equality(item.getCategory(), category) && item.getPrefered()) {
                return item;
            }
        }
        return null;
    }

    /**
     * Mutates the passed object, so a caller still holding it sees its new category and preferred
     * flag.
     */
    public final void set_Item(EmailAddressCategory category, EmailAddress value) {
        value.setCategory(category);
        value.setPrefered(true);
        add(value);
    }

    /**
     * A non-preferred value is appended without touching existing flags. A preferred value first
     * demotes every existing entry of its category, not just the previous preferred one.
     */
    public final void add(EmailAddress value) {
        if (value.getPrefered()) {
            for (EmailAddress item : items) {
                if (EmailAddressCategory.op_Equality(item.getCategory(), value.getCategory())) {
                    item.setPrefered(false);
                }
            }
        }
        items.addItem(value);
    }

    /**
     * Applies the same demotion as add, so the insertion position does not decide which entry is
     * preferred. The newest preferred entry wins even when it is placed before older ones.
     */
    public final void insert(int index, EmailAddress value) {
        if (value.getPrefered()) {
            for (EmailAddress item : items) {
                if (EmailAddressCategory.op_Equality(item.getCategory(), value.getCategory())) {
                    item.setPrefered(false);
                }
            }
        }
        items.insertItem(index, value);
    }

    @Override
    public final EmailAddress get_Item(int index) {
        return items.get_Item(index);
    }

    @Override
    public final void set_Item(int index, EmailAddress value) {
        // Demotion runs before the replacement and scans every entry, including the one at index
        // that is about to be overwritten.
        if (value.getPrefered()) {
            for (EmailAddress item : items) {
                if (EmailAddressCategory.op_Equality(item.getCategory(), value.getCategory())) {
                    item.setPrefered(false);
                }
            }
        }
        items.set_Item(index, value);
    }

    public final boolean contains(EmailAddress value) {
        return items.containsItem(value);
    }

    @Override
    public final void clear() {
        items.clear();
    }

    public final int indexOf(EmailAddress value) {
        return items.indexOf(value);
    }

    public final boolean remove(EmailAddress value) {
        return items.removeItem(value);
    }

    @Override
    public final void removeAt(int index) {
        items.removeAt(index);
    }

    @Override
    public final boolean isReadOnly() {
        return items.isReadOnly();
    }

    public final void copyTo(EmailAddress[] array, int index) {
        items.copyToTArray(array, index);
    }

    @Override
    public final int size() {
        return items.size();
    }

    public final Object getSyncRoot() {
        return syncRoot;
    }

    @Override
    public final IGenericEnumerator<EmailAddress> iterator() {
        // The getters' for-each loops iterate this enumerator, which walks the wrapped list
        // directly.
        return items.iterator();
    }

    /**
     * The interface adapters route through the public methods, so the preferred-flag rule also
     * holds for callers that use IGenericList.
     */
    @Override
    public void addItem(EmailAddress value) {
        add(value);
    }

    @Override
    public boolean removeItem(EmailAddress value) {
        return remove(value);
    }

    @Override
    public void insertItem(int index, EmailAddress value) {
        insert(index, value);
    }

    @Override
    public int indexOfItem(EmailAddress value) {
        return indexOf(value);
    }

    @Override
    public boolean containsItem(EmailAddress value) {
        return contains(value);
    }

    @Override
    public void copyToTArray(EmailAddress[] array, int index) {
        copyTo(array, index);
    }
}
