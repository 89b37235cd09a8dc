package com.aspose.email;

class DefaultConverter extends ConverterBase {

    @Override
    ConverterBase newConverter() {
        return new DefaultConverter();
    }

}
