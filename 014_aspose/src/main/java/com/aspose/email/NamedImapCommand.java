package com.aspose.email;

class NamedImapCommand extends CalendarComponent {

    public NamedImapCommand(String name, PropertyList properties) {
        super(name, properties);
    }

}
