/*
 * A StateObject that carries one value of type T alongside the size passed to its superclass.
 */
package com.aspose.defaultstyles.core;

class ValueHolder<T> extends StateObject {
    private T _value;

    public ValueHolder(int size) {
        super(size);
    }

    public T getValue() {
        return this._value;
    }

    public void setValue(T value) {
        this._value = value;
    }

    public ValueHolder copy() {
        // The new holder keeps the same size and the same value reference, so the copy is shallow,
        // and copyState inherits this.
        ValueHolder holder = new ValueHolder<>(getSize());
        holder.setValue(this._value);
        return holder;
    }

    @Override
    public StateObject copyState() {
        return copy();
    }
}
