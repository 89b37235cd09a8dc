/*
 * Holds one static Object that code in this package sets and any code can read.
 */
package com.belvovio.parser.internal.c.a.s.internal.workbook;

public class StateHolder {

    private static Object state;

    static void setState(Object arg) {
        state = arg;
    }

    public static Object getState() {
        return state;
    }
    
    static {
        state = null;
    }
}
