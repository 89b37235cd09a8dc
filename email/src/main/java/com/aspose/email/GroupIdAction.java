/*
 * Reads one string element of a group entry's id array into the predicate's shared buffer, then
 * appends it to the group info's string list unless it is null or empty.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Action;

class GroupIdAction extends Action {
    final String[] value;

    final FreebusyGroupInfoPredicate owner;

    GroupIdAction(FreebusyGroupInfoPredicate owner, String[] value) {
        super();
        this.owner = owner;
        this.value = value;
    }

    public void invoke(Integer index) {
        owner.owner.readString(owner.reader, this.value);

        if (!StringHelper.isNullOrEmpty(this.value[ 0 ]))
        {
            owner.result[ 0 ].getStringList().addItem(this.value[ 0 ]);
        }
    }

    @Override
    public void invoke(Object obj) {
        invoke((Integer) obj);
    }
}
