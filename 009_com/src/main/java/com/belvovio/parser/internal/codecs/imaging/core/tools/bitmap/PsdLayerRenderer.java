/*
 * Renders the layers of a layered image into one full-size canvas and passes the result on, either
 * to a downstream pixel sink or, in raw mode, to a byte-row callback after a colour-format
 * conversion. LayerDecoder is the entry point: its decode methods hand each area to
 * PartialProcessing with a LayerRectangleConsumer. That consumer builds a fresh LayerSink for
 * every rectangle it accepts. LayerSink walks the layer list under the image locks and renders
 * each layer either alone or as the base of a clipping group, and ClippedLayerSink supplies a
 * clipped layer's pixels, optionally run through its effects chain.
 */
package com.belvovio.parser.internal.codecs.imaging.core.tools.bitmap;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.FrameSettings;
import com.belvovio.parser.internal.graphics.PixelFormat;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.codecs.imaging.core.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.codecs.imaging.core.tools.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.codecs.imaging.core.tools.adjustments.AdjustmentLayer;
import com.belvovio.parser.internal.codecs.imaging.core.tools.adjustments.AdjustmentSink;
import com.belvovio.parser.internal.codecs.imaging.core.tools.buffers.LayerBuffer;
import com.belvovio.parser.internal.codecs.imaging.core.tools.buffers.Pair;
import com.belvovio.parser.internal.codecs.imaging.core.tools.buffers.PixelTransfer;
import com.belvovio.parser.internal.c.a.i.t.colorconversion.ColorConverter;
import com.belvovio.parser.internal.c.a.i.t.colorconversion.PixelConverterRegistry;
import com.belvovio.parser.internal.core.lib.imaging.format.effects.Effect;
import com.belvovio.parser.internal.psd.layerinfo.KeyedBlock;
import com.belvovio.parser.internal.codecs.imaging.core.tools.layerinfo.LayerEffectsBlock;
import com.belvovio.parser.internal.psd.layerinfo.VectorPathBlock;
import com.belvovio.parser.internal.annotation.appearance.BitmapTransformer;
import com.belvovio.parser.internal.annotation.appearance.ColorModeConverter;
import com.belvovio.parser.internal.annotation.appearance.FilterChain;
import com.belvovio.parser.internal.annotation.appearance.LayerCompositor;
import com.belvovio.parser.internal.annotation.appearance.MaskedPainter;
import com.belvovio.parser.internal.annotation.appearance.PaletteCompositor;
import com.belvovio.parser.internal.annotation.appearance.PsdLayer;
import com.belvovio.parser.internal.annotation.appearance.PsdSection;
import com.belvovio.parser.internal.annotation.appearance.SignedRecord;
import com.belvovio.parser.internal.annotation.appearance.TransformedText;
import com.belvovio.parser.internal.c.a.i.t.layout.PsdImage;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.AllocatorFactory;
import com.belvovio.parser.internal.codecs.imaging.core.tools.pixelcache.CachedImage;
import com.belvovio.parser.internal.imaging.pixels.OffsetRasterProcessor;
import com.belvovio.parser.internal.imaging.pixels.PartialProcessing;
import com.belvovio.parser.internal.imaging.pixels.PartialProcessorAdapter;
import com.belvovio.parser.internal.imaging.pixels.RectangleConsumer;
import com.belvovio.parser.internal.codecs.imaging.core.tools.processors.RegularLayerProcessor;
import com.belvovio.parser.internal.codecs.imaging.core.tools.processors.SpecialLayerProcessor;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.psd.layers.PsdLayerHelper;
import com.belvovio.parser.internal.serialization.tags.BooleanTag;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

/**
 * Holds only the static colour helper and the nested rendering classes; it keeps no state of its
 * own.
 */
public final class PsdLayerRenderer
{
	// Blends the back color over the front color, scaling the back alpha by the given opacity.
	public static int mixColors(int frontColor, int backColor, float opacity)
	{
		// A fully transparent front returns the back colour unchanged, and the opacity is not
		// applied in that case.
		int frontAlpha = frontColor >> 24 & 0xFF;
		if ((frontAlpha & 0xFF) == 0)
		{
			return backColor;
		}

		// The back alpha is scaled by opacity before use. For example, back alpha 200 at opacity
		// 0.5 gives about 100, and a result of 0 returns the front colour untouched.
		int backAlpha = TypeHelper.toByte(((backColor >> 24) & 0xFF) * opacity);
		if ((backAlpha & 0xFF) == 0)
		{
			return frontColor;
		}

		// The result alpha is the larger of the two alphas, compared as unsigned bytes, not a
		// combined coverage value.
		int alpha = MathHelper.maxUnsigned((byte) frontAlpha, (byte) backAlpha);

		byte frontRed = (byte) (frontColor >> 16 & 0xFF);
		byte frontGreen = (byte) (frontColor >> 8 & 0xFF);
		byte frontBlue = (byte) (frontColor & 0xFF);

		byte backRed = (byte) (backColor >> 16 & 0xFF);
		byte backGreen = (byte) (backColor >> 8 & 0xFF);
		byte backBlue = (byte) (backColor & 0xFF);

		// Each colour channel is front*(1-w) + back*w, with w the scaled back alpha over 255. For
		// example, front red 200, back red 100 and back alpha 100 give w of about 0.39 and red of
		// about 161.
		float opaque = (backAlpha & 0xFF) / 255.0f;

		return (alpha & 0xFF) << 24
				| (TypeHelper.toByte((frontRed & 0xFF) * (1.0f - opaque)
				+ (backRed & 0xFF) * opaque) & 0xFF) << 16
				| (TypeHelper.toByte((frontGreen & 0xFF) * (1.0f - opaque)
				+ (backGreen & 0xFF) * opaque) & 0xFF) << 8
				| TypeHelper.toByte((frontBlue & 0xFF) * (1.0f - opaque)
				+ (backBlue & 0xFF) * opaque) & 0xFF;
	}

