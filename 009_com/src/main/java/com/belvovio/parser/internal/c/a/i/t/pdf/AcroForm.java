/*
 * Collects form widgets under their names, along with the fonts they use, and writes the
 * interactive form dictionary followed by each widget object. addTextField, addCheckBox and
 * addListBox wrap an element in a widget, add it to its page's annotations and store it under its
 * name. registerFont asks the document for a font object and records it under its resource name,
 * so that writeFonts can list it under /Font. write emits /Fields as an array of widget references
 * and then the /DR resources. It closes the form object before writing every widget as an object
 * of its own.
 */
package com.belvovio.parser.internal.c.a.i.t.pdf;

import com.belvovio.parser.internal.ext.core.shared.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.collections.SortedDictionary;
import com.belvovio.parser.internal.c.a.i.t.paint.FontMetrics2;
import com.belvovio.parser.internal.c.a.i.t.element.Spacer;
import com.belvovio.parser.internal.c.a.i.t.element.TextList;
import com.belvovio.parser.internal.c.a.i.t.element.TextStyle2;
import com.belvovio.parser.internal.io.StringKeyedDictionary;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.encoding.TextBuffer;

import java.util.Iterator;

class AcroForm extends PdfObject {
    /**
     * Both buildFieldsArray and write walk this collection's values, so the /Fields array and the
     * written widget objects come out in the same order.
     */
    private final SortedDictionary widgets = new SortedDictionary();
    /**
     * Fonts registered by widgets, keyed by resource name; they become the /Font entries of the
     * resource dictionary.
     */
    private final SortedDictionary fonts = new StringKeyedDictionary();

    AcroForm(PdfContext context) {
        super(context);
    }

    @Override
    public void write(PdfWriter writer) {
        writer.beginObject(this);
        writer.beginDictionary();
        // With no widgets the value is "[  ]"; with two widgets whose references are A and B it is
        // "[ A B  ]".
        writer.writeName("/Fields", this.buildFieldsArray());
        // writeFonts writes nothing, not even the /DR key, when no font has been registered.
        this.writeFonts(writer, "/DR");
        writer.endDictionary();
        writer.endObject();
        // Each widget is an indirect object of its own, so the widgets can only be written after
        // the form dictionary has been closed.
        Iterator iterator = this.widgets.getValues().iterator();

        while (iterator.hasNext()) {
            WidgetAnnotation widget = (WidgetAnnotation)iterator.next();
            widget.write(writer);
        }
    }

    /**
     * Writes key << /Font << /Name reference ... >> >>, one entry per registered font; an empty
     * font table leaves the output untouched.
     */
    void writeFonts(PdfObjectWriter writer, String key) {
        if (this.fonts.size() != 0) {
            writer.write(key);
            writer.beginDictionary();
            writer.write("/Font");
            writer.beginDictionary();
            Iterator iterator = this.fonts.getValues().iterator2();

            while (iterator.hasNext()) {
                PdfObject font = (PdfObject)iterator.next();
                // A font whose resource name is F1 becomes the entry "/F1" followed by that font's
                // reference.
                writer.writeName(StringHelper.formatWithArgs("/{0}", new Object[]{font.getResourceName()}), font.getReference());
            }

            writer.endDictionary();
            writer.endDictionary();
        }
    }

    public void addTextField(TextStyle2 field, ViewBase page) {
        this.addField(new TextField(page, field));
    }

    public void addCheckBox(Spacer field, ViewBase page) {
        this.addField(new CheckBoxField(page, field));
    }

    public void addListBox(TextList field, ViewBase page) {
        this.addField(new ListBoxField(page, field));
    }

    private void addField(WidgetAnnotation widget) {
        // The widget joins its page's annotations before the name check, so on a duplicate name
        // the page already holds it when the exception is thrown.
        widget.getPage().addAnnotation(widget);
        if (this.widgets.containsKeySafe(widget.getName())) {
            throw new ArgumentException2("Names must be unique.");
        } else {
            this.widgets.replace(widget.getName(), widget);
        }
    }

    private String buildFieldsArray() {
        TextBuffer buffer = new TextBuffer();
        buffer.appendString("[ ");
        Iterator iterator = this.widgets.getValues().iterator();

        while (iterator.hasNext()) {
            WidgetAnnotation widget = (WidgetAnnotation)iterator.next();
            buffer.appendString(widget.getReference());
            buffer.appendString(" ");
        }

        buffer.appendString(" ]");
        return buffer.toString();
    }

    /**
     * Each call makes a new font object through the document, passing true and the settings' minor
     * version, and stores it under its resource name. The object is returned so that callers can
     * write that name into their streams.
     */
    TiffRgbFrame registerFont(FontMetrics2 font) {
        TiffRgbFrame fontObject = this.context.getDocument().createFontObject(font, true, this.getContext().getSettings().getMinorVersion());
        this.fonts.put2(fontObject.getResourceName(), fontObject);
        return fontObject;
    }
}
