/*
 * Callback for state changes, receiving the sending container and its old and new states.
 */
package com.belvovio.parser.internal.c.a.pd.internal.drawing;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.DelegateBase;

public abstract class ChangeListener extends DelegateBase
{
    public abstract void onChanged(Object sender, ChangeEventArgs e);
}
