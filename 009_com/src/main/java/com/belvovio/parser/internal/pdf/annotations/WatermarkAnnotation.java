/*
 * Represents a pagination artifact of watermark subtype with a blue text style sized by fontSize.
 * Writing its appearance tags the appearance dictionary with private piece data. It also stores
 * the watermark's text, font, color, source marker and opacity as an XML settings document, which
 * is serialized, passed through an encoder and then a filter, and attached as the DocSettings
 * entry of the private dictionary.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.vendor.engine.pd.exceptions.FontNotFoundException;
import com.belvovio.parser.internal.vendor.engine.pd.internal.filters.ContentEncoder;
import com.belvovio.parser.internal.vendor.engine.pd.internal.filters.EncoderFactory;
import com.belvovio.parser.internal.vendor.engine.pd.internal.filters.NameUtil;
import com.belvovio.parser.internal.vendor.engine.pd.internal.filters.StreamFilter;
import com.belvovio.parser.internal.vendor.engine.pd.internal.globalization.CultureInfo;
import com.belvovio.parser.internal.vendor.engine.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.vendor.engine.pd.internal.ms.System.DoubleMethods;
import com.belvovio.parser.internal.vendor.engine.pd.internal.ms.System.FloatFormatter;
import com.belvovio.parser.internal.vendor.engine.pd.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.vendor.engine.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfFieldDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfName;
import com.belvovio.parser.internal.vendor.engine.pd.internal.objects.PdfStream;
import com.belvovio.parser.internal.vendor.engine.pd.internal.util.ValueConverter;
import com.belvovio.parser.internal.vendor.engine.pd.internal.xml.XmlAttribute2;
import com.belvovio.parser.internal.vendor.engine.pd.internal.xml.XmlElement2;
import com.belvovio.parser.internal.vendor.engine.pd.internal.xml.XmpDocument;

import java.util.Iterator;

public class WatermarkAnnotation extends PaginationArtifact {
    /**
     * Prefers Arial loaded with options, and falls back to the font named BPGArial when Arial
     * cannot be found. Both constructors call this, and fontSize already holds 10 at that point
     * because field initializers run before a constructor body.
     */
    private void initFont() {
        this.textStyle = new TextStyle();

        try {
            this.textStyle
                    .setFont(FontLoader.getFontWithOptions("Arial", true));
        } catch (FontNotFoundException e) {
            this.textStyle
                    .setFont(FontLoader.getFontByName("BPGArial"));
        }

        this.textStyle.setFontSize(this.fontSize);
        this.textStyle.setColor(Color.blue());
    }

    /**
     * Point size that initFont applies to textStyle.
     */
    private float fontSize = 10.0F;

    public WatermarkAnnotation() {
        super(ArtifactType.Pagination, ArtifactSubtype.Watermark);
        this.initFont();
    }

    /**
     * Builds the watermark from an existing artifact dictionary and its content operators, then
     * assigns a fresh default text style through initFont.
     */
    WatermarkAnnotation(ArtifactCollection artifacts, RenderContext context, Future2<ContentOperator> operators, PdfDictionary dictionary) {
        super(artifacts, context, operators, dictionary);
        this.initFont();
    }

    /**
     * Returns a new default watermark; no text, style or opacity from this instance is carried
     * over.
     */
    @Override
    PaginationArtifact copy() {
        return new WatermarkAnnotation();
    }

    @Override
    PaginationArtifact copyArtifact() {
        return (WatermarkAnnotation) super.copyArtifact();
    }

    /**
     * Builds a PieceInfo entry whose compound-type dictionary carries Private set to Watermark and
     * a DocSettings stream. The stream holds a WatermarkSettings XML root whose value is the
     * joined text lines, with Font, Color, optional SourceFile and Opacity children.
     */
    @Override
    void writeAppearance(AppearanceStream appearance) {
        PdfDictionary engineDict = appearance.engineObject.asDictionary();
        PdfCatalog catalog = (PdfCatalog) ValueConverter
                .cast(engineDict, PdfCatalog.class);
        PdfDictionary2 privateDict = new PdfDictionary2(
                (PdfCatalog) ValueConverter.cast(engineDict, PdfCatalog.class));
        privateDict.set("Private", new PdfName("Watermark"));

        PdfDictionary2 pieceInfo = new PdfDictionary2(
                (PdfCatalog) ValueConverter.cast(engineDict, PdfCatalog.class));
        pieceInfo.set("ADBE_CompoundType", privateDict);
        engineDict.set("PieceInfo", pieceInfo);
        PdfStream docSettingsStream = new PdfStream(
                (PdfCatalog) ValueConverter.cast(engineDict, PdfCatalog.class));
        XmpDocument xmp = new XmpDocument();
        XmlElement2 root = xmp.createElement("WatermarkSettings");
        if (this.textLines != null) {
            // A newline goes before each line once the accumulated text is non-empty, so the lines
            // "A" and "B" become "A\nB".
            String text = StringUtils.EMPTY;

            String str;
            for (Iterator iterator = this.textLines.iterator(); iterator
                    .hasNext(); text = StringUtils.concat(text, str)) {
                str = (String) iterator.next();
                if (!StringUtils.equals(text, StringUtils.EMPTY)) {
                    text = StringUtils.concat(text, "\n");
                }
            }

            root.setValue(text);
        }

        XmlElement2 fontElement;
        XmlAttribute2 nameAttribute;
        XmlAttribute2 sizeAttribute;
        if (this.textStyle != null) {
            fontElement = xmp.createElement("Font");
            nameAttribute = xmp.createAttribute("name");
            if (this.textStyle.getFont() != null) {
                nameAttribute.setValue(this.textStyle.getFont().getFontName());
            }

            sizeAttribute = xmp.createAttribute("size");
            sizeAttribute.setValue(FloatFormatter.toStringWithProvider(this.textStyle
                    .getFontSize(), CultureInfo.getInvariantCulture()));
            fontElement.getAttributes().add(nameAttribute);
            fontElement.getAttributes().add(sizeAttribute);
            root.appendChild(fontElement);
        }

        // The three variables are reused: from here, fontElement holds Color, nameAttribute holds
        // r and sizeAttribute holds g.
        fontElement = xmp.createElement("Color");
        nameAttribute = xmp.createAttribute("r");
        sizeAttribute = xmp.createAttribute("g");
        XmlAttribute2 blueAttribute = xmp.createAttribute("b");
        if (this.textStyle != null) {
            // Each channel byte becomes a fraction of 255, formatted in the invariant culture, so
            // 255 gives 1 and 51 gives 0.2, with a period as the decimal mark.
            nameAttribute.setValue(DoubleMethods.toStringWithProvider((float) (this.textStyle.getColor().getRgbInternal().getRed() & 255) / 255.0D, CultureInfo.getInvariantCulture()));
            sizeAttribute.setValue(DoubleMethods.toStringWithProvider((float) (this.textStyle.getColor().getRgbInternal().getGreen() & 255) / 255.0D, CultureInfo.getInvariantCulture()));
            blueAttribute.setValue(DoubleMethods.toStringWithProvider((float) (this.textStyle.getColor().getRgbInternal().getBlue() & 255) / 255.0D, CultureInfo.getInvariantCulture()));
        } else {
            // Without a text style, all three channels are written as 0.
            nameAttribute.setValue("0");
            sizeAttribute.setValue("0");
            blueAttribute.setValue("0");
        }

        fontElement.getAttributes().add(nameAttribute);
        fontElement.getAttributes().add(sizeAttribute);
        fontElement.getAttributes().add(blueAttribute);
        root.appendChild(fontElement);
        if (this.stream != null) {
            // Only a marker naming the current image is written, with an empty type; no image data
            // goes into the settings.
            fontElement = xmp.createElement("SourceFile");
            nameAttribute = xmp.createAttribute("name");
            sizeAttribute = xmp.createAttribute("type");
            sizeAttribute.setValue("");
            nameAttribute.setValue("CurrentImage");
            fontElement.getAttributes().add(sizeAttribute);
            fontElement.getAttributes().add(nameAttribute);
            root.appendChild(fontElement);
        }

        fontElement = xmp.createElement("Opacity");
        nameAttribute = xmp.createAttribute("value");
        // The invariant culture keeps the decimal separator a period whatever the default locale
        // is.
        nameAttribute.setValue(DoubleMethods.toStringWithProvider(this.opacity, CultureInfo.getInvariantCulture()));
        fontElement.getAttributes().add(nameAttribute);
        root.appendChild(fontElement);
        xmp.setRoot(root);
        byte[] data;
        MemoryStream buffer = new MemoryStream();
        xmp.save(buffer);
        // The XML bytes are first run through the encoder, and its output is then written through
        // the filter into the settings stream.
        StreamFilter filter = NameUtil.createFilter(2);
        ContentEncoder encoder = EncoderFactory
                .createEncoder(2);
        PdfDictionary2 encodeParams = new PdfDictionary2(
                (PdfCatalog) ValueConverter.cast(engineDict, PdfCatalog.class));
        data = encoder.encode(buffer.toArray(), encodeParams);
        docSettingsStream.getFilter().encode(filter, encodeParams, new MemoryStream(data));
        // The stream is wrapped with the catalog's page tree reference and stored under
        // DocSettings in the Private dictionary, which is already linked into PieceInfo.
        privateDict.set("DocSettings", new PdfFieldDictionary(catalog, catalog.getPages().getReference(),
                0, docSettingsStream));
    }
}
