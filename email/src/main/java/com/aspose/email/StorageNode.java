package com.aspose.email;

import com.aspose.email.internal.b.ByteBlob;
import com.aspose.email.system.io.MemoryStream;

import java.util.Comparator;
import java.util.Set;
import java.util.TreeMap;

/**
 * A storage of a compound file being built or read: named items that are either sub-storages
 * ({@link StorageNode}) or streams ({@link MemoryStream}), with the class id of the storage.
 * Items are kept in the order of compound file directory entries: shorter names first, then by
 * upper-case name.
 */
class StorageNode
{
    private static final Comparator<String> ENTRY_ORDER = new Comparator<String>()
    {
        public int compare(String a, String b)
        {
            if (a.length() != b.length())
            {
                return a.length() < b.length() ? -1 : 1;
            }
            return a.toUpperCase().compareTo(b.toUpperCase());
        }
    };

    private final TreeMap<String, Object> items = new TreeMap<String, Object>(ENTRY_ORDER);

    private final ByteBlob settings;

    StorageNode()
    {
        this(new ByteBlob());
    }

    StorageNode(ByteBlob classId)
    {
        this.settings = classId == null ? new ByteBlob() : classId;
    }

    /**
     * The class id of this storage.
     */
    final ByteBlob getSettings()
    {
        return settings;
    }

    final ByteBlob getValue()
    {
        return settings;
    }

    final int size()
    {
        return items.size();
    }

    final Set<String> getKeys()
    {
        return items.keySet();
    }

    /**
     * The item (storage or stream) of the given name, or null.
     */
    final Object getValue(String name)
    {
        return items.get(name);
    }

    final Object getItem(String name)
    {
        return getValue(name);
    }

    /**
     * The stream of the given name, or null when there is none (or the item is a storage).
     */
    final MemoryStream getStream(String name)
    {
        Object item = items.get(name);
        return item instanceof MemoryStream ? (MemoryStream) item : null;
    }

    /**
     * Whether an item (storage or stream) of the given name is there.
     */
    final boolean containsKey(String name)
    {
        return items.containsKey(name);
    }

    /**
     * The sub-storage of the given name, or null when there is none (or the item is a stream).
     */
    final StorageNode getSection(String name)
    {
        Object item = items.get(name);
        return item instanceof StorageNode ? (StorageNode) item : null;
    }

    final void addItem(String name, Object item)
    {
        items.put(name, item);
    }

    final void addSection(String name, StorageNode storage)
    {
        addItem(name, storage);
    }

    final void addStorage(String name, StorageNode storage)
    {
        addItem(name, storage);
    }

    final void addStream(String name, MemoryStream stream)
    {
        addItem(name, stream);
    }

    final void removeItemByKey(String name)
    {
        items.remove(name);
    }
}
