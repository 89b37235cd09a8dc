/*
 * Creating the event installs a new dispatcher for it as the validator's domain-validating
 * handler, replacing whatever handler was set before.
 */
package com.aspose.email;

import com.aspose.email.system.Event;

class DomainValidatingEvent extends Event
{

	final EmailValidator validator;

	 DomainValidatingEvent (EmailValidator validator)
	{
		this.validator = validator;
		validator.domainValidatingHandler = new DomainValidatingEventDispatcher (this);
	}

}