	/**
	 * Writes incoming pixels into a canvas the size of the image and renders every renderable
	 * layer over it. It then forwards the area either through a PartialProcessorAdapter, when
	 * built with a sink, or as converted bytes to a row callback, when built with raw settings.
	 */
	public static class LayerSink implements PixelSink
	{
		private final PsdImage image;
		private final LayerBuffer canvas;
		/**
		 * Refers to the same buffer object as canvas; layer rendering writes through this
		 * reference.
		 */
		private final LayerBuffer canvasAlias;

		private PixelSink nextSink;
		/**
		 * Set only by the sink constructor, and consume checks it first to choose the output path;
		 * in raw mode it stays null.
		 */
		private PartialProcessorAdapter processor;

		/**
		 * The first layer, or the second when the first is 0x0 and a second exists;
		 * convertToTarget passes its parent's tag to the converter.
		 */
		private PsdLayer referenceLayer;
		private RawDataSettings rawSettings;

		/**
		 * Rebuilt by prepareLayer; in raw mode it is bound to the layer currently being rendered.
		 */
		private RegularLayerProcessor layerProcessor;
		private SpecialLayerProcessor specialProcessor;

		private ByteRowCallback rawCallback;
		/**
		 * Created lazily on the first raw-mode consume call and seeded from layer 0.
		 */
		private PaletteCompositor paletteCompositor;

		public LayerSink(PsdImage image, PixelSink nextSink)
		{
			this.image = image;
			this.canvas = new LayerBuffer(image.getWidth(), image.getHeight());
			this.canvasAlias = this.canvas;

			this.nextSink = nextSink;
			// The adapter reads from the canvas and feeds nextSink, so the canvas must be fully
			// rendered before processor.accept runs.
			this.processor = new PartialProcessorAdapter(this.canvas, this.nextSink);

			synchronized (this.image.getLockObject())
			{
				// The reference layer is chosen under the image lock, so the layer array is not
				// read while it is held elsewhere.
				PsdLayer[] layers = image.getLayers();
				if (layers != null && layers.length > 0)
				{
					this.referenceLayer = layers[0];
					if (this.referenceLayer.getWidth() == 0
							&& this.referenceLayer.getHeight() == 0
							&& layers.length > 1)
					{
						this.referenceLayer = layers[1];
					}
				}
			}
		}

		/**
		 * The raw-mode constructor leaves processor and nextSink null, so consume ends in the
		 * conversion and callback branch.
		 */
		LayerSink(PsdImage image, ByteRowCallback rawCallback, RawDataSettings rawSettings)
		{
			this.image = image;
			this.rawCallback = rawCallback;
			this.rawSettings = rawSettings;

			this.canvas = new LayerBuffer(image.getWidth(), image.getHeight());
			this.canvasAlias = this.canvas;

			synchronized (this.image.getLockObject())
			{
				PsdLayer[] layers = image.getLayers();
				if (layers != null && layers.length > 0)
				{
					this.referenceLayer = layers[0];
					if (this.referenceLayer.getWidth() == 0
							&& this.referenceLayer.getHeight() == 0
							&& layers.length > 1)
					{
						this.referenceLayer = layers[1];
					}
				}
			}
		}

