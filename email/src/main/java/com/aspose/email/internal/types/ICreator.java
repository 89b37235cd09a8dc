package com.aspose.email.internal.types;

/**
 * Makes default instances of a value type; registered with the TypeHelper kin of this package.
 * Each implementation names its own making method (create, newInstance, ...), which is found by reflection.
 */
public interface ICreator {
    Object newInstance();
}
