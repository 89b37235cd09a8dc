/*
 * Loads fonts named by font metrics into a CustomFontLoader on demand and finds them again by
 * family name. findFont first registers the metrics' font source, then scans the loaded families
 * for a name match. Registration derives a key from the source, which is hex text of the encoded
 * path bytes or encoded font data. It returns early when keyList already holds that key. dispose
 * releases the loader once, and the disposed flag makes repeat calls do nothing.
 */
package com.belvovio.parser.internal.drawing.convert;

import com.belvovio.parser.internal.bitmap.FontFamily;
import com.belvovio.parser.internal.drawing.codec.ByteEncoder;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.encoding.TextBuffer;
import com.belvovio.parser.internal.c.a.i.t.fonts2.CustomFontLoader;
import com.belvovio.parser.internal.io.CommonUtils;
import com.belvovio.parser.internal.core.toolkit.cachekeys.CacheKey;
import com.belvovio.parser.internal.drawing.opentype.EmbeddedFontSource;
import com.belvovio.parser.internal.c.a.i.t.opentype.FilePathFontSource;
import com.belvovio.parser.internal.c.a.i.t.opentype.FontSource;
import com.belvovio.parser.internal.c.a.i.t.paint.FontMetrics2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ByteUtil;
import com.belvovio.parser.internal.drawing.util.CacheKeyStream;
import com.belvovio.parser.internal.c.a.i.t.util2.NullSink;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.system.collections.Generic.ItemList;

public class EmbeddedFontLoader implements Disposable {
    private CustomFontLoader fonts;
    /**
     * Holds the keys of sources already registered; registerEmbeddedFont checks this list with
     * lastIndexOf before loading anything.
     */
    private final ItemList<String> keyList;
    private boolean disposed = false;

    public EmbeddedFontLoader() {
        this.fonts = new CustomFontLoader();
        keyList = new ItemList<>();
    }

    /**
     * Returns null for a source that is neither path-based nor embedded.
     */
    private static String computeFontKey(FontSource fontSource) {
        FilePathFontSource pathSource = TypeHelper.CastTo(fontSource, FilePathFontSource.class);
        if (pathSource != null)
            return toHexString(compress(EncodingProvider.getDefault().getBytes(pathSource.getPath())));

        EmbeddedFontSource embeddedSource = TypeHelper.CastTo(fontSource, EmbeddedFontSource.class);
        if (embeddedSource != null)
            return toHexString(compress(embeddedSource.getData()));
        return null;
    }

    private static byte[] compress(byte[] input) {
        return new ByteEncoder().encode(input);
    }

    /**
     * The buffer is sized at two characters per input byte, and each byte is appended in order
     * through ByteUtil.formatByte.
     */
    private static String toHexString(byte[] data) {
        TextBuffer hex = new TextBuffer(data.length * 2);
        for (byte b : data)
            hex.appendString(ByteUtil.formatByte(b, "x2"));

        return hex.toString();
    }

    @Override
    public void dispose() {
        disposeInternal(true);
        NullSink.suppressFinalize(this);
    }

    /**
     * Does nothing when the object is already disposed or when disposing is false; otherwise it
     * disposes and clears the loader before marking the object disposed.
     */
    protected void disposeInternal(boolean disposing) {
        if (disposed || !disposing)
            return;

        if (fonts != null) {
            fonts.dispose();
            fonts = null;
        }

        disposed = true;
    }

    public FontFamily findFont(FontMetrics2 fontMetrics) {
        registerEmbeddedFont(fontMetrics.getFont().getSource());
        return findLoadedFont(fontMetrics.getFamilyName());
    }

    private void registerEmbeddedFont(FontSource fontSource) {
        String key = computeFontKey(fontSource);

        // Check if the font has already been registered.
        if (keyList.lastIndexOf(key) > -1)
            return;

        // Get the source properties.
        FilePathFontSource pathSource = TypeHelper.CastTo(fontSource, FilePathFontSource.class);
        if (pathSource != null) {
            fonts.loadFont(pathSource.getPath());
            return;
        }

        // Get the source properties.
        EmbeddedFontSource embeddedSource = TypeHelper.CastTo(fontSource, EmbeddedFontSource.class);
        if (embeddedSource != null)
            loadFontData(embeddedSource.getData());

        // Add the key to the list.
        keyList.addItem(key);
    }

    /**
     * Wraps the bytes in a CacheKey, exposes it to the loader as a stream together with the byte
     * count, and releases the key in finally even when loading throws.
     */
    private void loadFontData(byte[] bytes) {
        CacheKey cacheKey = CacheKey.ofObject(bytes);
        try {
            fonts.loadFontFromBytes(new CacheKeyStream(cacheKey), bytes.length);
        } finally {
            cacheKey.release();
        }
    }

    /**
     * Returns the first loaded family whose name matches through CommonUtils.isSameName, following
     * the loader's list order, or null when no family matches.
     */
    private FontFamily findLoadedFont(String fontFamily) {
        for (FontFamily item : fonts.getFonts())
            if (CommonUtils.isSameName(item.getName(), fontFamily))
                return item;
        return null;
    }
}
