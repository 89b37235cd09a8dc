/*
 * Keeps a static collection of RegisteredDocument instances, which register and unregister change
 * while holding the shared lock object. The static initializer runs once when the class loads,
 * before either method can run. It reads the display DPI and the screen size through DisplayInfo
 * out-parameters and adjusts the DPI with both values. It then stores the result with
 * DisplayInfo.setSize and only after that creates the collection.
 */
package com.belvovio.parser.internal.html;

public class DocumentRegistry {
    /**
     * Public so that outside code can synchronize on the same monitor that register and unregister
     * use.
     */
    public static final Object lock = new Object();

    private static com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.Collections.Generic.Future2<RegisteredDocument> registry;

    static {
        // One-element arrays serve as out-parameters, and each starts at 0, so a value that getDpi
        // does not write stays 0.
        int[] outDpiX = {0};
        int[] outDpiY = {0};
        com.belvovio.parser.internal.shaded.engine.pd.internal.display.DisplayInfo.getDpi(outDpiX, outDpiY);

        int dpiX = outDpiX[0];
        int dpiY = outDpiY[0];
        // Each DPI goes through MathUtils.min with 500 and then, below, through MathUtils.scale
        // with the matching screen dimension: X with width, Y with height.
        dpiX = com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.MathUtils.min(dpiX, 500);
        dpiY = com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.MathUtils.min(dpiY, 500);

        int[] outScrWidth = {0};
        int[] outScrHeight = {0};
        com.belvovio.parser.internal.shaded.engine.pd.internal.display.DisplayInfo.getScreenSize(outScrWidth, outScrHeight);

        int scrWidth = outScrWidth[0];
        int scrHeight = outScrHeight[0];
        dpiX = com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.MathUtils.scale(dpiX, scrWidth);
        dpiY = com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.MathUtils.scale(dpiY, scrHeight);

        com.belvovio.parser.internal.shaded.engine.pd.internal.display.DisplayInfo.setSize(dpiX, dpiY);
        // Created last in the initializer, so the display size is already set by the time any
        // document can be added.
        registry = new com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.Collections.Generic.Future2<RegisteredDocument>();
    }

    public static void register(RegisteredDocument document) {
        synchronized (lock) {
            registry.addItem(document);
        }
    }

    public static void unregister(RegisteredDocument document) {
        synchronized (lock) {
            registry.removeItem(document);
        }
    }
}
