/*
 * Holds a three-part offset read from the dx, dy and dz attributes of its element. Each value is
 * stored as a double equal to the integer attribute divided by 12700, and is scaled back on write.
 * readElement fills defaults, readAttributes parses the three attributes, and any child elements
 * are skipped. writeElement always emits all three attributes. The getters and writeElement unbox
 * the Double fields, so an instance made with the no-arg constructor needs a read or all three
 * setters before either is used.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.runtime.system.xml.XmlReader;
import com.aspose.slides.runtime.system.xml.XmlWriter;

public class Point3D2 extends XmlElementBase
{
    /**
     * X coordinate
     */
	private Double dx;
	/**
     * Y coordinate
     */
	private Double dy;
	/**
     * Z coordinate
     */
	private Double dz;

    @Override
    protected void readElement(XmlReader source)
    {
        // Only null fields get NaN, and this happens before attributes are parsed. An attribute
        // missing from the element leaves its coordinate at NaN, while a value set earlier through
        // a setter is kept.
        if (dx == null)
            dx = Double.NaN;
        if (dy == null)
            dy = Double.NaN;
        if (dz == null)
            dz = Double.NaN;

        String name = source.getName();
        readAttributes(source);
        if (source.isEmptyElement()) return;

        //allow skipping reader.next after an unmatched element
        boolean eliminateRead = false;
        // Once skip() has run, eliminateRead makes the first operand true, so the short-circuit
        // passes the test without calling hasNext() on that pass.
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
                    // There is only a default branch, so every child element is skipped; the loop
                    // stops at the end tag whose name matches this element.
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
							case 0: {
									// The division is floating point, so dx="19050" gives 1.5
									// rather than a truncated 1.
									dx = ValueFactory.parseLong(source.getValue()) / 12700.0;
									break;
								}
							case 1: {
									dy = ValueFactory.parseLong(source.getValue()) / 12700.0;
									break;
								}
							case 2: {
									dz = ValueFactory.parseLong(source.getValue()) / 12700.0;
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
    public Point3D2(XmlReader source)
    {
        super(source);
        initialize();
    }

    public Point3D2()
    {
        initialize();
    }

    private void initialize()
    {
        //todo init object properties for this element

    }

    //write element
    @Override
    public void writeElement(String prefix, XmlWriter destination, String nameSpace)
    {
        destination.writeStartElement(prefix, nameSpace, null);
        // Rounding undoes the read scaling. 1.5 times 12700 is 19050.0, written as "19050".
        // 1.00001 gives 12700.127 and writes "12700", so very small fractions are lost on a round
        // trip.
        destination.writeAttribute("dx", ValueFactory.formatLong((long)MathHelper.round(dx * 12700.0)));
        destination.writeAttribute("dy", ValueFactory.formatLong((long)MathHelper.round(dy * 12700.0)));
        destination.writeAttribute("dz", ValueFactory.formatLong((long)MathHelper.round(dz * 12700.0)));
        destination.writeEndElement();
    }

    //element and attribute names
    private static final DrawingElementNames attributeNames = new DrawingElementNames("dx", "dy", "dz");

    /**
     * X coordinate
     */
    public double getDx()
    {
        return dx;
    }
    public void setDx(double value)
    {
        dx = value;
    }
    /**
     * Y coordinate
     */
    public double getDy()
    {
        return dy;
    }
    public void setDy(double value)
    {
        dy = value;
    }
    /**
     * Z coordinate
     */
    public double getDz()
    {
        return dz;
    }
    public void setDz(double value)
    {
        dz = value;
    }
}
