package com.aspose.email.internal.hg;

/**
 * Makes default instances of a value type; registered with the TypeHelper kin of this package.
 * Each implementation names its own making method (create, newInstance, ...), which is found by reflection.
 */
public interface Creator {
    // Implementers override one of these names; each default hands on to the next, so a call by any name
    // reaches the one that is overridden.
    default Object create() {
        return b();
    }

    default Object b() {
        return create();
    }
}
