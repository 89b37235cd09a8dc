package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

public class PostalAddressList implements IGenericList<PostalAddress> {
    private final List<PostalAddress> items = new List<PostalAddress>();

    public final PostalAddress getWorkAddress() {

        for (PostalAddress postalAddress : this) {
            if (PostalAddressCategory.op_Equality(postalAddress.getCategory(), PostalAddressCategory.getWork()) && postalAddress.getPrefered()) {
                return postalAddress;
            }
        }

        return null;
    }

    public final void setWorkAddress(PostalAddress value) {
        ObjectUtil.requireNonNull(value, StringDecoder.decode(new byte[]{}));

        value.setCategory(PostalAddressCategory.getWork());
        value.setPrefered(true);

        add(value);
    }

    public final PostalAddress getOtherAddress() {

        for (PostalAddress postalAddress : this) {
            if (PostalAddressCategory.op_Equality(postalAddress.getCategory(), PostalAddressCategory.getCustom()) && postalAddress.getPrefered()) {
                return postalAddress;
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
        for (PostalAddress postalAddress : this) {
            if (PostalAddressCategory.op_Equality(postalAddress.getCategory(), PostalAddressCategory.getHome()) && postalAddress.getPrefered()) {
                return postalAddress;
            }
        }

        return null;
    }

    public final void setHomeAddress(PostalAddress value) {
        value.setCategory(PostalAddressCategory.getHome());
        value.setPrefered(true);

        add(value);
    }

    ///
//	<summary>
//	 Appends the give instance to the end of the PostalAddressList with keeping unique preferred postal address of the same address category.
//	 </summary>
//	<param name="value">A PostalAddress instance.</param>
    public final void add(PostalAddress value) {
        if (value.getPrefered()) {
            for (PostalAddress item : items) {
                if (PostalAddressCategory.op_Equality(item.getCategory(), value.getCategory())) {
                    item.setPrefered(false);
                }
            }
        }

        items.addItem(value);
    }

    ///
//	<summary>
//	 Inserts a postal address to the internal list at a given index keeping unique preferred postal address of the same address category.
//	 </summary>
//	<param name="index">A zero-based index.</param>
//	<param name="value">An object to insert.</param>
    public final void insert(int index, PostalAddress value) {
        if (value.getPrefered()) {
            for (PostalAddress item : items) {
                if (PostalAddressCategory.op_Equality(item.getCategory(), value.getCategory())) {
                    item.setPrefered(false);
                }
            }
        }

        items.insertItem(index, value);
    }

    ///
//	<summary>
//	 Returns the PostalAddress of the index.
//	 </summary>
//	<param name="index">A zero-based index.</param>
//	<returns>The specific instance.</returns>
    @Override
    public final PostalAddress get_Item(int index) {
        return items.get_Item(index);
    }

    ///
//	<summary>
//	 Set the PostalAddress of the index.
//	 </summary>
//	<param name="index">A zero-based index.</param>
//	<param name="value">An PostalAddress instance to set.</param>
    @Override
    public final void set_Item(int index, PostalAddress value) {
        if (value.getPrefered()) {
            for (PostalAddress item : items) {
                if (PostalAddressCategory.op_Equality(item.getCategory(), value.getCategory())) {
                    item.setPrefered(false);
                }
            }
        }

        items.set_Item(index, value);
    }

    ///
//	<summary>
//	 Whether does the PostalAddress collection contains a specific element.
//	 </summary>
//	<param name="item">An object to locate.</param>
//	<returns>Whether it contains the object.</returns>
    public final boolean contains(PostalAddress item) {
        return items.containsItem(item);
    }

    ///
//	<summary>
//	 Removes all elements from the PostalAddressList.
//	 </summary>
    @Override
    public final void clear() {
        items.clear();
    }

    ///
//	<summary>
//	 Get the index of PostalAddress instance.
//	 </summary>
//	<param name="item">An object to locate.</param>
//	<returns>The index of object.</returns>
    public final int indexOf(PostalAddress item) {
        return items.indexOf(item);
    }

    ///
//	<summary>
//	 Whether does the PostalAddress collection removes a specific element.
//	 </summary>
//	<param name="item">An object to locate.</param>
//	<returns>whether it removed the object.</returns>
    public final boolean remove(PostalAddress item) {
        return items.removeItem(item);
    }

    ///
//	<summary>
//	 Removes the element at the specified index of the PostalAddressList.
//	 </summary>
//	<param name="index">A zero-based index.</param>
    @Override
    public final void removeAt(int index) {
        items.removeAt(index);
    }

    ///
//	<summary>
//	 Whether the PostalAddressList is ReadOnly.
//	 </summary>
    @Override
    public final boolean isReadOnly() {
        return items.isReadOnly();
    }

    ///
//	<summary>
//	 Copies all the elements of the current PostalAddressList to a compatible one-dimensional array, starting at the specified array index.
//	 </summary>
//	<param name="array">A PostalAddress array.</param>
//	<param name="index">A zero-based index.</param>
    public final void copyTo(PostalAddress[] array, int index) {
        items.copyToTArray(array, index);
    }

    ///
//	<summary>
//	 Gets the number of elements contained in the PostalAddressList.
//	 </summary>
    @Override
    public final int size() {
        return items.size();
    }

    ///
//	<summary>
//	 Returns an enumerator that iterates through the internal list.
//	 </summary>
    @Override
    public final IGenericEnumerator<PostalAddress> iterator() {
        return items.iterator();
    }

    @Override
    public void addItem(PostalAddress item) {
        add(item);
    }

    @Override
    public boolean removeItem(PostalAddress item) {
        return remove(item);
    }

    @Override
    public void insertItem(int index, PostalAddress item) {
        insert(index, item);
    }

    @Override
    public int indexOfItem(PostalAddress item) {
        return indexOf(item);
    }

    @Override
    public boolean containsItem(PostalAddress item) {
        return contains(item);
    }

    @Override
    public void copyToTArray(PostalAddress[] array, int arrayIndex) {
        copyTo(array, arrayIndex);
    }
}
