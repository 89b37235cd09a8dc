/*
 * Holds the state of one HTML tag context: its position, flags, properties and attributes. It also
 * lets callers enumerate attributes through packed int states. A state packs the generation byte
 * into the top 8 bits and position + 1 into the low 24 bits. enter and initialize both bump the
 * generation, so states packed earlier carry a different top byte. AttributeCollection hands out
 * an Enumerator bound to the context, which walks indexes 0 up to position and builds one
 * HtmlAttribute per index.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.email.ms.System.ObjectUtil;
import com.aspose.email.system.Struct;

import java.util.Iterator;

abstract class HtmlTagContext {
    private int position;
    private byte generation;
    private boolean isEmptyElement;
    private boolean hasChildren;
    private boolean isClosed;
    private boolean isAttributeScope;
    private boolean isRoot;
    private TagProperties properties = new TagProperties();
    private TagAttributes attributes = new TagAttributes();
    private boolean isModified;
    private int depthFlags;

    HtmlTagContext() {
    }

    /**
     * For example, generation 3 and position 5 give (3 << 24) + 6 = 50331654. unpackIndex masks
     * off the top byte to get 6 and returns 5. Position -1 packs to a low part of 0 and unpacks to
     * -1. The & 0xFF keeps a negative byte from sign-extending.
     */
    static int packState(byte generation, int position) {
        return ((generation & 0xFF) << 24) + (position + 1);
    }

    static int unpackIndex(int state) {
        return (state & 0x00FFFFFF) - 1;
    }

    void enter(boolean isAttributeScope, int position, TagAttributes attributes) {
        // position + 1 must fit in the 24 low bits. The check throws LimitExceededException before
        // any field changes.
        if (position >= 0x00FFFFFF)
            throw new LimitExceededException();

        this.isAttributeScope = isAttributeScope;

        attributes.copyTo(this.attributes);
        this.position = position;
        // The byte cast wraps, so generation 255 becomes 0 (the cast of 256), and the counter
        // cycles through 256 values.
        generation = (byte) ((generation & 0xFF) + 1);
        isModified = true;
    }

    void initialize(boolean isRoot, TagProperties properties, boolean isPair) {
        this.isRoot = isRoot;

        isAttributeScope = false;
        this.properties = properties;
        // depthFlags starts at 2 for paired tags and 0 otherwise. Every non-root tag begins marked
        // as an empty element with no children.
        depthFlags = isPair ? 2 : 0;
        isClosed = false;
        hasChildren = false;
        isEmptyElement = !this.isRoot;
        generation = (byte) ((generation & 0xFF) + 1);
    }

    void markUnmodified() {
        isModified = false;
    }

    boolean isEmptyElementFlag() {
        return isEmptyElement;
    }

    boolean hasChildrenFlag() {
        return hasChildren;
    }

    boolean isClosedFlag() {
        return isClosed;
    }

    /**
     * tagContext is set only by copyTo from another collection. A default-built collection has
     * none, and iterator then throws IllegalStateException.
     */
    static class AttributeCollection extends Struct implements Iterable<HtmlAttribute> {
        private HtmlTagContext tagContext;

        public AttributeCollection()
        {
        }

        @Override
        public Iterator<HtmlAttribute> iterator() {
            checkNotNull();
            return new Enumerator(tagContext);
        }

        private void checkNotNull() {
            if (tagContext == null)
                throw new IllegalStateException();
        }

        public void copyTo(AttributeCollection that) {
            that.tagContext = tagContext;
        }

        public AttributeCollection copy() {
            AttributeCollection copy = new AttributeCollection();
            copyTo(copy);
            return copy;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean sameAs(AttributeCollection obj) {
            return ObjectUtil.equals(obj.tagContext, tagContext);
        }

        @Override
        public boolean equals(Object obj) {
            assert obj != null;
            if (ObjectUtil.referenceEquals(null, obj)) return false;
            //noinspection SimplifiableIfStatement
            if (ObjectUtil.referenceEquals(this, obj)) return true;
            if (!(obj instanceof AttributeCollection)) return false;
            return sameAs((AttributeCollection) obj);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object that) {
            copyTo((AttributeCollection) that);
        }

        public static class Enumerator extends Struct<Enumerator> implements IDisposable, Iterator<HtmlAttribute> {
            private HtmlTagContext tagContext;
            private int index;

            public Enumerator()
            {
            }

            Enumerator(HtmlTagContext tagContext) {
                this.tagContext = tagContext;
                // Starts one before index 0, so the first hasNext moves to index 0.
                index = HtmlTagContext.packState(this.tagContext.generation, -1);
            }

            @Override
            public void dispose() {
            }

            @Override
            public HtmlAttribute next() {
                return new HtmlAttribute(tagContext, index);
            }

            /**
             * hasNext, not next, advances the cursor, so each next must follow exactly one
             * hasNext. For example, with position 2, the calls yield indexes 0 and 1, then false,
             * and later calls stay false without moving.
             */
            @Override
            public boolean hasNext() {
                if (HtmlTagContext.unpackIndex(index) < tagContext.position) {
                    index++;
                    return HtmlTagContext.unpackIndex(index) < tagContext.position;
                }
                return false;
            }

            /**
             * Restarts with the context's current generation, which may differ from the one the
             * enumerator was built with.
             */
            public void reset() {
                index = HtmlTagContext.packState(tagContext.generation, -1);
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }

            @Override
            public void CloneTo(Enumerator that) {
                that.tagContext = tagContext;
                that.index = index;
            }

            @Override
            public Enumerator Clone() {
                Enumerator copy = new Enumerator();
                CloneTo(copy);
                return copy;
            }

            @Override
            public Object clone() {
                return Clone();
            }

            private boolean sameAs(Enumerator obj) {
                return ObjectUtil.equals(obj.tagContext, tagContext) && obj.index == index;
            }

            @Override
            public boolean equals(Object obj) {
                assert obj != null;
                if (ObjectUtil.referenceEquals(null, obj)) return false;
                //noinspection SimplifiableIfStatement
                if (ObjectUtil.referenceEquals(this, obj)) return true;
                if (!(obj instanceof Enumerator)) return false;
                return sameAs((Enumerator) obj);
            }

            public static boolean equals(Enumerator obj1, Enumerator obj2) {
                return obj1.equals(obj2);
            }
        }
    }
}
