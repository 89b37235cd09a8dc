/*
 * Reads one element of a calendar list array as an extended calendar and appends it to the list
 * reader's shared items list, skipping an element that yields no calendar.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.GenericAction;

class CalendarListItemReader extends GenericAction
{
        final CalendarListReader owner;

        CalendarListItemReader(final CalendarListReader owner) {
            this.owner = owner;
        }

        /**
         * The index argument is not used; each call reads the next element through the list
         * reader's writer.
         */
        public void processItem(Integer e) {

            final ExtendedCalendar calendar[] = new ExtendedCalendar[] { null };
            owner.owner.readExtendedCalendar(owner.writer, calendar);
            if (calendar[0] != null) {
                owner.items.addItem(calendar[0]);
            }
        }

        @Override
        public void invoke(Object arg) {
            processItem((Integer) arg);
        }
}
