/*
 * Forwards one change notification to each handler registered on the linked ChangedEvent, in list
 * order, passing the same sender and arguments to all of them.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.effects;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.runtime.CipherData;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.runtime.ChangeHandler;

import java.util.Iterator;

class ChainedHandler extends ChangeHandler
{
  ChainedHandler(ChangedEvent event) {
    this.event = event; }
  
  final ChangedEvent event;
  
  @Override
  public void invoke(Object sender, CipherData args)
  {
    // The invocation list is read on every call, so handlers added to the event after this object
    // was built are still reached.
    for (Iterator iterator = event.invocationList.iterator(); iterator.hasNext();) {
      ChangeHandler handler = (ChangeHandler) iterator.next();
      handler.invoke(sender, args);
    }
  }
}
