/*
 * Renders a list of strings as stacked lines of text in an annotation appearance. The constructor
 * gives the border style Helvetica at 10 points in blue. buildOperators gets the appearance stream
 * from the base class and, when opacity is below 1, registers a graphics state for it. It then
 * opens a text object and resolves font metrics and a local font name for the border font. Next it
 * places the cursor so the lines run downward. For each item it selects a font, moves down one
 * line spacing and shows the text, and at the end it closes the text object.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.internal.engine.PdfValues;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontObject;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontType;
import com.belvovio.parser.internal.c.a.pd.internal.metrics.FontMetricsFactory;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontMetricsSource;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfFormField;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNumber;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.c.a.pd.internal.fonts.FontSelector;
import com.belvovio.parser.internal.c.a.pd.internal.fontnames.FontNames;
import com.belvovio.parser.internal.pdf.font.layout.ShowTextOperator;
import com.belvovio.parser.internal.pdf.operators.BeginText;
import com.belvovio.parser.internal.pdf.operators.EndTextOperator;
import com.belvovio.parser.internal.pdf.operators.MoveTextPosition;
import com.belvovio.parser.internal.pdf.operators.SetFillRgb;
import com.belvovio.parser.internal.pdf.operators.SetFont;
import com.belvovio.parser.internal.pdf.operators.SetGraphicsState;
import com.belvovio.parser.internal.pdf.operators.ShowText;

import java.util.Iterator;
import java.util.List;

public class TextListAnnotation extends AnnotationBase3 {
    private Future2<String> items = new Future2<String>();
    private Border border;
    private double opacity = 1.0d;

    /**
     * Called from the constructor, so every instance starts with this font, size and colour before
     * any appearance is built.
     */
    private void initFont() {
        border = new Border();
        border.setFont(FontLoader.getFontWithOptions("Helvetica", true));
        border.setFontSize(10.0f);
        border.setColor(Color2.blue());
    }

    TextListAnnotation(PdfReference reference, PdfDocument document) {
        super(reference, document);
        initFont();
    }

    @Override
    boolean supportsAppearance() {
        return true;
    }

    /**
     * Creates an ExtGState dictionary whose only entry, GS0, sets the fill alpha ca to the
     * opacity. The resources' ExtGState entry is set to this new dictionary, and the returned key
     * is then named by the gs operator.
     */
    private String addExtGState(FontSet fontSet) {
        PdfDictionary resDict = new PdfDictionary2(ValueConverter.<PdfCatalog>convert(fontSet.getResources(), PdfCatalog.class));

        PdfDictionary a = new PdfDictionary2(ValueConverter.<PdfCatalog>convert(fontSet.getResources(), PdfCatalog.class));
        String key = "GS0";
        resDict.set(key, a);
        a.set("ca", new PdfNumber(getOpacity()));
        fontSet.getResources().set("ExtGState", resDict);
        return key;
    }

    Future2<ContentOperator> buildOperators(AppearanceKey appearanceType, AnnotationBase3 appearance) {
        Future2<ContentOperator> operatorsList = new Future2<ContentOperator>();

        AppearanceStream as = super.buildAppearanceOperators(appearanceType.getKey(), appearance);

        // At full opacity no graphics state is added, so no ExtGState dictionary is written.
        if (opacity < 1.0d) {
            String gs = addExtGState(as.getResourceManager());
            operatorsList.addItem(new SetGraphicsState(gs));
        }

        operatorsList.addItem(new BeginText());

        String defaultFontName = "Helvetica";


        String fkey = null;

        FontObject fo = border.getFontInfo().getFontObject();
        FontMetricsFactory metricsFactory = FontMetricsFactory.forResources(as.getResourceManager().getResourceDict());
        FontMetricsSource fontMetric;
        String localFontName;

        // A standard font of Type1 type is looked up by its standard index. Any other font is
        // built from the font object and its style flags. Both branches return metrics and write
        // the local resource name into the one-element array.
        if (FontNames.isStandardFont(fo.getFontName()) && fo.getType() == FontType.Type1)
        {
            int fontIndex = 0;

            // One-element arrays act as out parameters that the called method fills in.
            int[] tempOut_fontIndex = {0};
            FontNames.tryGetStandardIndex(fo.getFontName(), tempOut_fontIndex);
            int standardIndex = tempOut_fontIndex[0];

            String[] tempOut_fontName = {fkey};
            fontMetric = metricsFactory.create(as.getResourceManager().getResourceDict(), standardIndex, tempOut_fontName);

            localFontName = tempOut_fontName[0];
        }
        else
        {
            String[] tempOut_fontName = {fkey};
            fontMetric = metricsFactory.create(as.getResourceManager().getResourceDict(), fo, border.getFontInfo().getStyleFlags(), tempOut_fontName);

            localFontName = tempOut_fontName[0];
        }

        // ty is the border font size converted through the font metrics and is used as a downward
        // offset for the first baseline.
        double ty = (fontMetric.fromPoints(border.getFontSize()));
        // The cursor starts one line spacing per item above the origin, minus ty, because each
        // item first moves down one line spacing. With 3 items, spacing 12 and ty 10, the start is
        // 26 and the lines land at 14, 2 and -10.
        operatorsList.addItem(new MoveTextPosition(0.0d, border.getLineSpacing() * (items.size()) - ty));

        operatorsList.addItem(new SetFillRgb(border.getColor().toAwtColor()));

        // tryStandardFonts can replace the metrics and the local font name for the current item.
        // Those values then carry over to the next item.
        Iterator iterator = items.getEnumerator();
        while (iterator.hasNext()) {
            String item = (String) iterator.next();
            PdfFormField[] tempOut_fontBase = {null};
            FontMetricsSource[] tempRef_fontMetric = {fontMetric};
            String[] tempRef_localFontName = {localFontName};
            FontSelector
                    .tryStandardFonts(PdfValues.toKey(item),
                            as.getResourceManager().getResourceDict(),
                            tempOut_fontBase, tempRef_fontMetric,
                            tempRef_localFontName);
            PdfFormField fontBase = tempOut_fontBase[0];
            fontMetric = tempRef_fontMetric[0];
            localFontName = tempRef_localFontName[0];

            operatorsList.addItem(new SetFont(localFontName, border
                    .getFontSize()));

            operatorsList.addItem(new MoveTextPosition(0.0d, -border
                    .getLineSpacing()));

            operatorsList.addItem(new ShowText(-1, new ShowTextOperator(
                    fontBase)));
        }

        // Closes the text object opened by BeginText, which every path reaches even when the list
        // is empty.
        operatorsList.addItem(new EndTextOperator());
        return operatorsList;
    }


    public double getOpacity() {
        return opacity;
    }

    /**
     * Delegates to buildOperators, whose result is returned directly as the List.
     */
    @Override
    List getAppearanceOperators(AppearanceKey appearanceType, AnnotationBase3 appearance) {
        return buildOperators(appearanceType, appearance);
    }
}