		@Override
		public final void consume(Rectangle2 area, int[] pixels, Point2 offset, Point2 size)
		{
			// The incoming pixels become the canvas base, and a copy is kept so the caller's array
			// can be restored after the layer pass.
			this.canvas.writePixels(area, pixels);
			int[] buffer = new int[pixels.length];
			System.arraycopy(pixels, 0, buffer, 0, pixels.length);
			// The target format comes from the raw settings when present, otherwise from the image
			// header.
			PixelFormat pixelFormat = null;
			if (this.rawSettings != null)
			{
				pixelFormat = this.rawSettings.getPixelFormat();
			}

			if (pixelFormat == null)
			{
				pixelFormat = this.image.getHeader().getPixelFormat();
			}

			PsdLayer[] layers = this.image.getLayers();
			// With no layer array the canvas is still written, but nothing is rendered or
			// forwarded.
			if (layers == null) return;

			if (rawCallback != null && this.paletteCompositor == null)
			{
				this.paletteCompositor = new PaletteCompositor(area);
				this.paletteCompositor.setDecoder(layers[0]);
				this.paletteCompositor.setPalette(layers[0].getChannels());
			}

			// Both image locks are held while layers render; taking them in a different order
			// elsewhere could deadlock.
			synchronized (image.getLockObject())
			{
				synchronized (image.lock3)
				{
					for (int index = 0; index < layers.length; index++)
					{
						PsdLayer layer = layers[index];
						// prepareLayer runs for every layer, renderable or not, so the processors
						// exist before the forwarding step below.
						prepareLayer(layer, area);
						int jumpTo = 0;

						if (isRenderable(layer))
						{
							if (layer.getLayerMask() != null)
							{
								// A modified vector-path resource is rasterised into the layer
								// mask at full image size, then refreshed.
								VectorPathBlock resource = PsdLayerHelper.findResource(layer);
								if (resource != null && resource.isModified())
								{
									PsdLayerHelper.writeLayerResource(layer.getLayerMask(), resource,
											image.getWidth(), image.getHeight());

									resource.refresh();
								}
							}

							// When the next layer starts a clipping group, processGroup reports
							// through a one-element array how many following layers it consumed.
							// For example, index 2 with a report of 3 moves the index to 5, and
							// the loop increment then skips layers 3 to 5.
							if (isFollowedByClipping(index))
							{
								int[] groupHandle = new int[] { 0 };
								processGroup(index, canvasAlias, groupHandle);
								jumpTo = groupHandle[0];
							}
							else
							{
								processLayer(index, canvasAlias, area, offset, size);
							}

							// Skip the layers already rendered as part of a clipping group
							index += jumpTo;
						}
					}

					// Any change made to the caller's array during the layer pass is undone here.
					System.arraycopy(buffer, 0, pixels, 0, pixels.length);
				}
				// The sink path forwards the area; otherwise the raw path converts the
				// compositor's bytes. The final throw is reached only when no layer was iterated,
				// because prepareLayer otherwise creates layerProcessor.
				if (processor != null)
				{
					processor.accept(area);
				}
				else if (layerProcessor != null)
				{
					PaletteCompositor compositor = paletteCompositor;
					if (compositor == null) throw new ArgumentNullException2("The Rawlayerloader is null");
					if (rawCallback == null) throw new ArgumentNullException2("The Rawloader is null");

					byte[] buf = compositor.getBuffer();
					if (rawSettings != null)
					{
						// Row bytes are channel count times area width; for example, 4 channels
						// over 100 columns gives 400.
						rawSettings.setRowBytes(rawSettings.getPixelFormat().getChannelCount() * area.getWidth());
					}

					// A one-element array lets convertToTarget replace the buffer with a newly
					// allocated one.
					byte[][] restore = new byte[][] { buf };
					convertToTarget(area, PixelFormat.getCmyk5Channel(), pixelFormat, restore);
					byte[] restored = restore[0];
					rawCallback.writeRow(area, restored, offset, size);
				}
				else
				{
					throw new ArgumentNullException2("The regular layer processor is null");
				}
			}
		}

		/**
		 * Returns how many layers after index belong to its group: those before the first later
		 * layer with fill opacity 0. For example, index 2 with layer 5 at zero gives 5-2-1 = 2,
		 * meaning layers 3 and 4. If none is found, or the very next layer is at zero, all
		 * remaining layers are counted.
		 */
		private int countFollowingLayers(int index)
		{
			int number = 0;
			PsdLayer[] layers = image.getLayerList();

			for (int sIndex = index + 1; sIndex < layers.length; sIndex++)
			{
				if ((layers[sIndex].getFillOpacity() & 0xFF) == 0)
				{
					number = (sIndex - index) - 1;
					break;
				}
			}

			if (number == 0)
			{
				number = (layers.length - index) - 1;
			}

			return number;
		}

