/*
 * Keeps a list of PostalAddress entries in a backing List. It holds at most one preferred address
 * per category among entries stored through add, insert and set_Item, because each of these clears
 * the preferred flag on stored entries of the same category first. The work, home and other
 * getters return the first preferred entry of their category. Their setters mutate the given
 * address and append it. The IGenericList item methods route to the public ones, so the same rule
 * applies through either interface.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

public class PostalAddressList implements IGenericList<PostalAddress> {

    /**
     * Holds the entries in insertion order. Every mutation goes through it.
     */
    private final List<PostalAddress> addresses = new List<PostalAddress>();

    public final PostalAddress getWorkAddress() {

        // The for-each uses this list's own iterator. The first preferred work entry wins, and
        // null is returned if none is preferred, even when work entries exist.
        for (PostalAddress current : this) {
            if (PostalAddressCategory.op_Equality(current.getCategory(), PostalAddressCategory.getWork()) && current.getPrefered()) {
                return current;
            }
        }

        return null;
    }

    public final void setWorkAddress(PostalAddress value) {
        // Only this setter checks for null before the address is changed.
        Preconditions.requireNonNull(value, ResourceStringDecoder.decode(new byte[]{}));
        // Appends rather than replaces. Setting work address A and then B leaves [A(not
        // preferred), B(preferred)], and getWorkAddress returns B.
        value.setCategory(PostalAddressCategory.getWork());
        value.setPrefered(true);
        add(value);
    }

    public final PostalAddress getOtherAddress() {

        for (PostalAddress cur : this) {
            // Matches by category name, so only custom categories without a description match
            // getCustom(). An address with new PostalAddressCategory("Summer") is never returned
            // here.
            if (PostalAddressCategory.op_Equality(cur.getCategory(), PostalAddressCategory.getCustom()) && cur.getPrefered()) {
                return cur;
            }
        }

        return null;
    }

    public final void setOtherAddress(PostalAddress value) {
        value.setCategory(PostalAddressCategory.getCustom());
        value.setPrefered(true);
        add(value);
    }

    public final PostalAddress getHomeAddress() {

        for (PostalAddress current : this) {

            // Same lookup as the work getter, for the home category.
            if (PostalAddressCategory.op_Equality(current.getCategory(), PostalAddressCategory.getHome()) && current.getPrefered()) {
                return current;
            }
        }

        return null;
    }

    public final void setHomeAddress(PostalAddress value) {
        value.setCategory(PostalAddressCategory.getHome());
        value.setPrefered(true);
        add(value);
    }

    public final void add(PostalAddress value) {

        // The flag is checked before the loop, so adding a non-preferred address never changes the
        // flags of existing entries.
        if (value.getPrefered()) {
            for (PostalAddress current : addresses) {
                if (PostalAddressCategory.op_Equality(current.getCategory(), value.getCategory())) {
                    current.setPrefered(false);
                }
            }
        }

        addresses.addItem(value);
    }

    /**
     * Same demotion rule as add, then places the value at index instead of at the end.
     */
    public final void insert(int index, PostalAddress value) {

        if (value.getPrefered()) {
            for (PostalAddress current : addresses) {
                if (PostalAddressCategory.op_Equality(current.getCategory(), value.getCategory())) {
                    current.setPrefered(false);
                }
            }
        }

        addresses.insertItem(index, value);
    }

    public final PostalAddress get_Item(int index) {
        return addresses.get_Item(index);
    }

    public final void set_Item(int index, PostalAddress value) {

        // Demotes same-category entries, including the one about to be overwritten at index,
        // before the replacement.
        if (value.getPrefered()) {
            for (PostalAddress current : addresses) {
                if (PostalAddressCategory.op_Equality(current.getCategory(), value.getCategory())) {
                    current.setPrefered(false);
                }
            }
        }

        addresses.set_Item(index,value);
    }

    public final boolean contains(PostalAddress value) {
        return addresses.containsItem(value);
    }

    public final void clear() {
        addresses.clear();
    }

    public final int indexOf(PostalAddress value) {
        return addresses.indexOf(value);
    }

    /**
     * Removing the preferred entry promotes no other one, so that category's getter returns null
     * until a preferred address is added again.
     */
    public final boolean remove(PostalAddress value) {
        return addresses.removeItem(value);
    }

    public final void removeAt(int index) {
        addresses.removeAt(index);
    }

    public final boolean isReadOnly() {
        return addresses.isReadOnly();
    }

    public final void copyTo(PostalAddress[] array, int index) {
        addresses.copyToTArray(array,index);
    }

    public final int size() {
        return addresses.size();
    }

    /**
     * Makes the for-each loops in the getters work over the backing list.
     */
    public final IGenericEnumerator<PostalAddress> iterator() {
        return addresses.iterator();
    }

    /**
     * Routes through add so the one-preferred-per-category rule also holds for interface callers.
     */
    public void addItem(PostalAddress value) {
        add(value);
    }

    public boolean removeItem(PostalAddress value) {
        return remove(value);
    }

    /**
     * Routes through insert, so the demotion rule applies here too.
     */
    public void insertItem(int index, PostalAddress value) {
        insert(index, value);
    }

    public int indexOfItem(PostalAddress value) {
        return indexOf(value);
    }

    public boolean containsItem(PostalAddress value) {
        return contains(value);
    }

    public void copyToTArray(PostalAddress[] array, int index) {
        copyTo(array, index);
    }
    
}
