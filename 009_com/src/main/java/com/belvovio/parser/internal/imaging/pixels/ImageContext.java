/*
 * Pairs an image fixed at construction with a LayerRenderer that stays null until setLayer is
 * called.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.RasterImage2;

public class ImageContext {
	private RasterImage2 image;
	private LayerRenderer layer;
	
	public ImageContext(RasterImage2 image)
    {
        this.image = image;
    }
	
	public RasterImage2 getImage() {
        return image;
    }
	
	public LayerRenderer getLayer() {
        return layer;
    }
	
	public void setLayer(LayerRenderer value) { 
		layer = value;
	}
}
