package com.aspose.email.ms.java;

/** Holder of a value passed by reference. */
public class Ref<T> {
    public T value;

    public Ref(T value) {
        this.value = value;
    }
}