		private void convertToTarget(Rectangle2 area, PixelFormat sFormat, PixelFormat pixelFormat, byte[][] buffer)
		{
			// Recorded before sFormat may be reassigned below, so the alpha copy step still sees
			// the original source format.
			boolean formatsEqual = PixelFormat.areEqual(sFormat, PixelFormat.getCmyk5Channel());
			// Targets other than the two CMYK formats go through a full conversion; CMYK targets
			// only get their colour bytes inverted.
			if (PixelFormat.notEqual(pixelFormat, PixelFormat.getCmyk32())
					&& PixelFormat.notEqual(pixelFormat, PixelFormat.getCmyk5Channel()))
			{
				if (image.getCmykProfile() != null)
				{
					// The output is sized for the whole image at 4 bytes per pixel, not just for
					// the area.
					byte[] outBytes = new byte[4 * image.getWidth() * image.getHeight()];
					ColorModeConverter.convertPlanes(area, buffer[0], outBytes,
							image.getCmykProfile(),
							image.getRgbProfile(),
							PixelFormat.getCmyk5Channel(),
							PixelFormat.getRgba32(),
							image.getColorContext(),
							image.getHeader());

					sFormat = PixelFormat.getRgba32();
					if (formatsEqual)
					{
						// Carry the fifth (alpha) channel of each source pixel over into the RGBA output
						for (int idx = 3, s_idx = 4; idx < outBytes.length; idx += 4, s_idx += 5)
						{
							outBytes[idx] = buffer[0][s_idx];
						}
					}

					buffer[0] = outBytes;
				}

				// Row strides are channel count times image width on both sides. referenceLayer
				// must be set here, which the constructors do whenever layers exist.
				ColorConverter converter = PixelConverterRegistry.createConverter(image.getWidth(), image.getHeight(), sFormat.getChannelCount() * image.getWidth(), null, sFormat, area, null, pixelFormat, pixelFormat.getChannelCount() * image.getWidth(), 0, null, null, 0, referenceLayer.getParent().getTag());
				byte[] outByte = new byte[pixelFormat.getChannelCount() * image.getWidth() * image.getHeight()];
				converter.convert(area, buffer[0], 0, outByte, 0);
				buffer[0] = outByte;
			}
			else
			{
				// Invert the four color channels of each five-byte pixel
				int idx = 0;
				// Walks the buffer five bytes at a time and leaves the fifth byte of each pixel as
				// it is; for example, a colour byte of 0x20 becomes 0xDF.
				while (idx < buffer[0].length)
				{
					buffer[0][idx] = (byte) ~(buffer[0][idx] & 0xFF);
					buffer[0][idx + 1] = (byte) ~(buffer[0][idx + 1] & 0xFF);
					buffer[0][idx + 2] = (byte) ~(buffer[0][idx + 2] & 0xFF);
					buffer[0][idx + 3] = (byte) ~(buffer[0][idx + 3] & 0xFF);
					idx += 5;
				}
			}
		}

		/**
		 * Text layers go to the special processor, adjustment layers with a layer beneath go
		 * through a filter pipeline, and everything else goes to the regular processor.
		 */
		private void processLayer(int index, LayerBuffer buffer, Rectangle2 area, Point2 offset, Point2 size)
		{
			PsdLayer[] layers = image.getLayerList();
			PsdLayer layer = layers[index];

			if (TypeHelper.castTo(layer, TransformedText.class) == null)
			{
				if (TypeHelper.isInstance(layer, AdjustmentLayer.class))
				{
					if (index >= 1)
					{
						PsdLayer underLayer = layers[index - 1];
						// The adjustment's mask is laid over the buffer bounds of the layer
						// beneath. The chain reads the canvas, applies the filter and then the
						// mask, and the outer chain blends the result over the layer below and
						// writes it back into the buffer.
						MaskedPainter modifier = new MaskedPainter(layer.getLayerMask(), underLayer.getBufferBounds());

						FilterChain consumer = new FilterChain(new PixelSink[] {
								new BitmapTransformer(buffer),
								((AdjustmentLayer) layer).getFilter(),
								modifier
						});

						FilterChain processor = new FilterChain(new PixelSink[] {
								new LayerCompositor(consumer, underLayer.getBounds(), layer.getBlendModeKey(), layer.getEffectiveAlpha(), new Point2(), false),
								new OffsetRasterProcessor(buffer)
						});

						PartialProcessing.processAll(area, new PartialProcessorAdapter(buffer, processor), image);
					}
					else
					{
						// An adjustment layer at index 0 has nothing beneath it, so it is handled
						// like a regular layer.
						layerProcessor.process(index, area, buffer, offset, size);
					}
				}
				else
				{
					layerProcessor.process(index, area, buffer, offset, size);
				}
			}
			else
			{
				specialProcessor.process(index, area, buffer, offset, size);
			}
		}

		private void prepareLayer(PsdLayer layer, Rectangle2 area)
		{
			// A new regular processor is built when none exists, or in raw mode when the current
			// one belongs to another layer; in sink mode the first processor is reused for all
			// layers.
			if (layerProcessor == null || (layerProcessor.getLayer() != layer && this.rawCallback != null))
			{
				if (this.rawCallback != null)
				{
					PaletteCompositor restored = null;
					if (layerProcessor != null)
					{
						restored = ((PaletteCompositor) layerProcessor.getCompositor());
					}
					else
					{
						restored = new PaletteCompositor(area);
					}

					// In raw mode the compositor is pointed at this layer's channels and decoder
					// before the processor is rebuilt.
					restored.setPalette(layer.getChannels());
					restored.setDecoder(layer);
				}

				layerProcessor = new RegularLayerProcessor(image, rawSettings, paletteCompositor, layer);
			}

			if (specialProcessor == null)
			{
				// The special processor is created once and shared by every text layer.
				specialProcessor = new SpecialLayerProcessor(image, rawSettings, paletteCompositor);
			}
		}

