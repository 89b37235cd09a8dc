package com.aspose.email.system;

/**
 * A value that can write itself as text by a format string and a format provider.
 */
public interface IFormattable {

    String toString(String format, IFormatProvider provider);
}
