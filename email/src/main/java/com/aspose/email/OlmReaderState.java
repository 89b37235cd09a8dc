package com.aspose.email;

/// <summary>
///     Class collects input data settings.
/// </summary>
class OlmReaderState {
    /// <summary>
    ///     Start of the central directory.
    /// </summary>
    private long entryOffset;

    /// <summary>
    ///     End of the central directory.
    /// </summary>
    private long endOffset;

    /// <summary>
    ///     Flag that data is available in the input stream.
    /// </summary>
    private boolean hasMore;

    /// <summary>
    ///     Flag that data is available from local header.
    /// </summary>
    private boolean local;

    /// <summary>
    ///     Initializes a new instance of the <see cref="OlmReaderState" /> class.
    /// </summary>
    OlmReaderState() {
        setLocal(false);
    }

    /// <summary>
    ///     Gets the offset where reading of entries starts.
    /// </summary>
    /// <value>
    ///     The central directory offset.
    /// </value>
    final long getCentralOffset() {
        return isLocal() ? 0 : getEntryOffset();
    }

    /// <summary>
    ///     Gets the offset where reading of entries ends.
    /// </summary>
    /// <value>
    ///     The central directory end.
    /// </value>
    final long getCentralEnd() {
        return isLocal() ? getEntryOffset() : getEndOffset();
    }

    /// <summary>
    ///     Gets the size of the entry header.
    /// </summary>
    /// <value>
    ///     The size of the header.
    /// </value>
    final int getHeaderSize() {
        return isLocal() ? 30 : 46;
    }

    /// <summary>
    ///     Gets the file signature.
    /// </summary>
    /// <returns>
    ///     Current signature.
    /// </returns>
    final int getSignature() {
        return isLocal() ? 0x4034b50 : 0x2014b50;
    }

    /// <summary>
    ///     Gets the offset of the entry name length.
    /// </summary>
    /// <returns>
    ///     Offset of the entry name length.
    /// </returns>
    final int getNameLengthOffset() {
        return isLocal() ? 26 : 28;
    }

    /// <summary>
    ///     Gets the number of bytes read after the entry name.
    /// </summary>
    /// <returns>
    ///     Size of the data read after the entry name.
    /// </returns>
    final int getExtraLengthOffset() {
        return isLocal() ? 20 : 28;
    }

    /// <summary>
    ///     Gets the entry offset.
    /// </summary>
    /// <value>
    ///     The entry offset.
    /// </value>
    final long getEntryOffset() {
        return entryOffset;
    }

    /// <summary>
    ///     Sets the entry offset.
    /// </summary>
    /// <value>
    ///     The entry offset.
    /// </value>
    final void setEntryOffset(final long value) {
        entryOffset = value;
    }

    /// <summary>
    ///     Gets the end offset.
    /// </summary>
    /// <value>
    ///     The end offset.
    /// </value>
    final long getEndOffset() {
        return endOffset;
    }

    /// <summary>
    ///     Sets the end offset.
    /// </summary>
    /// <value>
    ///     The end offset.
    /// </value>
    final void setEndOffset(final long value) {
        endOffset = value;
    }

    /// <summary>
    ///     Determines whether object has more data.
    /// </summary>
    /// <returns>
    ///     True, if the object has more data; otherwise, false.
    /// </returns>
    final boolean hasMore() {
        return hasMore;
    }

    /// <summary>
    ///     Sets the value indicates object has more data.
    /// </summary>
    final void setHasMore(final boolean value) {
        hasMore = value;
    }

    /// <summary>
    ///     Gets a value indicating whether object is local.
    /// </summary>
    /// <value>
    ///     <c>true</c> if this object is local; otherwise, <c>false</c>.
    /// </value>
    final boolean isLocal() {
        return local;
    }

    /// <summary>
    ///     Sets a value indicating whether this instance is local.
    /// </summary>
    /// <value>
    ///     <c>true</c> if this instance is local; otherwise, <c>false</c>.
    /// </value>
    final void setLocal(final boolean value) {
        local = value;
    }
}
