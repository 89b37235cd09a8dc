/*
 * Empty delegate type that DrawingContainer subscribes to ValueElement item events.
 */
package com.belvovio.parser.internal.c.a.pd.internal.drawing;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.DelegateBase;

abstract class ItemHandler extends DelegateBase
{
}
