/*
 * Holds one key/value string pair read from XML. readKeyValue moves the reader through child
 * elements and stores the text of the element at index 0 of ELEMENT_MATCHER as the key and index 1
 * as the value. It stops at the pair's closing node.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.FieldMap;

/**
 * KeyValue
 */
final class VCardKeyValue
{
    private String key;
    private String value;

    private VCardKeyValue()
    {
    }

    VCardKeyValue(String key, String value)
    {
        this.key = key;
        this.value = value;
    }

    /**
     * Reads the key value.
     *
     * @param reader Proto Reader
     */
    final static VCardKeyValue readKeyValue(XmlReader reader)
    {
        // The reader should sit on the pair's start element, which the first read moves past.
        // Unmatched elements and other node types are ignored, and a missing key or value element
        // leaves that field null.
        ArgumentGuard.requireNonNull(reader, ByteStringHelper.decode(new byte[] {}));
        VCardKeyValue keyValue = new VCardKeyValue();
        do
        {
            reader.read();
            switch (reader.getNodeType())
            {
            case 1:
                switch (ELEMENT_MATCHER.indexOf(reader.getName()))
                {
                case 0:
                    keyValue.setKey(reader.readValue(String.class));
                    break;
                case 1:
                    keyValue.setValue(reader.readValue(String.class));
                    break;
                }
            // Outer case 1 has no break of its own and falls into default, which only breaks, so
            // it acts as a plain break.
            default:
                break;
            }
        } while (!reader.isNode(10, StringConstants.KEY_VALUE_ELEMENT));
        return keyValue;
    }

    final void setKey(String value)
    {
        key = value;
    }

    final void setValue(String value)
    {
        this.value = value;
    }

    /**
     * Although it is declared last, this static field is set during class initialization, before
     * readKeyValue can run.
     */
    private final static FieldMap ELEMENT_MATCHER = new FieldMap(
            ByteStringHelper.decode(new byte[] {}),
            ByteStringHelper.decode(new byte[] {}));
}
