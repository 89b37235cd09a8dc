/*
 * The base of the fill kinds, told apart by getType: GradientBase returns 0, FillDelegate 1 and
 * GradientFill 2. Initializing changed wires up changeHandler.
 */
package com.belvovio.parser.internal.core.formats.fills;

import com.belvovio.parser.internal.runtime.MulticastDelegate;
import com.belvovio.parser.internal.c.a.i.t.util2.TypedHandler;

public abstract class FillBase {
    TypedHandler changeHandler;
    final MulticastDelegate<TypedHandler> changed = new ChangeDelegate(this);
    
    public abstract int getType();
}
