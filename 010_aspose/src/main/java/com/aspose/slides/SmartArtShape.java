package com.aspose.slides;

import com.aspose.slides.chartxml.ExtensionPart;
import com.aspose.slides.chartxml.HyperlinkElement;
import com.aspose.slides.chartxml.LineProperties;
import com.aspose.slides.chartxml.NonVisualDrawingProps;
import com.aspose.slides.chartxml.PresProps;
import com.aspose.slides.chartxml.SmartArtPoint;
import com.aspose.slides.chartxml.TextBody;
import com.aspose.slides.chartxml.XmlFragmentNamespaces;
import com.aspose.slides.runtime.convert.io.XmlStringSource;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument2;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Wraps one SmartArtPoint for editing. The constructor reads text, fill and line into editable
 * objects, and writeToSlide writes them back. Non-visual properties come from the point's
 * extension list.
 */
class SmartArtShape
{

    /// <summary>
    /// Gets or sets the text frame containing the shape's text content.
    /// </summary>
    /// <value>
    /// The text frame with paragraphs and text formatting.
    /// </value>
    public TextFrame getTextFrame()
    {
        return textFrame;
    }

    public void setTextFrame(TextFrame value)
    {
        textFrame = value;
    }

    /// <summary>
    /// Reference to the underlying data model
    /// </summary>
    private SmartArtPoint data;

    /// <summary>
    /// Gets the source model properties of the shape, creating them when missing.
    /// </summary>
    /// <value>The property set containing the source model.</value>
    public PresProps getSourceModel()
    {
        // Reading this can add a default property set to the point when it has none.
        if (data.getPrSet() == null)
        {
            data. dataFactory.createDefault();
        }

        return data.getPrSet();
    }

    /// <summary>
    /// Gets or sets the linked connection identifier of the shape.
    /// </summary>
    public String getLinkText()
    {
        return data.getCxnId();
    }

    public void setLinkText(String value)
    {
        // The link text is stored as the point's connection id. LayoutNode2 writes a node's model
        // id here.
        data.setCxnId(value);
    }

    /// <summary>
    /// Gets or sets the name of the shape.
    /// </summary>
    /// <value>The unique identifier of the shape.</value>
    public String getName()
    {
        return data.getModelId();
    }

    public void setName(String value)
    {
        data.setModelId(value);
    }

    /// <summary>
    /// Gets or sets the index value of the shape.
    /// </summary>
    public int getIndex()
    {
        return data.getType();
    }

    public void setIndex(int value)
    {
        data.setType(value);
    }

    /// <summary>
    /// Gets the text frame containing the shape's text content
    /// </summary>
    private TextFrame textFrame;

    /// <summary>
    /// Non-visual properties for additional shape features like hyperlinks and accessibility
    /// </summary>
    private NonVisualDrawingProps dataPart;

    /// <summary>
    /// Interface for managing shape hyperlinks
    /// </summary>
    private IHyperlinkContainer container;

    /// <summary>
    /// Indicates whether the shape has non-visual properties
    /// </summary>
    public boolean hasDataPart()
    {
        return dataPart != null;
    }

    /// <summary>
    /// Controls the fill appearance of the shape
    /// </summary>
    private FillFormat fillFormat;

    /// <summary>
    /// Provides access to the fill formatting properties.
    /// </summary>
    /// <value>The fill format configuration.</value>
    public FillFormat getFillFormat()
    {
        return fillFormat;
    }

    /// <summary>
    /// Controls the line appearance of the shape
    /// </summary>
    private LineFormat lineFormat;

    /// <summary>
    /// Provides access to the line formatting properties.
    /// </summary>
    /// <value>The line format configuration.</value>
    public LineFormat getLineFormat()
    {
        return lineFormat;
    }

