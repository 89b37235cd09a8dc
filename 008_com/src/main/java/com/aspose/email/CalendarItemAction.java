/*
 * Writes one query item, found through the owner chain, at the index held in the list's shared
 * counter at the moment invoke runs.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class CalendarItemAction extends Action {
    final int[] index;

    final CalendarListAction owner;

    CalendarItemAction(CalendarListAction owner, int[] index) {
        super();
        this.owner = owner;
        this.index = index;
    }

    public void invoke(Integer level) {
        owner.owner.owner.writeEscapedWithFlag(owner.owner.builder, level, false, "", owner.owner.query.getItemList().get_Item(index[ 0 ]));
    }

    @Override
    public void invoke(Object obj) {
        invoke((Integer) obj);
    }
}
