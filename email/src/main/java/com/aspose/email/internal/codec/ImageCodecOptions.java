package com.aspose.email.internal.codec;

import com.aspose.email.internal.streams2.StreamWrapper;

/**
 * Options an image is decoded with: the ICC profile to convert colors with, or null when the
 * profile embedded in the image (or none) is used.
 */
public class ImageCodecOptions {
    private StreamWrapper iccProfile;

    public StreamWrapper getIccProfile() {
        return this.iccProfile;
    }

    public void setIccProfile(StreamWrapper value) {
        this.iccProfile = value;
    }
}
