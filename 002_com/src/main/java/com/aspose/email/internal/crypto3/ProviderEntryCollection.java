/*
 * Keeps an ordered list of ProviderEntry objects. addOrMerge folds a new entry into an existing
 * entry whose provider address is equal, rather than adding it, and otherwise appends it. Size,
 * indexed access, copyTo and iteration all delegate to the inner ArrayList.
 */
package com.aspose.email.internal.crypto3;

import com.aspose.email.internal.conversion.Converter2;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IEnumerable;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.exceptions.ArgumentNullException;

public final class ProviderEntryCollection
        implements
        ICollection,
        IEnumerable {
    private ArrayList entries = new ArrayList();

    @Override
    public int size() {
        return entries.size();
    }

    @Override
    public boolean isSynchronized() {
        return entries.isSynchronized();
    }

    public ProviderEntry getEntry(int index) {
        return (ProviderEntry) entries.get_Item(index);
    }

    @Override
    public Object getSyncRoot() {
        // The collection itself, not the inner list, is the lock object, although isSynchronized
        // reports the inner list's state.
        return this;
    }

    public int addOrMerge(ProviderEntry entry) {
        if (entry == null) {
            throw new ArgumentNullException(AesCore
                    .decryptString(""));
        }

        int position = -1;
        String providerAddr = entry.getProvider().getAddress();
        // Linear scan; the first entry with an equal address wins.
        for (int i = 0; i < entries.size(); i++) {
            if (StringUtils.equals(Converter2.cast((entries.get_Item(i)),
                    ProviderEntry.class).getProvider()
                    .getAddress(), providerAddr)) {
                position = i;
                break;
            }

        }

        // Merge case: every option of the new entry is appended to the existing entry's options,
        // and the new entry itself is not stored. Example: with addresses A and B held, adding an
        // entry for B with two options adds both to index 1 and returns 1.
        if (position >= 0) {
            ProviderEntry existingEntry = getEntry(position);

            RecipientCollection options = entry.getOptions();

            // Each option must be a TextDecoder, or the cast made while iterating throws
            // ClassCastException.
            for (TextDecoder option : (Iterable<TextDecoder>) options) {
                existingEntry.getOptions().addItem(option);
            }
            return position;
        }
        // No match: the entry is appended and the result of the list's addItem is returned.
        return entries.addItem(entry);
    }

    @Override
    public void copyTo(Array array, int index) {
        entries.copyTo(array, index);
    }

    @Override
    public IEnumerator iterator() {
        return entries.iterator();
    }
}
