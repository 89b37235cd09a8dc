package com.aspose.email;

class EncodingUnavailableException extends InvalidCodePageException {
    public EncodingUnavailableException(int codePage, String name) {
        super(codePage, name);
    }
}
