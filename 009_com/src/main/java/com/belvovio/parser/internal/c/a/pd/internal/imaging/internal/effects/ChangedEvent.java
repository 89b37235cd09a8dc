/*
 * Event that records its owning ColorOverlayEffect and, on construction, installs a ChainedHandler
 * as the owner's listener, so the owner's notifications reach every handler registered on this
 * event.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.effects;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.MulticastDelegate;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.runtime.ChangeHandler;

class ChangedEvent extends MulticastDelegate<ChangeHandler>
{
  ChangedEvent(final ColorOverlayEffect parent) {
    owner = parent;
    parent.listener = new ChainedHandler(this);
  }
  
  final ColorOverlayEffect owner;
}
