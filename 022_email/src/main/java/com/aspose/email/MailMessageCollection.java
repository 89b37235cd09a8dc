/*
 * Collection of MailMessage items with its own lock object as sync root; addCollection appends
 * every item of another collection in iteration order and rejects a null source.
 */
package com.aspose.email;

import java.util.Iterator;

public class MailMessageCollection extends com.aspose.email.system.collections.objectmodel.Collection<MailMessage>
{
    private final Object lock2 = new Object();

    final void addCollection(MailMessageCollection source)
    {
        Preconditions.requireNonNull(source, StringDecoder.decode(new byte[]{}));
        Iterator<MailMessage> enumerator = source.iterator();

        while (enumerator.hasNext())
        {
            MailMessage item = enumerator.next();
            // Items are added as the same references, not copies.
            this.addItem(item);
        }
    }

    @Override
    public Object getSyncRoot()
    {
        return lock2;
    }

}
