/*
 * Creating the source installs a CanExecuteChangedInvoker as the owning command's internalHandler,
 * so invoking it reaches every handler added here.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class CanExecuteChangedSource extends Event<EventHandler>  {

    final ExecutableCommand owner;

    CanExecuteChangedSource(ExecutableCommand owner) {
        this.owner = owner;
        owner.internalHandler = new CanExecuteChangedInvoker(this);
    }

}
