package com.aspose.email.internal.hu;

/**
 * Makes default instances of a value type; registered with the TypeHelper kin of this package.
 * Each implementation names its own making method (create, newInstance, ...), which is found by reflection.
 */
public interface ObjectFactory {
    // Implementers override one of these names; each default hands on to the next, so a call by any name
    // reaches the one that is overridden.
    default Object create() {
        return createBoxed();
    }

    default Object createBoxed() {
        return createObject();
    }

    default Object createObject() {
        return create();
    }
}
