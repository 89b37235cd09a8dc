/*
 * A LinkState that carries caller data of a declared class. It starts rewritten, so the resolver
 * returns a link to its target URI.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.states;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.TypeInfo;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.runtime.ValueConverter;

public class TypedLinkState<TData> extends LinkState {
    private TData data;
    /**
     * Kept because the generic type is erased at runtime, and getValueType needs it.
     */
    private Class<TData> dataType;

    public TypedLinkState(TData data, Class<TData> cls) {
        super(true);
        this.dataType = cls;
        setData(data);
    }

    public TData getData() {
        return this.data;
    }

    private void setData(TData data) {
        this.data = data;
    }

    @Override
    public TypeInfo getValueType() {
        return ValueConverter.getType(this.dataType);
    }
}
