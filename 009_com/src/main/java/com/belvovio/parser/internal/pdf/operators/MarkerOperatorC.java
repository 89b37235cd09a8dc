/*
 * Adds no state or behaviour to ParameterizedOperator; only its no-argument constructor is public.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;

public class MarkerOperatorC extends ParameterizedOperator {
    MarkerOperatorC(int arg1, ElementCollection arg2) {
        super(arg1, arg2);
    }
    
    public MarkerOperatorC() {}
}
