/*
 * Holds scanner flags and a one-byte version counter; reset sets the skip and tag flags, clears
 * the text and final flags, and bumps the version.
 */
package com.aspose.email;

class ScanState {
    private byte version;
    private boolean tagState;
    private boolean textState;
    private boolean finalState;
    private boolean skipTags;

    final void incrementVersion() {
        // Masks to 0..255 before adding, so a stored 255 becomes 256, which the byte cast wraps to
        // 0.
        this.version = (byte) ((this.version & 255) + 1);
    }

    void reset(boolean skipTags) {
        this.skipTags = skipTags;
        this.finalState = false;
        this.textState = false;
        // Tag state is on exactly when tags are not skipped.
        this.tagState = !this.skipTags;
        this.version = (byte) ((this.version & 255) + 1);
    }

    final void close() {
    }

    final boolean hasTagState() {
        return this.tagState;
    }

    final boolean hasTextState() {
        return this.textState;
    }

    final boolean isFinalState() {
        return this.finalState;
    }
}
