/*
 * Carries a container's previous and new integer state to change listeners; both are fixed at
 * construction.
 */
package com.belvovio.parser.internal.c.a.pd.internal.drawing;

import com.belvovio.parser.internal.c.a.pd.internal.compat.System.EmptyValue;

public class ChangeEventArgs extends EmptyValue
{
    private int oldValue;
    private int newValue;

    public ChangeEventArgs(int oldValue, int newValue)
    {
        this.oldValue = oldValue;
        this.newValue = newValue;
    }
}
