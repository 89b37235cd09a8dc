/*
 * A multicast delegate type whose subclasses act on an XmlWriter in onEvent.
 */
package com.aspose.email.internal.xml;

import com.aspose.email.system.MulticastDelegate;

public abstract class ReaderEventHandler extends MulticastDelegate
{
    public abstract void onEvent(final XmlWriter writer);
}
