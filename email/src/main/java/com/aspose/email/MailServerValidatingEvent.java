/*
 * Creating the event installs a new dispatcher for it as the validator's mail-server-validating
 * handler, replacing whatever handler was set before.
 */
package com.aspose.email;

import com.aspose.email.system.Event;

class MailServerValidatingEvent extends Event
{

	final EmailValidator validator;

	 MailServerValidatingEvent (EmailValidator validator)
	{
		this.validator = validator;
		validator.mailServerValidatingHandler = new MailServerValidatingEventDispatcher (this);
	}

}
