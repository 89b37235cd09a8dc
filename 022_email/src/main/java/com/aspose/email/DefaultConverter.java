package com.aspose.email;

class DefaultConverter extends MessageConverter {

    @Override
    MessageConverter newInstance() {
        return new DefaultConverter();
    }

}
