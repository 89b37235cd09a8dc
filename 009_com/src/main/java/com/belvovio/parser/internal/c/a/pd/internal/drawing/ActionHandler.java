/*
 * Empty delegate type that ValueElement and DrawingContainer subclass anonymously.
 */
package com.belvovio.parser.internal.c.a.pd.internal.drawing;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.DelegateBase;

abstract class ActionHandler extends DelegateBase
{
}
