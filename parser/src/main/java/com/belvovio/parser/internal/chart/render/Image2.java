package com.belvovio.parser.internal.chart.render;

/**
 * Represents image component
 */
public interface Image2 {
    /**
     * Retrieves image binary content
     *
     * @return Image bytes
     */
    byte[] getBinaryData();

    /**
     * Gets the source picture
     */
    BinaryContent2 getContent();

    /**
     * Sets the source picture
     *
     * @param value Source picture
     */
    void setContent(BinaryContent2 value);

    /**
     * Copies settings from specified image instance
     *
     * @param source Image to copy from
     */
    void copyFrom(Image2 source);

    /**
     * Gets type of the media file
     */
    String getContentType();

    /**
     * Gets the width of the image
     */
    int getWidth();

    /**
     * Gets the height of the image
     */
    int getHeight();
}