		/**
		 * Renders a clipping group into its own buffer: first the base layer through its mask,
		 * then each visible clipped layer clipped to the base, and finally the group blended back
		 * into the canvas.
		 */
		private void processGroup(int groupIndex, LayerBuffer buffer, int[] sNumber)
		{
			PsdLayer[] layers = image.getLayerList();
			PsdLayer groupLayer = layers[groupIndex];

			LayerBuffer groupBuffer = new LayerBuffer(groupLayer.getWidth(), groupLayer.getHeight());
			Rectangle2 groupArea = groupLayer.getBounds();
			Rectangle2 groupSource = Rectangle2.intersect(buffer.getBufferBounds(), groupLayer.getBounds());

			// Subtracting max(0, L) and min(0, L) equals subtracting L, which maps the visible
			// part into the group's coordinates. For example, a group at left -10 over a canvas
			// starting at 0 gives an offset of 0 - (-10) = 10.
			Rectangle2 groupOffset = new Rectangle2(
					groupSource.getLeft() - MathHelper.max(0, groupArea.getLeft()) - MathHelper.min(0, groupArea.getLeft()),
					groupSource.getTop() - MathHelper.max(0, groupArea.getTop()) - MathHelper.min(0, groupArea.getTop()),
					groupSource.getWidth(),
					groupSource.getHeight()
			);

			FilterChain newChain = new FilterChain(new PixelSink[] {
					new MaskedPainter(groupLayer.getLayerMask(), groupArea),
					new OffsetRasterProcessor(groupBuffer)
			});

			// The adapter reads pixels from the base layer itself and sends them through its mask
			// into groupBuffer.
			PartialProcessorAdapter groupAdapter = new PartialProcessorAdapter(groupLayer, newChain);

			// The count is set even when nothing is visible, so the caller still skips the group's
			// clipped layers.
			sNumber[0] = countFollowingLayers(groupIndex);
			if (groupOffset.hasPositiveArea())
			{
				PartialProcessing.processAll(groupOffset.copy(), groupAdapter, image);

				sNumber[0] = countFollowingLayers(groupIndex);
				if (groupOffset.hasPositiveArea())
				{
					PartialProcessing.processAll(groupOffset.copy(), groupAdapter, image);

					groupSource.setWidth(groupLayer.getWidth());
					groupSource.setHeight(groupLayer.getHeight());

					groupOffset.setWidth(groupLayer.getWidth());
					groupOffset.setHeight(groupLayer.getHeight());

					// Uses the group buffer, which holds the base layer's pixels, as the mask, so
					// clipped layers show only where the base has content.
					MaskedPainter peri = new MaskedPainter(groupBuffer, groupBuffer.getBufferBounds());
					// Visits layers groupIndex+1 up to groupIndex+count; for example, group 2 with
					// count 2 visits layers 3 and 4.
					for (int iteration = groupIndex; iteration < groupIndex + sNumber[0]; iteration++)
					{
						PsdLayer underLayer = layers[iteration + 1];
						if (!underLayer.isVisible())
						{
							continue;
						}

						Rectangle2 layerOffset = underLayer.getBounds();
						if (TypeHelper.isInstance(underLayer, AdjustmentLayer.class))
						{
							// An adjustment inside a group is applied in place over groupBuffer,
							// limited by the base layer's mask.
							MaskedPainter internalPeri = new MaskedPainter(groupLayer.getLayerMask(), groupLayer.getBufferBounds(), true);
							FilterChain internalChain = new FilterChain(new PixelSink[] {
									new AdjustmentSink((AdjustmentLayer) underLayer),
									internalPeri,
									new OffsetRasterProcessor(groupBuffer)
							});

							PartialProcessorAdapter internalAdapter = new PartialProcessorAdapter(groupBuffer, internalChain);
							PartialProcessing.processAll(groupBuffer.getBufferBounds(), internalAdapter, image);
						}
						else
						{
							MaskedPainter statModifier = new MaskedPainter(underLayer.getLayerMask(), layerOffset);

							Rectangle2 croppingArea = Rectangle2.intersect(underLayer.getBounds(), groupLayer.getBounds());
							// Again the offset reduces to the group position minus the layer
							// position; for example, group left 40 and layer left 10 give 30,
							// which the compositor uses as its origin.
							Rectangle2 calcRect = new Rectangle2(
									groupLayer.getBounds().getLeft() - MathHelper.max(0, layerOffset.getLeft()) - MathHelper.min(0, layerOffset.getLeft()),
									groupLayer.getBounds().getTop() - MathHelper.max(0, layerOffset.getTop()) - MathHelper.min(0, layerOffset.getTop()),
									croppingArea.getWidth(),
									croppingArea.getHeight()
							);

							// Stages run in order: blend the clipped layer's pixels with its own
							// mode and alpha, clip to the base, apply the layer's own mask, then
							// write into groupBuffer.
							FilterChain stages = new FilterChain(new PixelSink[] {
									new LayerCompositor(
											new ClippedLayerSink(underLayer),
											underLayer.getBufferBounds().copy(),
											underLayer.getBlendModeKey(),
											underLayer.getEffectiveAlpha(),
											new Point2(calcRect.getLeft(), calcRect.getTop())),
									peri,
									statModifier,
									new OffsetRasterProcessor(groupBuffer)
							});

							PartialProcessorAdapter myAdapter = new PartialProcessorAdapter(groupBuffer, stages);
							PartialProcessing.processAll(groupBuffer.getBufferBounds(), myAdapter, image);
						}
					}

					OffsetRasterProcessor secondModifier = new OffsetRasterProcessor(buffer);
					// The finished group is composited onto the canvas with the base layer's blend
					// mode and clipping value.
					LayerCompositor rejoin = new LayerCompositor((FrameSettings) groupBuffer, groupLayer.getBounds(), groupLayer.getBlendModeKey(), groupLayer.getClipping());
					FilterChain filter = new FilterChain(new PixelSink[] {
							rejoin,
							secondModifier
					});

					PartialProcessorAdapter finalAdapter = new PartialProcessorAdapter(buffer, filter);
					PartialProcessing.process(buffer.getBufferBounds(), finalAdapter);
				}
			}
		}

