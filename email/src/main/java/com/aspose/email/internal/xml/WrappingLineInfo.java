/*
 * Line info that forwards line and column queries to the XmlLineInfo it was built with, as
 * NullLineInfo.wrap hands it out.
 */
package com.aspose.email.internal.xml;

public class WrappingLineInfo extends NullLineInfo
{
    private XmlLineInfo lineInfo;
    
    public WrappingLineInfo(final XmlLineInfo lineInfo) {
        this.lineInfo = lineInfo;
    }
    
    @Override
    public int getLine() {
        return this.lineInfo.getLine();
    }
    
    @Override
    public int getColumn() {
        return this.lineInfo.getColumn();
    }
}
