/*
 * Defines marker symbol codes as named integer constants registered with EnumBase when the class
 * loads. The private constructor blocks instances.
 */
package com.belvovio.parser.internal.chart.render;

/**
 * Specifies marker symbols.
 *
 */
public final class MarkerSymbol extends com.belvovio.parser.internal.chart.render.ms.System.EnumBase {

    private MarkerSymbol() {
    }

    static {
        com.belvovio.parser.internal.chart.render.ms.System.EnumBase.register(new com.belvovio.parser.internal.chart.render.ms.System.EnumBase.Definition(MarkerSymbol.class, Integer.class) {
            {
                // NotDefined is -1, the value SymbolFormat's constructor puts in its symbol field;
                // the real symbols run from 0 to 10.
                addConstant("NotDefined", -1L);
                addConstant("Circle", 0L);
                addConstant("Dash", 1L);
                addConstant("Diamond", 2L);
                addConstant("Dot", 3L);
                addConstant("None", 4L);
                addConstant("Picture", 5L);
                addConstant("Plus", 6L);
                addConstant("Square", 7L);
                addConstant("Star", 8L);
                addConstant("Triangle", 9L);
                addConstant("X", 10L);
            }
        });
    }
}
