/*
 * Holds the state of one HTML tag at a time: its depth, its end-tag, singleton and notification
 * flags, and a copy of its attributes. start and open each bump an 8-bit generation. Attribute
 * keys pack that generation with an index, so the keys made for one tag differ from those of the
 * next. AttributeCollection and its Enumerator walk the indexes 0 to attributeCount - 1 as such
 * keys and yield TagRef values bound to this context.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.ObjectHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * Base class for HTML tag contexts.
 */
abstract class HtmlTagContext {
    private short depth;
    private int tagIndex;
    private boolean closed;
    private AttributeList attributes = new AttributeList();
    /**
     * open keeps this below 0xFFFFFF so that index + 1 fits the 24 key bits.
     */
    private int attributeCount;
    private boolean isEndTag;
    private boolean deferred;
    private boolean notified;
    private boolean singleton;
    /**
     * Forms the top byte of every key and wraps from 255 to 0.
     */
    private byte generation;
    private boolean attributesOpen;

    /**
     * Encode a key from a generation and index.
     */
    static int encodeKey(byte generation, int index) {
        // E.g. generation 3 and index 4 give 0x03000005, and index -1 leaves the low 24 bits at 0.
        return ((generation & 0xFF) << 24) + (index + 1);
    }

    /**
     * Decode an index from a key.
     */
    static int decodeIndex(int key) {
        // 0x03000005 gives 4, and a key built from -1 gives -1.
        return (key & 0x00FFFFFF) - 1;
    }

    static class AttributeCollection extends Struct implements IGenericEnumerable<TagRef> {
        private HtmlTagContext owner;

        @Override
        public IGenericEnumerator<TagRef> iterator() {
            checkNotNull();
            return new Enumerator(owner);
        }

        /**
         * A default-constructed collection has no owner and cannot be iterated.
         */
        private void checkNotNull() {
            if (owner == null)
                throw new InvalidOperationException();
        }

        public static class Enumerator extends Struct<Enumerator> implements IDisposable, IGenericEnumerator<TagRef> {
            private HtmlTagContext owner;
            private int index;

            public Enumerator() {
            }

            Enumerator(HtmlTagContext owner) {
                this.owner = owner;
                // Begins before the first attribute.
                index = encodeKey(this.owner.generation, -1);
            }

            @Override
            public void dispose() {
            }

            /**
             * Does not advance, so each call must follow a hasNext that returned true.
             */
            @Override
            public TagRef next() {
                return new TagRef(owner, index);
            }

            @Override
            public boolean hasNext() {
                // Advances and tests in one step. With 2 attributes the index goes from -1 to 0
                // (true), 0 to 1 (true) and 1 to 2 (false), then stays at 2. The increment touches
                // only the low 24 bits, since the index never exceeds attributeCount.
                if (decodeIndex(index) < owner.attributeCount) {
                    index++;
                    return decodeIndex(index) < this.owner.attributeCount;
                }
                return false;
            }

            @Override
            public void reset() {
                // Uses the owner's current generation, which may differ from the one in place at
                // construction.
                index = encodeKey(this.owner.generation, -1);
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }

            @Override
            public void CloneTo(Enumerator target) {
                target.owner = this.owner;
                target.index = this.index;
            }

            @Override
            public Enumerator Clone() {
                Enumerator enumerator = new Enumerator();
                this.CloneTo(enumerator);
                return enumerator;
            }

            @Override
            public Object clone() {
                return Clone();
            }

            private boolean sameAs(Enumerator rhs) {
                return ObjectHelper.areEqual(rhs.owner, owner) && rhs.index == index;
            }

            @Override
            public boolean equals(Object rhs) {
                assert rhs != null;

                if (ObjectHelper.referenceEquals(null, rhs))
                    return false;
                if (ObjectHelper.referenceEquals(this, rhs))
                    return true;

                if (!(rhs instanceof Enumerator))
                    return false;

                return sameAs((Enumerator) rhs);
            }

            public static boolean equals(Enumerator lhs, Enumerator rhs) {
                return lhs.equals(rhs);
            }
        }

        public AttributeCollection() {

        }

        /**
         * The copy shares the same owner context.
         */
        public void copyInto(AttributeCollection generic) {
            generic.owner = this.owner;
        }

        public AttributeCollection copy() {
            AttributeCollection generic = new AttributeCollection();
            copyInto(generic);
            return generic;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean sameAs(AttributeCollection rhs) {
            return ObjectHelper.areEqual(rhs.owner, owner);
        }

        @Override
        public boolean equals(Object rhs) {
            assert rhs != null;

            if (ObjectHelper.referenceEquals(null, rhs))
                return false;
            if (ObjectHelper.referenceEquals(this, rhs))
                return true;

            if (!(rhs instanceof AttributeCollection))
                return false;

            return sameAs((AttributeCollection) rhs);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object generic) {

            copyInto((AttributeCollection) generic);
        }

    }

    /**
     * Open the tag with its attributes.
     *
     * @param isSingleton whether the tag is a singleton
     * @param attCount    the number of attributes
     * @param attributes  the attributes to copy
     */
    void open(boolean isSingleton, int attCount, AttributeList attributes) {
        if (attCount >= 0x00FFFFFF) {
            throw new AttributeOverflowException();
        }

        singleton = isSingleton;

        // Copies the given entries into this context's own list.
        this.attributes.clear();
        this.attributes.addRange(attributes);
        attributeCount = attCount;
        // Keys made after this differ in their top byte from keys made before it; (byte) 256 wraps
        // to 0.
        generation = (byte) ((generation & 0xFF) + 1);
        attributesOpen = true;
    }

    /**
     * Start a new tag.
     *
     * @param isEndTag Whether the tag is an end tag.
     */
    void start(boolean isEndTag, short depth, boolean hasAttributes) {
        this.isEndTag = isEndTag;
        this.singleton = false;
        this.depth = depth;
        tagIndex = hasAttributes ? 2 : 0;
        notified = false;
        deferred = false;
        // A start tag begins closed and an end tag begins open.
        closed = !(this.isEndTag);
        // A tag that then gets attributes through open advances the generation twice.
        generation = (byte) ((generation & 0xFF) + 1);
    }

    /**
     * Reset the attributes.
     */
    void resetAttributes() {
        // Only the flag changes; the copied attributes and attributeCount stay as they were.
        attributesOpen = false;
    }

    boolean isClosed() {
        return closed;
    }

    boolean isDeferred() {
        return deferred;
    }

    boolean isNotified() {
        return notified;
    }
}
