/*
 * Builds one MapiRecipient from a header entry's child entries and attaches it to the message only
 * when some child produced a property.
 */
package com.aspose.email;

class RecipientPropertyWriter extends PropertyNodeBuilder
{
    @Override
    protected void buildNodes(MapiPropertyContainer message, PropertyEntry headerProperty, PropertyEntries children, PropertyContext context)
    {
        if (children == null || children.size() == 0)
        {
            return;
        }

        MapiRecipient recipient = new MapiRecipient();
        recipient.codePage = message.getCodePage();

        for (PropertyEntry childEntry : children)
        {
            PropertyHandler handler = recipient.createMapiNode(childEntry.getName());
            // dispatchProperty gets first chance at each child; only when it returns false does
            // the handler read the child into the recipient.
            if (dispatchProperty(handler, recipient, childEntry, context))
            {
                continue;
            }
            handler.readProperty(recipient, childEntry, context);
        }

        // The message must be a MapiMessage here, or the cast throws.
        if (recipient.getProperties().size() > 0)
        {
            ((MapiMessage) message).setProperty(recipient, 6L, getPropertyId());
        }
    }

    @Override
    public long getPropertyId()
    {
        return 9223372036854774806L;
    }
}
