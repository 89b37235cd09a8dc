/*
 * Holds one non-final string field that this package can read and reassign.
 */
package com.belvovio.parser.internal.pdf.annotations;

public final class StringDefaults {
    static String emptyValue = "";
}
