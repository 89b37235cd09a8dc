/*
 * CalendarComponent subclass that adds nothing, passing its name and context straight to the base
 * constructor.
 */
package com.aspose.email;

class NamedImapCommand extends CalendarComponent {

    public NamedImapCommand(String name, CalendarContext properties) {
        super(name, properties);
    }

}
