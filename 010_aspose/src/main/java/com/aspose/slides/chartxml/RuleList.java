/*
 * Keeps an ordered list of LayoutParam entries for one rule-list element. readElement builds a
 * LayoutParam from each rule child in document order and skips other children. writeElement writes
 * every entry back as a dgm rule child in list order, with no attributes on the list element.
 * addRule creates and appends an empty entry, appendRule attaches an existing one, and
 * initChildren binds two factory holders to this list.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class RuleList extends XmlElementBase
{
    public RuleFactoryHolder ruleFactory;
    public RuleItemFactoryHolder ruleItemFactory;
    /**
     * Created lazily by readElement, writeElement and addRule, while appendRule and getRules use
     * it as found.
     */
    private List<LayoutParam> rules;
    private static final DrawingElementNames childNames = new DrawingElementNames("rule");

    @Override
    protected void readElement(XmlReader reader)
    {
        if (this.rules == null)
        {
            this.rules = new List<LayoutParam>();
        }
        // Taken before attributes, so the closing-node check matches this element's own name.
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
            // After a skip, lastProcessed makes the next pass look at the current node instead of
            // calling read(), unless the reader reports end of file.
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
                        // Repeated rule children are all kept, in order.
                        LayoutParam val = new LayoutParam(reader);
                        this.rules.addItem(val);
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

    public RuleList(XmlReader reader)
    {
        super(reader);
        initChildren();
    }

    public RuleList()
    {
        initChildren();
    }

    private void initChildren()
    {
        this.ruleFactory = new RuleListRuleFactory(this);
        this.ruleItemFactory = new RuleListRuleItemFactory(this);
    }

    @Override
    public void writeElement(String ns, XmlWriter writer, String name)
    {
        if (this.rules == null)
        {
            this.rules = new List<LayoutParam>();
        }
        writer.writeStartElement(ns, name, null);
        for (LayoutParam val : this.rules)
        {
            // The prefix and element name for each child are fixed, independent of ns and name.
            val.writeElement("dgm", writer, "rule");
        }
        writer.writeEndElement();
    }

    /**
     * Returns the new entry so the caller can fill it while it is already in the list.
     */
    final LayoutParam addRule()
    {
        if (this.rules == null)
        {
            this.rules = new List<LayoutParam>();
        }
        LayoutParam val = new LayoutParam();
        this.rules.addItem(val);
        return val;
    }

    final void appendRule(LayoutParam val)
    {
        this.rules.addItem(val);
    }

    public LayoutParam[] getRules()
    {
        // Array of the rules in list order.
        return this.rules.toArray(new LayoutParam[0]);
    }
}
