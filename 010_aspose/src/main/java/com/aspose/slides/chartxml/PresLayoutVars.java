/*
 * Holds six string settings (axis, ptType, hideLastTrans, st, cnt, step) taken from attributes,
 * plus an optional ExtensionList child. Reading first fills any unset setting with its default,
 * then lets attributes override them, and keeps only an extLst child while skipping all others.
 * Writing omits each setting that is null or equal to its default, so defaults that were read in
 * are not written back. It then writes the extension list under dgm if one exists. The ptType,
 * hideLastTrans, st, cnt and step getters also fill in the default when the field is null.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class PresLayoutVars extends XmlElementBase
{
    public ChildHandler2 nodeFactory;
    public ChildWriter leafFactory;
    private String axis;
    /**
     * Each default constant matches the literal that writeElement compares against for the same
     * setting.
     */
    public static final String defaultAxis = "none";
    private String ptType;
    public static final String defaultPtType = "all";
    private String hideLastTrans;
    public static final String defaultHideLastTrans = "true";
    private String st;
    public static final String defaultSt = "1";
    private String cnt;
    public static final String defaultCnt = "0";
    private String step;
    public static final String defaultStep = "1";
    private ExtensionList extLst;
    /**
     * One table serves both kinds of name: index 0 is the extLst child and indexes 1 to 6 are the
     * attributes, so each switch ignores the indexes that belong to the other kind.
     */
    private static final DrawingElementNames childNames = new DrawingElementNames("extLst", "axis", 
                    "ptType", "hideLastTrans", "st", "cnt", "step");

    @Override
    protected void readElement(XmlReader reader)
    {
        // Defaults go in before parseAttributes, so only attributes present on the element change
        // them.
        if (this.axis == null)
        {
            this.axis = defaultAxis;
        }
        if (this.ptType == null)
        {
            this.ptType = defaultPtType;
        }
        if (this.hideLastTrans == null)
        {
            this.hideLastTrans = defaultHideLastTrans;
        }
        if (this.st == null)
        {
            this.st = defaultSt;
        }
        if (this.cnt == null)
        {
            this.cnt = defaultCnt;
        }
        if (this.step == null)
        {
            this.step = defaultStep;
        }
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
                // Only extLst at index 0 is read as a child, and a second extLst replaces the
                // first. A child element named like one of the attributes falls to default and is
                // skipped.
                switch (childNames.indexOf(reader.getLocalName()))
                {
                    case 0:
                        this.extLst = new ExtensionList(reader);
                        break;
                    default:
                        reader.skip();
                        lastProcessed = true;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getPrefix()))
            {
                continue;
            }
            // Indexes 1 to 6 match the attribute names, while index 0 and unknown names are
            // ignored.
            switch (childNames.indexOf(qualifyName(reader)))
            {
                case 1:
                    this.axis = reader.getValue();
                    break;
                case 2:
                    this.ptType = reader.getValue();
                    break;
                case 3:
                    this.hideLastTrans = reader.getValue();
                    break;
                case 4:
                    this.st = reader.getValue();
                    break;
                case 5:
                    this.cnt = reader.getValue();
                    break;
                case 6:
                    this.step = reader.getValue();
                    break;
            }
        }
        // Moves back from the attributes to the element before the caller checks isEmptyElement().
        reader.moveToElement();
    }

    public PresLayoutVars(XmlReader reader)
    {
        super(reader);
        initChildren();
    }

    public PresLayoutVars()
    {
        initChildren();
    }

    private void initChildren()
    {
        this.nodeFactory = new PresLayoutVarsNodeFactory(this);
        this.leafFactory = new PresLayoutVarsLeafFactory(this);
    }

    @Override
    public void writeElement(String ns, XmlWriter writer, String name)
    {
        writer.writeStartElement(ns, name, null);
        // Example: cnt read as 0 is left out on writing, while cnt set to 3 is written as cnt="3".
        // A null field is also left out.
        if (this.axis != null && !"none".equals(this.axis))
        {
            writer.writeAttributeString("axis", this.axis);
        }
        if (this.ptType != null && !"all".equals(this.ptType))
        {
            writer.writeAttributeString("ptType", this.ptType);
        }
        if (this.hideLastTrans != null && !"true".equals(this.hideLastTrans))
        {
            writer.writeAttributeString("hideLastTrans", this.hideLastTrans);
        }
        if (this.st != null && !"1".equals(this.st))
        {
            writer.writeAttributeString("st", this.st);
        }
        if (this.cnt != null && !"0".equals(this.cnt))
        {
            writer.writeAttributeString("cnt", this.cnt);
        }
        if (this.step != null && !"1".equals(this.step))
        {
            writer.writeAttributeString("step", this.step);
        }
        // The extension list is written after all attributes, always under the dgm prefix.
        if (this.extLst != null)
        {
            this.extLst.writeElement("dgm", writer, "extLst");
        }
        writer.writeEndElement();
    }

    /**
     * Throws ParseException when an extension list already exists; otherwise it creates an empty
     * one, stores it and returns it.
     */
    final AnimationNode addExtLst()
    {
        if (this.extLst != null)
        {
            throw new ParseException("Only one <extLst> element can be added.");
        }
        this.extLst = new ExtensionList();
        return this.extLst;
    }

    /**
     * Replaces any existing list without a check, and the cast throws ClassCastException if ext is
     * not an ExtensionList.
     */
    final void setExtLst(AnimationNode ext)
    {
        this.extLst = (ExtensionList)ext;
    }

    public String getAxis()
    {
        // Returns the field as stored, without the default fill that the other setting getters
        // perform.
        return this.axis;
    }

    public void setAxis(String aValue)
    {
        this.axis = aValue;
    }

    public String getPtType()
    {
        // Stores the default lazily, so later reads and writes see it.
        if (this.ptType == null)
        {
            this.ptType = defaultPtType;
        }
        return this.ptType;
    }

    public void setPtType(String aValue)
    {
        this.ptType = aValue;
    }

    public String getHideLastTrans()
    {
        if (this.hideLastTrans == null)
        {
            this.hideLastTrans = defaultHideLastTrans;
        }
        return this.hideLastTrans;
    }

    public void setHideLastTrans(String aValue)
    {
        this.hideLastTrans = aValue;
    }

    public String getSt()
    {
        if (this.st == null)
        {
            this.st = defaultSt;
        }
        return this.st;
    }

    public void setSt(String aValue)
    {
        this.st = aValue;
    }

    public String getCnt()
    {
        if (this.cnt == null)
        {
            this.cnt = defaultCnt;
        }
        return this.cnt;
    }

    public void setCnt(String aValue)
    {
        this.cnt = aValue;
    }

    public String getStep()
    {
        if (this.step == null)
        {
            this.step = defaultStep;
        }
        return this.step;
    }

    public void setStep(String aValue)
    {
        this.step = aValue;
    }

    /**
     * Returns the ExtensionList typed as AnimationNode, or null when none was read or added.
     */
    public AnimationNode getExtLst()
    {
        return this.extLst;
    }
}
