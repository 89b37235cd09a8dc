/*
 * Writes each item of the query's item list as a nested entry between "{" and "}", passing a flag
 * that is false only for the first item.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class CalendarListAction extends Action {
    final QueryTimeZoneAction owner;

    CalendarListAction(QueryTimeZoneAction owner) {
        super();
        this.owner = owner;
    }

    public void invoke(Integer level) {
        final int[] index = { 0 };
        while (index[ 0 ] < owner.query.getItemList().size())
        {
            owner.owner.writeNestedWithFlag(owner.builder, level, index[ 0 ] > 0, "{", "}", new CalendarItemAction(this, index));
            // The counter advances only after writeNestedWithFlag returns, so each item action
            // reads its own index only if it runs within that call.
            index[ 0 ]++;
        }
    }

    @Override
    public void invoke(Object obj) {
        invoke((Integer) obj);
    }
}
