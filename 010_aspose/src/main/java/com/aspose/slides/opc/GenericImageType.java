package com.aspose.slides.opc;

/**
 * Generic Image type class
 */
public class GenericImageType extends ImageType {
    /**
     * Generic Image file extension
     */
    public static final String fileExtension = "image";

    /**
     * Generic Image file content type
     */
    public static final String contentType = "image/unknown";

    /**
     * Generic Image file instance
     */
    private static volatile GenericImageType instance;
    /**
     * Lock for getInstance. instance is volatile, so readers that skip the lock still see a
     * complete object.
     */
    private static final Object lock = new Object();

    /**
     * Returns Generic Image file extension
     */
    @Override
    public String getFileExtension() {
        return fileExtension;
    }

    /**
     * "image/unknown" is not a key in the PartType registry, so PartType.ForContentType on this
     * value returns a new UnknownPartType instead of this type.
     */
    @Override
    public String getContentType() {
        return contentType;
    }

    /**
     * Double-checked creation: the check under the lock keeps two threads from both assigning
     * instance.
     */
    public static GenericImageType getInstance() {
        if (null == instance) {
            synchronized (lock) {
                if (null == instance) {
                    instance = new GenericImageType();
                }
            }

        }

        return instance;
    }

}
