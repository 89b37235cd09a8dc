/*
 * Keyed table of schema objects that also remembers entry order. A dictionary serves key lookup,
 * and a parallel list of key/value entries keeps insertion order for enumeration. Each mutating
 * method updates both structures, and replacements find the list slot by the old value's reference
 * identity, so an entry keeps its original position. values() gives an ordered view over the entry
 * list, and its enumerator advances inside hasNext.
 */
package com.aspose.email.internal.xmlschema;

public class XmlSchemaObjectTable {
    /**
     * Key lookup store; size and containsKey read only this.
     */
    private com.aspose.email.system.collections.generic.Dictionary<com.aspose.email.internal.xml.XmlNodeName,
            XmlSchemaObject> table = new com.aspose.email.system.collections.generic.Dictionary<com.aspose.email.internal.xml.XmlNodeName, XmlSchemaObject>();

    /**
     * Insertion-ordered mirror of the dictionary, used for positions and enumeration.
     */
    private com.aspose.email.system.collections.generic.List<XmlSchemaObjectTableEntry> entries = new com.aspose.email.system.collections.generic.List<XmlSchemaObjectTableEntry>();

    public XmlSchemaObjectTable() {
    }

    public final void add(com.aspose.email.internal.xml.XmlNodeName key, XmlSchemaObject value) {
        // The dictionary is updated first, so if addItem throws, the entry list stays untouched.
        table.addItem(key, value);
        entries.addItem(new XmlSchemaObjectTableEntry(key, value));
    }

    /**
     * Insert-or-replace: an existing key keeps its position in the entry order and only its value
     * changes, while a new key is appended.
     */
    public final void put(com.aspose.email.internal.xml.XmlNodeName key, XmlSchemaObject value) {
        boolean found;
        XmlSchemaObject[] holder = {null};

        found = table.tryGetValue(key, holder);
        XmlSchemaObject existing = holder[0];
        if (found) {
            table.set_Item(key, value);
            // The slot is found by searching for the old value, not the key, since the list is not
            // indexed by key.
            int idx = indexOfItem(existing);


            entries.set_Item(idx, new XmlSchemaObjectTableEntry(key, value));

        } else {
            this.add(key, value);
        }

    }

    /**
     * Like put, but a missing key leaves the table unchanged instead of adding it.
     */
    public final void replaceExisting(com.aspose.email.internal.xml.XmlNodeName key, XmlSchemaObject value) {
        boolean found;
        XmlSchemaObject[] holder = {null};
        found = table.tryGetValue(key, holder);
        XmlSchemaObject existing = holder[0];
        if (found) {
            table.set_Item(key, value);
            int idx = indexOfItem(existing);


            entries.set_Item(idx, new XmlSchemaObjectTableEntry(key, value));

        }

    }

    public final void clear() {
        table.clear();
        entries.clear();
    }

    public final void remove(com.aspose.email.internal.xml.XmlNodeName key) {

        boolean found;
        XmlSchemaObject[] holder = {null};
        found = table.tryGetValue(key, holder);
        XmlSchemaObject existing = holder[0];

        if (found) {
            table.removeItemByKey(key);

            // The matching entry is removed from the list as well, so later entries shift down one
            // place and keep their relative order.
            int idx = indexOfItem(existing);


            entries.removeAt(idx);

        }

    }

    /**
     * Compares with == on values, so the first entry holding that exact object wins; returns -1
     * when none does.
     */
    private int indexOfItem(XmlSchemaObject item) {
        int i;
        for (i = 0; i < entries.size(); i++) {
            if (entries.get_Item(i).value == item) {
                return i;
            }
        }

        return -1;
    }

    public final int size() {
        return table.size();
    }

    public final boolean containsKey(com.aspose.email.internal.xml.XmlNodeName key) {
        return table.containsKey(key);
    }

    /**
     * Returns null both for a missing key and for a key stored with a null value; use containsKey
     * to tell them apart.
     */
    public final XmlSchemaObject get(com.aspose.email.internal.xml.XmlNodeName key) {
        boolean found;
        XmlSchemaObject[] holder = {null};
        found = table.tryGetValue(key, holder);
        XmlSchemaObject obj = holder[0];
        if (found) {
            return obj;
        } else {
            return null;
        }
    }

    public final com.aspose.email.system.collections.ICollection values() {
        // The view shares the live entry list but fixes its count at the moment values() is
        // called. For example, a view taken at size 3 still reports and walks 3 items after a
        // fourth is added.
        return new XmlSchemaObjectTableCollection(entries, table.size());
    }

    /**
     * Read-only ordered view over the table's values, used by values().
     */
    public static class XmlSchemaObjectTableCollection implements com.aspose.email.system.collections.ICollection {
        private com.aspose.email.system.collections.generic.List<XmlSchemaObjectTableEntry> items;
        private int count;

        public XmlSchemaObjectTableCollection(com.aspose.email.system.collections.generic.List<XmlSchemaObjectTableEntry> items, int count) {
            this.items = items;
            this.count = count;
        }

        @Override
        public final int size() {
            return count;
        }

        @Override
        public final java.lang.Object getSyncRoot() {
            return items.getSyncRoot();
        }

