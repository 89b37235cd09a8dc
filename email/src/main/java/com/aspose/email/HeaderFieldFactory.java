package com.aspose.email;

/**
 * Creates a header field of one kind from its name, its parameters and its raw value.
 */
abstract class HeaderFieldFactory {
    public abstract HeaderField createHandler(String name, NamedValueList parameters, String rawValue);
}
