/*
 * Ordered list of CollectionItem objects that can also be looked up by name, through a Hashtable
 * from name to list index. Items are only ever appended, so stored indexes stay valid. add rejects
 * a name already present and gives the item this collection's owner.
 */
package com.aspose.email.internal.parsing;

import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.exceptions.InvalidOperationException;

class NamedCollection extends ChildObject {
    private Hashtable indexByName;
    private ArrayList items;
    private String name;

    NamedCollection(ParentContainer parent) {
        this.indexByName = new Hashtable();
        this.items = new ArrayList();
        this.setParent(parent);
    }

    public String getName() {
        return this.name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public CollectionItem getByIndex(int index) {
        return this.getItemAt(index);
    }

    public CollectionItem getByName(String name) {
        return this.findByName(name);
    }

    public CollectionItem getItemAt(int index) {
        Object x = this.items.get_Item(index);
        // Entries that are not CollectionItem come back as null.
        return x instanceof CollectionItem ? (CollectionItem) x : null;
    }

    public CollectionItem findByName(String name) {
        Object n = this.indexByName.get_Item(name);
        // Unknown names return null.
        if (n != null) {
            Object x = this.items.get_Item((Integer) n);
            return x instanceof CollectionItem ? (CollectionItem) x : null;
        }

        return null;
    }

    public IList getItems() {
        // This returns the backing list itself; changes made through it do not update the name
        // index.
        return this.items;
    }

    public void add(CollectionItem item) {
        // The error message is formatted with the item's name and this collection's name.
        if (this.indexByName.get_Item(item.getName()) != null) {
            throw new InvalidOperationException(com.aspose.email.internal.b.StringExtensions.format(OccurrenceSpec.Resources.Texts.decode(""), new Object[]{item.getName(), this.getName()}));
        }

        item.setOwner(this.getOwner());
        // The index is the size before the append, so the third item added is stored under 2.
        this.indexByName.addItem(item.getName(), this.items.size());
        this.items.addItem(item);
    }
}
