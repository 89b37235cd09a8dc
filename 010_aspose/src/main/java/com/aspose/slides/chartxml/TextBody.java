/*
 * Reads a text body from XML into body properties, an optional list style and an ordered list of
 * paragraphs, and writes it back. readElement walks the children until the end tag named like the
 * opening tag, handing bodyPr, lstStyle and each p to their own reader constructors and skipping
 * any other child. writeElement emits bodyPr, then lstStyle if present, then every paragraph in
 * stored order.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.xml.XmlReader;
import com.aspose.slides.internal.system.xml.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class TextBody extends XmlElementBase
{
    private ListStyle listStyle;
    /**
     * Kept in document order. addParagraph and getParagraphs use it without a null check, so the
     * constructors and readElement create it when it is missing.
     */
    private List<ChartParagraphData> paragraphs;
    private static final DrawingElementNames childNames = new DrawingElementNames(
            "bodyPr",
            "lstStyle",
            "p");

    public NoAutofit noAutofit;
    public NormAutofit normAutofit;
    public SpAutofit spAutofit;
    public Scene3d2 scene3d;

    private BodyProperties bodyProperties;

    @Override
    protected void readElement(XmlReader reader)
    {
        if (paragraphs == null)
        {
            paragraphs = new List<ChartParagraphData>();
        }
        String elemName = reader.getLocalName();
        skipAttributes(reader);
        if (reader.isEmptyElement()) return;
        int skipCurrent = 0;
        // the loop state is evaluated before every pass
        int notSkipped = skipCurrent != 0 && !reader.skip() ? 1 : 0;
        boolean advanced = notSkipped == 0 && reader.read();
        // 15: end element node
        int atEndElement = reader.getNodeType() == 15 ? 1 : 0;
        boolean nameMatches = StringHelper.areEqual(reader.getLocalName(), elemName);
        // Ends when the reader cannot advance or reaches an end element named like the opening
        // tag. A nested start tag with that name does not stop it, because atEndElement must also
        // be set.
        while ((skipCurrent != 0 && notSkipped != 0 || advanced) && (atEndElement == 0 || !nameMatches))
        {
            skipCurrent = 0;
            // 1: element node
            if (reader.getNodeType() == 1)
            {
                switch (childNames.indexOf(reader.getLocalName()))
                {
                    // A repeated bodyPr or lstStyle replaces the earlier one, so the last
                    // occurrence wins.
                    case 0: bodyProperties = new BodyProperties(reader); break;
                    case 1: listStyle = new ListStyle(reader); break;
                    case 2: // 'p'
                        ChartParagraphData cparagraph = new ChartParagraphData(reader);
                        paragraphs.addItem(cparagraph);
                        break;
                    // Unknown children set skipCurrent, so the next step goes through
                    // reader.skip() first.
                    default: skipCurrent = 1; break;
                }
            }
            // Recomputed at the end of each pass exactly as before the loop. If skip() returns
            // false, read() is not called and the loop keeps running.
            notSkipped = skipCurrent != 0 && !reader.skip() ? 1 : 0;
            advanced = notSkipped == 0 && reader.read();
            atEndElement = reader.getNodeType() == 15 ? 1 : 0;
            nameMatches = StringHelper.areEqual(reader.getLocalName(), elemName);
        }
    }

    private void skipAttributes(XmlReader reader) {}

    public TextBody(XmlReader reader)
    {
        super(reader);
        initChildren();
        if (paragraphs == null)
        {
            paragraphs = new List<ChartParagraphData>();
        }
    }

    public TextBody()
    {
        initChildren();
        // writeElement writes bodyPr from this field without a null check, so a body built in code
        // starts with one.
        bodyProperties = new BodyProperties();
        if (paragraphs == null)
        {
            paragraphs = new List<ChartParagraphData>();
        }
    }

    private void initChildren()
    {
        noAutofit = new NoAutofitBuilder(this);
        normAutofit = new NormAutofitBuilder(this);
        spAutofit = new SpAutofitBuilder(this);
        scene3d = new Scene3dBuilder(this);
    }

    @Override
    public void writeElement(String ns, XmlWriter writer, String name)
    {
        if (paragraphs == null)
        {
            paragraphs = new List<ChartParagraphData>();
        }
        writer.writeStartElement(ns, name, null);
        bodyProperties.writeElement("a", writer, "bodyPr");
        if (listStyle != null)
        {
            listStyle.writeElement("a", writer, "lstStyle");
        }
        for (ChartParagraphData aparp : paragraphs)
        {
            aparp.writeElement("a", writer, "p");
        }
        writer.writeEndElement();
    }

    /**
     * Creates the single list style for the caller to fill. A second call throws ParseException,
     * whereas setListStyle replaces any existing one without a check.
     */
    final ListStyle addListStyle()
    {
        if (this.listStyle != null)
        {
            throw new ParseException("Only one <lstStyle> element can be added.");
        }
        this.listStyle = new ListStyle();
        return listStyle;
    }

    final void setListStyle(ListStyle listStyle)
    {
        this.listStyle = listStyle;
    }

    /**
     * Appends an empty paragraph after the existing ones and returns it, so the output follows
     * creation order.
     */
    final ChartParagraphData newParagraph()
    {
        if (paragraphs == null)
        {
            paragraphs = new List<ChartParagraphData>();
        }
        ChartParagraphData p = new ChartParagraphData();
        paragraphs.addItem(p);
        return p;
    }

    final void addParagraph(ChartParagraphData paragraph)
    {
        paragraphs.addItem(paragraph);
    }

    public BodyProperties getBodyProperties() { return bodyProperties; }
    public ListStyle getListStyle() { return listStyle; }
    public ChartParagraphData[] getParagraphs() { return paragraphs.toArray(new ChartParagraphData[0]); }
}
