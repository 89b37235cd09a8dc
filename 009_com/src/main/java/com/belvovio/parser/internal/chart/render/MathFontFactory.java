/*
 * Builds a new math font descriptor with a fixed family name, size 18.0 and two fixed integer
 * arguments.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.fonts.FontDescriptor;

class MathFontFactory
{
    static FontDescriptor createMathFont()
    {
        return new FontDescriptor("Cambria Math", 18.0f, 2, 3);
    }
}
