package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

class MulticastHandler extends EventHandler {
    final ICommand$1 owner;

    MulticastHandler(ICommand$1 owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, EventArgs args) {
        for (EventHandler invocation : owner.invocationList) {
            invocation.invoke(sender, args);
        }
    }
}
