/*
 * Reads one element of a response array as a nested object through readResponse. It adds the
 * element to the owner's dictionary as a name-to-type pair only when that object supplied a name.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class ResponseEntryAction extends Action
{

    final ResponseTokenPredicate predicate;

    ResponseEntryAction(ResponseTokenPredicate owner) {
        super();
        predicate = owner;
    }

    public void addEntry(Integer index)
    {
        final String[] name = {null};
        final String[] type = {null};
        predicate.outer.readResponse(predicate.reader, name, type);
        // An element without a name token is skipped. result[0] is non-null here because
        // handleToken creates it before reading the array.
        if (name[0] != null) {
            predicate.result[0].addItem(name[0], type[0]);
        }
    }

    @Override
    public void invoke(Object index)
    {
        addEntry((Integer) index);
    }
}
