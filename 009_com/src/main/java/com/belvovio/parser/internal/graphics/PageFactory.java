/*
 * Builds an Image2 page from an OffsetStream and a RenderState.
 */
package com.belvovio.parser.internal.graphics;

public interface PageFactory {

	Image2 createPage(OffsetStream stream, RenderState state);

}
