package com.aspose.email;

import com.aspose.email.system.Event;

class EmailValidator$2 extends Event<DomainValidatingEventHandler> {
    final EmailValidator owner;

    EmailValidator$2( EmailValidator owner) {
        super();
        this.owner = owner;
        this.owner.domainValidatingHandler = new DomainValidatingEventForwarder(this);

    }
}
