package com.aspose.email.internal.xml;

import com.aspose.email.internal.types.TypeCaster;

/**
 * Line info with no position: line and column are always 0.
 */
public class NullLineInfo implements XmlLineInfo
{
    @Override
    public int getLine() {
        return 0;
    }
    
    @Override
    public int getColumn() {
        return 0;
    }
    
    /**
     * Never returns null. It wraps handler if handler implements XmlLineInfo, and otherwise
     * returns a zero-position instance.
     */
    public static NullLineInfo wrap(final Object handler) {
        final XmlLineInfo lineInfo = TypeCaster.as(handler, XmlLineInfo.class);
        if (lineInfo != null) {
            return new WrappingLineInfo(lineInfo);
        }
        return new NullLineInfo();
    }
}
