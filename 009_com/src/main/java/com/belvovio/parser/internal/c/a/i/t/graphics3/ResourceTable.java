/*
 * Keeps a list of byte resources, each with an integer id and a hash of its bytes. When writing,
 * getOrAddId hands out ids for data: it reuses the id of the first entry whose hash equals the new
 * data's hash, or else appends an entry with the next id. When reading, getData looks bytes up by
 * id, and addResource stores an entry under an id the caller chooses. writeResources emits all
 * entries in insertion order as Base64 text under a Resources element of the registry's
 * PageWriter.
 */
package com.belvovio.parser.internal.c.a.i.t.graphics3;

import com.belvovio.parser.internal.core.engine.platform.rendering.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.engine.platform.rendering.codec.CcittReader;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ValueConverter;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.engine.platform.system.collections.Generic.ItemList;

import java.util.Iterator;

/**
 * Stores binary resources by id, reusing an existing entry when the content hash matches.
 */
public class ResourceTable {

    private static class Resource {

        private final int id;
        private int hash;
        private final byte[] data;

        public Resource(int id, byte[] data) {
            this.id = id;
            this.data = data;
            // For null data no hash is computed, so the hash stays 0.
            if ((data) != null) {
                this.hash = ResourceTable.computeHash(data);
            }
        }

        public int getHash() {
            return this.hash;
        }

        public int getId() {
            return this.id;
        }

        public byte[] getData() {
            return this.data;
        }
    }

    private final ItemList<Resource> resources = new ItemList<Resource>();
    /**
     * Ids from getOrAddId start at 1 and grow by one per new entry, so three distinct arrays get
     * 1, 2 and 3.
     */
    private int nextId = 1;
    private final ObjectRegistry registry;

    public ResourceTable(ObjectRegistry registry) {
        this.registry = registry;
    }

    public void addResource(int id, byte[] data) {
        resources.addItem(new Resource(id, data));
    }

    public int getOrAddId(byte[] data) {
        Resource[] resource = {null};
        // A later call with bytes that hash the same as an earlier call returns the earlier id and
        // adds nothing.
        if (tryFindByData(data, resource)) {
            return resource[0].getId();
        } else {
            Resource newResource = new Resource(nextId++, data);
            resources.addItem(newResource);
            return newResource.getId();
        }
    }

    public byte[] getData(int id) {
        Resource[] resource = {null};
        if (tryFindById(id, resource)) {
            return resource[0].getData();
        }
        // An unknown id throws ArgumentException2 with the id in its message instead of returning
        // null.
        throw new ArgumentException2(StringHelper.formatWithArgs("Key '{0}' is not found.", new Object[]{id}));
    }

    private boolean tryFindByData(byte[] data, Resource[] resource) {
        int hash = computeHash(data);
        Iterator iterator = resources.getEnumerator();
        try {
            while (iterator.hasNext()) {
                Resource entry = (Resource) iterator.next();
                // Only hashes are compared, and the first matching entry in insertion order wins.
                if (entry.getHash() == hash) {
                    resource[0] = entry;
                    return true;
                }
            }
        } finally {
            if (TypeHelper.IsInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        resource[0] = null;
        return false;
    }

    private boolean tryFindById(int id, Resource[] resource) {
        Iterator iterator = resources.getEnumerator();
        try {
            while (iterator.hasNext()) {
                Resource entry = (Resource) iterator.next();
                if (entry.getId() == id) {
                    resource[0] = entry;
                    return true;
                }
            }
        } finally {
            if (TypeHelper.IsInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        resource[0] = null;
        return false;
    }

    private static int computeHash(byte[] data) {
        // The hash is that of the object CcittReader.fromBytes builds from the bytes.
        return CcittReader.fromBytes(data).hashCode();
    }

    void writeResources() {
        // An empty table writes no Resources element at all.
        if (resources.size() == 0) {
            return;
        }

        PageWriter pageWriter = TypeHelper.CastTo(registry, PageWriter.class);
        // If the registry is not a PageWriter, nothing is written.
        if ((pageWriter) != null) {
            AttributeWriter writer = pageWriter.getWriter2();
            writer.beginElement("Resources");

            Iterator iterator = resources.getEnumerator();
            try {
                while (iterator.hasNext()) {
                    Resource resource = (Resource) iterator.next();
                    writer.beginElement("Resource");
                    writer.writeIntValue("Id", resource.getId());
                    // Each resource becomes one Resource element with an Id attribute and its
                    // bytes as Base64 text.
                    writer.writeText(ValueConverter.toBase64String(resource.getData()));
                    writer.endElementWrite();
                }
            } finally {
                if (TypeHelper.IsInstance(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }

            writer.endElementWrite();
        }
    }
}
