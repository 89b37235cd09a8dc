/*
 * Pairs a NamePair provider with a RecipientCollection of options; the provider is required, and
 * the options default to an empty collection.
 */
package com.aspose.email.internal.crypto3;

import com.aspose.email.system.exceptions.ArgumentNullException;

public final class ProviderEntry {
    private NamePair provider;

    private RecipientCollection options;

    public ProviderEntry(NamePair provider, RecipientCollection options) {
        if (provider == null) {
            throw new ArgumentNullException(StringTable.StringMgrB.lookup(""));
        }

        // The stored provider is a new NamePair built from the argument, while a non-null options
        // collection is kept by reference and shared with the caller.
        this.provider = new NamePair(provider);
        if (options == null) {
            this.options = new RecipientCollection();
        } else {
            this.options = options;
        }
    }

    public NamePair getProvider() {
        return provider;
    }

    public RecipientCollection getOptions() {
        return options;
    }
}
