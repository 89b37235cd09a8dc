/*
 * Holds a storage's children in insertion order. Name lookups compare case-insensitively and
 * return the first match, and getChildren hands out the list itself, which
 * DirectoryBuilder.flatten walks and relinks.
 */
package com.aspose.slides.compoundfile;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

public class DirectoryStorage extends DirectoryEntry {

    private List<DirectoryEntry> children = null;

    public DirectoryStorage() {
        children = new List<DirectoryEntry>();
        entryType = DirectoryBuilder.typeStorage;
    }

    public DirectoryStorage(String name) {
        this();
        setName(name);
    }

    /**
     * Duplicates, repeated names included, are accepted; the result is always true.
     */
    public boolean addChild(DirectoryEntry child) {
        children.addItem(child);
        return true;
    }

    public boolean addChildren(List<DirectoryEntry> newChildren) {
        for (int i = 0; i < newChildren.size(); i++)
            addChild(newChildren.get_Item(i));
        return true;
    }

    /**
     * A null name returns false without scanning.
     */
    public boolean containsChild(String entryName) {
		if (entryName != null) {
			for (int i = 0; i < children.size(); i++) {
				DirectoryEntry itm = (DirectoryEntry)children.get_Item(i);
				if (StringHelper.equalsIgnoreCase(itm.getName(), entryName))
					return true;
			}
		}
        return false;
    }

    public boolean removeChild(DirectoryEntry child) {
        children.removeItem(child);
        return true;
    }

    /**
     * Removes only the first case-insensitive match; the return value is true whether or not any
     * child matched.
     */
    public boolean removeChildByName(String name) {
        DirectoryEntry child = getChildByName(name);
        children.removeItem(child);
        return true;
    }

    public DirectoryEntry getChildByName(String name) {
		if (name != null) {
			for (int i = 0; i < children.size(); i++) {
				DirectoryEntry itm = (DirectoryEntry)children.get_Item(i);
				if (StringHelper.equalsIgnoreCase(itm.getName(), name))
					return itm;
			}
		}
        return null;
    }

    public List<DirectoryEntry> getChildren() {
        return children;
    }
}
