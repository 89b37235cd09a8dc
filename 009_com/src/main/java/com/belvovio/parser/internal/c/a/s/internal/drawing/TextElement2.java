/*
 * Reads a text element. An optional text:fixed attribute becomes a nullable boolean byte.
 * Character content up to the matching end element is concatenated into text, and nested child
 * elements are skipped.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.internal.util.AttributeNames;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;
import com.belvovio.parser.internal.chart.render.ms.System.Xml.XmlReader;

public class TextElement2 extends XmlParserBase
{
    /**
     * Starts at -1 from initialize and changes only when text:fixed is present.
     */
    private byte textFixed;

    private String text;

    private static final AttributeNames attributeNames = new AttributeNames(
        "text:fixed");

    public TextElement2(XmlReader reader)
    {
    	initialize();
    	skipAttributes(reader, new XmlParserBase.AttributeHandler()
    	{
    		@Override
    		public boolean handleAttribute(String attributeName, String attributeValue)
    		{
    			switch (attributeNames.toIndex(attributeName))
    			{
    				case 0:
    					TextElement2.this.textFixed = XmlParserBase.parseNullableBoolean(attributeValue);
    					return true;
    			}

    			return false;
    		}
    	});
    	
    	// An empty element has no content or end tag, so text keeps its initial null and the loop
    	// is never entered.
    	if (reader.isEmptyElement())
    		return;
    	
    	String elementName = reader.getName();
    	
    	// collect text nodes until the matching end element (node type 15); child elements are skipped
    	boolean isProcessed = false;
    	boolean stop = false;
    	// After reader.skip() the reader already sits on the next node. isProcessed makes the loop
    	// test that node without calling read(), which would otherwise pass over it.
    	while (isProcessed || reader.read())
    	{
    		isProcessed = false;

    		if (reader.getNodeType() == 15 && StringHelper.equals(reader.getName(), elementName))
    			stop = true;
    		
    		if (stop)
    			break;
    			
    		if (reader.getNodeType() == 1)
			{
				// Every child element reaches the default branch, whatever its name, and is
				// skipped whole.
				switch (attributeNames.toIndex(reader.getName()))
				{
					default:
						reader.skip();
						isProcessed = true;
						continue;
				}
			}

    		if (reader.getNodeType() == 3
    				|| reader.getNodeType() == 13
    				|| reader.getNodeType() == 14)
    			this.text = StringHelper.concat(this.text, reader.getValue());
    	}
    }

    public TextElement2()
    {
    	initialize();
    }

    private void initialize()
    {
        textFixed = -1;
    }
}
