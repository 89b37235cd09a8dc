/*
 * Handles each array element that TokenPredicate hands over: it reads one key and value from the
 * owner's stream through ResponseReader.readResponse, then adds the pair to the shared result
 * collection.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.a_2;

class ItemCallback extends a_2 {
    final TokenPredicate owner;
        
    ItemCallback(TokenPredicate owner) {
        super();
        this.owner = owner;
    }

    public void onItem(Integer i) {
        String[] key = new String[] { null };
        final String[] value = new String[] { null };
        owner.owner.readResponse(owner.stream, key, value);

        // Elements whose response yielded no key are skipped, so no pair with a null key is added.
        if (key[0] != null)
        {
            owner._results[0].addItem(key[0], value[0]);
        }
    }

	@Override
	public void invoke(Object obj) {
		onItem((Integer)obj);
	}
    
}
