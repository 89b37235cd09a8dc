/*
 * Enumerates a single MailMessage: hasNext answers true once, then false until reset, while next
 * never advances and always returns the same message.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerator;

class MailMessageIterator implements IGenericEnumerator
{
    private final MailMessage message;
    private boolean consumed;

    public MailMessageIterator(MailMessage message)
    {
        this.message = message;
        consumed = false;
    }

    public final MailMessage getMessage()
    {
        return message;
    }

    @Override
    public final boolean hasNext()
    {
        if (consumed)
        {
            return false;
        }

        // hasNext itself marks the message consumed, so two hasNext calls without next still end
        // the enumeration after one item.
        consumed = true;
        return true;
    }

    @Override
    public final void reset()
    {
        consumed = false;
    }

    @Override
    public final void dispose()
    {
    }

    @Override
    public void remove()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next()
    {
        return getMessage();
    }
}
