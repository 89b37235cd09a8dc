package com.aspose.email;

class MailServerValidatingEventRelay extends MailServerValidatingEventHandler
{
    /**
     * The event whose handlers are called.
     */
    final EmailValidator$3 validator;

    /**
     * Initializes a new instance of the {@link MailServerValidatingEventRelay} class.
     * 
     * @param validator The event whose handlers are called.
     */
    MailServerValidatingEventRelay(EmailValidator$3 validator)
    {
        super();
        this.validator = validator;
    }

    @Override
    public void invoke(Object sender, MailServerValidatingEventArgs e)
    {
        for (MailServerValidatingEventHandler handler : validator.invocationList)
        {
            handler.invoke(sender, e);
        }
    }
}
