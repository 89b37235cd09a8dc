/*
 * Presents the relationships stored by id in relationshipsById as an enumerable collection. It
 * skips any relationship whose value is listed in excludedIds unless that relationship is hidden.
 * Enumeration goes through the nested Enumerator, which walks the map's values and buffers one
 * accepted item ahead, so hasNext can filter before next returns.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.CacheCollection;
import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary2;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.chart.render.Collections.ObjectEnumerable;
import com.belvovio.parser.internal.chart.render.internal.runtime.AttributeNames;

import java.util.Iterator;
import java.util.NoSuchElementException;

class RelationshipCollection implements CacheCollection<NamedValue> {
    Dictionary2<String, NamedValue> relationshipsById;
    /**
     * Starts as the shared empty map, so nothing is excluded until another map is assigned.
     */
    private Dictionary<String, String> excludedIds = emptyMap;
    private static final Dictionary<String, String> emptyMap;
    private static final char[] separators;
    private static final AttributeNames attributeNames;

    @Override
    public final GenericEnumerator<NamedValue> createEnumerator() {
        return new Enumerator(this);
    }

    @Override
    public ObjectEnumerable createCollection() {
        return this.createEnumerator();
    }

    @Override
    public Iterator iterator() {
        return this.createEnumerator();
    }

    static {
        emptyMap = new Dictionary<String, String>(0);
        separators = new char[]{'/'};
        attributeNames = new AttributeNames("TargetMode", "Target", "Type", "Id");
    }

    static class Enumerator implements GenericEnumerator {
        private RelationshipCollection owner;
        private GenericEnumerator<NamedValue> inner;
        private NamedValue pending;

        public Enumerator(final RelationshipCollection owner) {
            this.owner = owner;
            // Reads relationshipsById at construction, so the map must be set before enumeration
            // begins.
            this.inner = this.owner.relationshipsById.values().createEnumerator();
        }

        @Override
        public final void reset() {
            // Clearing pending first stops a buffered item from being returned after the rewind.
            this.pending = null;
            this.inner.reset();
        }

        public final NamedValue nextRelationship() {
            // hasNext fills pending when an accepted item remains; when none does,
            // NoSuchElementException is thrown.
            if (this.pending == null && !this.hasNext()) {
                throw new NoSuchElementException();
            }
            final NamedValue relationship = this.pending;
            // Clearing the buffer makes the next hasNext fetch a new item instead of repeating
            // this one.
            this.pending = null;
            return relationship;
        }

        // Advances past relationships whose value is excluded, unless they are hidden.
        @Override
        public final boolean hasNext() {
            // Repeated hasNext calls without a next in between return true without consuming more
            // items.
            if (this.pending != null) {
                return true;
            }
            while (this.inner.hasNext()) {
                final NamedValue relationship = this.inner.next();
                if (relationship.isHidden() || !this.owner.excludedIds.containsKey(relationship.getValue())) {
                    this.pending = relationship;
                    return true;
                }
            }
            return false;
        }

        @Override
        public final void dispose() {
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return this.nextRelationship();
        }
    }
}
