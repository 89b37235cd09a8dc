package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.core.formats.pdf.internal.ms.System.PathException;
import com.belvovio.parser.internal.core.formats.pdf.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.core.formats.pdf.internal.fonts2.EmbeddedFontMetrics;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontMetricsSource;
import com.belvovio.parser.internal.core.formats.pdf.internal.fonts2.FontSource;
import com.belvovio.parser.internal.core.formats.pdf.internal.fonts2.FontSourceFactory;
import com.belvovio.parser.internal.core.formats.pdf.internal.fonts2.Type1FontSource;
import com.belvovio.parser.internal.core.formats.pdf.internal.collections.ContentStreamDict;
import com.belvovio.parser.internal.core.formats.pdf.internal.model.PdfMatrix;
import com.belvovio.parser.internal.core.formats.pdf.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.core.formats.pdf.internal.util.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfName;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontObject;

import java.util.Iterator;

/**
 * Fonts of one resource dictionary. They are kept in a list for iteration and in a map by resource
 * key. The document limits how many can be enumerated.
 */
public final class FontCollection implements Iterable<Font2> {

    /**
     * Owner of the font resources.
     */
    private PdfMatrix resourceDict = null;


    PdfMatrix getResourceDict() {
        return resourceDict;
    }

    /**
     * Referenced resources.
     */
    private PdfDictionary resources = null;

    /**
     * Gets resources object associated with collection.
     */
    PdfDictionary getResources() {
        return resources;
    }

    /**
     * Font list.
     */
    private Future2<Font2> fontList = new Future2<Font2>();
    // Main lock
    private final Object lock = new Object();

    /**
     * Loaded fonts linked to resource key.
     */
    private ContentStreamDict<String, Font2> fontMap = new ContentStreamDict<String, Font2>();

    /**
     * Shows whether the collection is loaded.
     */
    private boolean ready = false;

    private boolean initialized = false;

    /**
     * Document that limits font enumeration.
     */
    private PdfDocument2 counter;

    /**
     * Initializes new font collection attached to specific resources.
     *
     * @param res specified resources.
     */
    FontCollection(PdfMatrix res) {
        initialize(res);
        // The document is used only by iterators, so setting it after loading is enough.
        counter = (PdfDocument) res.getEngine().getDocument();
    }

