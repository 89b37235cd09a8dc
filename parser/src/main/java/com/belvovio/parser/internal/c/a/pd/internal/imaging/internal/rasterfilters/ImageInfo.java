/*
 * Holds an image's height, a byte buffer and a title set through setters, and the shown code has
 * no getters to read them back.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.rasterfilters;

/**
 * ImageInfo POJO
 */
public final class ImageInfo {
	private int height;
	private byte[] buffer;
	private String title;

	public void setHeight(int value) {
		height = value;
	}

	public void setTitle(String value) {
		title = value;
	}

	public void setBuffer(byte[] value) {
		buffer = value;
	}
}
