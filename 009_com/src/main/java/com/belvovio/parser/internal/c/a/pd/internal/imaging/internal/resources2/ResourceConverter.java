/*
 * Rewrites the text and styles stored in a ResourceBlock. updateResource parses the block's bytes
 * into a descriptor dictionary and chooses a ResourceKeys set on first use. buildResourceBytes
 * then replaces the text of one entry, resizes its character and paragraph style lists to the
 * given maps and fills them. Finally it serializes the tree, drops the outer delimiters and stores
 * the bytes back into the block. The key set is cached in versionInfo, so one converter keeps
 * whatever set it chose for the first block it processed.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.resources2;

import com.belvovio.parser.internal.pdf.annotations.internal.collections.GenericDictionary;
import com.belvovio.parser.internal.pdf.annotations.internal.collections.GenericList;
import com.belvovio.parser.internal.pdf.annotations.internal.drawing2.ArgbColor;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.descriptors.CharacterStyle;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.descriptors.DescriptorReader;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.descriptors.ParagraphStyle;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.textengine.TokenSource;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.generic.KeyValuePair;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.helpers.ArrayUtils;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.helpers.MathHelper;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.runtime.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.serialization.DescriptorWriter;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.text.UnicodeStrings;

public class ResourceConverter {
    /**
     * Null until the first updateResource call. Every private helper below dereferences this
     * field, so the helpers can only run after initVersion.
     */
    private ResourceKeys versionInfo;

    private void initVersion(GenericDictionary<String, Object> root) {
        // Only the first decoded root decides the key set. Later calls keep the cached choice even
        // if their root would select a different set.
        if (this.versionInfo == null) {
            this.versionInfo = ResourceBlock.createResource(root);
        }
    }

    public static GenericDictionary<String, Object> decodeResource(ResourceBlock block) {
        // The block must already hold data; buffer.length throws NullPointerException when getData
        // returns null.
        byte[] buffer = block.getData();
        // Wrap the raw data in "<<" ... ">>" so it parses as a single dictionary.
        byte[] data = new byte[(buffer.length + 4)];
        // 60 and 62 are the ASCII codes of '<' and '>'. Example: a 10-byte payload becomes 14
        // bytes, with delimiters at indices 0–1 and 12–13 and the payload at 2–11.
        data[0] = (byte) 60;
        data[1] = (byte) 60;
        data[data.length - 2] = (byte) 62;
        data[data.length - 1] = (byte) 62;
        ArrayUtils.copy(buffer, 0, data, 2, buffer.length);
        TokenSource source = new TokenSource(data);
        // The cast relies on the top-level object being a dictionary, which the added delimiters
        // ensure.
        return (GenericDictionary) new DescriptorReader(source).read();
    }

    /**
     * resIndex picks the entry inside the root list, and data is its new text. Each map pairs a
     * style with an integer written into the matching style entry. The length of each map becomes
     * the final number of entries in that style list.
     */
    public final void updateResource(ResourceBlock block, int resIndex, String data, KeyValuePair<CharacterStyle, Integer>[] charStyleMap, KeyValuePair<ParagraphStyle, Integer>[] paraStyleMap) {
        GenericDictionary<String, Object> root = decodeResource(block);
        // Must run before buildResourceBytes, which reads every key it uses from versionInfo.
        initVersion(root);
        block.setData(buildResourceBytes(root, resIndex, data, charStyleMap, paraStyleMap));
    }

    private byte[] buildResourceBytes(Object root, int resIndex, String data, KeyValuePair<CharacterStyle, Integer>[] charStyleMap, KeyValuePair<ParagraphStyle, Integer>[] paraStyleMap) {
        // The new text is normalized, encoded to bytes, and stored under the root-version key of
        // the chosen entry.
        byte[] dataBytes = DescriptorWriter.encodeText(UnicodeStrings.normalize(data));
        // Takes entry resIndex of the list stored under the resource-version key. With
        // DefaultResources that key is "1.1", and an index outside the list fails here.
        Object root_more = DescriptorReader.getList(root, this.versionInfo.getResourceVersion()).get_Item(resIndex);
        DescriptorReader.setValue(root_more, this.versionInfo.getRootVersion(), dataBytes);
        writeCharacterStyles(charStyleMap, root_more);
        writeParagraphStyles(paraStyleMap, root_more);
        // The whole root is serialized, because every edit above was made in place on objects
        // reachable from root.
        byte[] buffer = DescriptorWriter.serialize(root);
        // Strip the enclosing "<<" ... ">>" delimiters.
        byte[] vec = new byte[(buffer.length - 4)];
        // Example: a 20-byte serialized buffer yields 16 bytes copied from offsets 2 to 17. This
        // inverts the wrapping done in decodeResource.
        System.arraycopy(buffer, 2, vec, 0, vec.length);
        return vec;
    }

    private void writeParagraphStyles(KeyValuePair<ParagraphStyle, Integer>[] paraStyleMap, Object root_more) {
        GenericList styleList = DescriptorReader.getList(root_more, this.versionInfo.getParagraphStylesKey());
        // Drops trailing entries past paraStyleMap.length, so surplus styles from the original
        // resource do not survive.
        if (styleList.size() > paraStyleMap.length) {
            styleList.removeRange(paraStyleMap.length, styleList.size() - paraStyleMap.length);
        }
        if (styleList.size() < paraStyleMap.length) {
            // Each added entry is parsed separately from the default data. Sharing one parsed
            // object would make the per-index writes below change every added entry at once.
            for (int i = styleList.size(); i < paraStyleMap.length; i++) {
                TokenSource source = new TokenSource(this.versionInfo.getDefaultParagraphSheetData());
                Object defaultStyle = new DescriptorReader(source).read();
                styleList.addItem(defaultStyle);
            }
        }
        for (int i = 0; i < styleList.size(); i++) {
            GenericDictionary<String, Object> styleEntry = (GenericDictionary) styleList.get_Item(i);
            // If the value under the visibility key is not a dictionary, that key is set to 1 and
            // none of the style values are written. Only entries holding a dictionary there
            // receive the map's integer and the paragraph properties.
            if (((GenericDictionary) ImageHelper.tryCast(DescriptorReader.getValue(styleEntry, this.versionInfo.getVisibilityKey()), GenericDictionary.class)) == null) {
                DescriptorReader.setValue(styleEntry, this.versionInfo.getVisibilityKey(), 1);
            } else {
                // The map's integer goes under the value key. The ParagraphStyle fields go into
                // the nested style dictionary under StyleKeyNames indices; indices not listed,
                // such as 6 to 8, keep their existing values.
                DescriptorReader.setValue(styleEntry, this.versionInfo.getValueKey(), paraStyleMap[i].getValue());
                GenericDictionary<String, Object> styleProperties = DescriptorReader.getDictionary(styleEntry, this.versionInfo.getStyleDictKey());
                DescriptorReader.setValue(styleProperties, this.versionInfo.getPropertyKey(0), paraStyleMap[i].getKey().getJustification());
                DescriptorReader.setValue(styleProperties, this.versionInfo.getPropertyKey(1), paraStyleMap[i].getKey().getFirstLineIndent());
                DescriptorReader.setValue(styleProperties, this.versionInfo.getPropertyKey(2), paraStyleMap[i].getKey().getStartIndent());
                DescriptorReader.setValue(styleProperties, this.versionInfo.getPropertyKey(3), paraStyleMap[i].getKey().getEndIndent());
                DescriptorReader.setValue(styleProperties, this.versionInfo.getPropertyKey(4), paraStyleMap[i].getKey().getSpaceBefore());
                DescriptorReader.setValue(styleProperties, this.versionInfo.getPropertyKey(5), paraStyleMap[i].getKey().getSpaceAfter());
                DescriptorReader.setValue(styleProperties, this.versionInfo.getPropertyKey(9), paraStyleMap[i].getKey().getAutoHyphenate());
                DescriptorReader.setValue(styleProperties, this.versionInfo.getPropertyKey(10), paraStyleMap[i].getKey().getHyphenatedWordSize());
                DescriptorReader.setValue(styleProperties, this.versionInfo.getPropertyKey(11), paraStyleMap[i].getKey().getPreHyphen());
                DescriptorReader.setValue(styleProperties, this.versionInfo.getPropertyKey(12), paraStyleMap[i].getKey().getPostHyphen());
                DescriptorReader.setValue(styleProperties, this.versionInfo.getPropertyKey(13), paraStyleMap[i].getKey().getConsecutiveHyphens());
                DescriptorReader.setValue(styleProperties, this.versionInfo.getPropertyKey(14), paraStyleMap[i].getKey().getZone());
                // The spacing arrays are converted into GenericLists of boxed doubles before being
                // stored.
                DescriptorReader.setValue(styleProperties, this.versionInfo.getPropertyKey(17), toDoubleList(paraStyleMap[i].getKey().getWordSpacing()));
                DescriptorReader.setValue(styleProperties, this.versionInfo.getPropertyKey(19), toDoubleList(paraStyleMap[i].getKey().getGlyphSpacing()));
                DescriptorReader.setValue(styleProperties, this.versionInfo.getPropertyKey(21), paraStyleMap[i].getKey().getAutoLeading());
                DescriptorReader.setValue(styleProperties, this.versionInfo.getPropertyKey(29), paraStyleMap[i].getKey().getEveryLineComposer());
            }
        }
    }

    /**
     * Copies the values in order into a new GenericList; an empty array gives an empty list.
     */
    private static Object toDoubleList(double[] vec) {
        GenericList newArray = new GenericList<>();
        for (double value : vec) {
            newArray.addItem(Double.valueOf(value));
        }
        return newArray;
    }

    /**
     * Follows the same resize-then-fill scheme as writeParagraphStyles. Here, however, every entry
     * is written with no visibility check, and the character properties go into the dictionary
     * under the layout-version key.
     */
    private void writeCharacterStyles(KeyValuePair<CharacterStyle, Integer>[] charStyleMap, Object root_more) {
        GenericList styleList = DescriptorReader.getList(root_more, this.versionInfo.getCharacterStyleKey());
        if (styleList.size() > charStyleMap.length) {
            styleList.removeRange(charStyleMap.length, styleList.size() - charStyleMap.length);
        }
        if (styleList.size() < charStyleMap.length) {
            for (int i = styleList.size(); i < charStyleMap.length; i++) {
                TokenSource source = new TokenSource(this.versionInfo.getDefaultStyleSheetData());
                Object defaultStyle = new DescriptorReader(source).read();
                styleList.addItem(defaultStyle);
            }
        }
        for (int i = 0; i < styleList.size(); i++) {
            Object styleEntry = styleList.get_Item(i);
            // The map's integer is stored directly on the style entry under the opacity key,
            // separate from the nested property dictionary.
            DescriptorReader.setValue(styleEntry, this.versionInfo.getOpacityKey(), charStyleMap[i].getValue());
            GenericDictionary<String, Object> obj = DescriptorReader.getDictionary(styleEntry, this.versionInfo.getLayoutVersion());
            CharacterStyle style = charStyleMap[i].getKey();
            DescriptorReader.setValue(obj, this.versionInfo.getKeyName(1), MathHelper.round(style.getFontSize(), 9));
            DescriptorReader.setValue(obj, this.versionInfo.getKeyName(8), style.getTracking());
            DescriptorReader.setValue(obj, this.versionInfo.getKeyName(4), style.getAutoLeading());
            DescriptorReader.setValue(obj, this.versionInfo.getKeyName(5), style.getLeading());
            // createColorData parses a fresh color dictionary on each call, so the fill and stroke
            // values never share one object.
            DescriptorReader.setValue(obj, this.versionInfo.getKeyName(53), createColorData(style.getFillColor()));
            DescriptorReader.setValue(obj, this.versionInfo.getKeyName(54), createColorData(style.getStrokeColor()));
            DescriptorReader.setValue(obj, this.versionInfo.getKeyName(70), style.getFillFlag());
            DescriptorReader.setValue(obj, this.versionInfo.getKeyName(88), style.getStrokeFlag());
            DescriptorReader.setValue(obj, this.versionInfo.getKeyName(2), style.getFauxBold());
            DescriptorReader.setValue(obj, this.versionInfo.getKeyName(3), style.getFauxItalic());
            DescriptorReader.setValue(obj, this.versionInfo.getKeyName(13), style.getFontBaseline());
            DescriptorReader.setValue(obj, this.versionInfo.getKeyName(9), style.getAutoKerning());
            DescriptorReader.setValue(obj, this.versionInfo.getKeyName(12), style.getFontCaps());
            DescriptorReader.setValue(obj, this.versionInfo.getKeyName(11), style.getBaselineShift());
            DescriptorReader.setValue(obj, this.versionInfo.getKeyName(0), style.getFont());
            DescriptorReader.setValue(obj, this.versionInfo.getKeyName(18), style.getLigatures());
            DescriptorReader.setValue(obj, this.versionInfo.getKeyName(19), style.getDiscretionaryLigatures());
            DescriptorReader.setValue(obj, this.versionInfo.getKeyName(20), style.getBaselineDirection());
            DescriptorReader.setValue(obj, this.versionInfo.getKeyName(38), style.getLanguage());
            DescriptorReader.setValue(obj, this.versionInfo.getKeyName(7), style.getVerticalScale());
            DescriptorReader.setValue(obj, this.versionInfo.getKeyName(6), style.getHorizontalScale());
            // Booleans are stored as integers: underline true becomes 2 and strikethrough true
            // becomes 1. False becomes 0 for both.
            DescriptorReader.setValue(obj, this.versionInfo.getKeyName(16), style.isUnderline() ? 2 : 0);
            DescriptorReader.setValue(obj, this.versionInfo.getKeyName(15), style.isStrikethrough() ? 1 : 0);
            DescriptorReader.setValue(obj, this.versionInfo.getKeyName(23), style.getTsume());
        }
    }

    /**
     * Builds a color descriptor from the default color data and overwrites its first four channel
     * values with A, R, G and B scaled to the 0..1 range. Only R, G and B pass through
     * MathHelper.round(value, 2). Example: R = 128 gives 128/255 ≈ 0.50196 before rounding, while
     * A = 128 is stored unrounded as ≈ 0.50196.
     */
    private Object createColorData(ArgbColor color) {
        TokenSource source = new TokenSource(this.versionInfo.getDefaultColorData());
        GenericDictionary<String, Object> obj = (GenericDictionary) new DescriptorReader(source).read();
        // The channel list is nested under the sub-array key and then the first-index key ("0" and
        // "1" with DefaultResources). It must already hold at least four items for set_Item at
        // indices 0 to 3.
        GenericList channelValues = (GenericList) ((GenericDictionary) obj.get_Item(this.versionInfo.getSubArrayIndex())).get_Item(this.versionInfo.getFirstIndex());
        // Masking with 255 maps each component into 0..255 before dividing. A component read as
        // the byte -1 therefore becomes 255 and scales to 1.0.
        channelValues.set_Item(0, Double.valueOf(((double) (color.getA() & 255)) / 255.0d));
        channelValues.set_Item(1, Double.valueOf(MathHelper.round(((double) (color.getR() & 255)) / 255.0d, 2)));
        channelValues.set_Item(2, Double.valueOf(MathHelper.round(((double) (color.getG() & 255)) / 255.0d, 2)));
        channelValues.set_Item(3, Double.valueOf(MathHelper.round(((double) (color.getB() & 255)) / 255.0d, 2)));
        return obj;
    }
}
