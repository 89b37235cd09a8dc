/*
 * Adds no state or behaviour to ParameterizedOperator; both its constructors are public, unlike
 * the other marker operators.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;

public class MarkerOperatorB extends ParameterizedOperator {
    public MarkerOperatorB(int arg1, ElementCollection arg2) {
        super(arg1, arg2);
    }
    
    public MarkerOperatorB() {}
}
