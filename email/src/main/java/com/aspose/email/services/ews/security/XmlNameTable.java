/*
 * Abstract contract for adding and looking up strings, passed whole or as a char-array slice.
 */
package com.aspose.email.services.ews.security;

public abstract class XmlNameTable
{

    protected XmlNameTable() {
    }

    public abstract String Add(String s);
    public abstract String Add(char[] m, int start, int length);
    public abstract String Get(String e);
    public abstract String Get(char[] m, int start, int length);
}
