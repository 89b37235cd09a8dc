/*
 * Turns a choice field into a combo box and draws the text its box shows. initAppearance writes
 * the field type, flags, border style, background, quadding and options into the widget
 * dictionary, then refreshes the appearance. createOperators works out the text to display, either
 * the selected option or the field value. It gets a font through resolveFont, which looks first in
 * the normal appearance's resources, then in the AcroForm DR fonts, then in font-selector
 * fallbacks. It then measures and places the text and wraps all drawing in a save/restore pair.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.IntParser;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.convert.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.encoding.FontDescriptorEncoding;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.encoding.FontEncoding;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.encoding.ProgramFontEncoding;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.fonts.FontSelector;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontMetricsSource;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.matrix.PdfMatrix;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.objects.PdfNewDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfFormField;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfName;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNewArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNumber;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.text.TextDirection;
import com.belvovio.parser.internal.pdf.font.layout.ShowTextOperator;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.pdf.internal.engine.PdfValues;
import com.belvovio.parser.internal.pdf.operators.BeginText;
import com.belvovio.parser.internal.pdf.operators.EndTextOperator;
import com.belvovio.parser.internal.pdf.operators.MoveTextPosition;
import com.belvovio.parser.internal.pdf.operators.RestoreState;
import com.belvovio.parser.internal.pdf.operators.SaveState;
import com.belvovio.parser.internal.pdf.operators.SetFillRgb;
import com.belvovio.parser.internal.pdf.annotations.pd.operators.SetFont;
import com.belvovio.parser.internal.pdf.operators.ShowText;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/// <summary>
/// Represents a combo box widget annotation.
/// </summary>
public class ComboBoxWidget extends ChoiceField {
    private final static Logger logger = LoggerFactory.getLogger(ComboBoxWidget.class.getName());
    /**
     * Set to true and never reassigned in this class, so isCombo returns true here.
     */
    private boolean combo = true;

    /// <summary>
    /// Initializes a new instance of the <see cref="ComboBoxWidget" /> class.
    /// </summary>
    public ComboBoxWidget() {
        super();
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="ComboBoxWidget" /> class.
    /// </summary>
    /// <param name="page">The page.</param>
    /// <param name="rect">The rectangle.</param>
    public ComboBoxWidget(PdfPage page, PdfRectangle rect) {
        super(page, rect);
    }

    boolean isCombo() {
        return combo;
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="ComboBoxWidget" /> class.
    /// </summary>
    /// <param name="reference">The combo box widget reference.</param>
    /// <param name="document">The document.</param>
    ComboBoxWidget(PdfReference reference, DocumentContext document) {
        super(reference, document);
    }

    @Override
    void initAppearance(PdfCatalog catalog) {
        // The base setup runs first; the puts below then overwrite FT, F and Ff with the combo-box
        // values.
        super.initAppearance(catalog);
        this.getEngineDictionary().put("FT", new PdfName("Ch"));
        this.getEngineDictionary().put("F", new PdfNumber(4.0));
        this.getEngineDictionary().put("Ff", new PdfNumber(131072.0));
        // Opt is created only when missing, so options already in the dictionary are kept.
        if (!this.getEngineDictionary().containsKey("Opt")) {
            this.getEngineDictionary().put("Opt", new PdfNewArray(catalog));
        }

        // Border style: style name S with width 0.
        PdfNewDictionary bs = new PdfNewDictionary(catalog);
                bs.set("S", new PdfName("S"));
                bs.set("W", new PdfNumber(0.0));
        this.getEngineDictionary().set("BS", bs);

        // MK holds a BG array with the single component 1.0.
        PdfNewDictionary mk = new PdfNewDictionary(catalog);
        PdfNewArray bg = new PdfNewArray(catalog);
                    mk.set("BG", bg);
                    bg.add(new PdfNumber(1.0));
        this.getEngineDictionary().put("MK", mk);

        if (isCombo()) {
            // Only Center (Q 1) and Right (Q 2) write Q; Left and any other alignment leave an
            // existing Q untouched.
            switch (getAlignmentEnum()) {
                case Center:
                    this.getEngineDictionary().put("Q", new PdfNumber((double) 1));
                    break;
                case Right:
                    this.getEngineDictionary().put("Q", new PdfNumber((double) 2));
                    break;
            }
        }

        // Options are written into the dictionary after all entries above, and the appearance is
        // refreshed last.
        this.getOptions().writeTo(this.getEngineDictionary());
        this.refreshAppearance();
    }

    @Override
    boolean isAppearanceSupported() {
        return true;
    }

    /**
     * Appends characters from the last to the first, so "abc" becomes "cba".
     */
    private String reverse(String text) {
        String result = "";
        for (int index = text.length() - 1; index >= 0; index--) {
            result = StringUtils.concat(result, ValueConverter.charToString(Character.valueOf(text.charAt(index))));
        }

        return result;
    }

    /**
     * Results come back through the one-element arrays: the form field, the font metrics and the
     * resource name used in the font operator. Each later fallback runs only while the value is
     * non-null and no field was found, or while no name was resolved.
     */
    private void resolveFont(Annotation annotation, String value, PdfFormField[] pdfFormField, FontMetricsSource[] fontMetricsSource, String[] resolvedName) {
        // Cleared first so a name from an earlier call never survives.
        resolvedName[0] = null;

        DefaultAppearance da = null;
        if (annotation.getEngineDictionary().containsKey("DA")) {
            da = new DefaultAppearance(annotation.getEngineDictionary().get("DA"));
        } else {
            da = this.getDefaultAppearance();
        }

        // The font name falls back to Helv when there is no default appearance or it names no
        // font.
        String daFontName = "Helv";
        if (da != null) {
            daFontName = da.getFontName();
            if (StringUtils.isNullOrEmpty(daFontName)) {
                daFontName = "Helv";
            }
        }

        AppearanceDictionary appearanceDictionary = annotation.getAppearanceStreams();
        PdfReference daFontReference = null;
        // Requires the N appearance stream to have a Resources dictionary.
        PdfDictionary res = appearanceDictionary.getAppearance("N").stream.asDictionary().get("Resources").asDictionary();
        if (res.containsKey("Font") && res.get("Font").asDictionary().containsKey(daFontName)) {
            daFontReference = res.get("Font").asDictionary().get(daFontName).asReference();
            resolvedName[0] = daFontName;
        }

        // A font of the same name in the AcroForm DR takes precedence over the one in the
        // appearance resources. It is copied into those resources so the appearance can refer to
        // it.
        if (document.getSource().getCatalog().getAcroForm() != null && document.getSource().getCatalog().getAcroForm().containsKey("DR")) {
            PdfDictionary dr = document.getSource().getCatalog().getAcroForm().get("DR").asDictionary();
            if (dr.containsKey("Font")) {
                PdfDictionary fontsDictionary = dr.get("Font").asDictionary();
                if (fontsDictionary.containsKey(daFontName)) {
                    daFontReference = fontsDictionary.get(daFontName).asReference();
                    resolvedName[0] = daFontName;
                    if (daFontReference != null) {
                        if (!res.containsKey("Font")) {
                            res.set("Font", new PdfNewDictionary((PdfCatalog) ValueConverter.cast(res, PdfCatalog.class)));
                        }

                        PdfDictionary resFont = res.get("Font").asDictionary();
                        String suffix = StringUtils.EMPTY;
                        int index = 0;
                        // The name is reused only when it already points to the same object
                        // number. Otherwise a suffix is added: if Helv is taken by another object,
                        // the loop tries Helv_1, then Helv_2, and so on.
                        if (resFont.containsKey(daFontName) && resFont.get(daFontName).asReference() != null && resFont.get(daFontName).asReference().getObjectNumber() == daFontReference.getObjectNumber()) {
                            // use the same font name
                        } else {
                            // find the next free resource name: name, name_1, name_2, ...
                            while (resFont.containsKey(StringUtils.append(daFontName, suffix))) {
                                index++;
                                suffix = StringUtils.append("_", IntParser.toString(index));
                            }
                        }

                        // With an empty suffix this is the plain DA name.
                        String multipleName = StringUtils.join(daFontName, suffix);
                        resolvedName[0] = multipleName;
                        resFont.set(multipleName, daFontReference);
                    }
                }
            }
        }

        // Built from the same Resources dictionary, after any DR font was added to it.
        PdfMatrix resourceMatrix = PdfObjectFactory.fromResources(appearanceDictionary.getAppearance("N").stream.asDictionary().get("Resources").asDictionary());

        pdfFormField[0] = null;
        fontMetricsSource[0] = null;
        String multipleValue = value;
        // The standard-font attempt needs text, a font reference and a name; the metrics come from
        // that reference.
        if (multipleValue != null && daFontReference != null && resolvedName[0] != null) {
            fontMetricsSource[0] = PdfObjectFactory.createMetrics(daFontReference);
            FontSelector.tryStandardFonts(PdfValues.normalize(multipleValue), resourceMatrix, pdfFormField, fontMetricsSource, resolvedName);
        }

        if ((multipleValue != null && pdfFormField[0] == null) || resolvedName[0] == null) {
            if (da != null && da.getFontName() != null) {
                // The program encoding is tried first and the descriptor encoding second, both
                // using the DA font name.
                FontEncoding[] encodings = { new ProgramFontEncoding(da.getFontName()), new FontDescriptorEncoding(da.getFontName()) };

                FontSelector.tryCandidates(encodings, PdfValues.normalize(multipleValue), resourceMatrix, FontOptions.FontSourceMode.UseStandardFont, true, Annotation.isThreadFlagSet(), pdfFormField, fontMetricsSource, resolvedName);
            }
        }

        if ((multipleValue != null && pdfFormField[0] == null) || resolvedName[0] == null) {
            // Last resort when the earlier attempts left no field or no name.
            FontSelector.findFont(multipleValue, resourceMatrix, pdfFormField, fontMetricsSource, resolvedName);
        }
    }

    @Override
    List<ContentOperator> createOperators(Annotation.AppearanceKey appearanceKey, Annotation annotation) {
        // An MK holding a numeric BG is added only when none exists.
        if (!this.getEngineDictionary().containsKey("MK")) {
            PdfNumber bg = new PdfNumber(1.0);
            PdfDictionary dictionary = new PdfNewDictionary((PdfCatalog) ValueConverter.cast(this.getEngineDictionary(), PdfCatalog.class));
            dictionary.set("BG", bg);
            this.getEngineDictionary().set("MK", dictionary);
        }

        DefaultAppearance defaultAppearance = this.getDefaultAppearance();

        List<ContentOperator> result = new ArrayList<ContentOperator>();
        // SaveState here and RestoreState at the end bracket every operator, including those from
        // the base class.
        result.add(new SaveState());
        result.addAll(super.createOperators(appearanceKey, annotation));

        // Stays 0 when there is no border.
        double thickness = 0.0;
        if (this.getBorder() != null) {
            thickness = this.getBorder().getWidth();
        }

        result.add(new BeginText());

        Color color = Color.BLACK;
        // Default size is two thirds of the box height, e.g. height 18 gives 12.
        double fontSize = this.getRect().getHeight() / 1.5;
        String value = StringUtils.EMPTY;
        // Selected indexes are 1-based, from 1 to the option count. For example, with three
        // options, index 3 shows the third option's name, while index 0 falls back to the field
        // value or the empty string.
        if (this.getSelectedIndex() >= 1 && this.getSelectedIndex() <= this.getOptions().size()) {
            value = this.getOptions().getOption(this.getSelectedIndex()).getName();
        } else if (this.getValue() != null) {
            value = this.getValue();
        }

        // Right-to-left text is reversed before it is measured and shown.
        if (TextDirection.isRtl(value)) {
            value = reverse(value);
        }

        if (defaultAppearance != null) {
            // A DA font size of 0 keeps the height-based default; any other size replaces it.
            if (Double.doubleToRawLongBits(defaultAppearance.getFontSize()) != 0) {
                fontSize = defaultAppearance.getFontSize();
            }

            // Whenever a DA exists, its fill colour replaces black.
            color = defaultAppearance.getFillColor();
        }

        // One-element arrays act as out parameters for resolveFont.
        PdfFormField[] pdfFormField = {null};
        FontMetricsSource[] fontMetricsSource = {null};
        String[] resolvedName = {null};
        resolveFont(annotation, value, pdfFormField, fontMetricsSource, resolvedName);
        PdfFormField field = pdfFormField[0];
        FontMetricsSource fontMetrics = fontMetricsSource[0];
        String fontName = resolvedName[0];

        double width = 0;

        // Width of the displayed text at the chosen size, used for alignment.
        width = fontMetrics.measureString(value, fontSize);


        double startX = 0;
        double startY = 0;
        // Example with box width 100, text width 40 and border 1: Left gives x 2, Center gives 30,
        // Right gives 59.
        switch (this.getAlignmentEnum()) {
            case Left:
                startX = thickness * 2;
                break;
            case Center:
                startX = (this.getRect().getWidth() - width) / 2f;
                break;
            case Right:
                startX = this.getRect().getWidth() - thickness - width;
                break;
        }

        double ascent = FontHeight.measureAscent(fontMetrics, fontSize);
        // Example with height 18, ascent 9 and a measured char width of 2: (18 - 9) / 2 - 2 + 0.5
        // = 3.
        startY = (this.getRect().getHeight() - ascent) / 2.0 - TextField.measureCharWidth(fontMetrics, fontSize) + 0.5;

        result.add(new SetFillRgb(color));
        // Uses the name from resolveFont, which may carry a suffix such as _1.
        result.add(new SetFont(fontName, fontSize));
        result.add(new MoveTextPosition(startX, startY));
        // The text is shown through the field resolved for the value.
        result.add(new ShowText(-1, new ShowTextOperator(field)));
        result.add(new EndTextOperator());
        result.add(new RestoreState());

        return result;
    }

}
