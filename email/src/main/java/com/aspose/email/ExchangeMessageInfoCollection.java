/*
 * Collects ExchangeMessageInfo items, starting empty or from an Iterable.
 */
package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

public class ExchangeMessageInfoCollection extends Collection<ExchangeMessageInfo> {
    public ExchangeMessageInfoCollection() {
    }

    public ExchangeMessageInfoCollection(Iterable<ExchangeMessageInfo> messageInfoEn) {
        // Converts the Iterable to a list for the base constructor.
        super(IterableConverter.toList(messageInfoEn));
    }
}
