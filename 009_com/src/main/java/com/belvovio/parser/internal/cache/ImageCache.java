/*
 * Holds at most one Bitmap and reuses it only while consecutive image instructions name the same
 * resource key. loadKeys queues the keys of the image instructions in order. cacheImage keeps an
 * image only if its key heads that queue. takeImage hands the image out, pops the queue and
 * re-checks the image against the new head. fromContext keeps one instance per registry in its
 * ObjectStore.
 */
package com.belvovio.parser.internal.cache;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.c.a.pd.internal.graphics.Bitmap;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.ImageDecoder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.objects.SecurityContext;

import java.util.Iterator;

public class ImageCache {
    /**
     * ObjectStore holds only ten entries, so once this one is evicted, a later call builds and
     * stores a fresh, empty instance.
     */
    public static ImageCache fromContext(SecurityContext sc) {
        ImageCache result = null;
        CacheRegistry registry = sc.getCacheRegistry();
        Object[] cacheValue = new Object[] { null };
        registry.getObjectStore().tryGet("imageCache", cacheValue);
        result = (ImageCache) cacheValue[0];
        if (result == null) {
            result = new ImageCache();
            registry.getObjectStore().put("imageCache", result);
        }
        return result;
    }

    private String key;
    private Bitmap image;

    private Future2<String> keys = new Future2<String>();

    public void cacheImage(String key, Bitmap image) {
        if (hasPendingKeys() && StringUtils.areEqual(peekKey(), key)) {
            setImage(image);
            this.key = key;
        } else {
            setImage(null);
            this.key = null;
        }
    }

    /**
     * Example with queued keys A, A, B and an image held for A: takeImage(A) returns it and pops
     * the queue to A, B, so the image stays held. The next takeImage(A) returns it and pops to B,
     * which no longer matches, so the image is dropped.
     */
    public Bitmap takeImage(String key) {
        Bitmap image = null;

        if (StringUtils.areEqual(key, this.key)) {
            image = getImage();
        }
        if (hasPendingKeys()) {
            keys.removeAt(0);
            cacheImage(key, image);
        }

        return image;
    }

    private boolean hasPendingKeys() {
        return keys.size() > 0;
    }

    private String peekKey() {
        return keys.get_Item(0);
    }

    /**
     * Replaces any earlier queue; instructions that are not ImageDecoder, or have no resource, add
     * no key.
     */
    public void loadKeys(Future2<ElementCollection> instructions) {
        keys.clear();
        Iterator<ElementCollection> it = instructions.iterate();
        while (it.hasNext()) {
            ImageDecoder imageInstruction = ValueConverter.tryCast(it.next(), ImageDecoder.class);

            if (imageInstruction != null && imageInstruction.getResource() != null) {
                keys.addItem(imageInstruction.getResource().getKey());
            }
        }
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }
}
