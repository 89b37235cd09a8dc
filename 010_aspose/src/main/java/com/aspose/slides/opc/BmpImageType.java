package com.aspose.slides.opc;

/**
 * BMP image type class
 */
public class BmpImageType extends ImageType {
    /**
     * BMP image file extension
     */
    public static final String fileExtension = "bmp";

    /**
     * BMP image file content type
     */
    public static final String contentType = "image/bmp";

    /**
     * BMP image file instance
     */
    private static volatile BmpImageType instance;
    /**
     * Guards the lazy creation in getInstance. instance is volatile so that a thread skipping the
     * lock still sees a fully built object.
     */
    private static final Object lock = new Object();

    /**
     * Returns BMP image file extension
     */
    @Override
    public String getFileExtension() {
        return fileExtension;
    }

    /**
     * Returns BMP image file content type
     */
    @Override
    public String getContentType() {
        return contentType;
    }

    /**
     * Returns BMP image file instance
     */
    public static BmpImageType getInstance() {
        // The unlocked check avoids taking the lock once instance is set. The second check, inside
        // the lock, stops two racing threads from each creating one.
        if (null == instance) {
            synchronized (lock) {
                if (null == instance) {
                    instance = new BmpImageType();
                }
            }

        }

        return instance;
    }

}