    /// <summary>
    /// Paragraph count captured at initialization
    /// </summary>
    private long paragraphCount;
    /// <summary>
    /// Checks if paragraph count has changed since initialization
    /// </summary>
    public boolean hasParagraphCountChanged()
    {
        // Compares the live paragraph count with the count taken right after the text was first
        // read, so adding or removing a paragraph reports true.
        return (ValueConverter.toUnsignedInt(((ParagraphCollection)textFrame.getParagraphs()).getParagraphCount(),10) != ValueConverter.toUnsignedInt(paragraphCount,10));
    }

    public SmartArtShape(SmartArtPoint point, ISlideComponent parent, ConversionContext context)
    {
        this.data = point;

        // Initialize text frame and read text content
        textFrame = new TextFrame(parent);
        TextFrameConverter.readTextFrame(textFrame, point.getText(), context);
        // The count is taken after reading, so the loaded text is the baseline for
        // hasParagraphCountChanged.
        paragraphCount = ((ParagraphCollection)textFrame.getParagraphs()).getParagraphCount();

        // Ensure shape properties exist, and initialize holders
        if (point.getSpPr() == null)
        {
            // Shape properties are created when missing, because the fill and line reads below
            // call getSpPr() without a null check.
            point.textFactory.createDefault();
        }
        fillFormat = new FillFormat(parent);
        lineFormat = new LineFormat(parent);

        // Read fill properties if they exist
        if (point.getSpPr().getFillElement() != null)
        {
            FillTypeXml.readFillElement(fillFormat, point.getSpPr().getFillElement(), context);
        }
        // Read line properties if they exist
        if (point.getSpPr().getLineElement() != null)
        {
            LineFormatMapper.readLineFormat(lineFormat, point.getSpPr().getLineElement());
        }

        // Attempt to load non-visual properties from extensions
        XmlFragmentNamespaces [] fragments;
        if (this.data.getExtLst() != null)
        {
            fragments = this.data.getExtLst().getExtensions();
            // dataPart comes from the first ExtensionPart whose document is not empty. An empty
            // one is skipped by continue, and the loop stops after the first one loaded.
            for (XmlFragmentNamespaces extension : fragments)
            {
                ExtensionPart extPart = ValueConverter.cast(extension, ExtensionPart.class);
                if (extPart != null)
                {
                    XmlStringSource source = new XmlStringSource(extPart.getDocument().getDocumentElement().getInnerXml());
                    try
                    {
                        XmlDocument2 doc = new XmlDocument2(source);
                        try
                        {
                            if (doc.isEmpty()) continue;
                            doc.load();
                            dataPart = new NonVisualDrawingProps(doc);
                        }
                        finally
                        {
                            // These finally blocks release the document and the source even when
                            // continue moves on or loading throws.
                            if (doc != null) doc.dispose();
                        }
                    }
                    finally
                    {
                        if (source != null) source.dispose();
                    }

                    break;
                }
            }
        }
    }

    /// <summary>
    /// Applies non-visual properties to a shape, such as hyperlink and hidden state
    /// </summary>
    public void applyToShape(AutoShape shape, ConversionContext context)
    {
        if (dataPart != null)
        {
            ShapeStyleApplier.apply(shape, dataPart.getHlinkClick(), dataPart.getHlinkHover(), context);
            shape.setHidden(dataPart.isHidden());
            shape.setAlternativeText(dataPart.getDescription());
            // container is assigned only here, so applyToShape must run before writeToSlide for
            // any shape that has a dataPart.
            container = shape;
        }
    }

