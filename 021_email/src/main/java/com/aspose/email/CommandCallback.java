/*
 * Delegate that maps a command and its execution context to a result.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class CommandCallback extends MulticastDelegate
{
    public abstract CommandResult invoke(CommandInfo pcoCommand, ExecutionContext contCtx);
}
