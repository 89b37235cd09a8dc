/*
 * Keeps postal addresses in insertion order inside a wrapped list. Through its own add, insert and
 * set paths, storing a preferred address takes the preferred flag away from every held address of
 * the same category. The home, work and other getters scan for the first preferred address of
 * their category. The matching setters force the category and the flag, then append through add.
 * Interface-named methods such as addItem delegate to the final ones, so both paths share the flag
 * rule.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

public class PostalAddressList implements IGenericList<PostalAddress> {

    private final List<PostalAddress> items = new List<PostalAddress>();

    /**
     * Gets and sets the work postal address.
     * Returns the preferred postal address with the PostalAddressCategory.Work category
     * or null if no such postal address was found.
     */
    public final PostalAddress getWorkAddress() {
        PostalAddress addr;

        // Non-preferred work addresses are skipped, so this returns null when work addresses exist
        // but none is flagged. Because add clears older flags, the newest preferred one is
        // normally the only match.
        for (PostalAddress item : items) {
            addr = item;
            if (PostalAddressCategory.op_Equality(addr.getCategory(), PostalAddressCategory.getWork())) {
                if (addr.getPrefered()) {
                    return addr;
                }
            }
        }

        return null;
    }

    /**
     * Appends rather than replaces: the earlier work address stays in the list and only loses its
     * preferred flag. Example: with preferred work address A held, setting B leaves [A(false),
     * B(true)], and getWorkAddress returns B.
     */
    public final void setWorkAddress(PostalAddress value) {
        ArgumentChecks.requireNonNull(value, zbfa.a(new byte[]{}));

        value.setCategory(PostalAddressCategory.getWork());
        value.setPrefered(true);
        add(value);
    }

    /**
     * Gets and sets the other postal address.
     * Returns the preferred postal address with the PostalAddressCategory.Custom category
     * or null if no such postal address was found.
     */
    public final PostalAddress getOtherAddress() {
        PostalAddress addr;

        for (PostalAddress item : items) {
            addr = item;
            if (PostalAddressCategory.op_Equality(addr.getCategory(), PostalAddressCategory.getCustom())) {
                if (addr.getPrefered()) {
                    return addr;
                }
            }
        }


        return null;
    }

    /**
     * There is no null check here, unlike setWorkAddress, so a null value fails with
     * NullPointerException at setCategory.
     */
    public final void setOtherAddress(PostalAddress value) {
        value.setCategory(PostalAddressCategory.getCustom());
        value.setPrefered(true);
        add(value);
    }

    /**
     * Gets and sets the home postal address.
     * Returns the preferred postal address with the PostalAddressCategory.Home category
     * or null if no such postal address was found.
     */
    public final PostalAddress getHomeAddress() {
        PostalAddress addr;

        for (PostalAddress item : items) {
            addr = item;
            if (PostalAddressCategory.op_Equality(addr.getCategory(), PostalAddressCategory.getHome())) {
                if (addr.getPrefered()) {
                    return addr;
                }
            }
        }


        return null;
    }

    public final void setHomeAddress(PostalAddress value) {
        value.setCategory(PostalAddressCategory.getHome());
        value.setPrefered(true);
        add(value);
    }

    public void addItem(PostalAddress item) {
        add(item);
    }

    public final void add(PostalAddress item) {
        // Categories are matched with op_Equality, so items with a null category are grouped
        // together. A null item itself fails at getPrefered.
        if (item.getPrefered()) {
            for (PostalAddress i : items)
                if (PostalAddressCategory.op_Equality(i.getCategory(), item.getCategory()))
                    i.setPrefered(false);
        }
        items.addItem(item);
    }

    public void insertItem(int index, PostalAddress item) {
        insert(index, item);
    }

    public final void insert(int index, PostalAddress item) {
        // Same flag rule as add; the index has no effect on which flags are cleared.
        if (item.getPrefered()) {
            for (PostalAddress i : items)
                if (PostalAddressCategory.op_Equality(i.getCategory(), item.getCategory()))
                    i.setPrefered(false);
        }

        items.insertItem(index, item);
    }

    public final PostalAddress get_Item(int index) {
        return items.get_Item(index);
    }

    public final void set_Item(int index, PostalAddress value) {
        // Unlike add, this overwrites the element at index instead of appending, but it clears
        // same-category flags first in the same way.
        if (value.getPrefered()) {
            for (PostalAddress item : items) {
                if (PostalAddressCategory.op_Equality(item.getCategory(), value.getCategory())) {
                    item.setPrefered(false);
                }
            }
        }

        items.set_Item(index, value);
    }

    public boolean containsItem(PostalAddress item) {
        return contains(item);
    }

    public final boolean contains(PostalAddress item) {
        return items.containsItem(item);
    }

    @Override
    public final void clear() {
        this.items.clear();
    }

    public int indexOfItem(PostalAddress item) {
        return indexOf(item);
    }

    public final int indexOf(PostalAddress item) {
        return items.indexOf(item);
    }

    public boolean removeItem(PostalAddress item) {
        return remove(item);
    }

    /**
     * Removing the preferred address does not promote another one, so the category getter returns
     * null until a new preferred address is stored.
     */
    public final boolean remove(PostalAddress item) {
        return items.removeItem(item);
    }

    @Override
    public final void removeAt(int index) {
        items.removeAt(index);
    }

    @Override
    public final boolean isReadOnly() {
        return items.isReadOnly();
    }

    public void copyToTArray(PostalAddress[] array, int arrayIndex) {
        copyTo(array, arrayIndex);
    }

    public final void copyTo(PostalAddress[] array, int arrayIndex) {
        items.copyToTArray(array, arrayIndex);
    }


    @Override
    public final int size() {
        return items.size();
    }

    @Override
    public final IGenericEnumerator<PostalAddress> iterator() {
        // Items reached through this iterator are the stored PostalAddress objects themselves, so
        // changing their category or flag directly bypasses the one-preferred-per-category rule.
        return items.iterator();
    }
}