		/**
		 * True only when a next layer exists and its fill opacity is exactly 1; the last layer
		 * always gives false.
		 */
		private boolean isFollowedByClipping(int index)
		{
			boolean fillOpacity = false;
			PsdLayer[] layers = image.getLayerList();

			if (index + 1 < layers.length)
			{
				PsdLayer nextLayer = layers[index + 1];
				fillOpacity = (nextLayer.getFillOpacity() & 0xFF) == 1;
			}

			return fillOpacity;
		}

		/**
		 * Adjustment layers pass without a size, since they have no pixels of their own; every
		 * other layer needs a positive width and height.
		 */
		private static boolean isRenderable(PsdLayer layer)
		{
			return layer.isVisible()
					&& layer.isDirty()
					&& ((layer.getWidth() > 0 && layer.getHeight() > 0)
					|| TypeHelper.isInstance(layer, AdjustmentLayer.class));
		}

	}

	public static class LayerRectangleConsumer implements RectangleConsumer
	{
		/**
		 * A copy of the constructor's area; each accepted rectangle is intersected with it.
		 */
		private final Rectangle2 area = new Rectangle2();

		private final PsdImage image;
		private PixelSink nextSink;
		private RawDataSettings rawSettings;
		private ByteRowCallback rawCallback;

		LayerRectangleConsumer(PsdImage image, Rectangle2 area, PixelSink nextSink)
		{
			area.copyTo(this.area);
			this.nextSink = nextSink;
			this.image = image;
		}

		LayerRectangleConsumer(PsdImage image, Rectangle2 area, ByteRowCallback rawCallback, RawDataSettings rawSettings)
		{
			area.copyTo(this.area);
			this.rawCallback = rawCallback;
			this.image = image;
			this.rawSettings = rawSettings;
		}

		@Override
		public final void accept(Rectangle2 area)
		{
			// Empty overlaps and images without layers are ignored, which also keeps LayerSink
			// from running with an empty layer list.
			Rectangle2 intersect = Rectangle2.intersect(this.area, area);
			if (intersect.isEmpty() || image.getLayers() == null || image.getLayers().length <= 0)
			{
				return;
			}

			// A new LayerSink, and so a new canvas and new processors, is built for every accepted
			// rectangle.
			LayerSink processor = null;
			if (nextSink != null)
			{
				processor = new LayerSink(image, nextSink);
			}
			else
			{
				processor = new LayerSink(image, rawCallback, rawSettings);
			}

			// The pixel array is sized from the incoming area. The size argument carries the
			// intersection's right and bottom edges, not its width and height, which
			// ClippedLayerSink relies on when it computes size minus offset.
			processor.consume(
					intersect,
					(int[]) AllocatorFactory.getAllocator(2).allocate(int.class, (long) area.getWidth() * area.getHeight()),
					intersect.getLocation(),
					new Point2(intersect.getRight(), intersect.getBottom()));
		}
	}

	/**
	 * The image-level entry point: sink-based decoding runs under the image lock, while raw
	 * decoding replaces the result settings with the caller's buffer.
	 */
	public static class LayerDecoder implements FrameSettings
	{
		private final PsdImage image;
		private RawDataSettings resultSettings;

		public LayerDecoder(PsdImage image)
		{
			resultSettings = new RawDataSettings();
			this.image = image;
		}

		@Override
		public final boolean isCmyk()
		{
			// Header colour mode 4 is what this class reports as CMYK.
			return image.getHeader().getColorMode() == 4;
		}

		@Override
		public final RawDataSettings getResultBuffer()
		{
			return resultSettings;
		}

		@Override
		public final void decodeRows(Rectangle2 area, PixelSink processor)
		{
			synchronized (image.getLockObject())
			{
				// The finally block runs even if rendering throws, so text-layer font handles are
				// disposed in every case.
				try
				{
					PartialProcessing.processAll(area, new LayerRectangleConsumer(image, area, processor), image);
				}
				finally
				{
					// Release the cached resources of text layers once rendering is done
					PsdLayer[] layers = image.getLayerList();
					for (PsdLayer layer : layers)
					{
						// Only layers usable as TransformedText with a live font handle are
						// released, and their cached image is cleared.
						TransformedText mgr = TypeHelper.castTo(layer, TransformedText.class);
						if (mgr != null && mgr.getFontHandle() != null)
						{
							mgr.getFontHandle().dispose();
							mgr.removeResource((CachedImage) null);
						}
					}
				}
			}
		}

