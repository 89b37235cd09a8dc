/*
 * Delegate-based handler that receives the sender object along with the event.
 */
package com.belvovio.parser.internal.html.dom.events;

import com.belvovio.parser.internal.common.vendor.pd.internal.ms.System.DelegateBase;

public abstract class EventHandler extends DelegateBase {
	public abstract void handleEvent(Object sender, Event e);
}
