/*
 * Produces the script text that defines the render function and starts it when the browser window
 * loads. When the image cache holds any entries, it first emits a global images array of quoted
 * sources and a loader function. That loader replaces each source with an Image object and calls
 * Render only after every image has fired onload. Registered images are then ready before drawing
 * reads them through the images array.
 */
package com.belvovio.parser.internal.c.a.i.t.imagecache;

import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.common.impl.runtime.collections.Generic.GenericCollection;
import com.belvovio.parser.internal.core.common.impl.toolkit.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.encoding.TextBuffer;
import com.belvovio.parser.internal.c.a.i.t.image.FunctionDeclaration;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

import java.util.Iterator;

public final class HtmlScriptBuilder {
    // When images are cached, they are preloaded first and Render() runs once all have loaded.
    public static String buildScript(ImageCache imageCache, FunctionDeclaration renderFunction) {
        if (imageCache == null) {
            throw new ArgumentNullException2("imageCache");
        }
        if (renderFunction == null) {
            throw new ArgumentNullException2("renderFunction");
        }

        TextBuffer builder = new TextBuffer();
        // The order matters: images, then the loader, then the render function, then the listener.
        // The listener names LoadImagesAndRender and Render, so those names must match the
        // declared functions.
        if (imageCache.getImageList().size() > 0) {
            builder.appendString(buildImagesArray(imageCache.getImageList()));
            builder.appendString(buildLoaderFunction());
            builder.appendObject(renderFunction);
            builder.appendString("window.addEventListener('load',LoadImagesAndRender);");
        } else {
            builder.appendObject(renderFunction);
            // With no images there is nothing to preload, so Render runs on the window load event.
            builder.appendString("window.addEventListener('load',Render);");
        }

        return builder.toString();
    }

    /**
     * Two sources a and b give var images=['a','b']; because a comma follows each item except the
     * last. An empty collection gives var images=[];.
     */
    private static String buildImagesArray(GenericCollection<String> images) {
        TextBuffer builder = new TextBuffer();
        builder.appendString("var images=[");
        int index = 0;
        Iterator<String> iter = images.getGenericEnumerator();
        try {
            while (iter.hasNext()) {
                String item = iter.next();
                // The comma test uses the running index against the collection size, so it relies
                // on the iterator yielding exactly size items.
                boolean notLast = index < images.size() - 1;
                builder.appendString(StringHelper.formatWithArgs("'{0}'{1}", new Object[]{item, notLast ? "," : StringHelper.empty}));

                ++index;
            }
        } finally {
            // The iterator is disposed in finally when it implements Disposable, even if
            // formatting an item throws.
            if (TypeHelper.IsInstance(iter, Disposable.class)) {
                ((Disposable) iter).dispose();
            }
        }
        builder.appendString("];");

        return builder.toString();
    }

    /**
     * The loaded counter is compared with images.length, so Render runs once, after the last image
     * loads. If an image never loads, Render never runs.
     */
    private static String buildLoaderFunction() {
        TextBuffer builder = new TextBuffer();
        builder.appendString(StringHelper.concatAll(new String[]{"function LoadImagesAndRender(){",
                "var loadedImages=0;",
                "for(var i=0;i<images.length;i++)",
                "{",
                "var source=images[i];",
                "images[i]=new Image();",
                "images[i].src=source;",
                "images[i].onload=function(){",
                "loadedImages++;",
                "if (loadedImages==images.length)",
                "{",
                "Render();",
                "}",
                "};",
                "}",
                "}"}));
        return builder.toString();
    }

}
