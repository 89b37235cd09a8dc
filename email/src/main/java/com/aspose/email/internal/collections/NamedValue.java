package com.aspose.email.internal.collections;

/**
 * One name/value entry of a NamedObjectCollection.
 */
class NamedValue {
    String name;
    Object value;

    NamedValue(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
