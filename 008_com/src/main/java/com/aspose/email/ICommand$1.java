/*
 * Creating this event sets the outer command's handler to a MulticastHandler built over the event.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class ICommand$1 extends Event<EventHandler> {
    final ICommand outer;
    
    ICommand$1(ICommand _outer) {
        this.outer = _outer;
        this.outer.handler = new MulticastHandler(this);
    }
}
