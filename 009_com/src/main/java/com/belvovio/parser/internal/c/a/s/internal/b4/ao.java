/*
 * Names the "text-indent" property (hbq) and its number 254 (hap); all other behaviour is
 * inherited from it.l.
 */
package com.belvovio.parser.internal.c.a.s.internal.b4;

public class ao extends com.belvovio.parser.internal.c.a.s.internal.it.l {
    @Override
    public String hbq() {
        return "text-indent";
    }

    @Override
    public int hap() {
        return 254;
    }
}
