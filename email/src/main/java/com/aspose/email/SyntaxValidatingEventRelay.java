package com.aspose.email;

class SyntaxValidatingEventRelay extends SyntaxValidatingEventHandler
{
    /**
     * The event whose handlers are called.
     */
    final EmailValidator$1 validator;

    /**
     * Initializes a new instance of the {@link SyntaxValidatingEventRelay} class.
     * 
     * @param validator The event whose handlers are called.
     */
    SyntaxValidatingEventRelay(EmailValidator$1 validator)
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
