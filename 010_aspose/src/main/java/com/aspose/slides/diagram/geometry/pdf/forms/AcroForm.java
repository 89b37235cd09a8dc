/*
 * Collects interactive form fields and the fonts their appearances use, and writes them as one PDF
 * form dictionary followed by the field objects. Each add method wraps a shape in a widget,
 * attaches the widget to its page's annotations and stores it under its generated name. Widgets
 * call addFont while building their appearance text, so a font added before write runs is listed
 * in the /DR resources. write puts only the field references under /Fields, then writes every
 * field after the dictionary is closed.
 */
package com.aspose.slides.diagram.geometry.pdf.forms;

import com.aspose.slides.Collections.SortedList;
import com.aspose.slides.binaryio.FontNameIndex;
import com.aspose.slides.drawing.color.TextMetrics;
import com.aspose.slides.diagram.geometry.LabelShape;
import com.aspose.slides.diagram.geometry.Line;
import com.aspose.slides.diagram.geometry.Polygon;
import com.aspose.slides.diagram.geometry.pdf.DocumentContext;
import com.aspose.slides.diagram.geometry.pdf.PdfIndirectObject;
import com.aspose.slides.diagram.geometry.pdf.PdfPage;
import com.aspose.slides.diagram.geometry.pdf.PdfStreamWriter;
import com.aspose.slides.diagram.geometry.pdf.PdfWriter;
import com.aspose.slides.diagram.geometry.pdf.fonts.FontBase;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.ms.convert.text.TextBuilder;

/**
 * Acrobat Form Dictionary.
 */
public class AcroForm extends PdfIndirectObject {

    public AcroForm(DocumentContext document) {
        super(document);
    }

    //region PdfIndirectObject implementation

    @Override
    public void write(PdfWriter writer) {
        writer.beginObject(this);
        writer.beginDictionary();

        // The array holds references only; the field objects themselves are written after this
        // object ends.
        writer.writeEntry("/Fields", buildFieldsArray());

        writeFontResources(writer, "/DR");

        writer.endDictionary();
        writer.endObject();

        // Each field writes its own object and then the appearance streams it references.
        for (AcroFormWidget field : (Iterable<AcroFormWidget>) fields.getValueList())
            field.write(writer);
    }

    //endregion

    //region Public interface

    public void writeFontResources(PdfStreamWriter writer, final String prefix) {
        // With no fonts nothing is written, so the dictionary gets no /DR key at all.
        if (fonts.size() == 0)
            return;

        writer.writeRaw(prefix);
        writer.beginDictionary();

        writer.writeRaw("/Font");
        writer.beginDictionary();

        // Each entry maps /<resource name> to that font's reference, nested as prefix << /Font <<
        // ... >> >>.
        for (PdfIndirectObject resource : (Iterable<PdfIndirectObject>) fonts.getValueList())
            writer.writeEntry(StringHelper.format("/{0}", resource.getResourceName()), resource.getReference());

        writer.endDictionary();
        writer.endDictionary();
    }

    public void addTextField(LabelShape labelShape, PdfPage page) {
        addField(new TextField(page, labelShape));
    }

    public void addCheckBox(Polygon checkBox, PdfPage page) {
        addField(new CheckBox(page, checkBox));
    }

    public void addListBox(final Line listBox, PdfPage page) {
        addField(new ListBox(page, listBox));
    }

    public FontBase addFont(TextMetrics textMetrics) {
        // The font comes from the document's font manager, and whether it is embedded follows the
        // document's isEmbedFonts option.
        final FontBase fontBase = document.getFontManager().getFont(textMetrics, true, getDocument().getOptions().isEmbedFonts());
        // Stored with set_Item under its resource name, without the uniqueness check that addField
        // applies to fields.
        fonts.set_Item(fontBase.getResourceName(), fontBase);
        return fontBase;
    }

    //endregion

    //region Implementation

    private void addField(AcroFormWidget field) {
        field.getPage().addAnnotation(field);

        // Names are the shape name plus the object number, and a clash throws ArgumentException.
        if (fields.containsKey(field.getName()))
            throw new ArgumentException("Names must be unique.");

        fields.addItem(field.getName(), field);
    }

    private String buildFieldsArray() {
        final TextBuilder refsBuilder = new TextBuilder();
        // Produces "[ ", then each reference followed by a space, then " ]"; with no fields the
        // result is "[  ]".
        refsBuilder.append("[ ");

        for (AcroFormWidget annot : (Iterable<AcroFormWidget>) fields.getValueList()) {
            refsBuilder.append(annot.getReference());
            refsBuilder.append(" ");
        }

        refsBuilder.append(" ]");

        return refsBuilder.toString();
    }

    //endregion

    //region Fields

    private final SortedList fields = new SortedList();
    /**
     * Fonts used by field appearances, keyed by resource name and written out by
     * writeFontResources.
     */
    private final SortedList fonts = new FontNameIndex();

    //endregion
}
