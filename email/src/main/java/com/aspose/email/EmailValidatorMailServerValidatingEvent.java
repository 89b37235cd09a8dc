/*
 * The constructor places a MailServerValidatingEventForwarder for this event into the owner's
 * mailServerValidatingHandler, linking the event to that validator.
 */
package com.aspose.email;

import com.aspose.email.system.Event;

class EmailValidatorMailServerValidatingEvent extends Event<MailServerValidatingEventHandler> {
    final EmailValidator owner;

    EmailValidatorMailServerValidatingEvent( EmailValidator owner) {
        super();
        this.owner = owner;
        this.owner.mailServerValidatingHandler = new MailServerValidatingEventForwarder(this);

    }
}
