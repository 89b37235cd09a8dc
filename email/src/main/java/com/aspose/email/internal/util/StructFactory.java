package com.aspose.email.internal.util;

/**
 * Makes default instances of a value type; registered with the TypeHelper kin of this package.
 * Each implementation names its own making method (create, newInstance, ...), which is found by reflection.
 */
public interface StructFactory {
    Object newInstance();
}
