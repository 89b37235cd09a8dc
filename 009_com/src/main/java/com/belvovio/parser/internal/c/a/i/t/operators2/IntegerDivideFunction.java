/*
 * Divides two Doubles and truncates toward zero to an Integer. For example, 7.0/2.0 gives 3 and
 * -7.0/2.0 gives -3. The int cast turns NaN into 0 and clamps infinities to the int range.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;

class IntegerDivideFunction extends Functions.Func2 {
    final cp$11 owner;

    IntegerDivideFunction(cp$11 owner) {
        this.owner = owner;
    }

    public Integer divideToInt(Double x, Double y) {
        return Integer.valueOf((int) (x.doubleValue() / y.doubleValue()));
    }

    @Override
    public Object invoke(Object o, Object o2) {
        return divideToInt((Double) o, (Double) o2);
    }
}