    /**
     * Loads fonts.
     */
    private void loadFonts() {
        // Both the map and the list are rebuilt, so each key yields one Font2 per reload.
        fontMap.clear();
        fontList = new Future2<Font2>();

        Iterator iterator = getResourceDict().getResources().getKeys().createIterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            PdfObject resources_fnt2 = resources.getObject(key);

            FontMetricsSource src;
            // Resolved FontSource or Type1FontSource objects are converted directly, and other
            // resolved objects go through their reference. Unresolved ones are wrapped as a new
            // indirect object with the engine's next number and generation 0.
            if (resources_fnt2.isResolved()) {
                if (ValueConverter.isType(resources_fnt2, FontSource.class) ||
                        ValueConverter.isType(resources_fnt2, Type1FontSource.class)) {
                    src = ValueConverter.<EmbeddedFontMetrics>convertTo(resources_fnt2, EmbeddedFontMetrics.class);
                } else {
                    PdfReference reference = resources_fnt2.getReference();
                    src = PdfObjectFactory.createFontMetrics(reference);
                }
            } else {
                src = PdfObjectFactory.createFontMetrics(PdfObjectFactory.create(getResources(), getResources().getEngine().nextObjectNumber(), 0, resources_fnt2));
            }

            // Keys that give no metrics are left out of both the list and the map.
            if (src == null) {
                continue;
            }

            Font2 font = new Font2(getResources(), src);
            addFont(font);
            fontMap.put(key, font);
        }
    }


    @Override
    public Iterator<Font2> iterator() {
        return new FontIterator(fontList, counter);
    }

    /**
     * Iterates a copy of the list's enumerator, stopping at the document's limit.
     */
    private static class FontIterator extends Future2.FutureEnumerator {
        /**
         * Enumerator internal.
         */
        private Future2.FutureEnumerator<Font2> inner;
        /**
         * Current position index.
         */
        private int position = 0;

        private PdfDocument2 counter;

        /**
         * Initialize new enumeration object.
         *
         * @param data    fonts to iterate.
         * @param counter document that limits the iteration.
         */
        public FontIterator(Future2<Font2> data, PdfDocument2 counter) {
            if (inner == null) {
                inner = new Future2.FutureEnumerator<Font2>();
            }
            data.enumerator().copyTo(inner);

            this.counter = counter;
        }

        /**
         * Checks whether collection has next object.
         *
         * @return true if collection has next object.
         */
        @Override
        public boolean hasNext() {
            // The limit is checked for the next slot before advancing. Every call advances
            // position, so calling hasNext twice without next uses up a slot.
            if (PdfDocument.isRestrictedFor(counter, position + 1)) {
                return false;
            }

            position++;
            return inner.hasNext();
        }

        @Override
        public void reset() {
            inner.reset();
            position = 0;
        }

        /**
         * Gets next object.
         *
         * @return next object.
         */
        public Font2 nextFont() {
            // Checks the slot counted by the preceding hasNext call.
            PdfDocument.checkRestriction(counter, position);
            return ValueConverter.convertTo(inner.next(), Font2.class);
        }

        @Override
        public void dispose() {
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return nextFont();
        }
    }

    /**
     * Adds the font to the collection.
     *
     * @param font font instance.
     */
    public void addFont(Font2 font, final String[] constaddOut) {
        // constaddOut needs at least one element. It stays null when the collection is not ready.
        constaddOut[0] = null;

        if (ready) {
            FontObject src = font.getResolvedSource();

            FontSource source = FontSourceFactory.create(getResources()).resolve(resourceDict, src, font.isItalic(), constaddOut);

            // initialize reads bold back from the source, so the source is synced to the font's
            // bold flag first.
            if (font.isBold() != source.isUnderlined()) {
                source.setEmbedded(font.isBold());
            }


            // Resets the font's flags and rebinds it to the resolved source.
            font.initialize(resourceDict, source);

            fontMap.put(constaddOut[0], font);
        }

        // The font is added to the list even when not ready.
        addFont(font);
    }

    /**
     * Add font to the font collection.
     *
     * @param font specified font.
     */
    public void addFont(Font2 font) {
        fontList.addItem(font);
    }

    /**
     * Runs only once. If loadFonts throws, initialized stays false and a later call retries.
     */
    void initialize(PdfMatrix res) {
        if (initialized) {
            return;
        }

        if (res.getResources() == null) {
            // Creates the missing resources so loadFonts always has a dictionary to read.
            res.put("Font", PdfObjectFactory.createResources(res));
        }

        resourceDict = res;
        resources = res.getResources();

        ready = true;

        loadFonts();

        initialized = true;
    }

    /**
     * Gets font that has specified name.
     *
     * @param name the specified font name.
     * @return font object instance.
     */
    public Font2 getFont(String name) {
        // Returns null when not ready. Throws PathException when the name is still unknown after
        // the reload in contains.
        if (ready) {
            if (contains(name))
            {
                return ValueConverter.convertTo(fontMap.get(name), Font2.class);
            } else {
                throw new PathException("Invalid font name");
            }
        } else {
            return null;
        }
    }

    /**
     * Determines if font with specified name exists in the collection. Fonts are
     * reloaded if the resources contain the name but the collection does not.
     *
     * @param name the specified font name.
     */
    public boolean contains(String name) {
        boolean result = false;

        if (ready) {
            // Reloads only on a map miss for a key that the resources hold. The reload rebuilds
            // the whole map.
            if (fontMap.get(name) == null) {
                if (getResources().containsKey(name)) {
                    loadFonts();
                }
            }

            result = fontMap.get(name) != null;
        }

        return result;
    }

    /**
     * Adds the font resource referenced by osource to the collection.
     */
    public void addFontResource(String name, PdfReference osource) {
        if (ready) {
            FontMetricsSource metrics = PdfObjectFactory.createFontMetrics(osource);
            Font2 font = new Font2(getResources(), metrics);

            // An existing resource entry under name is kept. The map entry is always replaced with
            // the font built from osource.
            if (!getResources().containsKey(name)) {
                getResources().put(name, osource);
            }

            fontMap.put(name, font);

            addFont(font);
        }
    }

    /**
     * Adds a Type1 font resource named <b>resName</b> using the base font
     * <b>baseFontName</b>.
     */
    public void add(String resName, String baseFontName) {
        // Builds a Type1 font dictionary and registers it as a new indirect object with the
        // engine's next number and generation 0. Does nothing when not ready.
        if (ready) {
            PdfDictionary dictionaryObj = new PdfDictionary2(ValueConverter.convertTo(getResources(), PdfCatalog.class));
            dictionaryObj.put("Type", new PdfName("Font"));
            dictionaryObj.put("Subtype", new PdfName("Type1"));
            dictionaryObj.put("BaseFont", new PdfName(baseFontName));
            dictionaryObj.put("Name", new PdfName(resName));

            addFontResource(resName, PdfObjectFactory.create(getResources(), getResources().getEngine().nextObjectNumber(), 0, dictionaryObj));
        }
    }

}
