/*
 * Creating the event installs a CanExecuteChangedEventInvoker as the owning command's
 * publicHandler, so invoking it reaches every handler added here.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class CanExecuteChangedEvent extends Event<EventHandler>  {

    final ExecutableCommand owner;

    CanExecuteChangedEvent(ExecutableCommand owner) {
        this.owner = owner;
        owner.publicHandler = new CanExecuteChangedEventInvoker(this);
   }

}
