/*
 * Reads list-related entries from one source: most getters wrap a resolved handle or return a
 * typed or Length value, getNames unwraps a NameList to its names, and getCursor returns a
 * StyleAccessor over the same source.
 */
package com.aspose.accessors;

import com.aspose.css.accessors.internal.css.FontSizeValue;
import com.aspose.css.accessors.internal.css.IntegerValue;
import com.aspose.css.accessors.internal.css.Length;
import com.aspose.css.accessors.internal.css.Literal;
import com.aspose.css.accessors.internal.css.NameList;
import com.aspose.slides.Collections.Generic.IGenericList;

public class ListAccessor extends BaseAccessor {
    public ListAccessor(Expression source) {
        super(source);
    }
    
    public IGenericList<String> getNames() {
        // A NameList is built only to call getNames on it; the wrapper itself is not kept.
        return new NameList(resolveHandle(JavaToken.NAMES)).getNames();
    }
    
    public FontSizeValue getSortKeys() {
        return new FontSizeValue(resolveHandle(JavaToken.SORT_KEYS));
    }
    
    public Length getRawValue() {
        // Returns the Length itself, whereas FontAccessor and NumericAccessor extract its float.
        return resolveItem(JavaToken.RAW_VALUE);
    }
    
    public ReservedWordSet3C getCounters() {
        return resolveTyped(JavaToken.COUNTERS, ReservedWordSet3C.class);
    }
    
    public StyleAccessor getCursor() {
        // Resolves no key; the StyleAccessor reads the same source, so its style getters see the
        // entries this accessor sees.
        return new StyleAccessor(getSource());
    }
    
    public IntegerValue getChildAccessor() {
        return new IntegerValue(resolveHandle(JavaToken.CHILD_ACCESSOR));
    }
    
    public ReservedWordSet9 getFilters() {
        return resolveTyped(JavaToken.FILTERS, ReservedWordSet9.class);
    }
    
    public Literal getDescriptor() {
        return new Literal(resolveHandle(JavaToken.DESCRIPTOR));
    }
}
