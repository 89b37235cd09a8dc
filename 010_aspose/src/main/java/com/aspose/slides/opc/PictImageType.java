package com.aspose.slides.opc;

/**
 * PICT image type class
 */
public class PictImageType extends ImageType {
    /**
     * PICT image file extension
     */
    public static final String fileExtension = "pict";

    /**
     * PICT image file content type
     */
    public static final String contentType = "image/pict";

    /**
     * PICT image file instance
     */
    private static volatile PictImageType instance;
    /**
     * Lock for the lazy creation in getInstance. The volatile instance makes the published object
     * visible to threads that never take the lock.
     */
    private static final Object lock = new Object();

    /**
     * Returns PICT image file extension
     */
    @Override
    public String getFileExtension() {
        return fileExtension;
    }

    /**
     * returns PICT image file content type
     */
    @Override
    public String getContentType() {
        return contentType;
    }

    /**
     * returns PICT image file instance
     */
    public static PictImageType getInstance() {
        // The unlocked first check keeps later calls lock-free. The check repeated under the lock
        // ensures only one object is ever assigned here.
        if (null == instance) {
            synchronized (lock) {
                if (null == instance) {
                    instance = new PictImageType();
                }
            }

        }

        return instance;
    }

}
