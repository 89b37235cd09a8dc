/*
 * Holds per-output state for writing XAML: it caches decoded image bytes, image resources, glyph
 * mappers, embedded font part names and bookmark ids, and it hands out numbered part names under
 * the base path. Brush and text writers call it to turn image bytes or font files into part URIs,
 * so repeated requests with the same input return the same name. The caches and counters live as
 * long as the instance, and subclasses supply the base path through the constructor.
 */
package com.aspose.slides.pa2137a2a.p390e9825.xps;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.binaryio.BinaryUtils;
import com.aspose.slides.render.BoundsShapeRecord;
import com.aspose.slides.binaryio.FontNameIndex;
import com.aspose.slides.render.RenderOptions;
import com.aspose.slides.binaryio.UriUtils;
import com.aspose.slides.font.subset.CharMapper;
import com.aspose.slides.font.subset.FontFileKey;
import com.aspose.slides.imaging.codec.ImageCodec;
import com.aspose.slides.imaging.codec.Insets;
import com.aspose.slides.format.util.RasterImage;
import com.aspose.slides.p6a2feef8.convert.FieldTypeId;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.runtime.lang.CastHelper;

public abstract class XamlContext {
    /**
     * Scratch buffer shared by every filterGlyphs call and cleared at the start of each one.
     */
    final private TextBuilder buffer = new TextBuilder();

    private final String basePath;
    /**
     * Image resources, keyed by Insets.computeHash of the decoded bytes and the visual.
     */
    private final Hashtable imageResources = new Hashtable();
    /**
     * Decoded bytes, keyed by the string hash of the raw input bytes.
     */
    private final Hashtable decodedImageCache = new Hashtable();
    private final FontNameIndex glyphFontCache = new FontNameIndex();
    /**
     * Font part URIs, keyed by the font file's source.
     */
    private final Hashtable embeddedFontNames = new Hashtable();
    private final Hashtable bookmarks = new Hashtable();

    private RenderOptions options = new RenderOptions();
    private IGenericList<BoundsShapeRecord> bookmarkEntries = new List<BoundsShapeRecord>();

    private int bookmarkCounter;
    private int imageCounter;

    protected XamlContext(String basePath) {
        this.basePath = basePath;
    }

    public String getFontName(FontFileKey fontFile) {
        return getEmbeddedFontName(fontFile);
    }

    /**
     * Hashes the decoded bytes together with visual and reuses any resource stored under that
     * hash. On a miss, when visual.hasPositive() holds, the visual is applied to the image and the
     * result is re-encoded, and the part name and size come from those final bytes. The entry is
     * stored under the hash of the untransformed input, so the next identical request skips the
     * transform.
     */
    public ImageResource getImageResource(byte[] data, Insets visual) {
        data = decodeImageBytes(data);
        int hash = Insets.computeHash(data, visual);
        ImageResource cached = (ImageResource)imageResources.get_Item(hash);
        ImageResource image = cached;
        if (cached == null)
        {
            if (visual != null && visual.hasPositive())
            {
                RasterImage bmp = null;
                try {
                    bmp = visual.transformImage(data);
                    data = ImageData.encode(bmp);
                } finally {
                    if (bmp != null) bmp.dispose();
                }
            }
            image = new ImageResource(createImageName(data), ImageCodec.readInfo(data), data);
            imageResources.set_Item(hash, image);
        }
        return image;
    }

    public void reset() {

    }

    /**
     * Ids are handed out in first-request order, as bookmark_0, bookmark_1 and so on. The same
     * name keeps the same id for the life of this context.
     */
    public String getBookmarkId(String name) {
        Object cached = bookmarks.get_Item(name);
        String id = (String)cached;
        if (cached == null)
        {
            id = StringHelper.format("bookmark_{0}", bookmarkCounter++);
            bookmarks.set_Item(name, id);
        }
        return id;
    }

    /**
     * Keeps only the characters the font maps to a glyph index of 0 or more, in their original
     * order. Empty text gives an empty string.
     */
    public String filterGlyphs(FontFileKey fontFile, String text) {
        CharMapper charMapper = getGlyphMapper(fontFile);
        buffer.setLength(0);
        for (int i = 0; i < text.length(); ++i) {
            if (charMapper.getGlyphIndex(text.charAt(i)) >= 0)
                buffer.appendChar(text.charAt(i));
        }
        return buffer.toString();
    }