		@Override
		public final void decodeRowsTo(Rectangle2 area, RawDataSettings dataBuffer, ByteRowCallback sink)
		{
			// No outer lock is taken here; LayerSink.consume takes the image locks itself.
			resultSettings = dataBuffer;
			PartialProcessing.processAll(area, new LayerRectangleConsumer(image, area, sink, resultSettings), image);
		}
	}

	/**
	 * Supplies a clipped layer's pixels. When a source raster is given, it copies from that
	 * raster, applies the mask and effects, and can write pixels back into the layer's channel
	 * planes. Otherwise it extracts the layer's own pixels, shifted by maskBounds.
	 */
	public static class ClippedLayerSink implements PixelSink
	{
		private final PsdLayer layer;
		private RasterImage2 source;

		private final Rectangle2 area = new Rectangle2();
		private PsdSection[] sections;
		private final Point2 offset = new Point2();
		private final Rectangle2 maskBounds = new Rectangle2();

		public ClippedLayerSink(PsdLayer layer)
		{
			this.layer = layer;
			layer.getBounds().copyTo(maskBounds);
		}

		public ClippedLayerSink(RasterImage2 source, PsdLayer layer, Rectangle2 area)
		{
			this.source = source;
			this.layer = layer;
			area.copyTo(this.area);
			layer.getBounds().copyTo(maskBounds);
		}

		public ClippedLayerSink(PsdLayer layer, Rectangle2 area, Point2 offset, Rectangle2 maskBounds)
		{
			this.layer = layer;
			area.copyTo(this.area);
			offset.copyTo(this.offset);
			maskBounds.copyTo(this.maskBounds);
		}

		public final PsdSection[] getSections()
		{
			return sections;
		}

		@Override
		public final void consume(Rectangle2 area, int[] pixels, Point2 offset, Point2 size)
		{
			if (source != null)
			{
				applyWithSource(area, pixels, offset, size);
			}
			else
			{
				applyDirect(pixels, offset, size);
			}
		}

		private void applyDirect(int[] pixels, Point2 offset, Point2 size)
		{
			// A layer with zero effective alpha or zero clipping contributes nothing.
			if ((layer.getEffectiveAlpha() & 0xFF) <= 0 || (layer.getClipping() & 0xFF) <= 0)
			{
				return;
			}

			// Width and height are size minus offset; for example, offset (10,20) and size
			// (110,70) give a 100x50 rectangle at (10,20).
			Rectangle2 calcRect = new Rectangle2(offset.getX(), offset.getY(), (size.getX() - offset.getX()), (size.getY() - offset.getY()));
			clipInto(pixels, calcRect, offset, size, layer);
		}

		private void applyWithSource(Rectangle2 area, int[] pixels, Point2 offset, Point2 size)
		{
			Rectangle2 outArea = Rectangle2.intersect(new Rectangle2(offset, new Size2(size.getX() - offset.getX(), size.getY() - offset.getY())), area);

			if (getSections() == null && (layer.getEffectiveAlpha() & 0xFF) > 0)
			{
				// Moves the output area into image coordinates by the layer position, then clips
				// it to the layer's rectangle and the stored area.
				outArea.setX(outArea.getX() + layer.getLeft());
				outArea.setY(outArea.getY() + layer.getTop());

				outArea.intersectWith(new Rectangle2(layer.getLeft(), layer.getTop(), layer.getWidth(), layer.getHeight()));
				outArea.intersectWith(this.area);

				// Negative layer positions shift the caller's offset object in place; for example,
				// left -5 turns offset x 10 into 5.
				if (layer.getLeft() < 0) offset.setX(offset.getX() + layer.getLeft());
				if (layer.getTop() < 0) offset.setY(offset.getY() + layer.getTop());

				int[] convertedBuffer = source.readPixelArray(source.getBufferBounds());
				if (layer.getLayerMask() != null)
				{
					PixelTransfer.fillMaskedRegion(layer.getBounds(), layer.getLayerMask(), convertedBuffer);
				}

				// Effects run only after the layer pixels are copied; when none apply, the copied
				// pixels are the result.
				PixelTransfer.copyRegion(pixels, outArea, convertedBuffer, layer.getBounds());
				Pair<int[], Rectangle2> meta = applyLayerEffects(pixels, outArea, offset, size, layer);
				if (meta != null)
				{
					PixelTransfer.blendRegion(pixels, area, meta.first(), meta.second(), layer.getBlendModeKey(), layer.getClipping());
				}
			}
			else if (getSections() != null)
			{
				// Write the ARGB pixels back into the separate channel planes of the layer
				PsdSection[] sourceSect = getSections();

				byte[] aPixels = sourceSect[0].getPayload();
				byte[] rPixels = sourceSect[1].getPayload();
				byte[] gPixels = sourceSect[2].getPayload();
				byte[] bPixels = sourceSect[3].getPayload();

				// Indices are row-major over the layer's width. For example, left 2, top 3, bottom
				// 5 and width 10 give a start of 32 and an end of 52, capped at width times
				// height.
				int startIndex = outArea.getLeft() + outArea.getTop() * layer.getWidth();
				int lastIndex = outArea.getLeft() + outArea.getBottom() * layer.getWidth();

				if (lastIndex > layer.getWidth() * layer.getHeight())
				{
					lastIndex = layer.getWidth() * layer.getHeight();
				}

				int rIdx = 0;
				for (int idx = startIndex; idx < lastIndex; idx++)
				{
					// rIdx advances only on the alpha line, so all four channel bytes come from
					// the same ARGB pixel.
					rPixels[idx] = (byte) (pixels[rIdx] >> 16 & 0xff);
					gPixels[idx] = (byte) (pixels[rIdx] >> 8 & 0xff);
					bPixels[idx] = (byte) (pixels[rIdx] & 0xff);
					aPixels[idx] = (byte) (pixels[rIdx++] >> 24 & 0xff);
				}

				// The updated planes are stored back, normalised, and the pixels are written into
				// the layer.
				layer.setChannels(sourceSect);
				layer.normalizeChannels();
				layer.writePixels(outArea, pixels);
			}
		}

