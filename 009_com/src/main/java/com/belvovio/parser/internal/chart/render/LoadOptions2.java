/*
 * Holds the settings used when loading a document: a load format, paths, a password and pluggable
 * helpers for resources, images, fonts and flags. The constructor fills in default helpers and a
 * load format of 0. applyEncryption and applyPassword forward notices to the LoadCallback returned
 * by getShowData. Both do nothing when that callback is null.
 */
package com.belvovio.parser.internal.chart.render;

/**
 * Object model representing load options. The load format is set to 0 by
 * default.
 *
 */
public class LoadOptions2 implements ShowableElement {

    private int loadFormat;
    private String sourcePath;
    private String outputPath;
    private String tempPath;
    private String password;
    private boolean encrypted;
    private LoadCallback encryption;
    private CacheEntry pageSelection;
    private ChartDataInfo resourceFactory;
    private ImageLoader imageLoader;
    private FontRepository fontRepository;
    private SourceWrapper sourceWrapper;
    private Checkable flagProvider;

    public LoadOptions2() {
        this.resourceFactory = new DefaultResourceFactory();
        this.imageLoader = new DefaultImageLoader();
        // The font repository default comes from LockGuard.getEmpty rather than from a new
        // instance.
        this.fontRepository = LockGuard.getEmpty();
        this.loadFormat = 0;
        this.flagProvider = new LocalizedSettings();
    }

    /**
     * No range check is made on the format value.
     */
    public final void setLoadFormat(int value) {
        this.loadFormat = value;
    }

    public final String getSourcePath() {
        return this.sourcePath;
    }

    public final String getOutputPath() {
        return this.outputPath;
    }

    public final String getTempPath() {
        return this.tempPath;
    }

    public final String getPassword() {
        return this.password;
    }

    public final void setPassword(String value) {
        // Only the empty string is rejected. Null is accepted and makes hasPassword return false.
        if ("".equals(value)) {
            throw new com.belvovio.parser.internal.exceptions2.ArgumentException3("Password can't be an empty string", "value");
        }
        this.password = value;
    }

    @Override
    public final boolean isShowable() {
        // isShowable and getShowData together expose the encrypted flag and the encryption
        // callback through ShowableElement.
        return this.encrypted;
    }

    @Override
    public final LoadCallback getShowData() {
        return this.encryption;
    }

    public final ChartDataInfo getResourceFactory() {
        return this.resourceFactory;
    }

    public final ImageLoader getImageLoader() {
        return this.imageLoader;
    }

    public final FontRepository getFontRepository() {
        return this.fontRepository;
    }

    public final SourceWrapper getSourceWrapper() {
        return this.sourceWrapper;
    }

    public final Checkable getFlagProvider() {
        return this.flagProvider;
    }

    final CacheEntry getPageSelection() {
        return this.pageSelection;
    }

    final boolean hasPassword() {
        return this.password != null;
    }

    final void applyEncryption() {
        if (this.getShowData() != null) {
            new com.belvovio.parser.internal.chart.render.internal.util.EncryptionNotice().sendTo(this.getShowData());
        }
    }

    final void applyPassword(String password, int format) {
        if (this.getShowData() != null) {
            // The given password and format travel inside a PasswordNotice; the stored password
            // field is not read here.
            new com.belvovio.parser.internal.chart.render.internal.util.PasswordNotice(password, format).sendTo(this.getShowData());
        }
    }
}
