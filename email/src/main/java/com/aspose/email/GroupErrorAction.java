/*
 * Reads one error-details element of a group entry's array and, when ResponseParser yields one,
 * appends it to the group info that FreebusyGroupInfoPredicate created before reading the array.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class GroupErrorAction extends Action {
    final FreebusyGroupInfoPredicate owner;

    GroupErrorAction(FreebusyGroupInfoPredicate owner) {
        super();
        this.owner = owner;
    }

    public void invoke(Integer index) {
        ErrorDetails[] errorDetails = { null };
        new ResponseParser().readErrorDetails(owner.reader, errorDetails);

        if (errorDetails[0] != null)
        {
            owner.result[ 0 ].getErrorDetailsList().addItem(errorDetails[ 0 ]);
        }
    }

    @Override
    public void invoke(Object obj) {
        invoke((Integer) obj);
    }
}
