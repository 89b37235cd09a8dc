/*
 * Per-element action for an array read by DictionaryTokenPredicate. It reads one key/value entry
 * through the owner's PropertyReader2 and stores it in the dictionary that the predicate shares.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class DictionaryItemAction extends Action
{
    final DictionaryTokenPredicate owner;
    
    DictionaryItemAction(final DictionaryTokenPredicate owner) {
        this.owner = owner;
    }
    
    public void addEntry(final Integer index) {
        final String[] keyHolder = { null };
        final String[] valueHolder = { null };
        this.owner.owner.readEntry(this.owner.reader, keyHolder, valueHolder);
        // Entries whose key comes back null are dropped, so this action never adds a null key.
        if (keyHolder[0] != null) {
            this.owner.dictionaries[0].addItem(keyHolder[0], valueHolder[0]);
        }
    }
    
    @Override
    public void invoke(final Object o) {
        this.addEntry((Integer)o);
    }
}
