/*
 * Holds one form control read from form-namespace XML. Its qualified attributes become string,
 * boolean and numeric fields, and its properties, event-listeners and p children become nested
 * objects. Both constructors run initialize first, so any attribute that is absent keeps its
 * default. One AttributeNames table serves both passes, with indices 0 to 14 for attributes and 15
 * to 17 for child elements.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.internal.util.AttributeNames;
import com.belvovio.parser.internal.chart.render.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.chart.render.ms.System.Xml.XmlReader;

public class FormControl extends XmlParserBase
{
    private String name;
    private String controlImplementation;
    private String id;
    private String bind;

    private String currentValue;
    private boolean disabled;
    /**
     * Starts at 4294967295 and keeps that value unless a form:max-length attribute is present.
     */
    private long maxLength;
    private boolean printable;
    private boolean readonly;
    private long tabIndex;
    private boolean tabStop;
    private String title;
    private String value;

    private boolean convertEmptyToNull;
    private String dataField;

    // child elements: properties, event-listeners, p
    private FormControlProperties properties;
    private EventListeners eventListeners;
    /**
     * Collects every p child in document order; a repeated properties or event-listeners child
     * instead replaces the earlier one.
     */
    private GenericList<OdfParagraph> paragraphs;

    private static final AttributeNames attributeNames = new AttributeNames(
        "form:name",
        "form:control-implementation",
        "form:id",
        "xforms:bind",
        "form:current-value",
        "form:disabled",
        "form:max-length",
        "form:printable",
        "form:readonly",
        "form:tab-index",
        "form:tab-stop",
        "form:title",
        "form:value",
        "form:convert-empty-to-null",
        "form:data-field",
        "properties",
        "event-listeners",
        "p");

    public FormControl(XmlReader reader)
    {
    	initialize();
    	skipAttributes(reader, new XmlParserBase.AttributeHandler()
    	{
    		@Override
    		public boolean handleAttribute(String attributeName, String attributeValue)
    		{
    			// Attributes are matched by their full qualified name, so form:name maps to 0. The
    			// same attribute written with another prefix matches no case and is reported as
    			// unhandled by returning false.
    			switch (attributeNames.toIndex(attributeName))
    			{
    				case 0:
    					name = attributeValue;
    					return true;

    				case 1:
    					controlImplementation = attributeValue;
    					return true;

    				case 2:
    					id = attributeValue;
    					return true;

    				case 3:
    					bind = attributeValue;
    					return true;

    				case 4:
    					currentValue = attributeValue;
    					return true;

    				case 5:
    					disabled = XmlConvert.toBoolean(attributeValue);
    					return true;

    				case 6:
    					maxLength = XmlParserBase.parseUnsignedInt(attributeValue);
    					return true;

    				case 7:
    					printable = XmlConvert.toBoolean(attributeValue);
    					return true;

    				case 8:
    					readonly = XmlConvert.toBoolean(attributeValue);
    					return true;

    				case 9:
    					tabIndex = XmlParserBase.parseUnsignedInt(attributeValue);
    					return true;

    				case 10:
    					tabStop = XmlConvert.toBoolean(attributeValue);
    					return true;

    				case 11:
    					title = attributeValue;
    					return true;

    				case 12:
    					value = attributeValue;
    					return true;

    				case 13:
    					convertEmptyToNull = XmlConvert.toBoolean(attributeValue);
    					return true;

    				case 14:
    					dataField = attributeValue;
    					return true;
    			}

    			return false;
    		}
    	});
    	skipElements(reader, new XmlParserBase.ChildHandler()
        {
        	@Override
            public boolean accept(XmlReader child)
            {
                // Drops everything up to the first colon before the lookup, so form:properties
                // becomes properties, index 15. For a name without a colon, indexOf gives -1 and
                // substring(0) keeps the whole name.
                switch (attributeNames.toIndex(reader.getName().substring(reader.getName().indexOf(':') + 1)))
                {
                    case 15:
                        properties = new FormControlProperties(reader);
                        return true;

                    case 16:
                        eventListeners = new EventListeners(reader);
                        return true;

                    case 17:
                        OdfParagraph paragraph = new OdfParagraph(reader);
                        paragraphs.addItem(paragraph);
                        return true;
                }

                // Returning false leaves any unmatched child to skipElements.
                return false;
            }
        });
    }

    public FormControl()
    {
    	initialize();
    }

    private void initialize()
    {
        // Printable and tab stop default to on, while disabled, readonly and convert-empty-to-null
        // default to off. The tab index starts at 0 and the maximum length at the 4294967295
        // marker.
        disabled = false;
        maxLength = 4294967295L;
        printable = true;
        readonly = false;
        tabIndex = 0L;
        tabStop = true;
        convertEmptyToNull = false;
        // paragraphs must exist before children are parsed, because case 17 appends to it.
        paragraphs = new GenericList<OdfParagraph>();
    }
}
