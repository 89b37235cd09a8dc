package com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.pbdb106a0.pf4dd765c.records;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderableImage;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Base class for EMF and WMF metafiles.
 * <p>
 * The class implements java.awt.image.renderable.RenderableImage interface thus
 * can be used anywhere where a renderable image is expected.
 */
public abstract class MetafileRenderable implements RenderableImage, Cloneable {
	static RenderingHints.Key HINT_KEY = new HintKey(3,"");
	/**
	 * Enough bytes to hold both format signatures checked in read(), at offsets 0 and 0x28.
	 */
	private static final int HEADER_SIZE = 64;
	RenderingHints renderingHints=null;
	Rectangle2D.Float bounds;
	int minimumSize, maximumSize;
	Color background;
	DrawRecordArray[] cachedRenderings=null;
	ClipRegion[] entries=null;

	MetafileRenderable() {
		minimumSize=0;
		// The default maximum area of 100,000,000 pixels is, for example, a 10000 x 10000
		// rendering.
		maximumSize=100000000;
	}

	/**
	 * Loads metafile from file.
	 *
	 * @param file Name of a file with metafile.
	 * @return The instance of the object if the metafile has
	 *         been loaded.
	 * @throws EmfException if metafile is invalid.
	 * @throws FileNotFoundException if metafile does not exist.
	 */
	public static MetafileRenderable load(String file)  throws EmfException, FileNotFoundException {
		 // The stream is closed whether or not parsing succeeds. An IOException from close is
		 // dropped, so it cannot replace the parse result or exception.
		 FileInputStream fin = null;
		 try {
		 fin = new FileInputStream(file);
		 return read(fin);
		 }
	    finally {
		 if (fin != null) {
		   try{ fin.close();
		 } catch (IOException e) { }
		 }
	 }
	}

	/**
	 * Loads metafile from file.
	 *
	 * @param file The file with metafile.
	 * @return instance of the object if the metafile has been
	 *         loaded
	 * @throws EmfException if metafile is invalid.
	 * @throws FileNotFoundException if metafile does not exist.
	 */
	public static MetafileRenderable load(File file)  throws EmfException, FileNotFoundException {
		 FileInputStream fin = null;
		 try {
		 fin = new FileInputStream(file);
		 return read(fin);
		 }
	    finally {
		 if (fin != null) {
		   try{ fin.close();
		 } catch (IOException e) { }
		 }
	 }
	}

	/**
	 * Reads metafile from input stream.
	 *
	 * @param in Input stream with metafile code.
	 * @return instance of the object if the metafile has been loaded
	 * @throws EmfException if metafile is invalid.
	 */
	public static MetafileRenderable read(InputStream in) throws EmfException {
		// The buffer is a little larger than the mark limit, so the mark stays valid while the
		// header is read. reset() then rewinds and the parser sees the stream from byte 0.
		BufferedInputStream bin = new BufferedInputStream(in, HEADER_SIZE+4);
	     bin.mark(HEADER_SIZE);
	     byte[] buffer = new byte[HEADER_SIZE];
	     // read header
	     try {
	        // A stream shorter than 64 bytes leaves the rest of buffer at zero rather than failing
	        // here.
	        readFully(bin, buffer);
    	     bin.reset();
	     } catch (Exception e) {
		   throw new EmfException("Internal error.",e);
	     }
	     // EMF is detected by a first little-endian int of 1 plus a fixed signature at offset
	     // 0x28. Anything else falls through to the WMF test.
	     int code = BinaryIo.readInt(buffer, 0);
	     if (code == 0x00000001 && BinaryIo.readInt(buffer, 0x28) == 0x464D4520) {
    	     try {
	    	  return new RecordContext(bin);
	         }
	         catch (Exception e) {
	      	   throw new EmfException("Error reading EMF metafile.",e);
	         }
	     } else {
	      // WMF is accepted when the first little-endian 16-bit word is 1 to 8 or -0x3229.
	      short header = BinaryIo.readShort(buffer, 0);
	      if ((header > 0 && header <= 8) || header == -0x3229) {
	         try {
		       return new WmfMetafile(bin);
	         }
	         catch (Exception e) {
		      	throw new EmfException("Error reading WMF metafile.",e);
	         }
	      } else {
		     throw new EmfException("Unknown format.");
	       }
	     }
	}

	/**
	 * Returns true if a metafile was successfully loaded.
	 *
	 * @return Returns true if a metafile was successfully loaded.
	 */
	public abstract boolean isValid();

	/**
	 * Returns number of pages in the metafile.
	 *
	 * @return Returns number of pages in the metafile.
	 */
	public abstract int getPageCount();

	/**
	 * Returns inner record of the metafile by index.
	 *
	 * @param index The index of a record.
	 * @return The inner record data for given index.
	 */
	public abstract MetafileRecord getRecord(int index);

	/**
	 * Returns default horizontal DPI for the metafile.
	 *
	 * @return Horizontal DPI.
	 */
	public abstract float getDpiX();

	/**
	 * Returns default vertical DPI for the metafile.
	 *
	 * @return Vertical DPI.
	 */
	public abstract float getDpiY();

