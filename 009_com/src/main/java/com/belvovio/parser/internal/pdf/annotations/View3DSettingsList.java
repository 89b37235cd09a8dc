/*
 * Ordered list of View3DSettings belonging to one view, with the PDF array they came from. One
 * constructor starts an empty array bound to the document catalog. The other wraps an existing
 * array and builds one View3DSettings per element, in array order, so the list and the array share
 * the same indexes at construction.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.annotations.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.pdf.annotations.internal.objects.PdfArrayObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.pdf.annotations.internal.util.Converter;

public class View3DSettingsList
{
    private Future2<View3DSettings> settings;
    private PdfArray settingsArray;

    private PdfCatalog dictionary;
    private PdfDocument3 context;
    View3D view;

    View3DSettingsList(PdfDocument3 context, View3D view)
    {
        this.context = context;
        this.view = view;
        this.dictionary = Converter.convert(context.getSource().getCatalog(), PdfCatalog.class);
        // The new empty array is created against the catalog fetched above, so that must happen
        // first.
        this.settingsArray = new PdfArrayObject(this.dictionary);
        this.settings = new Future2<View3DSettings>();
    }

    View3DSettingsList(PdfDocument3 context, View3D view, PdfArray settingsArray)
    {
        this.context = context;
        this.view = view;
        this.dictionary = Converter.convert(context.getSource().getCatalog(), PdfCatalog.class);

        this.settingsArray = settingsArray;
        this.settings = new Future2<View3DSettings>();
        // With an empty array, settings stays empty.
        if (this.settingsArray.size() != 0)
        {
            for (PdfObject settingsObject : this.settingsArray)
            {
                // Every element must resolve to a dictionary; View3DSettings reads its entries
                // directly.
                this.settings.addItem(new View3DSettings(settingsObject.asDictionary()));
            }
        }
    }
}
