/*
 * Shades a surface into a bitmap's pixels using a light: each pixel's alpha is the lit intensity
 * and its RGB is the light color scaled to full brightness. render picks one of three paths by
 * light type, fills a row-major int buffer of width times height, then writes it back to the
 * output bitmap. The constructor copies rect into its own buffer and stores the settings; the
 * steps set the light-space spacing between samples, gain scales the intensity and gamma shapes
 * it.
 */
package com.aspose.imaging.colormatrix;

import com.aspose.slides.p6a2feef8.convert.CultureUtil;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.Rectangle2;

public class SurfaceRenderer
{
	private Bitmap source;
		
	private Rectangle2 buffer = new Rectangle2();
	
	private double stepX;
	private double stepY;
	private double gain;
	private double gamma;
	private AbstractColor light;
	
	private boolean flipNormals;
	
	private static final float half = 0.5f;
	
	public SurfaceRenderer(Bitmap normalBitmap, Rectangle2 rect, double gain, double gamma, AbstractColor light, 
			double stepX, double stepY, boolean normalsFlipped)
	{
		this.source = normalBitmap;
		rect.copyTo(buffer);
		this.stepX = stepX;
		this.gain = gain;
		this.gamma = gamma;
		this.light = light;
		this.stepY = stepY;
		this.flipNormals = normalsFlipped;
		int width = rect.getWidth();
		int height = rect.getHeight();
		
		int aliasX = 8;
		if (width <= aliasX)
		{
			aliasX = width;
		}
		int aliasY = 8;
		if (height <= aliasY)
		{
			aliasY = height;
		}
	}
	
