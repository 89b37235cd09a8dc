/*
 * Keeps a presentation's videos in a list and adds new ones from byte arrays, data sources or blob
 * streams. Loading from a byte array first looks for a stored video with identical content and
 * returns it, so the same bytes are stored once. Adding from a stream or source never checks and
 * always appends. The parent presentation supplies the reader that opens blob streams and the
 * options that decide read-only opening. Size, copying and enumeration all pass through to the
 * inner list.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.internal.blob.IBlobStream;
import com.belvovio.parser.internal.chart.render.Collections.ItemCollection;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.internal.types.TypeHelper;
import com.belvovio.parser.internal.chart.render.internal.sources.DataSource;
import com.belvovio.parser.internal.chart.render.internal.hashing.HashHelper;
import java.util.Iterator;

/// <summary>
/// Holds videos of the document. All videos included to document can be get with this class.
/// </summary>
public class VideoCollection extends ChartChildElement<Presentation> implements ICollection {

    private final GenericList<IVideoItem> items = new GenericList<IVideoItem>();

    /// <returns>Number of videos in the collection.</returns>
    @Override
    public final int size() {
        return this.items.size();
    }

    VideoCollection(Presentation presentation) {
        super(presentation);
    }
    
    /**
     * When a stored match exists, it is returned and the given paths are ignored. Otherwise a blob
     * stream is opened over the data and a new entry is appended.
     */
    final EmbeddedMediaPart loadVideo(byte[] data, String newSourcePath, String newNormalizedPath) {
        EmbeddedMediaPart video = null;
        {
            EmbeddedMediaPart[] tempVar = new EmbeddedMediaPart[1];
            boolean tempVar2 = findExistingVideo(data, tempVar);
            video = tempVar[0];
            if (tempVar2) {
                return video;
            }
        }

        IBlobStream stream = this.parent.getReader().openBlobStream(data);
        video = new EmbeddedMediaPart(this, stream, newSourcePath, newNormalizedPath);
        this.items.addItem(video);
        return video;
    }

    /**
     * Reports the match through the one-element array; video[0] stays null when nothing matches.
     * The hash is only a quick filter, and the byte loop confirms the match so two different
     * videos with equal hashes are not merged.
     */
    private boolean findExistingVideo(byte[] data, EmbeddedMediaPart[] video) {
        video[0] = null;
        long hash = HashHelper.computeHash(data);
        Iterator itr = this.items.getEnumerator();
        try {
            while (itr.hasNext()) {
                EmbeddedMediaPart x = (EmbeddedMediaPart) itr.next();
                // Only the low 32 bits of each hash are compared. The equal-length test also keeps
                // the loop inside existingData.
                if ((x.getContentHash() & 0xFFFFFFFFL) == (hash & 0xFFFFFFFFL) && x.getData().length == data.length) {
                    byte[] existingData = x.getData();
                    boolean different = false;
                    for (int i = 0; i < data.length; i++) {
                        if ((data[i] & 0xFF) != (existingData[i] & 0xFF)) {
                            different = true;
                            break;
                        }
                    }

                    if (!different) {
                        video[0] = x;
                        return true;
                    }
                }
            }

            return false;
        } finally {
            // Runs on every exit, including the early return on a match.
            if (TypeHelper.isInstanceOf(itr, Disposable.class)) {
                ((Disposable) itr).dispose();
            }

        }

    }

    final EmbeddedMediaPart addVideoFromSource(DataSource source, String newSourcePath, String newNormalizedPath) {
        // The stream is requested read-only only when the settings mode equals 1.
        boolean readOnly = this.parent.getOptions().getSettings().getMode() == 1;
        return addVideoFromStream(this.parent.getReader().openStream(source, readOnly), newSourcePath, newNormalizedPath);
    }

    /**
     * No duplicate check here, so adding the same content twice stores two entries.
     */
    final EmbeddedMediaPart addVideoFromStream(IBlobStream stream, String newSourcePath, String newNormalizedPath) {
        EmbeddedMediaPart video = new EmbeddedMediaPart(this, stream, newSourcePath, newNormalizedPath);
        this.items.addItem(video);
        return video;
    }

    void clear() {
        this.items.clear();
    }

    /// <summary>
    /// Copies elements of the collection to an <see cref="T:System.Array">Array</see>, starting at a particular index.
    /// </summary>
    /// <param name="array">Array to copy data to.</param><param name="arrayIndex">Start index in the array.</param>
    @Override
    public final void copyTo(ArrayWrapper array, int arrayIndex) {
        this.items.copyTo(array, arrayIndex);
    }

    @Override
    public final Object getSyncRoot() {
        return this;
    }

    @Override
    public final GenericEnumerator<IVideoItem> getEnumerator() {
        return this.items.getEnumerator();
    }

    final Presentation getPresentation() {
        return this.parent;
    }

    @Override
    public ItemCollection getItemsGeneric() {
        return getEnumerator();
    }

    @Override
    public Iterator iterator() {
        return getEnumerator();
    }
}
