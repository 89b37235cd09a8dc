/*
 * Holds a BigDecimal number together with an arbitrary value; both are set by the constructor and
 * only read afterwards.
 */
package com.aspose.email;

import java.math.BigDecimal;

final class TypedValue {
    //Private variables...
    private BigDecimal number;
    private Object value;

    //Properties...
    public final BigDecimal getNumber() {
    	return number;
    }
    public final Object getValue() {
    	return value;
    }

    //Constructors...
    public TypedValue(BigDecimal num, Object o) {
        this.number = num;
        this.value = o;
    }
}
