/*
 * Gives GIF blocks one boolean flag set through setFlag.
 */
package com.belvovio.parser.internal.gif.decoder;

public abstract class AbstractBlock implements GifBlock {
	private boolean flag;

	public void setFlag(boolean value) {
		this.flag = value;
	}
}
