/*
 * Provides predefined CMaps stored as resources under a fixed path, opened by normalized name.
 * `loadCMap` first consults the shared CMap cache. On a miss it builds an `IdentityCMap` for names
 * beginning with "identity-" in any case, or else parses the matching resource through
 * `CMapFactory`, then caches the result. The serialize methods parse a stream into a given CMap
 * with a reader chosen by its CMap type. `toBytes` hands the CMap's name, registry and ordering to
 * a `ToUnicodeCMapWriter`. Every resource stream opened here is disposed before the method
 * returns.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cmap2;

import com.belvovio.parser.internal.cache.CacheRegistry;
import com.belvovio.parser.internal.c.a.pd.internal.cmap.BfCMapParser;
import com.belvovio.parser.internal.c.a.pd.internal.cmap.CMapParserBase;
import com.belvovio.parser.internal.c.a.pd.internal.cmap.CidCMapParser;
import com.belvovio.parser.internal.c.a.pd.internal.cmap3.ToUnicodeCMapWriter;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.pdf.internal.engine.PdfValues;
import com.belvovio.parser.internal.vendor.core.pd.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.vendor.core.pd.internal.ms.System.PathException;
import com.belvovio.parser.internal.vendor.core.pd.internal.ms.System.StringUtils;

import java.util.logging.Logger;

class PredefinedCMapLoader implements CMapProvider {
    private static final Logger log = LoggerFactory.getLogger(PredefinedCMapLoader.class.getName());
    /**
     * One writer is created per loader and reused by every `toBytes` call.
     */
    private final ToUnicodeCMapWriter streamBuilder;

    public PredefinedCMapLoader() {
        this.streamBuilder = new ToUnicodeCMapWriter();
    }

    @Override
    public void serializeToStream(CMap src, Stream destination) {
        CMapParserBase reader = createReader(src);
        reader.parse(destination);
    }

    @Override
    public void serializeToFile(CMap src, String fileLocation) {
        // Opened before the try so the finally block can dispose it; a null result means no
        // resource has that name.
        Stream fileStream = openCMapStream(fileLocation);

        try {
            // Throwing inside the try still runs the finally block, which skips disposal because
            // the stream is null.
            if (fileStream == null)
                throw new PathException(StringUtils.format("Unknown name of predefined CMap: {0}", new Object[]{fileLocation}));

            CMapParserBase reader = createReader(src);
            reader.parse(fileStream);
        } finally {
            if (fileStream != null) {
                fileStream.dispose();
            }
        }
    }

    @Override
    public byte[] toBytes(CMap src) {
        return streamBuilder.buildCMap(src, src.getName(), src.getRegistry(), src.getOrdering());
    }

    @Override
    public boolean hasCMap(String name) {
        // The stream is opened only to test that the resource exists, and is disposed at once.
        Stream fileStream = openCMapStream(name);
        boolean hasStream = fileStream != null;
        if (fileStream != null)
            fileStream.dispose();
        return hasStream;
    }

    @Override
    public CMap loadCMap(String cmapName, byte base) {
        // The cache reports its hit through this one-element holder, standing in for an out
        // parameter.
        CMap[] cachedHolder = {null};
        boolean found = CacheRegistry.getInstance().getCMapCache().tryGet(cmapName, cachedHolder);
        CMap cached = cachedHolder[0];
        if (found) {
            return cached;
        }

        String cmapNameLower = StringUtils.toLower(cmapName);
        CMap result;
        // Index 0 means a prefix match on the lowercased name. For example, "Identity-H" becomes
        // "identity-h", whose last character 'h' gives horizontal true, while "Identity-V" gives
        // false; any other final character also gives false.
        if (StringUtils.indexOf(cmapNameLower, "identity-") == 0) {
            boolean horizontal = cmapNameLower.charAt(cmapNameLower.length() - 1) == 'h';
            result = new IdentityCMap(horizontal);
        } else {
            Stream fileStream = openCMapStream(cmapName);
            try {
                if (fileStream == null)
                    throw new PathException(StringUtils.format("Unknown name of predefined CMap: {0}", new Object[]{cmapName}));

                // The `base` argument is passed through only on this path; identity maps ignore
                // it.
                result = CMapFactory.loadCMap(base, fileStream);
            } finally {
                if (fileStream != null) {
                    fileStream.dispose();
                }
            }
        }

        // The key is the name as given, not lowercased, so "Identity-H" and "identity-h" are
        // cached as separate entries.
        CacheRegistry.getInstance().getCMapCache().add(cmapName, result);

        return result;
    }

    @Override
    public Stream openCMapStream(String name) {
        return PdfValues.openResource("/com/belvovio/parser/internal/c/a/pd/internal/engine/commondata/text/cmaps/PredefinedCMaps/", StringUtils.normalizeName(name));
    }

    private CMapParserBase createReader(CMap src) {
        // Type 0 selects the CID parser; every other type value selects the bf parser.
        if (src.getCMapType() == 0) {
            return new CidCMapParser(src);
        } else {
            return new BfCMapParser(src);
        }
    }
}
