/*
 * Image filters on 8-bit bitmaps built on 3x3 Sobel sums, with pixels read as unsigned bytes.
 * computeGradient writes either the gradient magnitude or the gradient direction in degrees for
 * each interior pixel. skeletonize chains two gradient passes with thinBitmap, which marks pixels
 * whose neighbourhood in the second pass varies strongly. thinBitmap then rebuilds the output from
 * small source blocks around the unmarked pixels.
 */
package com.belvovio.parser.internal.barcode.filter;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeException;
import com.belvovio.parser.internal.vendor.imaging.barcode.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.vendor.imaging.barcode.internal.math.MathHelper;

/// <summary>
/// Finds edge pixels on the bitmap.
/// </summary>
public class EdgeDetector {

    /// <summary>
    /// Computes the edges gradient.
    /// </summary>
    /// <returns>The edges gradient.</returns>
    /// <param name="original">Original bitmap.</param>
    /// <param name="angle">If set to <c>true</c> compute the edges angle.</param>
    public static Bitmap computeGradient(Bitmap original, boolean angle) {

        int h = original.height;
        int w = original.width;
        // Every pixel starts at 0xFF, the low byte of 0xFFFFFFFF. The one-pixel border, and in
        // angle mode any pixel with zero gradient, keep that value.
        Bitmap flagBitmap = new Bitmap(w, h, (byte)0xFFFFFFFF);
        byte[] data = flagBitmap.data;

        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                data[y * w + x] = (byte)0xFFFFFFFF;
                // The kernels read all eight neighbours, so only interior pixels are computed.
                if (x > 0 && x < original.width - 1 && y > 0 && y < original.height - 1) {
                    double dX = gradientX(original, x, y);
                    double dY = gradientY(original, x, y);
                    if (!angle) {
                        // The magnitude is truncated to an int and then to its low byte.
                        data[y * w + x] = (byte)MathHelper.sqrt(dX * dX + dY * dY);
                    } else {
                        if (dY != 0 || dX != 0) {
                            // A dY of zero gives an infinite ratio and atan returns plus or minus
                            // 90. Negative angles are shifted into 0..180, and 180 folds to 0.
                            // Example: dX 100 with dY -100 gives -45, stored as 135; dX 5 with dY
                            // 0 gives 90.
                            double angleGrad = Math.atan(dX / dY) * 180.0 / Math.PI;
                            angleGrad = MathHelper.round(angleGrad);

                            if (angleGrad < 0)
                                angleGrad += 180.0;

                            if (angleGrad >= 180)
                                angleGrad = 0;

                            data[y * w + x] = (byte)angleGrad;
                        }
                    }
                }
            }
        }

        return flagBitmap;
    }

    /**
     * Runs angle mode on the input, then magnitude mode on that angle map, so the second map is
     * high where edge direction changes. thinBitmap uses that map to choose which source pixels
     * are copied into a white output.
     */
    public static Bitmap skeletonize(Bitmap bitmap) {
    	
    	Bitmap gradient = computeGradient(bitmap, true);
    	Bitmap angles = computeGradient(gradient, false);
    	Bitmap result = thinBitmap(bitmap, angles);
    	
    	return result;
    }

    /**
     * Pass one marks a pixel 0xFF when isSkeletonPixel holds and 0 otherwise. Pass two starts from
     * an all-white image and copies source blocks around every pixel marked 0, including border
     * pixels, which isSkeletonPixel always rejects.
     */
    private static Bitmap thinBitmap(Bitmap bitmap, Bitmap gradient) {
		
    	Bitmap markedBitmap = new Bitmap(gradient);

        for (int i = 0; i < gradient.width; i++) {
          for (int j = 0; j < gradient.height; j++) {
        	markedBitmap.setPixel(i, j, (byte)0);
            if (isSkeletonPixel(gradient, i, j)) {
            	markedBitmap.setPixel(i, j, (byte)0xFFFFFFFF);
            }
          }
        }
		
        Bitmap result = new Bitmap(markedBitmap.width, markedBitmap.height, (byte)0xFFFFFFFF);

        for (int i = 0; i < gradient.width; i++) {
            for (int j = 0; j < gradient.height; j++) {
            	if(markedBitmap.getPixel(i, j) == 0)
            		copyNeighborhood(bitmap, result, i, j);
            }
        }
        
		return result;
	}

	/**
	 * True when at least 4 of the 8 neighbours differ from the centre value. Border pixels always
	 * give false, and a null bitmap throws BarcodeException.
	 */
	private static boolean isSkeletonPixel(Bitmap bitmap, int x, int y) {
		if (bitmap == null)
	      throw new BarcodeException("Null bitmap excpetion");

	    if (x <= 0 || x >= bitmap.width - 1 || y <= 0 || y >= bitmap.height - 1)
	      return false;

	    byte center = bitmap.getPixel(x, y);
	    byte flag = 0;

	    if ((bitmap.getPixel(x - 1, y) & 0xFF) != (center & 0xFF))
	      flag++;
	    if ((bitmap.getPixel(x - 1, y - 1) & 0xFF) != (center & 0xFF))
	      flag++;
	    if ((bitmap.getPixel(x - 1, y + 1) & 0xFF) != (center & 0xFF))
	      flag++;
	    if ((bitmap.getPixel(x + 1, y) & 0xFF) != (center & 0xFF))
	      flag++;
	    if ((bitmap.getPixel(x + 1, y - 1) & 0xFF) != (center & 0xFF))
	      flag++;
	    if ((bitmap.getPixel(x + 1, y + 1) & 0xFF) != (center & 0xFF))
	      flag++;
	    if ((bitmap.getPixel(x, y - 1) & 0xFF) != (center & 0xFF))
	      flag++;
	    if ((bitmap.getPixel(x, y + 1) & 0xFF) != (center & 0xFF))
	      flag++;

	    if (flag >= 4) return true;

	    return false;
	}
	
	
	/**
	 * Always copies the pixel itself. When the pixel is more than 3 from every edge, it also
	 * copies offsets -3 to +2 on both axes, a 6x6 block.
	 */
	private static void copyNeighborhood(Bitmap src, Bitmap dst, int x, int y) {
		
		int n = 3;
		    	  
		dst.setPixel(x, y, src.getPixel(x, y));

		if (x > n && x < src.width - n && y > n && y < src.height - n)
		{
		  for (int i = -n; i < n; i++) {
		    for (int j = -n; j < n; j++) {
		    	dst.setPixel(x + i, y + j, src.getPixel(x + i, y + j));
		    }
		  }
		}
		
	}

    /// <summary>
    /// Computes the Sobel gradient along the vertical neighbours of a pixel.
    /// </summary>
    /// <param name="bitmap">Source bitmap.</param>
    /// <returns>X gradient value.</returns>
    private static int gradientX(Bitmap bitmap, int x, int y)
    {
        int gx = 0;

        // The row above is weighted -1, -2, -1 and the row below +1, +2, +1. A flat area gives 0;
        // brightness rising downward gives a positive value.
        gx += -1 * (bitmap.getPixel(x - 1, y - 1) & 0xFF);
        gx += -2 * (bitmap.getPixel(x + 0, y - 1) & 0xFF);
        gx += -1 * (bitmap.getPixel(x + 1, y - 1) & 0xFF);

        gx += 1 * (bitmap.getPixel(x - 1, y + 1) & 0xFF);
        gx += 2 * (bitmap.getPixel(x + 0, y + 1) & 0xFF);
        gx += 1 * (bitmap.getPixel(x + 1, y + 1) & 0xFF);

        return gx;
    }

    /// <summary>
    /// Computes the Sobel gradient along the horizontal neighbours of a pixel.
    /// </summary>
    /// <param name="bitmap">Source bitmap.</param>
    /// <returns>Y gradient value.</returns>
    private static int gradientY(Bitmap bitmap, int x, int y)
    {
        int gy = 0;

        // The left column is weighted negative and the right column positive, so brightness rising
        // to the right gives a positive value.
        gy += -1 * (bitmap.getPixel(x - 1, y - 1) & 0xFF);
        gy += -2 * (bitmap.getPixel(x - 1, y + 0) & 0xFF);
        gy += -1 * (bitmap.getPixel(x - 1, y + 1) & 0xFF);

        gy += 1 * (bitmap.getPixel(x + 1, y - 1) & 0xFF);
        gy += 2 * (bitmap.getPixel(x + 1, y + 0) & 0xFF);
        gy += 1 * (bitmap.getPixel(x + 1, y + 1) & 0xFF);

        return gy;
    }
}
