package com.aspose.email;

import com.aspose.email.system.Event;

class EmailValidator$3 extends Event<MailServerValidatingEventHandler> {
    final EmailValidator owner;

    EmailValidator$3( EmailValidator owner) {
        super();
        this.owner = owner;
        this.owner.mailServerValidatingHandler = new MailServerValidatingEventForwarder(this);

    }
}
