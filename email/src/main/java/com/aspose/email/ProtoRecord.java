/*
 * Reads one record from an XmlNodeReader into an object whose fields can only be set by its
 * private setters, so read is the only way values get in. read walks node by node until the
 * record's closing tag. For each child node of type 1 it looks up the local name in fieldTypes and
 * stores the node's value in one of three strings, a list of strings or four booleans.
 * ProtoRecordList.read calls it once for each record it meets.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

final class ProtoRecord
{
    private static final String LIST_ITEM = ByteStringDecoder.decode(new byte[] {});
    private static final String RECORD = ByteStringDecoder.decode(new byte[] {});

    private java.lang.String primaryValue;

    private void setPrimaryValue(java.lang.String value)
    {
           primaryValue = value;
    }

    private java.lang.String secondaryValue;

    private void setSecondaryValue(java.lang.String value)
    {
           secondaryValue = value;
    }

    private java.lang.String tertiaryValue;

    private void setTertiaryValue(java.lang.String value)
    {
           tertiaryValue = value;
    }

    private com.aspose.email.system.collections.generic.IGenericEnumerable<java.lang.String> valueList;

    private void setValueList(com.aspose.email.system.collections.generic.IGenericEnumerable<java.lang.String> value)
    {
           valueList = value;
    }

    private boolean flagOne;

    private void setFlagOne(boolean value)
    {
           flagOne = value;
    }

    private boolean flagTwo;

    private void setFlagTwo(boolean value)
    {
           flagTwo = value;
    }

    private boolean flagThree;

    private void setFlagThree(boolean value)
    {
           flagThree = value;
    }

    private boolean flagFour;

    private void setFlagFour(boolean value)
    {
           flagFour = value;
    }

    private ProtoRecord()
    {
    }

    static ProtoRecord read(XmlNodeReader r)
    {
        ArgumentValidator.checkNotNull(r, ByteStringDecoder.decode(new byte[] {}));
        // Fields whose element never appears keep their defaults: null strings, a null list and
        // false flags.
        ProtoRecord ret = new ProtoRecord();
            // The loop advances before testing, so the reader must be on the record's start node
            // when read is called. It stops once the current node is the RECORD end tag under 10,
            // and leaves the reader there.
            do
            {
                r.advance();

                // Nodes of any other type are passed over without reading.
                if (r.getNodeType() == 1)
                {
                    // A local name whose index matches none of cases 0 to 7 is ignored, and an
                    // element that appears twice overwrites the value stored the first time.
                    switch (ProtoRecord.fieldTypes.getIndex(r.getLocalName()))
                    {
                        case 0:
                            ret.setPrimaryValue(r.readValue(String.class));
                            break;
                        case 1:
                            ret.setSecondaryValue(r.readValue(String.class));
                            break;
                        case 2:
                            ret.setTertiaryValue(r.readValue(String.class));
                            break;
                        case 3:
                            {
                                // The list is built fresh for each list element, so one with no
                                // items yields an empty list rather than null.
                                List<java.lang.String> strings = new List<java.lang.String>();
                                // Advance to the first list item
                                r.advance();

                                // Items are gathered while the current node is a LIST_ITEM start
                                // under 10. The first other node ends the list, and the outer
                                // loop's advance then moves past it.
                                while (r.isStartElementNs(10, LIST_ITEM))
                                {
                                    strings.addItem(r.readValue(String.class));

                                    // Advance to the next list item or the end of the list
                                    r.advance();
                                }

                                ret.setValueList(strings);
                            }
                            break;
                        case 4:
                            // The Boolean that readValue returns is unboxed into the primitive
                            // setter parameter.
                            ret.setFlagOne(r.readValue(Boolean.class));
                            break;
                        case 5:
                            ret.setFlagTwo(r.readValue(Boolean.class));
                            break;
                        case 6:
                            ret.setFlagThree(r.readValue(Boolean.class));
                            break;
                        case 7:
                            ret.setFlagFour(r.readValue(Boolean.class));
                            break;
                    }
                }
            } while (!r.isEndElementNs(10, RECORD));
            return ret;
    }

    /**
     * Lookup table for read's switch: the index that getIndex gives for a local name picks case 0
     * to 7, so changing these entries changes which field each element fills.
     */
    private static final com.aspose.email.internal.collections.MediaTypeTable fieldTypes = new com.aspose.email.internal.collections.MediaTypeTable(
        ByteStringDecoder.decode(new byte[] {}),
        ByteStringDecoder.decode(new byte[] {}),
        ByteStringDecoder.decode(new byte[] {}),
        ByteStringDecoder.decode(new byte[] {}),
        ByteStringDecoder.decode(new byte[] {}),
        ByteStringDecoder.decode(new byte[] {}),
        ByteStringDecoder.decode(new byte[] {}),
        ByteStringDecoder.decode(new byte[] {}));

}
