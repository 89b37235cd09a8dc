/*
 * Maps the six presentation package MIME types and file extensions to integer indexes taken from
 * loaded ServiceType implementations. The static initialiser runs once and collects the services
 * in loader order. It then pairs the i-th service with the i-th MIME type and extension to fill
 * five lookup tables. getIndexOrDefault reads the MIME-to-index table.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.ms.System.ServiceLoader;
import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.internal.types.TypeHelper;

import java.util.Iterator;

class PresentationMimeTypes {
    private static final Dictionary<String, Integer> mimeToIndex = new Dictionary<String, Integer>();
    private static final Dictionary<Integer, String> indexToMime = new Dictionary<Integer, String>();
    private static final Dictionary<Integer,String> indexToExtension = new Dictionary<Integer,String>();
    private static final Dictionary<String, Integer> extensionToIndex = new Dictionary<String, Integer>();
    private static final Dictionary<String, String> mimeToExtension = new Dictionary<String, String>();
    /**
     * Kept position-aligned with mimeTypes: entry i of each array describes the same format, so
     * reordering one array without the other mismatches every table built below.
     */
    private static final String[] extensions = new String[] { ".pptx", ".pptm", ".ppsx", ".ppsm", ".potx", ".potm" };
    private static final String[] mimeTypes = new String[] {
            "application/vnd.openxmlformats-officedocument.presentationml.presentation.main+xml",
            "application/vnd.ms-powerpoint.presentation.macroEnabled.main+xml",
            "application/vnd.openxmlformats-officedocument.presentationml.slideshow.main+xml",
            "application/vnd.ms-powerpoint.slideshow.macroEnabled.main+xml",
            "application/vnd.openxmlformats-officedocument.presentationml.template.main+xml",
            "application/vnd.ms-powerpoint.template.macroEnabled.main+xml"
    };

    static {
        // The loader's iteration order decides which index each MIME type and extension receives.
        GenericList services = new GenericList<>();
        Iterator iterator = ServiceLoader.load(TypeHelper.typeOf(ServiceType.class)).iterator();
        try {
            while (iterator.hasNext()) {
                services.addItem(TypeHelper.castTo(iterator.next(), 11));
            }
        } finally {
            // Runs in finally, so an iterator implementing Disposable is released even if a cast
            // inside the loop throws.
            if (TypeHelper.isAssignable(iterator, Disposable.class))
                ((Disposable)iterator).dispose();
        }

        // The loop bound is the length of mimeTypes, which has the same six entries as extensions.
        for (int i = 0; i < ArrayWrapper.wrap(mimeTypes).getDimensionLength(0); i++) {
            ((Dictionary) mimeToIndex).addItem(mimeTypes[i], services.get_Item(i));
            ((Dictionary) indexToMime).addItem(services.get_Item(i), mimeTypes[i]);
            ((Dictionary) indexToExtension).addItem(services.get_Item(i), extensions[i]);
            ((Dictionary) extensionToIndex).addItem(extensions[i], services.get_Item(i));
            mimeToExtension.addItem(mimeTypes[i], extensions[i]);
        }
    }

    /**
     * tryGetValue writes through a one-element array acting as an out parameter; an unknown MIME
     * type returns defaultValue unchanged.
     */
    public static int getIndexOrDefault(String mime, int defaultValue) {
        Integer[] value = new Integer[] { 0 };
        int result = mimeToIndex.tryGetValue(mime, value) ? value[0].intValue() : defaultValue;
        value[0].intValue();
        return result;
    }
}