	public void render(Bitmap output)
	{
		int alpha, count;
		// Three channel values of the light color, requested with the flip flag.
		float[] rgb = light.getColor(flipNormals);
		
		int wid = output.getWidth();
        int hei = output.getHeight();
		
        int normalArrayIndex = 0;
        // sampling starts at the origin of the light's coordinate space
        int originX = 0;
        int originY = 0;
        
		double startX = stepX * originX;
		double startY = stepY * originY;
		
		float norm;
		int color, shade;
		float[] normal;
		// shade packs the channels scaled so the largest becomes 255, rounded; for rgb 0.5, 0.25,
		// 0.1 the scale is 510 and shade is 0xFF8033.
		double shadeMax = (rgb[0] > rgb[1]) ? rgb[0] : rgb[1];
        shadeMax = (shadeMax > rgb[2]) ? shadeMax : rgb[2];
		double scale = 255D / shadeMax;
		shade = (((int) (rgb[0] * scale + half) << 8) |
            (int) (rgb[1] * scale + half)) << 8 |
            (int) (rgb[2] * scale + half);
		// From here shadeMax is the alpha scale: for that color with gain 1 it is 0.5 * 255 =
		// 127.5, so a dot product of 1 gives alpha 128.
		shadeMax *= (255.0 * gain);
		
        int[] flatNormals = new int[wid * hei];
        
        float[][][] inverseNormals = new float[hei][][];
		for (count = 0; count < hei; ++count){
			inverseNormals[count] = new float[wid][];
			for (alpha = 0; alpha < wid; ++alpha){
				inverseNormals[count][alpha] = new float[3];
			}
		}
		
		for (int y = 0; y < hei; ++y)
		{
			for (int x = 0; x < wid; ++x)
			{
				flatNormals[y * wid + x] = PixelHasher.hashColor(output.getPixel(x, y).toArgb());
			}
		}
		
		if (!light.isAreaLight())
        {
            // The results rows need four slots and are reused for every row.
            float[][] results = new float[wid][];
            for (int i = 0; i < wid; i++){
				results[i] = new float[4];
			}
            
            for (int y = 0; y < hei; ++y)
            {
                // Each row's vectors are replaced with fresh zeroed four-slot arrays before the
                // row is passed to sampleBatch.
                float[][] rowNormals = inverseNormals[y];
                for (int i = 0; i < wid; i++){
                	rowNormals[i] = new float[4];
                }

                light.sampleBatch((float) startX,
                    (float) (startY + y * stepY),
                    (float) stepX, (int) wid, rowNormals, results);

                for (int x = 0; x < wid; ++x)
                {
                	float[] resultsX = results[x];
                    normal = rowNormals[x];
                    // Adding 1 to the z slot tilts the sampled vector toward +z; dividing the dot
                    // product by its norm below makes its length drop out.
                    resultsX[2] = resultsX[2] + 1F;
                    norm = (float) MathHelper.sqrt(resultsX[0] * resultsX[0] + 
                    		resultsX[1] * resultsX[1] + 
                    		resultsX[2] * resultsX[2]);
                    // Alpha is shadeMax times the dot product raised to gamma, rounded to nearest
                    // by adding 0.5 before truncation.
                    color = (int) (shadeMax *
                        (float) MathHelper.pow(
                        (double) (normal[0] * resultsX[0] +
                        		normal[1] * resultsX[1] +
                        		normal[2] * resultsX[2]) / norm, gamma)
                        + 0.5);

                    // clamp to the 0..255 range
                    if ((color & 0xFFFFFF00) != 0)
                    {
                        // Any bit above the low byte means out of range: the sign bit picks 0 for
                        // negatives, otherwise 255, so 300 becomes 255 and -5 becomes 0.
                        color = ((color & 0x80000000) != 0) ? 0 : 255;
                    }

                    // Alpha goes in the top byte and the packed light color in the low three
                    // bytes.
                    flatNormals[normalArrayIndex++] = color << 24 | shade;
                }

                // Adds the gap between the output width and wid; wid comes from the output, so the
                // gap is zero and rows stay contiguous.
                normalArrayIndex += (output.getWidth() - wid);
            }
        }
        
        else if (light instanceof PointLight2)
        {
            // Reached only when isAreaLight() is true and the light is a PointLight2.
            PointLight2 pointLight = (PointLight2) light;
            float[][] results = new float[wid][];
            for (int y = 0; y < hei; ++y)
            {
                float[][] rowNormals = (float[][]) ArrayUtil2.wrap(inverseNormals[y],
                	1,		
					true).get(0);

                pointLight.sampleBatch((float) startX,
                	(float) (startY + y * stepY),
                	(float) stepX,
                	wid, rowNormals, results);

                for (int x = 0; x < wid; ++x)
                {
                	float[] rowNormalsX = rowNormals[x];
                	float[] resultsX = results[x];
                    normal = rowNormalsX;
                    // Slot 3 carries the intensity; zero skips the pow call and yields a
                    // transparent pixel.
                    double intensity = resultsX[3];
                    if (intensity == 0.0)
                    {
                        alpha = 0;
                    }
                    else
                    {
                        resultsX[2] = resultsX[2] + 1F;
                        norm = (float) MathHelper.sqrt(CultureUtil.toDouble(resultsX[0] * resultsX[0] +
                                resultsX[1] * resultsX[1] +
                                resultsX[2] * resultsX[2]));
                        // Same formula as the first path, with the intensity as an extra factor.
                        alpha = (int) (shadeMax * (intensity * MathHelper.pow(
                                (double) (normal[0] * resultsX[0] +
                                    normal[1] * resultsX[1] +
                                    normal[2] * resultsX[2]) / norm, gamma)) + 
                                    half);

                        if ((alpha & 0xFFFFFF00) != 0)
                        {
                            alpha = ((alpha & 0x80000000) != 0) ? 0 : 255;
                        }
                    }

                    flatNormals[normalArrayIndex++] = alpha << 24 | shade;
                }

                normalArrayIndex += (output.getWidth() - wid);
            }
        }

        else
        {
        	// Other area lights are sampled once at the origin, and that single normalized
        	// direction is used for every pixel.
        	float[] resultsNull = new float[3];
            
            float[] results = resultsNull;
            float[] resultsX;
            light.sampleIntensity(0f, 0f, 0f, resultsNull);
            resultsX = results;
            resultsX[2] = resultsX[2] + 1F;
            norm = (float) MathHelper.sqrt(resultsX[0] * resultsX[0] + resultsX[1] * resultsX[1] + resultsX[2] * resultsX[2]);

            // The guard avoids dividing by a zero length; a zero vector stays zero.
            if (norm > 0)
            {
                resultsX[0] /= norm;
                resultsX[1] /= norm;
                resultsX[2] /= norm;
            }

            for (int y = 0; y < hei; ++y)
            {
                for (int x = 0; x < wid; ++x)
                {
                    normal = inverseNormals[y][x];

                    // No division by norm here, since the direction was already normalized.
                    color = (int) (shadeMax * MathHelper.pow(normal[0] * resultsX[0] +
                            normal[1] * resultsX[1] +
                            normal[2] * resultsX[2], gamma) + 0.5);

                    if ((color & 0xFFFFFF00) != 0)
                    {
                        color = ((color & 0x80000000) != 0) ? 0 : 255;
                    }

                    flatNormals[normalArrayIndex++] = color << 24 | shade;
                }

                normalArrayIndex += (output.getWidth() - wid);
            }
            
        }
		
		// Copies the buffer back in the same row-major order, index y times wid plus x.
		for (int y = 0; y < hei; ++y)
		{
			for (int x = 0; x < wid; ++x)
			{
				output.setPixel(x, y, ColorValue.fromInt(flatNormals[y * wid + x]));
			}
		}
		
	}

}
