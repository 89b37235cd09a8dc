package com.aspose.slides.opc;

/**
 * EMF image type class
 */
public class EmfImageType extends ImageType {
    /**
     * EMF image file extension
     */
    public static final String fileExtension = "emf";

    /**
     * EMF image file content type
     */
    public static final String contentType = "image/x-emf";

    /**
     * EMF image file instance
     */
    private static volatile EmfImageType instance;
    /**
     * Lock for getInstance. The PartType registry builds its own EmfImageType with new, so the
     * object returned here is not the only instance.
     */
    private static final Object lock = new Object();

    /**
     * Returns EMF image file extension
     */
    @Override
    public String getFileExtension() {
        return fileExtension;
    }

    /**
     * returns EMF image file content type
     */
    @Override
    public String getContentType() {
        return contentType;
    }

    /**
     * returns EMF image file instance
     */
    public static EmfImageType getInstance() {
        // The outer check skips locking after the first call. The inner check stops a second
        // thread that waited on the lock from creating a second object.
        if (null == instance) {
            synchronized (lock) {
                if (null == instance) {
                    instance = new EmfImageType();
                }
            }

        }

        return instance;
    }

}
