package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.system.xml.XmlReader;
import com.aspose.slides.runtime.system.xml.XmlWriter;

/**
 * An element with an r:link attribute and an optional extLst child. Both constructors create the
 * clickAction and hoverAction handlers with this object as owner.
 */
public class LinkedObject extends XmlElementBase
{
    @Override
    protected void readElement(XmlReader source)
    {
        String name = source.getName();
        readAttributes(source);
        if (source.isEmptyElement()) return;

        //allow skipping reader.next after an unmatched element
        boolean eliminateRead = false;
        while ((eliminateRead && !source.isDone()) || (source.hasNext()))
        {
            //15: end element
            if (source.getEventType() == 15 && StringHelper.isEqual(source.getName(), name))
            {
                break;
            }
            eliminateRead = false;

            //1: start element
            if (source.getEventType() == 1)
            {
                //qname base
                switch (attributeNames.indexOf(source.getName()))
                {
                    // A second extLst child replaces the first one. Reading does not go through
                    // the single-instance check in createExtensionList.
                    case 0:
                    {
                        this.extensionList = new ExtensionList(source); //create handler for <extLst>
                        break;
                    }
                    default: //not matched
                    {
                        source.skip();
                        eliminateRead = true; //skip reader.next on the next pass
                        break;
                    }
                }
            }

        }
    }

    private void readAttributes(XmlReader source)
    {
        while (source.hasNextAttribute())
        {
            if ("xmlns".equals(source.getAttributeName())) //namespace declarations are skipped
            {
                continue;
            }
            switch (attributeNames.indexOf(qualifyName(source))) //qname base
            {
							// Index 1 is "r:link". Index 0 in the shared name list is the extLst
							// element, so it never matches an attribute here.
							case 1: {
									this.linkId = source.getValue();
									break;
								}
                default://not matched
                    {
                        break;
                    }
            }
        }
        source.closeStartTag();
    }
    public LinkedObject(XmlReader source)
    {
        super(source);
        initChildren();
    }

    public LinkedObject()
    {
        initChildren();
    }

    //init children
    private void initChildren()
    {
        clickAction = new ClickActionHandler(this);
        hoverAction = new HoverActionHandler(this);
    }

    //write element
    @Override
    public void writeElement(String prefix, XmlWriter destination, String nameSpace)
    {
        destination.writeStartElement(prefix, nameSpace, null);
        // r:link is written whether or not linkId is set. extLst is written only when present, and
        // always after the attribute, with the "a" prefix.
        destination.writeAttribute("r:link", linkId);
        if (extensionList != null)
            extensionList.writeElement("a", destination, "extLst");
        destination.writeEndElement();
    }

    //element and attribute names
    private static final DrawingElementNames attributeNames = new DrawingElementNames("extLst", "r:link");

    public ClickAction clickAction;

    public HoverAction hoverAction;

    /// <summary>
    /// The relationship id of the linked object
    /// </summary>
    private String linkId;

    /// <summary>
    /// Extension List
    /// </summary>
    private ExtensionList extensionList;


    /// <summary>
    /// A factory for creating an external extension list.
    /// </summary>
    final AnimationNode createExtensionList()
    {
        // Only one extension list may be created through this factory. A second call throws
        // ParseException instead of replacing it.
        if (extensionList != null)
            throw new ParseException("Only one <extLst> element can be added.");

        extensionList = new ExtensionList();
        return extensionList;
    }

    /// <summary>
    /// A setter for the external extension list.
    /// </summary>
    final void setExtensionList(AnimationNode extList)
    {
        // This skips the single-instance check and overwrites any existing list. A node that is
        // not an ExtensionList throws ClassCastException.
        extensionList = (ExtensionList)extList;
    }

    /**
     The relationship id of the linked object
     */
    public String getLinkId()
    {
        return linkId;
    }
    public void setLinkId(String value)
    {
        linkId = value;
    }
    /**
     Extension List
     */
    public AnimationNode getExtensionList()
    {
        return extensionList;
    }
}
