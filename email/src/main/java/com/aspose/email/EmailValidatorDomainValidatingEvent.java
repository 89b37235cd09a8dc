/*
 * Building the event installs a DomainValidatingEventForwarder for it in the owner's
 * domainValidatingHandler field, wiring the event to its validator.
 */
package com.aspose.email;

import com.aspose.email.system.Event;

class EmailValidatorDomainValidatingEvent extends Event<DomainValidatingEventHandler> {
    final EmailValidator owner;

    EmailValidatorDomainValidatingEvent( EmailValidator owner) {
        super();
        this.owner = owner;
        this.owner.domainValidatingHandler = new DomainValidatingEventForwarder(this);

    }
}
