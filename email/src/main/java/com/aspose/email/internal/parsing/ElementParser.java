package com.aspose.email.internal.parsing;

import java.util.ArrayList;

import com.aspose.email.internal.xml.XmlAttribute;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.system.exceptions.FormatException;

/** Attribute readers shared by the schema objects' parse methods. */
final class ElementParser
{
    private ElementParser()
    {
    }

    /**
     * The reader's attribute value as an xs:boolean (true/false or 1/0, spaces around allowed); on a
     * bad value returns false and puts the error into error[0].
     */
    static boolean readBooleanAttribute(TokenReader reader, com.aspose.email.system.exceptions.Exception[] error)
    {
        error[0] = null;
        String value = reader.getValue().trim();
        if ("true".equals(value) || "1".equals(value))
        {
            return true;
        }
        if ("false".equals(value) || "0".equals(value))
        {
            return false;
        }
        error[0] = new FormatException(value);
        return false;
    }

    /** Keeps the reader's attribute (one from another namespace) with the node. */
    static void readUnhandledAttribute(TokenReader reader, Node3 node)
    {
        XmlAttribute attribute = new XmlDocument().createAttribute(reader.getName());
        attribute.setValue(reader.getValue());
        if (node.parameterList == null)
        {
            node.parameterList = new ArrayList<XmlAttribute>();
        }
        node.parameterList.add(attribute);
    }
}
