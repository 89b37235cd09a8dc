package com.aspose.email.services.ews.misc;

/** Holder of a value a method gives back through its parameter. */
public class OutParam<T> {
    private T param;

    public T getParam() {
        return param;
    }

    public void setParam(T value) {
        param = value;
    }
}
