/*
 * Reads a free-text annotation's font, fill colour, text and alignment from a layer info block.
 * The text comes from the first string tag among the block's post blocks. Font, colour and
 * alignment are found as keywords in a Windows-1251 decoding of its byte-array tag. That decoding
 * throws when it is empty, so those three getters fail on a block without such data. The colour
 * getter also needs the context layer's parent to be a PsdImage, because it reads that image's
 * colour mode.
 */
package com.belvovio.parser.internal.annotation.appearance;

import com.belvovio.parser.internal.graphics.Color2;
import com.belvovio.parser.internal.graphics.Font2;
import com.belvovio.parser.internal.graphics.StringFormat;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.WebpException;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.api.imaging.system.collections.Generic.ItemList;
import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.core.api.imaging.toolkit.charsets.Encodings;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.psd.layerinfo.KeyedBlock;
import com.belvovio.parser.internal.psd.layerinfo.LayerInfoBlock;
import com.belvovio.parser.internal.c.a.i.t.layout.PsdImage;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.serialization.tags.ByteArrayTag;
import com.belvovio.parser.internal.serialization.tags.StringTag;
import com.belvovio.parser.internal.psd.text.LayoutOptions;
import com.belvovio.parser.internal.psd.text.TextDictionaryReader;
import com.belvovio.parser.internal.c.a.i.t.util2.FloatBits;
import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

import java.util.Iterator;

public final class FreeTextAppearance extends AnnotationAppearance {

    private final static byte[] markerBytes = new byte[]{0x00, 0x0D, 0x29};
    private final static EncodingProvider cp1251Encoding = Encodings.getEncoding("Windows-1251");
    private final static EncodingProvider defaultEncoding = EncodingProvider.getDefault();

    /**
     * The source of every value. When it is null, getText returns empty, the matrix accessors do
     * nothing and the content-based getters throw.
     */
    private LayerInfoBlock annotationData;
    private TextDictionaryReader fontResources;
    /**
     * When true, selectFont uses the size passed in instead of 10, and getFont passes 0.
     */
    private boolean autoSize;

    @Override
    public Font2 getFont() {
        String content = getContentText();
        return selectFont(new String[] { content }, autoSize, 0.0F);
    }

    @Override
    public Color2 getFillColor() {
        String text = getContentText();
        int startColorTag = StringHelper.indexOfComparison(text, "/FillColor", (short)4);
        if (startColorTag != -1) {
            // Reads the bracketed list that follows /FillColor, trims it and splits it on single
            // spaces into the components that parseColor expects.
            int startColor = StringHelper.indexOfComparisonFrom(text, "[", startColorTag, (short)4);

            int endColorTag = StringHelper.indexOfComparisonFrom(text, "]", startColorTag, (short)4);
            String[] colorData = StringHelper.splitChar(StringHelper.trimWhitespace(StringHelper.substringRange(text, startColor + 1, endColorTag - startColor - 2)), ' ');
            return parseColor(colorData);
        } else {
            // Text without a /FillColor entry gives a fixed named colour rather than an error.
            return Color2.getNamedColorB();
        }
    }

    @Override
    public String getText() {
        String text = StringHelper.empty;
        if (annotationData != null) {
            // Only the first string tag counts; later ones are ignored.
            for (KeyedBlock block : annotationData.getPostBlocks()) {
                if (block instanceof StringTag) {
                    return ((StringTag)block).getValue();
                }
            }
            return text;
        } else {
            return text;
        }
    }

    /**
     * Returns the block's matrix, or null when there is no block.
     */
    public final double[] getRawValues() {
        if (annotationData != null) {
            return annotationData.getMatrix();
        } else {
            return null;
        }
    }

    public final void setRawValues(double[] value) {
        // Silently ignored when there is no block.
        if ((annotationData != null)) {
            annotationData.setMatrix(value);
        }
    }

    @Override
    public StringFormat getAlignment() {
        String content = getContentText();

        StringFormat textAlignment = new StringFormat();
        // The language id stays 0 unless a /Justification value of 2 or 1 is found, which map to 1
        // and 2 respectively.
        textAlignment.setLanguageId(0);

        int flags = 0;
        int alignmentPattern = StringHelper.indexOfComparisonFrom(content, "/Justification", 0, (short)4);
        if (alignmentPattern != -1) {
            // 14 is the length of "/Justification", and the value runs to the next '/'. For
            // example, "/Justification 2 /" yields 2 and language id 1.
            int alignmentPatternEnd = StringHelper.indexOfComparisonFrom(content, "/", alignmentPattern + 14, (short)4);
            if (alignmentPatternEnd != -1) {
                String alignmentString = StringHelper.trimWhitespace(StringHelper.substringRange(content, alignmentPattern + 14, alignmentPatternEnd - alignmentPattern - 14));
                flags = IntConverter.parse(alignmentString);

                if (flags == 2) {
                    textAlignment.setLanguageId(1);
                } else if (flags == 1) {
                    textAlignment.setLanguageId(2);
                }
            }
        }

        return textAlignment;
    }

    public final TextDictionaryReader getFontResources() {
        return this.fontResources;
    }

