/*
 * An abstract character source: isEmpty, plus readChars taking a buffer, start index and count and
 * returning an int.
 */
package com.aspose.email.internal.xml;

public abstract class XmlCharSource
{
    public abstract boolean isEmpty();
    
    public abstract int readChars(final char[] buffer, final int index, final int count);
}
