/*
 * Holds one Expression and forwards each keyed lookup to it, so the subclasses differ only in
 * which JavaToken key they pass and which wrapper or type they return.
 */
package com.aspose.accessors;

public class BaseAccessor {
    /**
     * Set once in the constructor and handed out by getSource(), so accessors built from it read
     * the same source.
     */
    final Expression source;
    
    public BaseAccessor(Expression source) {
        this.source = source;
    }
    
    protected Expression getSource() {
        return source;
    }
    
    public com.aspose.css.StyleValue resolveHandle(JavaToken key) {
        return source.resolveHandle(key);
    }
    
    public <T extends com.aspose.slides.internal.core.ConvertibleValue<T>> T resolveTyped(JavaToken key, Class<T> type) {
        return source.resolveTyped(key, type);
    }
    
    public com.aspose.slides.internal.system.drawing.ColorValue resolveRecord(JavaToken key) {
        return source.resolveRecord(key);
    }
    
    public com.aspose.css.accessors.internal.css.Length resolveItem(JavaToken key) {
        return source.resolveItem(key);
    }
}
