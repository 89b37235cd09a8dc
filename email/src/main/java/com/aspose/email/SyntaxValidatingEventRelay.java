package com.aspose.email;

class SyntaxValidatingEventRelay extends SyntaxValidatingEventHandler
{
    /**
     * The event whose handlers are called.
     */
    final EmailValidatorSyntaxValidatingEvent validator;

    /**
     * Initializes a new instance of the {@link SyntaxValidatingEventRelay} class.
     * 
     * @param validator The event whose handlers are called.
     */
    SyntaxValidatingEventRelay(EmailValidatorSyntaxValidatingEvent validator)
    {
        super();
        this.validator = validator;
    }

    @Override
    public void invoke(Object sender, SyntaxValidatingEventArgs e)
    {
        for (SyntaxValidatingEventHandler handler : validator.invocationList)
        {
            handler.invoke(sender, e);
        }
    }
}