	private static int readFully(InputStream in, byte[] b) throws IOException {
		return readInto(in, b, 0, b.length);
	}

	/**
	 * Reads until len bytes arrive or read() returns -1 or 0, and returns the count actually read.
	 * For example, asking for 64 bytes from a 40-byte stream returns 40.
	 */
	private static int readInto(InputStream in, byte[] b, int off, int len)	throws IOException  {
		int cnt = 0;
		for (int n = 1; len > 0 && n > 0; len -= n, off += n) {
			n = in.read(b, off, len);
			if (n < 0) {
				n = 0;
			}
			cnt += n;
		}
		return cnt;
	}

	/**
	 * Returns the bounding rectangle of the metafile.
	 *
	 * @return the bounding rectangle of the metafile
	 */
	public abstract Rectangle getBounds4();

	/**
	 * Draws a metafile on graphics specified.
	 *
	 * @param gc Graphics2D object on that the metafile is to be drawn.
	 * @throws EmfException if the metafile cannot be drawn.
	 */
	public abstract void draw(Graphics2D gc) throws EmfException;

	/**
	 * Draws a metafile on graphics specified with transform applied.
	 *
	 * @param gc Graphics2D object on that the metafile is to be drawn.
	 * @param xform Transform which is to be applied.
	 * @throws EmfException if the metafile cannot be drawn.
	 */
	public abstract void drawTransformed(Graphics2D gc,AffineTransform xform)  throws EmfException;
	public abstract void drawPlain(Graphics2D gc);
	public abstract void drawSimple(Graphics2D gc);
	public abstract void drawRecord(int index,MetafileRecord r, Graphics2D gc);

	@Override
	public Vector getSources() {
		return null;
	}

	@Override
	public float getMinX() {
		return bounds.x;
	}

	@Override
	public float getMinY() {
		return bounds.y;
	}

	@Override
	public float getWidth() {
		return bounds.width;
	}

	@Override
	public float getHeight() {
		return bounds.height;
	}

	@Override
	public boolean isDynamic() {
		return false;
	}

	@Override
	public String[] getPropertyNames() {
		return new String[0];
	}

	@Override
	public Object getProperty(String name) {
		return Image.UndefinedProperty;
	}
	
	/**
	 * The instance hints are added first and the call hints second, so a key present in both takes
	 * the value from the call.
	 */
	private RenderedImage renderToImage(int w, int h, RenderingHints hints,AffineTransform xform) {
		RenderingHints h1 = new RenderingHints(new HashMap());
		if (this.renderingHints != null) {
			h1.add(this.renderingHints);
		}
		if (hints != null) {
			h1.add(hints);
		}

		Color bkg = this.background;
		// ARGB is used when there is no background or it is translucent, so unpainted pixels stay
		// transparent. An opaque background gets RGB.
		boolean transparency = bkg == null || bkg.getAlpha() < 255;
		BufferedImage img = new BufferedImage(w, h,transparency?BufferedImage.TYPE_INT_ARGB:BufferedImage.TYPE_INT_RGB);
		Graphics2D gc = img.createGraphics();
		gc.addRenderingHints(h1);
		try {
			Composite cmp = gc.getComposite();
			// The clear fill overshoots by one pixel on each side so edge pixels are also reset.
			gc.setComposite(AlphaComposite.Clear);
			gc.fillRect(-1, -1, w + 2, h + 2);
 			if (bkg != null && bkg.getAlpha() > 0) {
				gc.setComposite(AlphaComposite.SrcOver);
				gc.setPaint(bkg);
				gc.fillRect(-1, -1, w + 2, h + 2);
			}
			// The caller's composite is restored before the metafile itself is drawn.
			gc.setComposite(cmp);
			drawTransformed(gc,xform);
		} catch (EmfException e) {
			return null;
		}

		return withDpiMetadata(img);
	}
	
	/**
	 * The new image wraps the same raster and color model, adding only the properties table with
	 * the DPI values.
	 */
	private BufferedImage withDpiMetadata(BufferedImage img) {
		Hashtable props = new Hashtable();
		props.put("pixelFormat",img.getType() == BufferedImage.TYPE_INT_ARGB ? 2498570: 139273);
		props.put("bitspPixel",img.getColorModel().getPixelSize());
		props.put("dpiX", getDpiX());
		props.put("dpiY", getDpiY());
		return new BufferedImage(img.getColorModel(),img.getRaster(),img.isAlphaPremultiplied(),props);
	}

	@Override
	public RenderedImage createScaledRendering(int w, int h,RenderingHints hints) {
		// A zero dimension is derived from the aspect ratio of the bounds. For bounds of 200 x 100
		// with w=0 and h=50, w becomes 100.
		if (w == 0 && h == 0) {
			throw new IllegalArgumentException("width and height cannot be zero both");
		}
		if (w == 0) {
			w = Math.round(h*(getWidth()/getHeight()));
		}
		if (h == 0) {
			h = Math.round(w*(getHeight()/getWidth()));
		}
		// The translate is applied to points first, moving the bounds' minimum corner to the
		// origin; the scale then stretches the bounds to w x h.
		AffineTransform xform = AffineTransform.getScaleInstance(w/getWidth(),h/getHeight());
		xform.translate(-getMinX(),-getMinY());
		return renderToImage(w,h,hints,xform);
	}

