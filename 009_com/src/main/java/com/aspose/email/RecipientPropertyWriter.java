/*
 * Collects the entries into one new MapiRecipient on the container's code page, letting the
 * inherited a(...) claim an entry before its node handles it. The recipient is attached to the
 * container, cast to MapiMessage, only if it ends up with properties.
 */
package com.aspose.email;

class RecipientPropertyWriter extends zalv {
    @Override
    protected void a(MapiPropertyContainer container, zama property, zamb entries,
                     zaoi xmlWriter) {
        if (entries == null || entries.size() <= 0)
            return;

        MapiRecipient recipient = new MapiRecipient();
        recipient.b_4 = container.getCodePage();
        for (zama e : entries) {
            zadj node = recipient.createMapiNode(e.a());
            if (a(node, recipient, e, xmlWriter)) continue;
            node.a(recipient, e, xmlWriter);
        }
        if (recipient.getProperties().size() > 0)
            ((MapiMessage) container).setProperty(recipient, 6L, a());
    }

    @Override
    public long a() {
        return 9223372036854774806L;
    }

}