        @Override
        public final boolean isSynchronized() {
            return items.isSynchronized();
        }

        @Override
        public final void copyTo(com.aspose.email.system.Array array, int index) {
            // A null array or negative start index is rejected before any copying.
            if (array == null) {
                throw new com.aspose.email.system.exceptions.ArgumentNullException("array");
            }

            if (index < 0) {
                throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException("arrayIndex");
            }

            int i;
            // Writes count values in entry order from the given index onward; room in the array is
            // checked only by setValue.
            for (i = 0; i < count; i++) {
                array.setValue(items.get_Item(i).value, index++);
            }

        }

        @Override
        public final com.aspose.email.system.collections.IEnumerator iterator() {
            // Kind 1 makes the enumerator yield values.
            return new XmlSchemaObjectTableEnumerator(items, count, 1);
        }
    }

    /**
     * Enumerator over the entry list that yields keys, values or dictionary entries according to
     * kind. It walks the first count entries.
     */
    public static class XmlSchemaObjectTableEnumerator implements com.aspose.email.system.collections.IEnumerator {
        private com.aspose.email.system.collections.generic.List<XmlSchemaObjectTableEntry> items;
        // 0 returns keys, 1 values, 2 dictionary entries
        private int kind;
        protected int index;
        protected int count;
        protected com.aspose.email.internal.xml.XmlNodeName currentKey;
        protected XmlSchemaObject currentValue;

        public XmlSchemaObjectTableEnumerator(com.aspose.email.system.collections.generic.List<XmlSchemaObjectTableEntry> list, int count, int kind) {
            items = list;
            this.count = count;
            this.kind = kind;
            // -1 means "not started"; hasNext must be called before next.
            index = -1;
        }

        @Override
        public final Object next() {
            if (index == -1) {
                throw new com.aspose.email.system.exceptions.InvalidOperationException(com.aspose.email.internal.xml.StringFormatter.formatArgs("Enumeration has not started. Call MoveNext.", com.aspose.email.internal.convert.StringUtil.EMPTY));
            }

            if (index >= count) {
                throw new com.aspose.email.system.exceptions.InvalidOperationException(com.aspose.email.internal.xml.StringFormatter.formatArgs("Enumeration has already finished.", com.aspose.email.internal.convert.StringUtil.EMPTY));
            }

            switch (kind) {
                case 0:
                    return currentKey;
                case 1:
                    return currentValue;
                case 2:
                    // Kind 2 builds a new DictionaryEntry from the current key and value on each
                    // call.
                    return new com.aspose.email.system.collections.DictionaryEntry(currentKey, currentValue);
                default:
                    return null;
            }
        }

        @Override
        public final boolean hasNext() {
            if (index >= (count - 1)) {
                currentValue = null;
                currentKey = null;
                return false;
            } else {
                index++;
                currentValue = items.get_Item(index).value;
                currentKey = items.get_Item(index).key;
                return true;
            }

        }

        @Override
        public final void reset() {
            // Returns to the not-started state, so the next hasNext call starts again from the
            // first entry.
            index = -1;
            currentValue = null;
            currentKey = null;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * One key/value pair stored in the ordered entry list.
     */
    public static class XmlSchemaObjectTableEntry extends com.aspose.email.system.Struct {
        public com.aspose.email.internal.xml.XmlNodeName key;
        public XmlSchemaObject value;

        public XmlSchemaObjectTableEntry() {
        }

        public XmlSchemaObjectTableEntry(com.aspose.email.internal.xml.XmlNodeName key, XmlSchemaObject value) {
            this.key = key;
            this.value = value;
        }

        /**
         * Copies key and value into the target; the copy is a shallow one of both references.
         */
        public void copyInto(XmlSchemaObjectTableEntry target) {
            if (target == null) {
                target = new XmlSchemaObjectTableEntry();
            }

            target.key = key;
            target.value = value;
        }

        /**
         * Fresh entry holding the same key and value references.
         */
        public XmlSchemaObjectTableEntry copy() {
            XmlSchemaObjectTableEntry target = new XmlSchemaObjectTableEntry();
            copyInto(target);
            return target;
        }

        @Override
        public Object clone() {
            return copy();
        }

        /**
         * Compares key and value with ObjectUtils.equals, which accepts nulls.
         */
        private boolean equalsEntry(XmlSchemaObjectTableEntry obj) {
            return com.aspose.email.internal.lang.ObjectUtils.equals(obj.key, key) && com.aspose.email.internal.lang.ObjectUtils.equals(obj.value, value);
        }

        @Override
        public boolean equals(Object obj) {
            // A null argument is never equal; the same reference always is, before the per-field
            // comparison.
            if (com.aspose.email.internal.lang.ObjectUtils.referenceEquals(null, obj)) {
                return false;
            }

            if (com.aspose.email.internal.lang.ObjectUtils.referenceEquals(this, obj)) {
                return true;
            }


            if (!(obj instanceof XmlSchemaObjectTableEntry)) {
                return false;
            } else {
                return equalsEntry((XmlSchemaObjectTableEntry) obj);
            }

        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object o) {
            copyInto((XmlSchemaObjectTableEntry) o);
        }
    }
}
