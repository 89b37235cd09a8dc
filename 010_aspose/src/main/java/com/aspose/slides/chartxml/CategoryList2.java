/*
 * Keeps an ordered list of Category2 entries for one list element. readElement builds a Category2
 * from each cat child in document order and skips any other child. writeElement writes every
 * stored entry back as a cat child in the dgm namespace, in list order, with no attributes on the
 * list element. Entries can also be added through addCategory or appendCategory, and initChildren
 * binds two factory holders to this instance.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class CategoryList2 extends XmlElementBase
{
    /**
     * Both holders are created in initChildren with a reference to this list.
     */
    public CatFactoryHolder catFactory;
    public CatItemFactoryHolder catItemFactory;
    private List<Category2> categories;
    private static final DrawingElementNames childNames = new DrawingElementNames("cat");

    @Override
    protected void readElement(XmlReader reader)
    {
        // The list is created lazily here, in writeElement and in addCategory, while
        // appendCategory and getCategories use the field as found.
        if (this.categories == null)
        {
            this.categories = new List<Category2>();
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
                switch (childNames.indexOf(reader.getLocalName()))
                {
                    case 0: {
                        // Every cat child is appended, so repeated entries are all kept in
                        // document order.
                        Category2 val = new Category2(reader);
                        this.categories.addItem(val);
                        break;
                    }
                    default:
                        reader.skip();
                        lastProcessed = true;
                }
            }
        }
    }

    /**
     * No attributes are read for this element.
     */
    private void parseAttributes(XmlReader reader)
    {
    }

    public CategoryList2(XmlReader reader)
    {
        super(reader);
        initChildren();
    }

    public CategoryList2()
    {
        initChildren();
    }

    private void initChildren()
    {
        this.catFactory = new CategoryList2CatFactory(this);
        this.catItemFactory = new CategoryList2CatItemFactory(this);
    }

    @Override
    public void writeElement(String ns, XmlWriter writer, String name)
    {
        if (this.categories == null)
        {
            this.categories = new List<Category2>();
        }
        writer.writeStartElement(ns, name, null);
        for (Category2 val : this.categories)
        {
            // Each child is written under the dgm prefix and the name cat, whatever ns was passed
            // for this element.
            val.writeElement("dgm", writer, "cat");
        }
        writer.writeEndElement();
    }

    /**
     * Creates an empty Category2, appends it at the end and returns it, so the caller fills it in
     * place.
     */
    final Category2 addCategory()
    {
        if (this.categories == null)
        {
            this.categories = new List<Category2>();
        }
        Category2 val = new Category2();
        this.categories.addItem(val);
        return val;
    }

    final void appendCategory(Category2 val)
    {
        this.categories.addItem(val);
    }

    public Category2[] getCategories()
    {
        // Builds an array of the entries in list order.
        return this.categories.toArray(new Category2[0]);
    }
}
