/*
 * Registers text-decoration-color under id 245 and takes all of its parsing from ColorProperty
 * unchanged.
 */
package com.belvovio.parser.internal.c.a.s.internal.cssproperties;

public class TextDecorationColorProperty extends com.belvovio.parser.internal.chart.render.html.internal.propertytypes.ColorProperty {
    @Override
    public String getName() {
        return "text-decoration-color";
    }

    @Override
    public int getId() {
        return 245;
    }
}
