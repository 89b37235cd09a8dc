/*
 * The state a parser works against: name table, namespace resolver, a text buffer and char buffer
 * with start and end positions, line, column, depth, end-of-input, the current node type and an
 * empty-element flag. Its methods read counts into a TextBuilder, push and pop text holders, match
 * attributes into int result arrays, set names and IntPair-bounded ranges, and report errors.
 */
package com.aspose.email.internal.xml;

import com.aspose.email.internal.b.TextValue;
import com.aspose.email.internal.text.TextBuilder;

public interface XmlParserContext
{
    NameTable getNameTable();
    
    XmlNamespaceResolver getNamespaceResolver();
    
    TextValue getTextBuffer();
    
    char[] getCharBuffer();
    
    int getStart();
    
    int getEnd();
    
    void setPosition(final int position);
    
    int getLine();
    
    int getColumn();
    
    boolean isEof();
    
    int getDepth();
    
    boolean isEmptyElement();
    
    int getNodeType();
    
    void setNodeType(final int nodeType);
    
    int readRawCount(final TextBuilder builder);
    
    int readCount(final boolean flag, final TextBuilder builder);
    
    void pushHolder(final TextBuilder builder);
    
    void popHolder(final TextBuilder builder);
    
    boolean matchAttribute(final XmlNodeInfo attribute, final int[] result);
    
    boolean matchAttributes(final XmlNodeInfo[] attributes, final int[] result);
    
    boolean hasName(final String name, final String value);
    
    void setName(final String name, final String value);
    
    void setRange(final String name, final IntPair start, final IntPair end);
    
    void setRangeChecked(final String name, final IntPair start, final IntPair end);
    
    void reportError(final com.aspose.email.system.exceptions.Exception exception);
}
