/*
 * Keeps an ordered list of SmartArtPoint entries for one point-list element. readElement turns
 * each pt child into a SmartArtPoint in document order and skips other children. writeElement
 * writes each stored point back as a dgm pt child, in list order. Points can also be created with
 * addPoint or attached with appendPoint, and initChildren binds two factory holders to this
 * instance.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class PointList extends XmlElementBase
{
    /**
     * Both holders receive a reference to this list when initChildren runs in either constructor.
     */
    public ItemFactoryHolder itemFactory;
    public PtFactoryHolder ptFactory;
    /**
     * Created by the no-argument constructor, and by reading, writing and addPoint whenever it is
     * still null.
     */
    private List<SmartArtPoint> points;
    private static final DrawingElementNames childNames = new DrawingElementNames("pt");

    @Override
    protected void readElement(XmlReader reader)
    {
        if (this.points == null)
        {
            this.points = new List<SmartArtPoint>();
        }
        // Captured before attributes, so the closing-node test compares against this element's own
        // name.
        String startName = reader.getLocalName();
        parseAttributes(reader);
        if (reader.isEmptyElement())
        {
            return;
        }
        boolean lastProcessed = false;
        // Read child elements until the closing tag of this element.
        while ((lastProcessed && !reader.isEof()) || reader.read())
        {
            lastProcessed = false;
            if ((reader.getNodeType() == 15) && StringHelper.areEqual(reader.getLocalName(), startName))
            {
                break;
            }
            if (reader.getNodeType() == 1)
            {
                switch (childNames.indexOf(reader.getLocalName()))
                {
                    case 0: {
                        // Every pt child is added, repeats included, in the order it appears.
                        SmartArtPoint val = new SmartArtPoint(reader);
                        this.points.addItem(val);
                        break;
                    }
                    default:
                        reader.skip();
                        lastProcessed = true;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader)
    {
    }

    public PointList(XmlReader reader)
    {
        super(reader);
        initChildren();
    }

    public PointList()
    {
        initChildren();
        // This constructor creates the list at once, so a fresh instance starts with an empty list
        // rather than null.
        if (this.points == null)
        {
            this.points = new List<SmartArtPoint>();
        }
    }

    private void initChildren()
    {
        this.itemFactory = new PointListItemFactory(this);
        this.ptFactory = new PointListPtFactory(this);
    }

    @Override
    public void writeElement(String ns, XmlWriter writer, String name)
    {
        if (this.points == null)
        {
            this.points = new List<SmartArtPoint>();
        }
        writer.writeStartElement(ns, name, null);
        for (SmartArtPoint val : this.points)
        {
            // The dgm prefix and the pt name are fixed for children, regardless of the ns
            // argument.
            val.writeElement("dgm", writer, "pt");
        }
        writer.writeEndElement();
    }

    /**
     * Appends a new empty point and returns it for the caller to fill.
     */
    final SmartArtPoint addPoint()
    {
        if (this.points == null)
        {
            this.points = new List<SmartArtPoint>();
        }
        SmartArtPoint val = new SmartArtPoint();
        this.points.addItem(val);
        return val;
    }

    final void appendPoint(SmartArtPoint val)
    {
        this.points.addItem(val);
    }

    public SmartArtPoint[] getPoints()
    {
        // Returns the points as an array in list order.
        return this.points.toArray(new SmartArtPoint[0]);
    }
}
