package com.belvovio.parser.internal.io;

import com.belvovio.parser.internal.c.a.i.t.util2.DateConverter;

/**
 * Represents generic document metadata.
 */
public class DocumentMetadata
{
    /**
     * All text fields start as null and accept any value, including null, without checks.
     */
    private String title;
    private String author;
    private String subject;
    private String keywords;
    private String creator;
    private String producer;

    /**
     * Each converter is its own object from IDENTITY.copy(), and the fields are final. References
     * handed out by the getters therefore keep seeing later changes.
     */
    private final DateConverter defaultTransform;
    private final DateConverter transform;
    private final DateConverter inverseTransform;

    public DocumentMetadata()
    {
        this.defaultTransform = DateConverter.IDENTITY.copy();
        this.transform = DateConverter.IDENTITY.copy();
        this.inverseTransform = DateConverter.IDENTITY.copy();
    }

    /**
     * Gets the document title.
     *
     * @return The document title.
     */
    public String getTitle() {
        return this.title;
    }

    /**
     * Sets the document title.
     *
     * @param value The document title.
     */
    public void setTitle(String value) {
        this.title = value;
    }

    /**
     * Gets the author of the document.
     *
     * @return The author of the document.
     */
    public String getAuthor() {
        return this.author;
    }

    /**
     * Sets the author of the document.
     *
     * @param value The author of the document.
     */
    public void setAuthor(String value) {
        this.author = value;
    }

    /**
     * Gets the keywords of the document.
     *
     * @return The keywords of the document.
     */
    public String getKeywords() {
        return this.keywords;
    }

    /**
     * Sets the keywords of the document.
     *
     * @param value The keywords of the document.
     */
    public void setKeywords(String value) {
        this.keywords = value;
    }

    /**
     * Gets the subject of the document.
     *
     * @return The subject of the document.
     */
    public String getSubject() {
        return this.subject;
    }

    /**
     * Sets the subject of the document.
     *
     * @param value The subject of the document.
     */
    public void setSubject(String value) {
        this.subject = value;
    }

    /**
     * Gets the name of the application creating the document.
     *
     * @return The name of the application creating the document.
     */
    public String getCreator() {
        return this.creator;
    }

    /**
     * Sets the name of the application creating the document.
     *
     * @param value The name of the application creating the document.
     */
    public void setCreator(String value) {
        this.creator = value;
    }

    /**
     * Gets the name of the application that produced the document.
     *
     * @return The name of the application that produced the document.
     */
    public String getProducer() {
        return this.producer;
    }

    /**
     * Sets the name of the application that produced the document.
     *
     * @param value The name of the application that produced the document.
     */
    public void setProducer(String value) {
        this.producer = value;
    }

    /**
     * Gets the transform converter.
     *
     * @return The transform converter.
     */
    public DateConverter getTransform() {
        // Returns the live object, so changing it changes this metadata.
        return this.transform;
    }

    /**
     * Sets the transform converter by copying the given value.
     *
     * @param value The transform converter.
     */
    public void setTransform(DateConverter value) {
        // Writes into the existing converter instead of replacing it, so earlier references from
        // getTransform see the new value. A null value throws NullPointerException.
        value.copyTo(this.transform);
    }

    /**
     * Gets the inverse transform converter.
     *
     * @return The inverse transform converter.
     */
    public DateConverter getInverseTransform() {
        // Returns the live object. It starts from IDENTITY, and no setter here replaces it.
        return this.inverseTransform;
    }
}
