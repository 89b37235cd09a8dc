package com.aspose.email.system;

/**
 * Supplies culture-specific formatting to the values that are written as text.
 * (The lookup of a format object by type is left to the implementations, as the type descriptor of the
 * runtime is not in this module yet.)
 */
public interface IFormatProvider {
}
