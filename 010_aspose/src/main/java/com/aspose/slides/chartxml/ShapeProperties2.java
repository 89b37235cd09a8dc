/*
 * Reads and writes a shape-properties element whose children are an optional <ln> line element and
 * one effect element, either <effectLst> or <effectDag>. readElement dispatches each child by its
 * index in effectNames and skips unknown ones. The effect child is kept as a ChildElement tagged
 * with its local name, and writeElement uses that tag to choose the cast and the element name. The
 * package-private create methods build empty children to be filled elsewhere and refuse to replace
 * one already present. Fill, geometry and scene handlers are created by either constructor.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.system.xml.XmlReader;
import com.aspose.slides.runtime.system.xml.XmlWriter;

public class ShapeProperties2 extends XmlElementBase
{
    @Override
    protected void readElement(XmlReader source)
    {
        String name = source.getName();
        readAttributes(source);
        // An empty element has no children, so the loop is skipped and both child fields keep what
        // they held before.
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
                switch (effectNames.indexOf(source.getName()))
                {
                    case 0:
                    {
                        this.lineProperties = new LineProperties(source); //create handler for <ln>
                        break;
                    }
                    case 1:
                    {
                        // Reading does not check effectProperties first. If both <effectLst> and
                        // <effectDag> appear, the later one replaces the earlier one.
                        this.effectProperties = new ChildElement(EffectList_LocalName, new EffectList(source)); //create handler for <effectLst>
                        break;
                    }
                    case 2:
                    {
                        this.effectProperties = new ChildElement(EffectDag_LocalName, new ContainerElement(source)); //create handler for <effectDag>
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

    //this element has no attributes to read
    private void readAttributes(XmlReader source)
    {
    }
    public ShapeProperties2(XmlReader source)
    {
        super(source);
        initChildren();
    }

    public ShapeProperties2()
    {
        initChildren();
    }

    //init children
    private void initChildren()
    {
        fill = new FillPropertiesHandler(this);
        geometry = new GeometryPropertiesHandler(this);
        scene = new SceneHandler(this);
    }

    //write element
    @Override
    public void writeElement(String prefix, XmlWriter destination, String nameSpace)
    {

        destination.writeStartElement(prefix, nameSpace, null);
        // <ln> is always written before the effect child, whatever order the children were read
        // in.
        if (lineProperties != null)
            lineProperties.writeElement("a", destination, "ln");
        if (effectProperties != null)
        {
            // The tag name decides the cast: "effectLst" (index 1) goes to EffectList and
            // "effectDag" (index 2) to ContainerElement. A ChildElement given through
            // setEffectProperties with any other name, "ln" included, matches no case and is not
            // written.
            switch (effectNames.indexOf(effectProperties.getName()))
            {
                case 1:
                {
                    ((EffectList)effectProperties.getContent()).writeElement("a", destination, effectProperties.getName());
                    break;
                }
                case 2:
                {
                    ((ContainerElement)effectProperties.getContent()).writeElement("a", destination, effectProperties.getName());
                    break;
                }
            }
        }
        destination.writeEndElement();
    }

    //element names
    private static final String EffectList_LocalName = "effectLst"; //EffectList
    /**
     * These strings become the ChildElement tags and must equal entries 1 and 2 of effectNames,
     * since writeElement and createEffectProperties look the tags up there.
     */
    private static final String EffectDag_LocalName = "effectDag"; //EffectDag

    //element names
    private static final DrawingElementNames effectNames = new DrawingElementNames("ln", "effectLst", "effectDag");


    public FillProperties fill;

    public GeometryProperties geometry;
    //handlers initialization
    private LineProperties lineProperties;

    public LineProperties getLineProperties()
    {
        return lineProperties;
    }

    private ChildElement effectProperties;

    /// <summary>
    /// 3D Scene Properties
    /// </summary>
    public ChildHandler scene;

    /// <summary>
    /// A factory for creating an external line properties.
    /// </summary>
    final LineProperties createLineProperties()
    {
        // Throws when <ln> already exists; setLineProperties replaces it without this check.
        if (lineProperties != null)
            throw new ParseException("Only one <ln> element can be added.");

        lineProperties = new LineProperties();
        return lineProperties;
    }

    /// <summary>
    /// A setter for the external line properties.
    /// </summary>
    final void setLineProperties(LineProperties lineProps)
    {
        lineProperties = lineProps;
    }

    /// <summary>
    /// A factory for creating an external effect properties.
    /// </summary>
    final ChildElement createEffectProperties(String local)
    {
        // Unlike reading, this factory refuses to overwrite an existing effect child;
        // setEffectProperties has no such check.
        if (effectProperties != null)
            throw new ParseException("EffectProperties already is initialized.");

        switch (effectNames.indexOf(local))
        {
            case 1:
            {
                effectProperties = new ChildElement(EffectList_LocalName, new EffectList());
                break;
            }
            case 2:
            {
                effectProperties = new ChildElement(EffectDag_LocalName, new ContainerElement());
                break;
            }
            // Index 0 also lands here, so createEffectProperties("ln") throws "Wrong element: ln".
            // Line properties come from createLineProperties instead.
            default:
            {
                throw new ParseException(StringHelper.concat("Wrong element: ", local));
            }
        }
        return effectProperties;
    }

    /**
     The effect list of a shape
     */
    public ChildElement getEffectProperties()
    {
        return effectProperties;
    }
    public void setEffectProperties(ChildElement value)
    {
        effectProperties = value;
    }
}