		private Pair<int[], Rectangle2> applyLayerEffects(int[] pixels, Rectangle2 area, Point2 offset, Point2 size, PsdLayer layer)
		{
			// Resources are read from the sink's own layer, and the last effects block found wins.
			// Effects run only when that block is enabled and its masterFXSwitch flag is true;
			// otherwise null tells the caller to copy instead of blend.
			SignedRecord[] sRecords = this.layer.getResources();
			boolean focus = false, dropShadowEnabled = false;

			LayerEffectsBlock effectsBlock = null;
			if (sRecords != null)
			{
				for (SignedRecord inRecord : sRecords)
				{
					LayerEffectsBlock block = TypeHelper.castTo(inRecord, LayerEffectsBlock.class);
					if (block != null)
					{
						focus = block.isEnabled();
						effectsBlock = block;

						KeyedBlock dropShadow = block.getBlock("masterFXSwitch");
						if (dropShadow != null)
						{
							// The masterFXSwitch entry is cast straight to BooleanTag, so any
							// other entry type would fail the cast.
							dropShadowEnabled = ((BooleanTag) dropShadow).getValue();
						}
					}
				}
			}

			if (focus && dropShadowEnabled)
			{
				effectsBlock.attachLayer(layer);
				// Copies of the area, offset and size are passed so the effects cannot alter the
				// caller's objects.
				return applyEffectChain(pixels, effectsBlock, area.copy(), offset.copy(), size.copy(), layer);
			}

			return null;
		}

		// Applies the effects in reverse order, each one working on the result of the previous one.
		private static Pair<int[], Rectangle2> applyEffectChain(int[] pixels, LayerEffectsBlock effectsBlock, Rectangle2 area, Point2 offset, Point2 size, PsdLayer layer)
		{
			ItemList effects = effectsBlock.getEffects();
			int effectsCount = effects.size();

			Pair<int[], Rectangle2> result = new Pair<int[], Rectangle2>(pixels, area);
			// Each effect receives the previous effect's pixels and rectangle, while offset and
			// size stay shared; with three effects the order is 2, 1, 0.
			for (int index = effectsCount - 1; index >= 0; index--)
			{
				Effect next = (Effect) effects.get_Item(index);
				result = next.applyEffect(result.first(), effectsBlock, result.second(), offset, size, layer);
			}

			return result;
		}

		private void clipInto(int[] pixels, Rectangle2 area, Point2 offset, Point2 size, PsdLayer layer)
		{
			// Shifts the area by the mask bounds' top-left corner; for example, area (0,0,50,20)
			// with mask bounds at (100,40) gives (100,40,50,20).
			Rectangle2 writtenArea = new Rectangle2(area.getLeft() + maskBounds.getLeft(), area.getTop() + maskBounds.getTop(), area.getWidth(), area.getHeight());

			int[] grabbedBuffer = PixelTransfer.extractLayerPixels(writtenArea, layer);
			Pair<int[], Rectangle2> result = applyLayerEffects(grabbedBuffer, writtenArea, offset, size, layer);

			if (result == null)
			{
				PixelTransfer.copyRegion(pixels, writtenArea, grabbedBuffer, writtenArea);
			}
			else
			{
				// The effect result's rectangle can differ from writtenArea, so it is intersected
				// and cropped before blending.
				Rectangle2 finalRect = Rectangle2.intersect(result.second(), writtenArea);
				PixelTransfer.blendRegion(pixels, writtenArea, PixelTransfer.cropRegion(result.first(), result.second(), finalRect), finalRect, layer.getBlendModeKey(), layer.getClipping());
			}
		}
	}
}
