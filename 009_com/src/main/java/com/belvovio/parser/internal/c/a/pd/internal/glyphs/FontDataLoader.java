/*
 * Turns raw font bytes into a FontFile lazily on the first getFont call and caches the outcome.
 * The content type held in urlUtil decides the order of attempts. For the three woff-named content
 * types the bytes are decompressed first, and the raw bytes are used only if decompression fails.
 * For any other type the raw bytes are loaded first, and decompression is tried only when that
 * load fails. Every temporary MemoryStream is disposed in a finally block.
 */
package com.belvovio.parser.internal.c.a.pd.internal.glyphs;

import com.belvovio.parser.internal.c.a.pd.internal.fontfiles.ByteArraySource;
import com.belvovio.parser.internal.c.a.pd.internal.fontfiles.Decompressor;
import com.belvovio.parser.internal.c.a.pd.internal.fontfiles.FontFile;
import com.belvovio.parser.internal.c.a.pd.internal.fontfiles.FontLoader;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.html.UrlUtil;
import com.belvovio.parser.internal.html.dom.HtmlTags;

public class FontDataLoader {
    private FontFile font;
    /**
     * True until the first getFont call; after that the cached font, possibly null, is returned
     * without another attempt.
     */
    private boolean firstLoad = true;
    private UrlUtil urlUtil;
    private byte[] data;

    public FontDataLoader(UrlUtil urlUtil, byte[] data) {
        setUrlUtil(urlUtil);
        setData(data);
    }

    public UrlUtil getUrlUtil() {
        return this.urlUtil;
    }

    private void setUrlUtil(UrlUtil urlUtil) {
        this.urlUtil = urlUtil;
    }

    public byte[] getData() {
        return this.data;
    }

    private void setData(byte[] data) {
        this.data = data;
    }

    public FontFile getFont() {
        if (this.firstLoad) {
            // Cleared before any loading, so a failed load, or one that throws, is never retried
            // and later calls return whatever font was stored.
            this.firstLoad = false;
            FontLoader loader = new FontLoader();
            if (UrlUtil.areEqual(getUrlUtil(), HtmlTags.ContentType.fontWoff) || UrlUtil.areEqual(getUrlUtil(), HtmlTags.ContentType.applicationFontWoff) || UrlUtil.areEqual(getUrlUtil(), HtmlTags.ContentType.applicationXFontWoff)) {
                // Compressed content type: decompress first, fall back to the raw data
                MemoryStream memoryStream = new MemoryStream(getData());
                try {
                    MemoryStream memoryStream2 = new MemoryStream();
                    try {
                        if (Decompressor.tryDecompress(memoryStream, memoryStream2)) {
                            // A one-element array serves as the out parameter of tryLoad; its slot
                            // is copied back to the field on the next line.
                            FontFile[] fontHolder = {this.font};
                            loader.tryLoad(new ByteArraySource(memoryStream2.toArray()), fontHolder);
                            this.font = fontHolder[0];
                        } else {
                            FontFile[] rawFontHolder = {this.font};
                            loader.tryLoad(new ByteArraySource(getData()), rawFontHolder);
                            this.font = rawFontHolder[0];
                        }
                        // Returning inside the try still runs both finally blocks, so the two
                        // streams are disposed.
                        return this.font;
                    } finally {
                        if (memoryStream2 != null) {
                            memoryStream2.dispose();
                        }
                    }
                } finally {
                    if (memoryStream != null) {
                        memoryStream.dispose();
                    }
                }
            } else {
                // Other content types: load the raw data, decompress only if that fails
                FontFile[] fontHolder = {this.font};
                // Unlike the compressed branch, the boolean result is kept here because it decides
                // whether decompression is tried.
                boolean loaded = loader.tryLoad(new ByteArraySource(getData()), fontHolder);
                this.font = fontHolder[0];
                if (!loaded) {
                    MemoryStream memoryStream3 = new MemoryStream(getData());
                    try {
                        MemoryStream memoryStream4 = new MemoryStream();
                        try {
                            if (Decompressor.tryDecompress(memoryStream3, memoryStream4)) {
                                // Refills the holder from the field before the second tryLoad
                                // attempt.
                                fontHolder[0] = this.font;
                                loader.tryLoad(new ByteArraySource(memoryStream4.toArray()), fontHolder);
                                this.font = fontHolder[0];
                            }
                        } finally {
                            if (memoryStream4 != null) {
                                memoryStream4.dispose();
                            }
                        }
                    } finally {
                        if (memoryStream3 != null) {
                            memoryStream3.dispose();
                        }
                    }
                }
            }
        }
        // Reached on every later call and after the uncompressed branch; the value may be null.
        return this.font;
    }
}
