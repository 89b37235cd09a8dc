/*
 * Keeps the content entries owned by a presentation and exposes them through size, copy and
 * enumeration methods. Byte arrays from addFromUrl are copied and then matched against existing
 * entries by hash, length and every byte, so equal data returns the existing entry. Additions from
 * a handle or a BlobStream skip that check and always append. Each new entry wraps a BlobStream
 * obtained from the parent's reader.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.core.api.presentation.Collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.core.api.presentation.Collections.Generic.GenericList;
import com.belvovio.parser.internal.core.api.presentation.Collections.ObjectEnumerator;
import com.belvovio.parser.internal.blob.BlobStream;
import com.belvovio.parser.internal.core.api.presentation.internal.hashing.HashHelper;
import com.belvovio.parser.internal.core.api.presentation.internal.resources.ResourceHandle;
import com.belvovio.parser.internal.core.api.presentation.internal.types.TypeHelper;
import com.belvovio.parser.internal.core.api.presentation.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.core.api.presentation.ms.System.Disposable;
import java.util.Iterator;

public class ResourceCache extends ChartChildElement<Presentation> implements ContentDataFactory {
    private final GenericList<ContentData> entries = new GenericList<ContentData>();

    ResourceCache(final Presentation parent) {
        super(parent);
    }

    @Override
    public final int size() {
        return this.entries.size();
    }

    @Override
    public final ContentData addFromUrl(byte[] data) {
        // The clone keeps later changes to the caller's array out of the stored entry. Entries
        // added this way have a null name and image format.
        return this.findOrAdd((byte[]) data.clone(), null, null);
    }

    final ContentData addFromHandle(ResourceHandle handle) {
        // Reuse is requested from the reader only when the resource factory mode equals 1.
        boolean enableReuse = this.parent.getOptions().getResourceFactory().getMode() == 1;
        BlobStream source = this.parent.getReader().loadFromHandle(handle, enableReuse);
        return this.addFromSource(source);
    }

    /**
     * No duplicate check is made, so adding the same source twice gives two entries.
     */
    final ContentData addFromSource(BlobStream source) {
        AudioData data = new AudioData(source, this);
        this.entries.addItem(data);
        return data;
    }

    private AudioData findOrAdd(byte[] data, String name, String imageFormat) {
        AudioData[] resultRef = { null };
        boolean found = this.tryFind(data, resultRef);
        AudioData result = resultRef[0];
        if (found) {
            return result;
        }
        BlobStream source = this.parent.getReader().toBlobStream(data);
        result = new AudioData(source, name, imageFormat, this);
        this.entries.addItem(result);
        return result;
    }

    private boolean tryFind(byte[] data, AudioData[] result) {
        result[0] = null;
        // Only the low 32 bits of the two hashes are compared. A hash match still needs an equal
        // length and equal bytes, so arrays of length 3 and 4 never match even when their hashes
        // agree.
        long hash = HashHelper.computeHash(data);
        Iterator enumerator = this.entries.getEnumerator();
        try {
            while (enumerator.hasNext()) {
                AudioData entry = (AudioData) enumerator.next();
                if ((entry.getHash() & 0xffffffffL) == (hash & 0xffffffffL) && entry.getBytes().length == data.length) {
                    byte[] entryData = entry.getBytes();
                    boolean flag = false;
                    // The first differing byte sets the flag and ends the loop, so that entry is
                    // rejected and the search moves on.
                    for (int i = 0; i < data.length; i++) {
                        if ((data[i] & 255) != (entryData[i] & 255)) {
                            flag = true;
                            break;
                        }
                    }
                    if (!flag) {
                        result[0] = entry;
                        return true;
                    }
                }
            }
            return false;
        } finally {
            // Runs on every exit, including the early return on a match, so a disposable
            // enumerator is always released.
            if (TypeHelper.isInstance(enumerator, Disposable.class)) {
                ((Disposable) enumerator).dispose();
            }
        }
    }

    @Override
    public final void copyTo(ArrayWrapper array, int arrayIndex) {
        this.entries.copyTo(array, arrayIndex);
    }

    @Override
    public final Object getSyncRoot() {
        // The cache object itself serves as the lock for callers that synchronize on it.
        return this;
    }

    @Override
    public final GenericEnumerator<ContentData> getEnumerator() {
        return this.entries.getEnumerator();
    }

    /**
     * Package-private: empties the list without disposing the removed entries.
     */
    void clearEntries() {
        entries.clear();
    }

    @Override
    public ObjectEnumerator getGenericEnumerator() {
        return getEnumerator();
    }

    @Override
    public Iterator iterator() {
        return getEnumerator();
    }
}
