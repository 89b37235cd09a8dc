/*
 * Header whose value is parsed into a MediaTypeList when its type parameter matches the
 * media-type-list kind. Otherwise storage is left to the base class.
 */
package com.aspose.email;

class MediaTypeHeader extends AddressHeaderBase {
    private MediaTypeList parsedValue;

    public MediaTypeList getParsedValue() {
        return parsedValue;
    }

    public MediaTypeHeader() {
        super(MEDIA_TYPE_HEADER);
    }

    public MediaTypeHeader(ParameterCollection itemList, String bindingKey) {
        super(MEDIA_TYPE_HEADER, itemList);
        setValue(bindingKey);
    }

    @Override
    protected void setValue(String value) {
        // The check runs on every set. If it fails, parsedValue keeps any earlier list, and
        // getValue still returns that list instead of the new base value.
        if (ParameterValueKind.MEDIA_TYPE_LIST.matches(getParameter(HeaderField.TYPE_PARAMETER))) {
            parsedValue = new MediaTypeList(value);
        }
        else {
            super.setValue(value);
        }
    }

    @Override
    protected String getValue() {
        return (getParsedValue() != null) ? TextEscaper.toStringOrEmpty(getParsedValue()) : super.getValue();
    }
}
