/*
 * Wraps a media blob owned by a chart document, keeping its content type and media type in a
 * ContentInfo and reading the bytes from a BlobStream. Both types come from the constructor; when
 * either is empty, the getters fill only the missing one from a header read off the start of the
 * data, so the data is inspected only when needed. The content hash is computed from the full byte
 * data on first request and then cached.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.blob.BlobStream;
import com.belvovio.parser.internal.chart.render.internal.hashing.HashUtil;
import com.belvovio.parser.internal.chart.render.internal.media.MediaHeader;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;

public class EmbeddedMediaPart implements ChartDocument, IEmbeddedMedia {
    private final ChartDocument parent;
    private final MediaTypeInfo typeInfo;
    /**
     * Created at declaration so the constructor can store the given types into it straight away.
     */
    private final ContentInfo contentInfo = new ContentInfo();
    private long contentHash;
    private final BlobStream dataSource;

    EmbeddedMediaPart(MediaOwner parent, BlobStream data,
                      String contentType, String fileExtension) {
        this.parent = parent;
        this.typeInfo = parent.getMediaTypeInfo();
        this.dataSource = data;

        getContentInfo().setContentType(contentType);
        getContentInfo().setMediaType(fileExtension);
    }

    private ContentInfo getContentInfo() {
        return contentInfo;
    }

    /**
     * Low 32 bits of zero mark the hash as not yet computed, so a hash whose low 32 bits happen to
     * be zero is recomputed on every call.
     */
    final long getContentHash() {
        // Computed lazily from the data on first use
        if ((contentHash & 0xFFFFFFFFL) == 0) {
            contentHash = HashUtil.computeHash(getData());
        }

        return contentHash;
    }

    final byte[] getData() {
        return dataSource.toBytes();
    }

    final DocumentContext getTypeInfo() {
        return typeInfo;
    }

    public final String getContentType() {
        // Detection runs only while either field is empty; once both hold text, the stored values
        // are returned as they are.
        if (!hasContentInfo()) {
            loadContentInfo();
        }
        return getContentInfo().getContentType();
    }

    final String getMimeType() {
        if (!hasContentInfo()) {
            loadContentInfo();
        }
        return getContentInfo().getMediaType();
    }

    final BlobStream getDataSource() {
        return dataSource;
    }

    private boolean hasContentInfo() {
        return !StringHelper.isNullOrEmpty(getContentInfo().getContentType())
                && !StringHelper.isNullOrEmpty(getContentInfo().getMediaType());
    }


    /**
     * Fills missing content info from the header of the data.
     */
    private void loadContentInfo() {
        // Only the first DEFAULT_BUFFER_SIZE bytes are read for the header; the finally block
        // disposes the underlying stream even when header parsing throws.
        com.belvovio.parser.internal.io.streams.BaseStream stream =
                dataSource.getUnderlyingStream();
        MediaHeader mediaHeader;
        try {
            byte[] buffer = new byte[(int) com.belvovio.parser.internal.blob.StreamUtils.DEFAULT_BUFFER_SIZE];
            stream.read(buffer, 0, buffer.length);
            mediaHeader = new MediaHeader(buffer);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }

        // Only empty fields are filled, so a type passed to the constructor wins over the header;
        // an unrecognized header gives "video/unknown" and "video".
        if (StringHelper.isNullOrEmpty(getContentInfo().getContentType())) {
            if (mediaHeader.isRecognized()) {
                getContentInfo().setContentType(mediaHeader.getContentType());
            } else {
                getContentInfo().setContentType("video/unknown");
            }
        }

        if (StringHelper.isNullOrEmpty(getContentInfo().getMediaType())) {
            if (mediaHeader.isRecognized()) {
                getContentInfo().setMediaType(mediaHeader.getMediaType());
            } else {
                getContentInfo().setMediaType("video");
            }
        }
    }

    @Override
    public final ChartDocument getParent() {
        return parent;
    }
}
