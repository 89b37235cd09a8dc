/*
 * Keeps a fixed, ordered list of seven loaders and tries each in turn on the same bytes and flag,
 * passing one shared tag list to every attempt.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.pa5e0ff62.formats;

import com.aspose.ms.pbdb106a0.pf4dd765c.converters.TiffTagValue;
import com.aspose.slides.Collections.Generic.List;

class LoaderRegistry {
    /**
     * The list is filled once in the static initializer, and the insertion order below is the
     * order load follows.
     */
    private static List<FormatLoader> loaders;

    static {
        loaders = new List<>();
        loaders.addItem(new DirectLoader());
        loaders.addItem(new HeaderSkipLoader());
        loaders.addItem(new HeaderSkipCheckLoader());
        loaders.addItem(new SignatureSwitchLoader());
        loaders.addItem(new FixedOffsetLoader());
        loaders.addItem(new SignatureSwitchShortLoader());
        loaders.addItem(new FixedOffsetAltLoader());
    }

    // The first loader that succeeds supplies the tags; null if none does.
    public static TiffTagValue[] load(byte[] bytes, boolean littleEndian) {
        List<TiffTagValue> tags = new List<>();
        for (FormatLoader loader : loaders) {
            // Each loader shown appends only after readEntries returns, so a failed read leaves
            // the shared list untouched for the next loader.
            boolean result = loader.load(bytes, littleEndian, tags);
            if (result) {
                return tags.toArray(new TiffTagValue[0]);
            }
        }
        // Null results when all seven loaders report failure.
        return null;
    }
}
