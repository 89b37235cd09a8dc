/*
 * Base for SVG value objects: it keeps an ElementFlags set whose READ_ONLY, OWNED and LOCKED bits
 * subclasses and SvgList consult, and sends property notifications through the EventDispatcher
 * base. OWNED starts set; SvgList clears it while it holds an item and sets it again on release.
 * dispose runs the overridable dispose(true) hook, then suppresses finalization.
 */
package com.belvovio.parser.internal.html.dom.svg.datatypes;

import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConverterRegistry;
import com.belvovio.parser.internal.bundled.thirdparty.pd.internal.html.dom.DomFlags.ElementFlags;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.TypeKey;
import com.belvovio.parser.internal.bundled.thirdparty.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.bundled.thirdparty.pd.internal.ms.System.DisposeHelper;

public abstract class SvgDatatype extends EventDispatcher implements Disposable {
    
    public ElementFlags flags;
    
    protected SvgDatatype() {
        flags = new ElementFlags();
        flags.setFlag(ElementFlags.OWNED, true);
    }
    
    public boolean isReadOnly() {
        return flags.isSet(ElementFlags.READ_ONLY);
    }
    
    /**
     * Only the copy is marked; this object stays writable.
     */
    public SvgDatatype cloneReadOnly() {
        SvgDatatype copy = (SvgDatatype) deepClone();
        copy.flags.setFlag(ElementFlags.READ_ONLY, true);
        return copy;
    }
    
    public boolean isOwned() {
        return flags.isSet(ElementFlags.OWNED);
    }
    
    public void setOwned(boolean value) {
        flags.setFlag(ElementFlags.OWNED, value);
    }
    
    public boolean isLocked() {
        return flags.isSet(ElementFlags.LOCKED);
    }
    
    public void setLocked(boolean value) {
        flags.setFlag(ElementFlags.LOCKED, value);
    }
    
    /**
     * The lock checked is this object's, not target's; SvgList passes itself as both.
     */
    public void notifyChange(SvgDatatype target, String property) {
        if (isLocked()) {
            return;
        }
        
        target.notifyHandlers(property);
    }
    
    @Override
    public void dispose() {
        dispose(true);
        DisposeHelper.suppressFinalize(this);
    }
    
    protected void dispose(boolean disposing) {
    }
    
    public abstract Object deepClone();
    
    @Override
    public String toString() {
        // Formatting goes to the converter registered for the runtime class, which getMetadata
        // supplies.
        return ConverterRegistry.getConverter(getMetadata()).format(this);
    }
    
    public TypeKey getMetadata() {
        return TypeKey.of(getClass());
    }
}