    public void addBookmark(int pageIndex, String id) {
        bookmarkEntries.addItem(new BoundsShapeRecord(pageIndex, id));
    }

    private byte[] decodeImageBytes(byte[] data) {
        // Repeated calls with the same bytes reuse the first decode instead of decoding again.
        int hash = com.aspose.slides.p6a2feef8.convert.ArrayUtil2.bytesToString(data).hashCode();
        byte[] cached = (byte[])decodedImageCache.get_Item(hash);
        byte[] decoded = cached;
        if (cached == null)
        {
            decoded = ImageData.decode(data);
            decodedImageCache.set_Item(hash, decoded);
        }
        return decoded;
    }

    private CharMapper getGlyphMapper(FontFileKey fontFile) {
        // Mappers are cached by embedded font name, so font files whose sources map to the same
        // name share one mapper.
        String name = getEmbeddedFontName(fontFile);
        Object cached = glyphFontCache.get_Item(name);
        CharMapper mapper = (CharMapper)cached;
        if (cached == null)
        {
            mapper = new CharMapper(fontFile, false);
            glyphFontCache.set_Item(name, mapper);
        }
        return mapper;
    }

    private String createImageName(byte[] data) {
        String format = ImageCodec.toExtension(ImageCodec.detectFormat(data));
        // The counter is pre-incremented, so the first image is named image1 with the extension of
        // its detected format, then image2, and each name is joined to the base path.
        return toPartUri(StringHelper.format("image{0}.{1}", nextImageId(), format));
    }

    private String getEmbeddedFontName(FontFileKey fontFile) {
        String cached = CastHelper.asType(embeddedFontNames.get_Item(fontFile.getSource()), String.class);
        String name = cached;
        if (cached == null)
        {
            // the font part is named by a GUID built from the family hash and the weight
            byte[] bytes = new byte[16];
            // Bytes 0 to 3 hold the little-endian family hash and bytes 4 to 7 the weight. The
            // rest stay zero, so the name depends only on family and weight and is formatted with
            // the D pattern.
            BinaryUtils.writeInt32Le(computeHash(fontFile.getFamilyName()), bytes, 0);
            BinaryUtils.writeInt32Le(fontFile.getWeight(), bytes, 4);
            FieldTypeId guid = new FieldTypeId(bytes);
            String extension = "odttf";
            name = toPartUri(StringHelper.format("{0}.{1}", guid.toString("D"), "odttf"));
            embeddedFontNames.addItem(fontFile.getSource(), name);
        }
        return name;
    }

    private String toPartUri(String fileName) {
        return UriUtils.combine(basePath, fileName);
    }

    // two-lane string hash over pairs of characters
    private static int computeHash(String string) {
        // Both lanes start from the same seed. Each loop step reads up to four characters, packs
        // two into each 32-bit word with the second character in the high half, and advances by
        // four.
        int hash1 = (5381 << 16) + 5381;
        int hash2 = hash1;
        int c, p;
        for (c = 0, p = string.length(); p > 0; p -= 4) {
            final char c0 = string.charAt(c);
            final char c1 = p > 1 ? string.charAt(c + 1) : 0;
            final char c2 = p > 2 ? string.charAt(c + 2) : 0;
            final char c3 = p > 3 ? string.charAt(c + 3) : 0;
            final int _1 = (((int)c1) << 16) + (int)c0;
            final int _2 = (((int)c3) << 16) + (int)c2;

            // Because + binds tighter than ^, each step computes (hash * 33 + (hash >> 27)) xor
            // word. When two or fewer characters remain, the loop stops before updating hash2.
            hash1 = (hash1 << 5) + hash1 + (hash1 >> 27) ^ _1;
            if (p <= 2) break;
            hash2 = (hash2 << 5) + hash2 + (hash2 >> 27) ^ _2;
            c += 4;
        }
        // An empty string skips the loop and returns the combined seeds. The lanes are joined with
        // a fixed multiplier on hash2.
        return hash1 + hash2 * 1566083941;
    }

    private int nextImageId() {
        return ++imageCounter;
    }

    public RenderOptions getOptions() {
        return options;
    }

    public void setOptions(RenderOptions value) {
        options = value;
    }

    public FontNameIndex getGlyphCache() {
        return glyphFontCache;
    }

    public IGenericList<BoundsShapeRecord> getBookmarkEntries() {
        return bookmarkEntries;
    }

    protected Hashtable getImageResources() {
        return imageResources;
    }
}
