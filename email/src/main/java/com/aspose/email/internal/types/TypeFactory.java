package com.aspose.email.internal.types;

/**
 * The type helpers under the name some callers use; every member is TypeHelper's.
 */
public class TypeFactory extends TypeHelper {
    protected TypeFactory() {
    }
}
