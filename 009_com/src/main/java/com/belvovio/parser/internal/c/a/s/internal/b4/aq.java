/*
 * Names the "column-rule-color" property (hbq) and its number 77 (hap); the value handling is
 * inherited from it.p.
 */
package com.belvovio.parser.internal.c.a.s.internal.b4;

public class aq extends com.belvovio.parser.internal.c.a.s.internal.it.p {
    @Override
    public String hbq() {
        return "column-rule-color";
    }

    @Override
    public int hap() {
        return 77;
    }
}
