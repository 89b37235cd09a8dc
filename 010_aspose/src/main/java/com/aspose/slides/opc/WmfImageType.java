package com.aspose.slides.opc;

/**
 * WMF image type class
 */
public class WmfImageType extends ImageType {
    /**
     * WMF image file extension
     */
    public static final String fileExtension = "wmf";

    /**
     * WMF image file content type
     */
    public static final String contentType = "image/x-wmf";

    /**
     * WMF image file instance
     */
    private static volatile WmfImageType instance;
    /**
     * Lock for getInstance. The PartType registry holds a separately constructed WmfImageType, so
     * this shared one is not the only instance.
     */
    private static final Object lock = new Object();

    /**
     * Returns WMF image file extension
     */
    @Override
    public String getFileExtension() {
        return fileExtension;
    }

    @Override
    public String getContentType() {
        return contentType;
    }

    /**
     * Lazy, double-checked creation. The inner check makes the first thread's object the one every
     * caller gets.
     */
    public static WmfImageType getInstance() {
        if (null == instance) {
            synchronized (lock) {
                if (null == instance) {
                    instance = new WmfImageType();
                }
            }

        }

        return instance;
    }

}