	@Override
	public RenderedImage createDefaultRendering() {
		float scale = 1f;
		// Area is clamped by scaling both sides by sqrt(limit/area). Bounds of 20000 x 20000 (area
		// 4e8) with a maximum of 1e8 give scale 0.5 and a 10000 x 10000 image.
		double sz = bounds.width*bounds.height;
		// keep the rendered area within the minimum and maximum sizes
		if (sz != 0d) {
			if (sz < this.minimumSize)
				scale = (float)Math.sqrt(minimumSize/sz);
			else if (sz > maximumSize) {
				scale = (float)Math.sqrt(maximumSize/sz);
			}
		}
		AffineTransform xform = AffineTransform.getScaleInstance(scale,scale);
		xform.translate(-bounds.x,-bounds.y);
		return renderToImage(Math.round(bounds.width*scale),Math.round(bounds.height*scale),null,xform);
	}

	/**
	 * Sets default rendering hints for the metafile. These hints
	 * are used in each rendering; hints passed to a rendering method are added on top of them.
	 *
	 * @see java.awt.RenderingHints
	 */
	public void setRenderingHints(RenderingHints renderingHints) {
		this.renderingHints = renderingHints;
	}

	/**
	 * Returns the rendering hints set with the setRenderingHints() method.
	 * @see #setRenderingHints(RenderingHints)
	 *
	 * @return the rendering hints set
	 */
	public RenderingHints getRenderingHints() {
		return this.renderingHints;
	}

	public ClipRegion[] getEntries() throws EmfException {
		ensureParsed();
		// The array is copied, but the ClipRegion objects in it are shared.
		return entries.clone();
	}

	public String[] getEntryNames() throws EmfException {
		ensureParsed();
		String[] names = new String[entries.length];
		for (int i = 0; i < entries.length;i++) {
			names[i] = entries[i].name;
		}
		return names;
	}

	/**
	 * getEntries and getEntryNames read entries right after this call, so draw must leave entries
	 * set.
	 */
	private void ensureParsed() throws EmfException {
		if (entries != null) {
			return;
		}
		draw(new BoundsGraphics());
	}

	/**
	 * Minimum rendering area.
	 * @return Minimal area in pixels.
	 */
	public int getMinimumSize() {
		return minimumSize;
	}

	/**
	 * Sets minimum rendering area.
	 * @param value The new minimum area of the rendering in pixels.
	 */
	public void setMinimumSize(int value) {
		// Negative values become 0. A minimum above the maximum also raises the maximum, keeping
		// minimumSize <= maximumSize.
		if (value < 0) {
			value = 0;
		}
		this.minimumSize = value;
		if (value > maximumSize) {
			maximumSize = value;
		}
	}

	/**
	 * Returns maximum rendering area for the metafile.
	 * @return Maximum area in pixels.
	 */
	public int getMaximumSize() {
		return maximumSize;
	}

	/**
	 * Set maximum rendering area.
	 * @param value The new maximum area of the rendering in pixels.
	 */
	public void setMaximumSize(int value) {
		// The maximum is at least 1. Lowering it below the minimum also lowers the minimum,
		// keeping minimumSize <= maximumSize.
		if (value < 1)
			value = 1;
		this.maximumSize = value;
		if (value < minimumSize)
			minimumSize = value;
	}

	/**
	 * Returns background color for the metafile.
	 * @return background color
	 */
	public Color getBackground() {
		return background;
	}

	/**
	 * Sets optional background color for the rendering.
	 * @param bkg Background color to set.
	 */
	public void setBackground(Color bkg) {
		this.background = bkg;
	}

	/**
	 * Returns the entries of the metafile.
	 * @return Array of the entries.
	 */
	public abstract MetafileEntry[] getImageEntries();

	/**
	 * Returns the cached renderings of the metafile, collecting them on first call.
	 * @return Array of the renderings.
	 */
	public DrawRecordArray[] getCachedRenderings() {
		// The check and parse run under the instance lock, so concurrent first calls parse only
		// once. Callers get a copy of the array.
		synchronized(this) {
			if (cachedRenderings == null) {
				parseRenderings();
			}
		}
		return cachedRenderings.clone();
	}

	abstract void parseRenderings();

	void addRenderingEntry(ArrayList renderings,BmpImage img) {
		// Images without data produce no entry.
		if (img == null || img.data == null) {
			return;
		}
		renderings.add(new DrawRecordArray(img.data,img.image));
	}

   /**
    * Creates a copy of the MetafileRenderable instance.
    */
	@Override
	public Object clone() {
		MetafileRenderable re = null;
		try {
			// super.clone() is a shallow copy: bounds, background and the cached arrays are shared
			// with the original. Only renderingHints gets its own copy below.
			re = (MetafileRenderable)super.clone();
		} catch (CloneNotSupportedException e) {
		}
		if (this.renderingHints != null) {
			re.renderingHints = (RenderingHints)re.renderingHints.clone();
		}
		return re;
	}
}
