/*
 * Adds no state or behaviour to ParameterizedOperator; its position constructor is
 * package-private, its no-argument one public.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;

public class MarkerOperatorA extends ParameterizedOperator {
    MarkerOperatorA(int arg1, ElementCollection arg2) {
        super(arg1, arg2);
    }
    
    public MarkerOperatorA() {}
}
