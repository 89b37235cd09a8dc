/*
 * Collection of ExchangeMessageInfo items, built empty or from any Iterable.
 */
package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

public class ExchangeMessageInfoCollection extends Collection<ExchangeMessageInfo> {
    public ExchangeMessageInfoCollection() {
    }

    /**
     * Converts the iterable to a list with IterableToList.toList and passes that list to the base
     * Collection.
     */
    public ExchangeMessageInfoCollection(java.lang.Iterable<ExchangeMessageInfo> messageInfoEn) {
        super(IterableToList.toList(messageInfoEn));
    }
}
