package com.belvovio.parser.internal.graphics;

/**
 * @see PageFactory
 */
public interface LoadFilter extends SizedSource {

	/**
	 * @param stream Content.
	 * @param options The options from the open.
	 * @return {@code true} if it can open, {@code false} otherwise.
	 */
	boolean canOpen(OffsetStream stream, RenderState options);

	/**
	 * @return The {@link PageFactory} instance.
	 */
	PageFactory getReader();

}
