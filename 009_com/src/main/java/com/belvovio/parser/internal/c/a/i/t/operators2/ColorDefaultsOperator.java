/*
 * Pushes one dictionary of default colour counts onto the operand stack.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.postscript2.PsDictionary;

public class ColorDefaultsOperator extends OperatorBase
{
    public final void pushDefaults()
    {
        PsDictionary dict = new PsDictionary();
        dict.putChecked("Colors", 3);
        dict.putChecked("GrayValues", 256);
        dict.putChecked("RedValues", 256);
        dict.putChecked("GreenValues", 256);
        dict.putChecked("BlueValues", 256);
        // 1 << 24 is 16777216, which equals 256 × 256 × 256, the product of the three per-channel
        // counts of 256.
        dict.putChecked("ColorValues", 1 << 24);
        // A new dictionary is built on each call, so callers that change it do not affect later
        // calls.
        getOperands().push(dict);
    }
}
