package com.aspose.email;

class MailServerValidatingEventRelay extends MailServerValidatingEventHandler
{
    /**
     * The event whose handlers are called.
     */
    final EmailValidatorMailServerValidatingEvent validator;

    /**
     * Initializes a new instance of the {@link MailServerValidatingEventRelay} class.
     * 
     * @param validator The event whose handlers are called.
     */
    MailServerValidatingEventRelay(EmailValidatorMailServerValidatingEvent validator)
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