    public final boolean isAutoSize() {
        return autoSize;
    }

    /**
     * Decodes each byte-array tag in turn, so the last one wins. It throws when there is none or
     * when the decoded text is empty.
     */
    private String getContentText() {
        String text = StringHelper.empty;
        if (this.annotationData != null) {
            for (KeyedBlock block : this.annotationData.getPostBlocks()) {
                if (block instanceof ByteArrayTag) {
                    byte[] bytes = ((ByteArrayTag) block).getData();
                    text = cp1251Encoding.getString(bytes, 0, bytes.length);
                }
            }

        }

        if (StringHelper.isNullOrEmpty(text)) {
            throw new WebpException("Raw data is empty");
        }

        return text;
    }
    /**
     * Picks the first font in the resource set that is not on the skip list. If every font is
     * skipped, it takes the second when exactly two exist and the first otherwise, and it returns
     * null for an empty set.
     */
    private Font2 selectFont(String[] content, boolean autoSize, float fontSizeArgument) {
        ItemList<String> usedFontNameList = new ItemList<>();
        ItemList<String> filteredFontNameList = new ItemList<>();
        float fontSize = 10.0F;

        // These names are kept out of the first choice but still counted in the fallback list.
        ItemList<String> fontsToSkip = new ItemList<>();
        fontsToSkip.addItem("AdobeInvisFont");
        fontsToSkip.addItem("MyriadPro-Regular");

        // The iterator is cast to Disposable in the finally block, so it must implement that
        // interface.
        Iterator fontIterator = (this.fontResources.readFontSet()).iterator();
        try {
            while (fontIterator.hasNext()) {
                LayoutOptions fontSet = (LayoutOptions) fontIterator.next();
                if (!fontsToSkip.contains(fontSet.getName())) {
                    usedFontNameList.addItem(fontSet.getName());
                }
                filteredFontNameList.addItem(fontSet.getName());
            }
        } finally {
            ((Disposable) fontIterator).dispose();
        }

        if (autoSize) {
            fontSize = fontSizeArgument;
        }

        // The font size value is parsed out but not used
        int indexOf = StringHelper.indexOfComparisonFrom(content[0], "/FontSize", 0, (short)4);
        int indexOf2;
        if (indexOf != -1) {
            // 9 is the length of "/FontSize"; the text up to the next '/' is isolated and trimmed.
            indexOf2 = StringHelper.indexOfComparisonFrom(content[0], "/", indexOf + 9, (short)4);
            if (indexOf2 != -1) {
                String substring = StringHelper.substringRange(content[0], indexOf + 9, indexOf2 - indexOf - 9);
                String trimWhitespace2 = StringHelper.trimWhitespace(substring);
            }
        }

        if (!usedFontNameList.isEmpty()) {
            return new Font2((String) usedFontNameList.get_Item(0), fontSize);
        } else if (!filteredFontNameList.isEmpty()) {
            // For example, when the set holds only the two skipped names, whichever is listed
            // second is chosen.
            return filteredFontNameList.size() == 2 ? new Font2(filteredFontNameList.get_Item(1), fontSize) : new Font2(filteredFontNameList.get_Item(0), fontSize);
        } else {
            return null;
        }
    }

    private Color2 parseColor(String[] colorData) {
        // Mode 4 enables the CMYK path. A five-item list in any other mode, or a list of any
        // length other than four, throws.
        short colorMode = ((PsdImage) this.getContext().getParent()).getColorMode();
        if (colorData.length == 5 && colorMode == 4) {
            int alpha = parseColorComponent(colorData[0]);
            int cyan = parseColorComponent(colorData[1]);
            int magenta = parseColorComponent(colorData[2]);
            int yellow = parseColorComponent(colorData[3]);
            int keyBlack = parseColorComponent(colorData[4]);
            // For example, "1 0 1 0 0" gives alpha 255, red (255-0)*(255-0)/255 = 255, green 0 and
            // blue 255.
            return Color2.fromArgbComponents(alpha, (255 - cyan) * (255 - keyBlack) / 255, (255 - magenta) * (255 - keyBlack) / 255, (255 - yellow) * (255 - keyBlack) / 255);
        } else if (colorData.length == 4) {
            // The four items go to fromArgbComponents in list order.
            return Color2.fromArgbComponents(parseColorComponent(colorData[0]), parseColorComponent(colorData[1]), parseColorComponent(colorData[2]), parseColorComponent(colorData[3]));
        } else {
            throw new WebpException("Error parsing color component data");
        }
    }

    /**
     * Scales a decimal string by 255. The string must be non-empty, because its first character is
     * read.
     */
    private static int parseColorComponent(String colorComponent) {
        String colorDataNormilized = colorComponent;
        // A leading '.' gets a '0' prepended, so ".5" is parsed as "0.5" using the invariant
        // culture.
        if (colorDataNormilized.charAt(0) == '.') {
            colorDataNormilized = StringHelper.insertString(colorDataNormilized, 0, "0");
        }

        float value = FloatBits.parse(colorDataNormilized, CultureInfo.getInvariantCulture());
        return TypeHelper.ToIntHelper(value * 255.0F);
    }
}
