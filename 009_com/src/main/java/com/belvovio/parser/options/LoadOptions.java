package com.belvovio.parser.options;

import java.nio.charset.Charset;

/**
 * Determines advanced options while loading file.
 */
public class LoadOptions {
    /**
     * All fields are final, so an instance never changes after construction.
     */
    private final FileFormat fileFormat;
    private final String password;
    private final Charset charset;
    private final Charset defaultAnsiCharset;


    /**
     * Initializes a new instance of the LoadOptions class.
     */
    public LoadOptions() {
        // FileFormat.Unknown and null values stand for options the caller did not give.
        this(FileFormat.Unknown, null, null, null);
    }

    /**
     * Initializes a new instance of the LoadOptions class.
     * @param password Password for encrypted documents.
     */
    public LoadOptions(String password) {
        this(FileFormat.Unknown, password, null, null);
    }

    /**
     * Initializes a new instance of the LoadOptions class.
     * @param fileFormat File format of a loading document.
     */
    public LoadOptions(FileFormat fileFormat) {
        this(fileFormat, null, null, null);
    }

    /**
     * Initializes a new instance of LoadOptions class.
     * @param fileFormat File format of a loading document.
     * @param password Password for encrypted documents.
     */
    public LoadOptions(FileFormat fileFormat, String password) {
        this(fileFormat, password, null, null);
    }

    /**
     * Initializes a new instance of LoadOptions class.
     * @param fileFormat File format of a loading document.
     * @param password Password for encrypted documents.
     * @param charset Charset for text-based documents.
     * @param defaultAnsiCharset Default ANSI charset for ambiguous text-based documents. Default value is <code>null</code>.
     */
    public LoadOptions(FileFormat fileFormat, String password, Charset charset, Charset defaultAnsiCharset) {
        // No argument is checked. Null is stored as given, fileFormat included, so callers of the
        // getters must handle null for every field.
        this.fileFormat = fileFormat;
        this.password = password;
        this.charset = charset;
        // This is kept separate from charset. The defaultAnsiCharset parameter is documented for
        // ambiguous text-based documents, while charset applies to text-based documents in
        // general.
        this.defaultAnsiCharset = defaultAnsiCharset;
    }

    /**
     * Get file format of a loading document.
     */
    public FileFormat getFileFormat() {
        return this.fileFormat;
    }

    /**
     * Get password for encrypted documents.
     */
    public String getPassword() {
        return this.password;
    }

    /**
     * Get charset for text-based documents.
     */
    public Charset getCharset() {
        return this.charset;
    }

    /**
     * Get default ANSI charset for ambiguous text-based documents.
     */
    public Charset getDefaultAnsiCharset() {
        return this.defaultAnsiCharset;
    }

}
