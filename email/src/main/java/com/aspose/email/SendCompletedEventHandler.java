package com.aspose.email;

import com.aspose.email.system.EventHandler;
import com.aspose.email.system.componentmodel.AsyncCompletedEventArgs;

/**
 * Handles the event raised when an asynchronous send operation of a client has completed.
 */
public abstract class SendCompletedEventHandler extends EventHandler<AsyncCompletedEventArgs>
{
}
