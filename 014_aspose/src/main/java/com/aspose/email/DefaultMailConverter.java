package com.aspose.email;

class DefaultMailConverter extends MailConverter
{
    @Override
    MailConverter createConverter()
    {
        return new DefaultMailConverter();
    }
}
