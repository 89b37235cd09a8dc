/*
 * Handles each property of a group entry's object for FreebusyReader.readGroupInfo. It creates the
 * shared result on the first property and reads the arrays at key indexes 2 and 3 into it.
 */
package com.aspose.email;

import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class FreebusyGroupInfoPredicate extends Predicate {
    final FreebusyGroupInfo[] result;

    final StreamReader reader;

    final FreebusyReader owner;

    FreebusyGroupInfoPredicate(FreebusyReader owner, FreebusyGroupInfo[] result, StreamReader reader) {
        super();
        this.owner = owner;
        this.result = result;
        this.reader = reader;
    }

    public boolean invoke(String property) {
        // One buffer serves every element of the id array, and each read overwrites the last.
        String[] value = { null };
        if (this.result[ 0 ] == null)
        {
            this.result[ 0 ] = new FreebusyGroupInfo();
        }

        // Index 3 reads group ids here, while the same index opens the calendars map in a
        // response.
        switch (FreebusyReader.PROPERTY_KEYS.indexOf(property)) {
            case 2:
                owner.readArray(reader, new GroupErrorAction(this));
                break;
            case 3:
                owner.readArray(reader, new GroupIdAction(this, value));
                break;
        }

        return true;
    }

    @Override
    public boolean invoke(Object obj) {
        return invoke((String) obj);
    }
}
