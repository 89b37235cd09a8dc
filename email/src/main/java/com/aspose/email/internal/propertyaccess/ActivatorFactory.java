package com.aspose.email.internal.propertyaccess;

/**
 * The factory name that callers of the record buffer register struct factories under: a {@link StructFactory}.
 */
public interface ActivatorFactory extends StructFactory {
}
