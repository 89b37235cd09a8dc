/*
 * Ties a ValueBinding to the LOCKED flag of one SvgDatatype: the getter reads isLocked, the setter
 * calls setLocked, and the value passed is true. SvgList creates one around its batch updates and
 * disposes it in a finally block; notifyChange stays silent while LOCKED is set.
 */
package com.belvovio.parser.internal.html.dom.svg.datatypes;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Condition;
import com.belvovio.parser.internal.bundled.thirdparty.pd.internal.ms.System.Callback;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.ValueBinding;

public class BooleanFlagBinding extends ValueBinding<Boolean> {
    
    public BooleanFlagBinding(final SvgDatatype datatype) {
        super(new Condition() {
            
            public Boolean getBooleanValue() {
                return datatype.isLocked();
            }
            
            @Override
            public Object invoke() {
                return getBooleanValue();
            }
        }, new Callback() {
            
            public void setBooleanValue(Boolean value) {
                datatype.setLocked(value);
            }
            
            @Override
            public void invoke(Object value) {
                setBooleanValue((Boolean) value);
            }
        }, true);
    }
}
