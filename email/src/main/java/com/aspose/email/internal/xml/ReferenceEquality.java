/*
 * Compares two strings by identity, so equal text in distinct instances gives false.
 */
package com.aspose.email.internal.xml;

public class ReferenceEquality
{
    public static boolean sameReference(final String val1, final String val2) {
        return val1 == val2;
    }
}
