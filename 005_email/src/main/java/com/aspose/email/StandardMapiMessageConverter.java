package com.aspose.email;

class StandardMapiMessageConverter extends MapiMessageConverter
{
    @Override
	MapiMessageConverter createInstance()
    {
        return new StandardMapiMessageConverter();
    }

}
