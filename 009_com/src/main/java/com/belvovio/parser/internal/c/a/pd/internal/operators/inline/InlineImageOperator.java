/*
 * Turns a PDF inline image, whose EI operator holds the image data as its single operand, into a
 * drawn image. extractImage pairs that data with the dictionary held by the reader on top of the
 * context's inline-image stack. It builds a registered image stream from them, replacing color
 * spaces that fail validation with entries from the context or font-set resources. render converts
 * that stream to a color-space value and looks it up in the shared single-entry cache, decoding
 * and storing it on a miss. It then draws the image and records its scale on the context.
 */
package com.belvovio.parser.internal.c.a.pd.internal.operators.inline;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.FontSet;
import com.belvovio.parser.internal.pdf.annotations.InternalBridge;
import com.belvovio.parser.internal.cache.CacheRegistry;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.decoding.ImageDecoder;
import com.belvovio.parser.internal.c.a.pd.internal.dictionaries.ContentStreamDict;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.DrawingContainer;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2d.Bitmap;
import com.belvovio.parser.internal.c.a.pd.internal.factories.PdfObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.imagecache.ColorSpaceValue;
import com.belvovio.parser.internal.c.a.pd.internal.imagecache.ShaderValue;
import com.belvovio.parser.internal.c.a.pd.internal.imagedata.ImageObject;
import com.belvovio.parser.internal.pdf.internal.render.ImageFactory;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.PathException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.c.a.pd.internal.naming.NameUtil;
import com.belvovio.parser.internal.c.a.pd.internal.objects.FontGlyphInfo;
import com.belvovio.parser.internal.c.a.pd.internal.objects.ObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfContentStream;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNumber;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.c.a.pd.internal.rendering.ColorValue;
import com.belvovio.parser.internal.pdf.operators.InlineImageDataOperator;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public class InlineImageOperator extends DrawingContainer {

	private static final Logger logger = LoggerFactory.getLogger(InlineImageOperator.class.getName());

	public InlineImageOperator() {
		super("EI", false);
	}

	/**
	 * Renderable only with exactly one operand, the image data that extractImage reads as item 0.
	 */
	@Override
	protected boolean shouldRender() {
		return getCount() == 1;
	}

	@Override
	protected void render(ProcessingContext context) {
		// A null result, which happens when the inline-image stack is empty or its top entry is
		// null, skips drawing.
		PdfContentStream image = extractImage(context, null);
		if (image != null) {
			double imageScale = 0;

			ColorSpaceValue colorSpace = PdfObjectFactory.toColorSpaceValue(image);
			ShaderValue imageValue = new ShaderValue(colorSpace);
			// One-slot array acting as an out parameter for tryGet; on a hit, the value read back
			// from slot 0 supplies the stored scale and image.
			ShaderValue[] cachedImageValue = new ShaderValue[] { imageValue };

			// Interrupts are checked before the lookup and decode, and again after drawing.
			context.getInterruptMonitor().checkInterrupted();
			ColorValue decodedImage;
			if (CacheRegistry.getInstance().getSingleEntryCache().tryGet(imageValue, cachedImageValue)) {
				ShaderValue value = cachedImageValue[0];
				imageScale = value.getScale();
				decodedImage = value.getImage();
			} else {
				// Receives the scale chosen by the decoder; it is stored on the cache key so that
				// a later hit yields it without decoding.
				double[] scale = new double[] { 0 };
				Bitmap bitmap = ImageDecoder.decode(
						context.getDevice().getTarget(),
						context.getResources().getDocument(),
						context.getInterruptMonitor(),
						context.getDevice().getGraphicsState().getFillColor(),
						context.getDevice().getGraphicsState().getSoftMask(),
						colorSpace,
						true,
						false,
						context.getRenderSettings().getImageSettings(),
						context.getImageOptions(),
						false,
						scale);
				imageScale = scale[0];
				imageValue.setScale(imageScale);
				decodedImage = ImageFactory.create(context.getDevice().getTarget(), bitmap,
						colorSpace.getSource() != null && colorSpace.getSource() instanceof ImageObject);
				imageValue.setImage(decodedImage);
				CacheRegistry.getInstance().getSingleEntryCache().add(imageValue);
			}
			context.getDevice().drawImage(decodedImage);
			context.getImageInfo().setScale(imageScale);
			context.getInterruptMonitor().checkInterrupted();
		}
	}

	public PdfContentStream extractImage(ProcessingContext context, FontSet resourceProvider) {
		return extractImage(context, null, resourceProvider);
	}

	public PdfContentStream extractImage(ProcessingContext context, PdfCatalog catalog, FontSet resourceProvider) {
		PdfContentStream image = null;
		if (context.getInlineImageStack().size() > 0) {
			CcittReader reader = (CcittReader) context.getInlineImageStack().peek();
			if (reader != null) {
				// Catalog fallback order: the page resources if the page has them, else the
				// context resources, else an ObjectFactory cast to PdfCatalog.
				if (catalog == null) {
					catalog = context.getPage() != null && context.getPage().getResources() != null
						? context.getPage().getResources()
						: context.getResources() != null
							? context.getResources()
							: ValueConverter.cast(new ObjectFactory(), PdfCatalog.class);
				}
				image = PdfObjectFactory.createStream(catalog);
				// The stream gets the next free object id with generation 0 before any entries are
				// copied into it.
				PdfObjectFactory.register(catalog, catalog.getObjectTable().getNextObjectId(), 0, image);
				ContentStreamDict dict = reader.getDictionary();
				for (Iterator iterator = dict.getKeys().iterator(); iterator.hasNext(); ) {
					String key = (String) iterator.next();
					PdfObject value = (PdfObject) dict.get(key);
					if ("ColorSpace".equals(key) && value.isGlyphInfo()) {
						FontGlyphInfo ins = value.asGlyphInfo();
						// A color space that fails validation is not fatal. The exception is
						// logged, and the value is replaced from the context resources' color
						// spaces if it is listed there, otherwise from the font set's resource
						// stream if listed there. If neither lists it, the original value is kept.
						try {
							PdfObjectFactory.validateColorSpace(ins);
						} catch (PathException e) {
							logger.log(Level.INFO, "Exception occur", e);

							if (context.getResources().getColorSpaces() != null && context.getResources().getColorSpaces().contains(ins)) {
								value = context.getResources().getColorSpaces().get(ins);
							} else if (InternalBridge.getResourceStream(resourceProvider).getColorSpaces().contains(ins)) {
								value = InternalBridge.getResourceStream(resourceProvider).getColorSpaces().lookup(ins);
							}
						}
					}
					image.put(key, value);
				}
				// Operand 0 holds the image data, either as a PdfNumber turned into a stream or as
				// a raw byte array wrapped in a MemoryStream; the copied Filter entry names its
				// decoders.
				image.getStreamData().setEncodedData(NameUtil.getNames(image.get("Filter")), image,
						ValueConverter.isInstanceOf(getItem(0).getValue(), PdfNumber.class)
								? ValueConverter.cast(getItem(0).getValue(), PdfNumber.class).toStream()
								: new MemoryStream((byte[]) (byte[]) getItem(0).getValue()));
				// Subtype is set last, so the Image subtype overwrites any Subtype copied from the
				// inline dictionary.
				image.put("Subtype", PdfObjectFactory.createName("Image"));
			}
		}
		return image;
	}

	@Override
	public ContentOperator createView(int i) {
		return new InlineImageDataOperator(i, this);
	}
}
