/*
 * Reads and writes a run-properties element holding up to five flag children and one
 * control-properties child. The reader constructor stores each recognised child by local name, so
 * a later duplicate replaces an earlier one. write emits only the non-null children, always in the
 * fixed order show, zeroWid, zeroAsc, zeroDesc, transp, ctrlPr, whatever order they were read in.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.chart.render.core.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;

public class TextRunProperties extends XmlParserBase
{
	/**
	 * Each field stays null when its child is absent, and null fields are left out of write.
	 */
	private TextFlagElement show;
	private TextFlagElement zeroWidth;
	private TextFlagElement zeroAscent;
	private TextFlagElement zeroDescent;
	private TextFlagElement transparent;
	private ControlProperties controlProps;
	
	 private static final AttributeNames attrNames = new AttributeNames(
        "show",
        "zeroWid",
        "zeroAsc",
        "zeroDesc",
        "transp",
        "ctrlPr");
	
	public TextRunProperties(final XmlReader reader)
	{
		 // Children whose local name is not in the table return false and are not kept.
		 skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader node) {
                switch (attrNames.indexOf(reader.getLocalName())) {
                    case 0:/*show*/
                        show = new TextFlagElement(reader);
                        return true;

                    case 1:/*zeroWid*/
                        zeroWidth = new TextFlagElement(reader);
                        return true;
						
					case 2:/*zeroAsc*/
                        zeroAscent = new TextFlagElement(reader);
                        return true;
						
					case 3:/*zeroDesc*/
                        zeroDescent = new TextFlagElement(reader);
                        return true;
						
					case 4:/*transp*/
                        transparent = new TextFlagElement(reader);
                        return true;
						
					case 5:/*ctrlPr*/
                        controlProps = new ControlProperties(reader);
                        return true;
						

                    default:
                        return false;
                }
            }
        });
		
	}
	
	/**
	 * Leaves every child null, so write then emits only the empty outer element.
	 */
	public TextRunProperties()
	{
		
	}
	
	public void write(String elementName, UriMappingWriter writer, String namespace)
    {
        // Opens the element with the given name and namespace; endElement below closes it after
        // all children.
        writer.startElement(elementName, namespace, null);

        if (show != null)
        {
			show.write("m", writer, "show");
        }
		
        if (zeroWidth != null)
        {
			zeroWidth.write("m", writer, "zeroWid");
        }
		
        if (zeroAscent != null)
        {
			zeroAscent.write("m", writer, "zeroAsc");
        }
		
        if (zeroDescent != null)
        {
			zeroDescent.write("m", writer, "zeroDesc");
        }
		
        if (transparent != null)
        {
			transparent.write("m", writer, "transp");
        }
		
		if (controlProps != null)
		{
			controlProps.write("m", writer, "ctrlPr");
		}
		
        writer.endElement();
    }
}
