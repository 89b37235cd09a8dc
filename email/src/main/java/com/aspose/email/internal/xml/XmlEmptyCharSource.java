/*
 * A char source whose isEmpty reports false and whose readChars leaves dst untouched and returns
 * the requested count.
 */
package com.aspose.email.internal.xml;

public class XmlEmptyCharSource extends XmlCharSource
{
    @Override
    public boolean isEmpty() {
        return false;
    }
    
    @Override
    public int readChars(final char[] dst, final int index, final int count) {
        return count;
    }
}
