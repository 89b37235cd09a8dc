package com.aspose.email;

import com.aspose.email.system.Event;

class EmailValidator$1 extends Event<SyntaxValidatingEventHandler> {
    final EmailValidator owner;

    EmailValidator$1( EmailValidator owner) {
        super();
        this.owner = owner;
        this.owner.syntaxValidatingHandler = new SyntaxValidatingEventForwarder(this);

    }
}
