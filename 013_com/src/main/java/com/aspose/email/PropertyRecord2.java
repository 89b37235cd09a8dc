/*
 * Holds one property record read from a ProtoReader: id and version come from attributes, while
 * kind, data and label come from child elements. readFrom walks those elements until the closing
 * element, dispatching each by its local name through fieldMap, and getData is the only accessor.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;
import com.aspose.email.internal.collections.FieldMap;

/// 
/// Represents Property record
/// 
@ApiMarker
final class PropertyRecord2
{
	private String id;
	private String version;
	private int kind;
	private String data;
	private String label;

	private PropertyRecord2()
	{
	}

	PropertyRecord2(int kind, String data, String label)
	{
		// Records built in code start at version "0"; readFrom instead takes the version from an
		// attribute.
		this.version = "0";
		this.kind = kind;
		this.data = data;
		this.label = label;
	}

	/// 
    /// Reads property record
    /// 
    /// The ProtoReader instance specified
    /// Returns PropertyRecord
    static PropertyRecord2 readFrom(ProtoReader reader)
    {
        ArgumentGuard.checkNotNull(reader, ByteStringHelper.decode(new byte[]{}));

        PropertyRecord2 model = new PropertyRecord2();
        model.id = reader.getAttribute(StringConstants3.decodedString2);
        model.version = reader.getAttribute("");

        // The reader advances before each check, so the start element itself is never dispatched;
        // the loop ends once the reader stands on the named end element.
        do
        {
            reader.read();

            // element node
            if (reader.getNodeType() == 1)
            {
                // Index 0 fills kind, 1 fills data and 2 fills label; any other index skips the
                // element.
                switch (fieldMap.getIndex(reader.getLocalName()))
                {
                    case 0:
                        model.kind = reader.readElementContentAs(Integer.class);
                        break;
                    case 1:
                        model.data = reader.readElementContentAsString();
                        break;
                    case 2:
                        model.label = reader.readElementContentAsString();
                        break;
                    default:
                        reader.skip();
                        break;
                }
            }
        }
        while (!reader.isEndElement(0, StringConstants3.decodedString41));

        return model;
    }

	/// 
    /// Gets Property Data
    /// 
    public final String getData()
    {
        return this.data;
    }

    private static final FieldMap fieldMap = new FieldMap(ByteStringHelper.decode(new byte[]{}),
        ByteStringHelper.decode(new byte[]{}),
        ByteStringHelper.decode(new byte[]{}));
}
