/*
 * Pairs an int index with a CallbackDelegate as one value type. A static initializer registers a
 * factory with ResponseCodeFormatter that produces no-arg instances of this class. The copy,
 * equality and hash methods treat the index and the handler together as the value.
 */
package com.aspose.email;

import com.aspose.email.internal.factory.ObjectFactory;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.Struct;

class IndexedDelegateHolder extends Struct {
     private int index;
     /**
      * Shared by reference: copyTo and copy pass the same delegate object to the copy.
      */
     private CallbackDelegate handler;

    // registers a factory that creates default instances
    static {
        // Runs once at class initialization. The factory's create returns a new holder with index
        // 0 and a null handler.
        ResponseCodeFormatter.register(IndexedDelegateHolder.class, new ObjectFactory() {
            public IndexedDelegateHolder createHolder()  {
                return  new IndexedDelegateHolder() ;
            }

            @Override
            public Object create()  {
                return createHolder();
            }
        });
    }

    public IndexedDelegateHolder() {
    }

    IndexedDelegateHolder(int index,  CallbackDelegate handler) {
        this.index = index;
        this.handler = handler;
    }

    final int getIndex() {
        return index;
    }

    final CallbackDelegate getHandler() {
        return handler;
    }

    public void copyTo(IndexedDelegateHolder value) {
        value.index = this.index;
        value.handler = this.handler;
    }

    public IndexedDelegateHolder copy() {
        IndexedDelegateHolder ptrCopy = new IndexedDelegateHolder();
        copyTo(ptrCopy);
        return ptrCopy;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean ptrEquals(IndexedDelegateHolder other) {
        // Handlers are compared through ObjectComparer.areEqual, so two holders match when their
        // indexes are equal and their handlers compare equal under that rule.
        return other.index == this.index && ObjectComparer.areEqual(other.handler, this.handler);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The handler's hash goes in first, then the index. With a null handler and index 2 the
        // result is (31 + 0) * 31 + 2 = 963.
        result = prime * result + (handler == null ? 0 : handler.hashCode());
        result = prime * result + index;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        assert obj != null;
        if (ObjectComparer.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectComparer.referenceEquals(this, obj)) {
            return true;
        }

        if (!(obj instanceof IndexedDelegateHolder)) {
            return false;
        }

        return ptrEquals((IndexedDelegateHolder) obj);
    }


    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object value) {
        copyTo((IndexedDelegateHolder) value);
    }
}
