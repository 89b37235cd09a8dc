/*
 * Builds CMap objects from a byte type code. Each object is filled in one of three ways: from an
 * explicit name, direction and CID system info; from a stream; or from a predefined resource.
 * Stream and predefined loading go through one lazily created PredefinedCMapLoader. Type 0 gives a
 * WritableCMap, type 2 is refused, and any other code gives a CMapObject. getCachedCMap keeps
 * predefined CMaps, loaded as type 1, in a dictionary keyed by name and guarded by a lock.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cmap2;

import com.belvovio.parser.internal.pdf.exceptions.PdfFontException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.PdfException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.Stream;

public class CMapFactory {

    private static PredefinedCMapLoader resources;
    private static final Object lock = new Object();
    private static Dictionary<String, CMapObject> cache;

    public static CMapLoader getResources() {
        // The loader is created on the first call and the same instance is returned afterwards.
        if (resources == null) {
            resources = new PredefinedCMapLoader();
        }
        return resources;
    }

    /**
     * Creates a CMap of the given type configured as Adobe-USC-H.
     *
     * @return Adobe-USC-H CMap.
     */
    public static CMap createAdobeUscH(byte type) {
        CMap cMap = createBaseCMap(type);
        configure(cMap, "Adobe-USC-H", true, "Adobe", "USC", 0);
        return cMap;
    }

    public static CMap createCMap(
            byte type, String cmapName, boolean horizontal,
            String registry, String ordering, int supplement
    ) {
        CMap cMap = createBaseCMap(type);
        configure(cMap, cmapName, horizontal, registry, ordering, supplement);
        return cMap;
    }

    public static CMap loadCMap(byte type, Stream source) {
        CMap cMap = createBaseCMap(type);
        try {
            cMap.setHorizontal(true);
            getResources().loadFromStream(
                    cMap, source
            );
        } catch (PdfException pe) {

        }
        // The CMap is returned even when loading threw a PdfException.
        return cMap;
    }

    public static CMap loadNamedCMap(byte type, String name) {
        CMap cMap = createBaseCMap(type);
        getResources().loadPredefined(
                cMap, name
        );
        return cMap;
    }

    private static CMap createBaseCMap(byte type) {
        // Type 2 always throws here, so none of the public creators can produce that type.
        if (type == 2) {
            throw new PdfFontException(
                    "Identity type can be created only for predefined cmaps"
            );
        }
        CMap cMap;
        if (type == 0) {
            cMap = new WritableCMap();
        } else {
            cMap = new CMapObject();
        }
        return cMap;
    }

    private static void configure(
            CMap cMap, String cmapName, boolean horizontal,
            String rName, String ordering, int supplement
    ) {
        cMap.setName(cmapName);
        cMap.setHorizontal(horizontal);
        cMap.setCidSystemInfo(new CIDSystemInfo(
                rName, ordering, supplement
        ));
    }

    public static CMapObject getCachedCMap(String name) {
        synchronized (lock) {
            // The cache is created on the first call, and only later calls look for an existing
            // entry, since a new dictionary is empty.
            if (cache == null) {
                cache = new Dictionary<String, CMapObject>();
            } else {
                if (cache.containsKey(name)) {
                    return cache.get_Item(name);
                }
            }
            CMapObject returnval;
            if (CMapFactory.getResources().hasCMap(name)) {
                // Type 1 makes createBaseCMap return a CMapObject, which is why this cast holds.
                returnval = (CMapObject) CMapFactory.loadNamedCMap((byte) 1,
                        name);
                if (!cache.containsKey(name)) {
                    cache.addItem(name, returnval);
                }
            } else {
                // An unknown name falls back to a fresh Adobe-USC-H CMap that is not cached, so
                // each such call builds a new object.
                returnval
                        = (CMapObject) CMapFactory.createAdobeUscH((byte) 1);
            }

            return returnval;
        }
    }

}
