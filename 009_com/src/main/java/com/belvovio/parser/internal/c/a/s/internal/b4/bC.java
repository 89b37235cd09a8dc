/*
 * Names the "tab-size" property (hbq) and its number 239 (hap); the value handling comes from
 * it.o.
 */
package com.belvovio.parser.internal.c.a.s.internal.b4;

public class bC extends com.belvovio.parser.internal.c.a.s.internal.it.o {
    @Override
    public String hbq() {
        return "tab-size";
    }

    @Override
    public int hap() {
        return 239;
    }
}
