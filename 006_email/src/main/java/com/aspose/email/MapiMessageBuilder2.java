/*
 * Builds a MapiMessage from an XML reader positioned on a root element. Only the reader
 * constructor sets mode 2; the no-argument constructor leaves mode 0, so build then throws
 * NotImplementedException. buildFromReader checks the root, creates the message with a fixed
 * message class, then reads the descendant elements and maps four element names, by their position
 * in propertyMap, to creation time, modification time, body and subject.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.ValueMapper;
import com.aspose.email.internal.xml.MapiReader;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotImplementedException;

class MapiMessageBuilder2
{
    protected int mode;

    protected MapiReader reader = null;

    /**
     * Position in this list picks the case in buildFromReader: 0 creation time, 1 last
     * modification time, 2 body, 3 subject; element names at no position from 0 to 3 match no case
     * and are ignored.
     */
    private final static ValueMapper propertyMap = new ValueMapper(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));

    public MapiMessageBuilder2()
    {
    }

    public MapiMessageBuilder2(MapiReader reader)
    {
        mode = 2;
        this.reader = reader;
    }

    MapiMessage build()
    {
		switch (mode)
		{
		case 0:
		case 1:
			throw new NotImplementedException();
		case 2:
			return buildFromReader();
		}
		// Any mode other than 0, 1 or 2 ends here.
		throw new ArgumentOutOfRangeException();
	}

    private MapiMessage buildFromReader()
    {
        if (reader == null)
        {
            return null;
        }
         else
        {
            // The reader must already sit on an element (node type 1) at depth 0 with the expected
            // local name; otherwise null is returned and nothing is read.
            if (reader.getNodeType() == 0x01 &&
                reader.getDepth() == 0 &&
                XorStringDecoder.decode(new byte[]{}).equals(reader.getLocalName()))
            {
                MapiMessage map = new MapiMessage(0x0001);
                map.setProperty(KnownPropertyList.MESSAGE_CLASS, XorStringDecoder.decode(new byte[]{}));


                // Reading stops when read returns false or a node at depth 0 is reached.
                while (reader.read() && reader.getDepth() > 0)
                {
                    if (reader.getNodeType() == 0x01)
                    {
                        switch (propertyMap.indexOf(reader.getLocalName()))
                        {
                            case 0:
                                DateTime creationTime;
                                // A date equal to DateTime.MinValue counts as absent and leaves
                                // the property unset.
                                if (DateTime.op_Inequality(creationTime = PropertyReader3.readDateTime(reader).Clone(), DateTime.MinValue))
                                {
                                    map.setProperty(KnownPropertyList.CREATION_TIME, creationTime.Clone());
                                }
                                break;

                            case 1:
                                DateTime modificationTime;
                                if (DateTime.op_Inequality(modificationTime = PropertyReader3.readDateTime(reader).Clone(), DateTime.MinValue))
                                {
                                    map.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, modificationTime.Clone());
                                }
                                break;

                            case 2:
                                String body = PropertyReader3.readString(reader);
                                // The body goes through setBodyContent with format code 1 rather
                                // than being set as a plain property.
                                map.setBodyContent(body, 1);
                                break;

                            case 3:
                                String subject = PropertyReader3.readString(reader);
                                map.setProperty(KnownPropertyList.TAG_SUBJECT, subject);
                                break;
                        }
                    }
                }
                return map;
            }
             else
            {
                return null;
            }
        }
    }
}
