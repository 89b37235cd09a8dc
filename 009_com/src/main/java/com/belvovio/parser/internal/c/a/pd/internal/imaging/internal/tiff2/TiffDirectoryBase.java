/*
 * Holds the state that every directory builder shares: the pixel source, the caller's TIFF
 * options, a resolved image size and a growing list of tag entries. Subclasses override the empty
 * apply and hook methods to push entries into that list. selectEntries then merges the list with
 * the caller's option entries into a fresh EntryList, with a flag choosing which side wins when
 * both hold the same tag.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.tiff2;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.collections.EntryList;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.TiffMetadata;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.entries.IfdEntry;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.codec.ArrayFilter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.codec.ItemPredicate;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.options.TiffOptions;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.resources.Disposable;

import java.util.Iterator;

public class TiffDirectoryBase {
    private final TiffMetadata imageSource;
    private final TiffOptions options;
    /**
     * Never changes identity, but getImageSize hands out this live object, so changes made through
     * it reach the width and height that subclasses read.
     */
    private final RectangleBase imageSize = new RectangleBase();
    /**
     * Only assigned in the constructor; subclass apply methods fill it through getTagEntries and
     * selectEntries reads it.
     */
    private EntryList<IfdEntry> tagEntries;

    /**
     * The source and the options are required. A null imageSize throws NullPointerException from
     * copyTo instead of ArgumentNullException.
     */
    protected TiffDirectoryBase(TiffMetadata imageToLoadPixelsFrom, TiffOptions options, RectangleBase imageSize) {
        if (imageToLoadPixelsFrom == null) {
            throw new ArgumentNullException("imageToLoadPixelsFrom");
        }

        if (options == null) {
            throw new ArgumentNullException("options");
        }

        imageSource = imageToLoadPixelsFrom;
        this.options = options;
        imageSize.copyTo(this.imageSize);
        tagEntries = new EntryList<>();
        // The requested size has been written into this directory's own rectangle; if it is empty,
        // the source's image bounds are copied over it, so an empty frame falls back to the full
        // bounds of the metadata.
        if (this.imageSize.isEmpty()) {
            imageSource.getImageBounds().copyTo(this.imageSize);
        }
    }

    /**
     * Returns the caller's options object itself; the apply methods only read it, and their writes
     * go to the tag options instead.
     */
    public TiffOptions getOptions() {
        return options;
    }

    public RectangleBase getImageSize() {
        return imageSize;
    }

    public EntryList<IfdEntry> getTagEntries() {
        return tagEntries;
    }

    // Merges the option entries with the collected tag entries; the flag decides which side wins on equal tags.
    public EntryList<IfdEntry> selectEntries(boolean isRemoveTagsFromMap) {
        EntryList<IfdEntry> prepareEntries = new EntryList<IfdEntry>();
        IfdEntry[] option_entries = options.getEntries();
        // Options-win branch: every option entry goes in first, then only those collected entries
        // whose tag the options lack. E.g. options {259 (value 5)} with collected {256, 259 (value
        // 1)} gives [259 (5), 256].
        if (!isRemoveTagsFromMap) {
            for (IfdEntry entry : option_entries) {
                prepareEntries.addItem(entry);
            }

            Iterator iterator = tagEntries.getEnumerator();
            try {
                while (iterator.hasNext()) {
                    IfdEntry entry = (IfdEntry) iterator.next();
                    if (!options.hasTag(entry.getTag())) {
                        prepareEntries.addItem(entry);
                    }
                }
            } finally {
                // The iterator is disposed when it is Disposable, even if a cast or addItem throws
                // mid-loop.
                if (ImageHelper.isInstanceOf(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        } else {
            // Collected-wins branch: all collected entries go in first, then the option entries
            // whose tag no collected entry has, so the same input gives [256, 259 (1)].
            Iterator iterator = tagEntries.getEnumerator();
            try {
                while (iterator.hasNext()) {
                    prepareEntries.addItem((IfdEntry) iterator.next());
                }
            } finally {
                if (ImageHelper.isInstanceOf(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }

            for (IfdEntry entr : option_entries) {
                final int[] id = {entr.getTag()};
                // Filters a fresh array of collected entries for each option entry; the
                // one-element array lets the anonymous predicate read the current tag.
                IfdEntry[] equalsIds = (IfdEntry[]) ArrayFilter.filter(tagEntries.toArray(new IfdEntry[]{}), new ItemPredicate() {
                    @Override
                    public boolean matches(Object o) {
                        return ((IfdEntry) o).getTag() == id[0];
                    }
                }, IfdEntry.class);
                // Duplicate tags within the options themselves are kept; only a clash with a
                // collected entry drops an option entry.
                if (equalsIds.length == 0) {
                    prepareEntries.addItem(entr);
                }
            }
        }
        return prepareEntries;
    }

    /**
     * Every apply and hook method in this class is an empty no-op; subclasses override the ones
     * they need, and the base adds nothing to the tag entry list by itself.
     */
    public void onTagHook01() {
    }

    public void onTagHook02() {
    }

    /**
     * The width and height setters here do nothing; the sizes become entries only through
     * overrides that read getImageSize.
     */
    public void applyImageWidth() {
    }

    public void applyImageHeight() {
    }

    public void applyBitsPerSample() {
    }

    public void applyCompression() {
    }

    public void applyPhotometric() {
    }

    public void onTagHook03() {
    }

    public void onTagHook04() {
    }

    public void onTagHook05() {
    }

    public void onTagHook06() {
    }

    public void onTagHook07() {
    }

    public void onTagHook08() {
    }

    public void onTagHook09() {
    }

    public void onTagHook10() {
    }

    public void applyStripOffsets() {
    }

    public void onTagHook11() {
    }

    public void applySamplesPerPixel() {
    }

    public void applyRowsPerStrip() {
    }

    public void applyStripByteCounts() {
    }

    public void onTagHook12() {
    }

    public void onTagHook13() {
    }

    public void applyXResolution() {
    }

    public void applyYResolution() {
    }

    public void onTagHook14() {
    }

    public void onTagHook15() {
    }

    public void onTagHook16() {
    }

    public void onTagHook17() {
    }

    public void onTagHook18() {
    }

    public void onTagHook19() {
    }

    public void onTagHook20() {
    }

    public void onTagHook21() {
    }

    public void onTagHook22() {
    }

    public void onTagHook23() {
    }

    public void applyResolutionUnit() {
    }

    public void onTagHook24() {
    }

    public void onTagHook25() {
    }

    public void onTagHook26() {
    }

    public void onTagHook27() {
    }

    public void onTagHook28() {
    }

    public void onTagHook29() {
    }

    public void onTagHook30() {
    }

    public void onTagHook31() {
    }

    public void onTagHook32() {
    }

    public void onTagHook33() {
    }

    public void applyColorMap() {
    }

    public void onTagHook34() {
    }

    public void onTagHook35() {
    }

    public void onTagHook36() {
    }

    public void onTagHook37() {
    }

    public void onTagHook38() {
    }

    public void onTagHook39() {
    }

    public void onTagHook40() {
    }

    public void onTagHook41() {
    }

    public void onTagHook42() {
    }

    public void onTagHook43() {
    }

    public void onTagHook44() {
    }

    public void onTagHook45() {
    }

    public void onTagHook46() {
    }

    public void onTagHook47() {
    }

    public void onTagHook48() {
    }

    public void onTagHook49() {
    }

    public void onTagHook50() {
    }

    public void onTagHook51() {
    }

    public void onTagHook52() {
    }

    public void onTagHook53() {
    }

    public void onTagHook54() {
    }

    public void onTagHook55() {
    }

    public void onTagHook56() {
    }

    public void onTagHook57() {
    }

    public void onTagHook58() {
    }

    public void onTagHook59() {
    }

    public void onTagHook60() {
    }

    public void onTagHook61() {
    }

    public void onTagHook62() {
    }

    public void onTagHook63() {
    }

    public void onTagHook64() {
    }

    public void onTagHook65() {
    }

    public void onTagHook66() {
    }

    public void onTagHook67() {
    }

    public void onTagHook68() {
    }

    public void onTagHook69() {
    }

    public void onTagHook70() {
    }

    public void onTagHook71() {
    }

    public void onTagHook72() {
    }

    public void onTagHook73() {
    }

    public void onTagHook74() {
    }

    public void onTagHook75() {
    }

    public void onTagHook76() {
    }

    public void onTagHook77() {
    }

    public void onTagHook78() {
    }
}
