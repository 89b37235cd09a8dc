/*
 * Abstract base for fill-property elements. It exposes four public handler slots and returns no
 * extension list by default, leaving fill type, fill value, shape properties and printer to
 * subclasses. The value and enabled accessors throw ParseException unless a subclass overrides
 * them.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.internal.convert.dtd.XmlReader;

public abstract class FillProperties2 extends XmlElementBase {
    public ElementHandler elementHandler;
    
    public ElementWriter elementWriter;
    
    public ChildHandler2 childHandler;
    
    public ChildWriter childWriter;
    
    /**
     * The reader goes to the base constructor, while the no-arg constructor does nothing.
     */
    protected FillProperties2(XmlReader $reader) {
        super($reader);
    }
    
    protected FillProperties2() {
        
    }
    
    /**
     * Always null in this class, so a subclass has to override it to expose a list.
     */
    public AnimationNode getExtLst() {
        return null;
    }
    
    // The properties below are only valid on subclasses that override them.
    public String getOverriddenValue() {
        throw new ParseException("Access to only overriden property.");
    }
    
    public void setOverriddenValue(String value) {
        throw new ParseException("Access to only overriden property.");
    }
    
    public boolean isEnabled() {
        throw new ParseException("Access to only overriden property.");
    }
    
    public void setEnabled(boolean value) {
        throw new ParseException("Access to only overriden property.");
    }
    
    public abstract FontDescriptor getFillType();
    
    public abstract BlipFill2 getFillValue();
    
    public abstract ShapeProperties getShapeProperties();
    
    public abstract ElementPrinter getPrinter();
}
