/*
 * Returns an object's hash code, or 0 when it is null.
 */
package com.belvovio.parser.internal.c.a.pd.internal.helpers;

public class HashCodeHelper
{
    public static int hashOf(java.lang.Object value)
    {
        return value == null ? 0 : value.hashCode();
    }
}
