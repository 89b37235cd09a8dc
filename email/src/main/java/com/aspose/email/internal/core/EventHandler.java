package com.aspose.email.internal.core;

import com.aspose.email.system.EventArgs;

/**
 * {@link com.aspose.email.system.EventHandler} under the name that some callers use.
 *
 * @param <T> the data of the event
 */
public abstract class EventHandler<T extends EventArgs> extends com.aspose.email.system.EventHandler<T>
{
}
