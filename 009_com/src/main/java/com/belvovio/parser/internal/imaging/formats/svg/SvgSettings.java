package com.belvovio.parser.internal.imaging.formats.svg;

import com.belvovio.parser.internal.io2.Stream;

/**
* SVG custom settings parameters to access SVG resources.
*/
public class SvgSettings {

	/** Resource file name. */
	private String name;

	/** Resource input binary stream. */
	private Stream inputStream;

    /** Resource output binary stream. */
    private Stream outputStream;

	/** Resource source name. */
	private String sourceName;

	/** SVG resource use flag. */
	private boolean enabled;

	/** SVG resource use scale. */
	private int scale;


    /**
     * Sets the name of the resource.
     */
	void setName(String value) {
		// The name and the input stream can be set only from within this package. Outside callers
		// set the output stream, source name, flag and scale.
		this.name = value;
	}

    /**
     * Sets the input stream of the resource.
     */
    void setInputStream(Stream value) {
        this.inputStream = value;
    }

    /**
     * Gets the output stream of the resource.
    */
    public Stream getOutputStream() {
        return this.outputStream;
    }

    /**
     * Sets the output stream of the resource.
     */
    public void setOutputStream(Stream value) {
        this.outputStream = value;
    }

    /**
     * Gets the source name for the resource.
     */
    public String getSourceName() {
        return this.sourceName;
    }

    /**
     * Sets the source name for the resource.
     */
    public void setSourceName(String value) {
        this.sourceName = value;
    }

    /**
     * Gets the resource use flag.
     */
    public boolean isEnabled() {
        // Stays false until setEnabled is called.
        return this.enabled;
    }

    /**
     * Sets the resource use flag.
     */
    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    /**
     * Gets the scale of the resource.
     */
    public int getScale() {
        return this.scale;
    }

    /**
     * Sets the scale of the resource.
     */
    public void setScale(int value) {
        // There is no range check, so zero or negative scales are stored as given.
        this.scale = value;
    }

}
