/*
 * Creating the event installs a new dispatcher for it as the validator's syntax-validating
 * handler, replacing whatever handler was set before.
 */
package com.aspose.email;

import com.aspose.email.system.Event;

class SyntaxValidatingEvent extends Event
{

	final EmailValidator validator;

	 SyntaxValidatingEvent (EmailValidator validator)
	{
		this.validator = validator;
		validator.syntaxValidatingHandler = new SyntaxValidatingEventDispatcher (this);
	}

}
