package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class InvocationForwarder extends EventHandler {
    final ICommand$1 owner;

    InvocationForwarder(ICommand$1 arg0) {
        super();
        owner = arg0;
    }

    @Override
    public void invoke(Object sender, EventArgs args) {
        for (Iterator iterator = (owner.invocationList).iterator(); (iterator)
                .hasNext();) {
            EventHandler current = (EventHandler) (iterator).next();
            current.invoke(sender, args);
        }
    }
}
