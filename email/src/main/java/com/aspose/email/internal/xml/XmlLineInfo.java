/*
 * Reports a line and column number; NullLineInfo and WrappingLineInfo implement it.
 */
package com.aspose.email.internal.xml;

public interface XmlLineInfo
{
    int getLine();
    
    int getColumn();
}