    /// <summary>
    /// Writes the shape's properties to the PowerPoint slide during saving.
    /// </summary>
    /// <param name="resCache">The presentation resource cache used to write the shape properties.</param>
    public void writeToSlide(PresentationResourceCache resCache)
    {
        // Reset the shape's text body and write the text content to the slide
        data.shapeFactory.setTextBody(new TextBody());
        // The text body is replaced first, so the text frame is written into an empty body.
        TextFrameConverter.writeTextFrame(this.textFrame, this.data.getText(), resCache);

        // Reset the shape's fill properties
        this.data.getSpPr().setFillElement(null);
        // The old fill is cleared before writing, so the saved fill comes only from fillFormat.
        FillTypeXml.writeFillElement(this.fillFormat, this.data.getSpPr().fillHolder, resCache);

        // If the line format is defined, write the line properties to the slide
        if (!lineFormat.isFormatNotDefined())
        {
            // An undefined line format leaves the existing line element as it is. A defined one
            // replaces it with new properties before writing.
            this.data.getSpPr().lineHolder.setValue(new LineProperties());
            LineFormatMapper.writeLineFormat(this.lineFormat, this.data.getSpPr().getLineElement());
        }

        // If the shape has additional properties (hlinkClick and hlinkHover), write those as hyperlinks
        if (dataPart != null)
        {
            // Click and hover links are written only when non-visual properties were loaded from
            // an extension.
            writeHyperlink(container.getHyperlinkClick(), dataPart.getHlinkClick(), resCache);
            writeHyperlink(container.getHyperlinkMouseOver(), dataPart.getHlinkHover(), resCache);
        }
    }

    /// <summary>
    /// Helper method to write a hyperlink to the slide.
    /// </summary>
    /// <param name="hyperlink">The hyperlink to be written.</param>
    /// <param name="currentLink">The current hyperlink element where the hyperlink data will be set.</param>
    /// <param name="resCache">The presentation resource cache.</param>
    private void writeHyperlink(IHyperlink hyperlink, HyperlinkElement currentLink, PresentationResourceCache resCache)
    {
        // If there is no hyperlink, exit the method
        if (currentLink == null)
        {
            return;
        }

        // Get the internal hyperlink data
        HyperlinkData data = ((Hyperlink)hyperlink).getData();

        // If the hyperlink contains an external URL, add the relationship to the current part
        if (hyperlink.getExternalUrl() != null)
        {
            // hyperlink must be a Hyperlink instance for the cast above. Targets are checked in
            // order: external URL, then target slide, then the address in the hyperlink data. Only
            // the first one present is written.
            currentLink.setRelationshipId(resCache.getCurrentPart().addRelationship("http://schemas.openxmlformats.org/officeDocument/2006/relationships/hyperlink", hyperlink.getExternalUrl(), (byte) 1).getId());
        }
        else if (hyperlink.getTargetSlide() != null)
        {
            // If the hyperlink references a slide, handle it within the presentation
            if (hyperlink.getTargetSlide().getPresentation() != resCache.getPresentation() || resCache.getMode() == 2)
            {
                // Set the action to "no action" if the slide isn't within the presentation or the mode is 2
                currentLink.setAction("ppaction://noaction");
                // A slide from another presentation, or mode 2, gets the no-action link and no
                // relationship.
                return;
            }
            else
            {
                // If the slide exists, create a relationship to it
                currentLink.setRelationshipId(resCache.getCurrentPart().addRelationship("http://schemas.openxmlformats.org/officeDocument/2006/relationships/slide", (String) resCache.getSlideNames().get_Item(hyperlink.getTargetSlide()), (byte) 0).getId());
            }
        }
        else if (data.getTargetAddress() != null)
        {
            // If there is a target address in the hyperlink data, add a relationship for it
            currentLink.setRelationshipId(resCache.getCurrentPart().addRelationship("http://schemas.openxmlformats.org/officeDocument/2006/relationships/hyperlink", data.getTargetAddress(), (byte) 0).getId());
        }
    }

    /// <summary>
    /// Gets the string representation of this shape.
    /// </summary>
    /// <returns>The name of the shape.</returns>
    @Override
    public String toString()
    {
        return this.getName();
    }

    public static SmartArtPoint getData(SmartArtShape item)
    {
        // Returns the wrapped point itself, shared with this shape.
        return item.data;
    }

}
