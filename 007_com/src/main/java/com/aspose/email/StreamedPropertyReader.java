package com.aspose.email;

class StreamedPropertyReader extends PropertyReader {
    @Override
    protected MessageObjectProperty readStored(PropertyDictionary storage, CodePageHolder codePage, byte[] header) {
        MessageObjectProperty property = this.readStreamed(storage, codePage, header);
        return property;
    }
}
