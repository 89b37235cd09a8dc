package com.aspose.email;

import com.aspose.email.system.EventHandler;

/**
 * A command that can say whether it may run now and be run.
 */
abstract class ICommand {
    /** The handler that forwards the command's change notices to its subscribers. */
    EventHandler event;

    public abstract boolean canExecute();

    public abstract ICommand execute();
}
