/*
 * Creating the event stores a SyntaxValidatingEventForwarder for it in the owner's
 * syntaxValidatingHandler, so the validator reaches this event through it.
 */
package com.aspose.email;

import com.aspose.email.system.Event;

class EmailValidatorSyntaxValidatingEvent extends Event<SyntaxValidatingEventHandler> {
    final EmailValidator owner;

    EmailValidatorSyntaxValidatingEvent( EmailValidator owner) {
        super();
        this.owner = owner;
        this.owner.syntaxValidatingHandler = new SyntaxValidatingEventForwarder(this);

    }
}
