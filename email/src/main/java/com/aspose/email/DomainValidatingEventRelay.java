package com.aspose.email;

class DomainValidatingEventRelay extends DomainValidatingEventHandler
{
    /**
     * The event whose handlers are called.
     */
    final EmailValidatorDomainValidatingEvent validator;

    /**
     * Initializes a new instance of the {@link DomainValidatingEventRelay} class.
     * 
     * @param validator The event whose handlers are called.
     */
    DomainValidatingEventRelay(EmailValidatorDomainValidatingEvent validator)
    {
        super();
        this.validator = validator;
    }

    @Override
    public void invoke(Object sender, DomainValidatingEventArgs e)
    {
        for (DomainValidatingEventHandler handler : validator.invocationList)
        {
            handler.invoke(sender, e);
        }
    }
}
