/*
 * Drives an ImageBuilder through one build step per tag id, in the order a TagProvider yields
 * them. The constructor fixes the builder, the provider (AllTagProvider when none is given) and a
 * skip flag. apply then walks the provider's list once, maps each id to the builder call for that
 * tag, and disposes the iterator afterwards. The builder and provider are held for the object's
 * life, so repeated apply calls reuse them and invoke the same steps again.
 */
package com.aspose.email.internal.imaging.options;

import com.aspose.email.internal.tiffedit.ImageBuilder;
import com.aspose.email.internal.imaging.tags.AllTagProvider;
import com.aspose.email.internal.imaging.tags.TagProvider;
import com.aspose.email.internal.options.ImageOptions;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

public class OptionsApplier {
    /**
     * Target of every build call; set once in the constructor and never null, since the
     * constructor rejects null.
     */
    private ImageBuilder builder;
    /**
     * Source of the tag ids and of their order; never null after construction.
     */
    private TagProvider tagProvider;
    /**
     * The initializer has no effect in practice because the only constructor always assigns this
     * field.
     */
    private boolean skipUnsupported = true;

    /**
     * tagSource may be null and then falls back to the full tag set; builder may not be null.
     * skipUnsupported is stored as given.
     */
    public OptionsApplier(ImageBuilder builder, TagProvider tagSource, boolean skipUnsupported) {
        if (builder == null) {
            throw new ArgumentNullException("builder");
        }

        this.skipUnsupported = skipUnsupported;
        this.builder = builder;
        // A null source means every id AllTagProvider reports is visited, which can reach cases
        // outside DefaultTagList's fourteen ids.
        this.tagProvider = tagSource != null ? tagSource : new AllTagProvider();
    }

    /**
     * Requires non-null options. Build steps run one after another, so an exception from one stops
     * the walk, leaves the earlier steps applied, and still runs the disposal in the finally
     * block.
     */
    public final void apply(ImageOptions imageOptions) {
        if (imageOptions == null) {
            throw new ArgumentNullException("imageOptions");
        }

        // The list is fetched on every call; AllTagProvider builds a new list each time, so each
        // apply with it rescans the enum.
        Iterator iterator = this.tagProvider.getTags().iterator();
        // The try starts right after the iterator exists so that the finally block can dispose it
        // on both normal exit and exceptions.
        try {
            // A provider that lists an id twice gets that build step called twice; nothing here
            // removes duplicates.
            while (iterator.hasNext()) {
                // The shown providers hold boxed Integers; unboxing gives the int the switch
                // needs.
                int i = TypeCaster.unbox(iterator.next(), int.class).intValue();
                // When the flag is set, any id that the options report through hasTag is passed
                // over and its builder step is not called; with the flag cleared, every id in the
                // list reaches the switch.
                if (this.skipUnsupported && imageOptions.hasTag(i)) {
                    // Only this id is skipped. For example, with DefaultTagList and hasTag true
                    // only for 259, the compression step is left out and the other thirteen steps
                    // still run.
                    continue;
                }
                // Each tag id selects the builder step for that tag; unknown ids are ignored.
                switch (i) {
                    // this.builder and the bare builder used in the other cases name the same
                    // field.
                    case 254:
                        this.builder.buildNewSubfileType();
                        break;
                    case 255:
                        builder.buildSubfileType();
                        break;
                    case 256:
                        builder.buildImageWidth();
                        break;
                    case 257:
                        builder.buildImageLength();
                        break;
                    // With DefaultTagList the order is 256, 257, 259, 262, 258, so this step runs
                    // after compression and photometric interpretation rather than in numeric
                    // order.
                    case 258:
                        builder.buildBitsPerSample();
                        break;
                    case 259:
                        builder.buildCompression();
                        break;
                    case 262:
                        builder.buildPhotometricInterpretation();
                        break;
                    case 263:
                        builder.buildThresholding();
                        break;
                    case 264:
                        builder.buildCellWidth();
                        break;
                    case 265:
                        builder.buildCellLength();
                        break;
                    case 266:
                        builder.buildFillOrder();
                        break;
                    case 269:
                        builder.buildDocumentName();
                        break;
                    case 270:
                        builder.buildImageDescription();
                        break;
                    case 271:
                        builder.buildMake();
                        break;
                    case 272:
                        builder.buildModel();
                        break;
                    // With DefaultTagList, 273 comes after 278 and 320 and is followed directly by
                    // 279, so rows per strip and the color map are built before the strip offsets.
                    case 273:
                        builder.buildStripOffsets();
                        break;
                    case 274:
                        builder.buildOrientation();
                        break;
                    case 277:
                        builder.buildSamplesPerPixel();
                        break;
                    case 278:
                        builder.buildRowsPerStrip();
                        break;
                    case 279:
                        builder.buildStripByteCounts();
                        break;
                    case 280:
                        builder.buildMinSampleValue();
                        break;
                    case 281:
                        builder.buildMaxSampleValue();
                        break;
                    case 282:
                        builder.buildXResolution();
                        break;
                    case 283:
                        builder.buildYResolution();
                        break;
                    case 284:
                        builder.buildPlanarConfiguration();
                        break;
                    case 285:
                        builder.buildPageName();
                        break;
                    case 286:
                        builder.buildXPosition();
                        break;
                    case 287:
                        builder.buildYPosition();
                        break;
                    case 288:
                        builder.buildFreeOffsets();
                        break;
                    case 289:
                        builder.buildFreeByteCounts();
                        break;
                    case 290:
                        builder.buildGrayResponseUnit();
                        break;
                    case 291:
                        builder.buildGrayResponseCurve();
                        break;
                    case 292:
                        builder.buildT4Options();
                        break;
                    case 293:
                        builder.buildT6Options();
                        break;
                    // In the default order the resolution unit (296) is built before the X and Y
                    // resolution steps (282, 283), even though its id is larger.
                    case 296:
                        builder.buildResolutionUnit();
                        break;
                    case 297:
                        builder.buildPageNumber();
                        break;
                    case 300:
                        builder.buildColorResponseUnit();
                        break;
                    case 301:
                        builder.buildTransferFunction();
                        break;
                    case 305:
                        builder.buildSoftware();
                        break;
                    case 306:
                        builder.buildDateTime();
                        break;
                    case 315:
                        builder.buildArtist();
                        break;
                    case 316:
                        builder.buildHostComputer();
                        break;
                    case 317:
                        builder.buildPredictor();
                        break;
                    case 318:
                        builder.buildWhitePoint();
                        break;
                    case 319:
                        builder.buildPrimaryChromaticities();
                        break;
                    case 320:
                        builder.buildColorMap();
                        break;
                    case 321:
                        builder.buildHalftoneHints();
                        break;
                    case 322:
                        builder.buildTileWidth();
                        break;
                    case 323:
                        builder.buildTileLength();
                        break;
                    case 324:
                        builder.buildTileOffsets();
                        break;
                    case 325:
                        builder.buildTileByteCounts();
                        break;
                    case 326:
                        builder.buildBadFaxLines();
                        break;
                    case 327:
                        builder.buildCleanFaxData();
                        break;
                    case 328:
                        builder.buildConsecutiveBadFaxLines();
                        break;
                    case 330:
                        builder.buildSubIfds();
                        break;
                    case 332:
                        builder.buildInkSet();
                        break;
                    case 333:
                        builder.buildInkNames();
                        break;
                    case 334:
                        builder.buildNumberOfInks();
                        break;
                    case 336:
                        builder.buildDotRange();
                        break;
                    case 337:
                        builder.buildTargetPrinter();
                        break;
                    // In the default order this step runs directly after samples per pixel (277)
                    // and before rows per strip (278).
                    case 338:
                        builder.buildExtraSamples();
                        break;
                    case 339:
                        builder.buildSampleFormat();
                        break;
                    case 340:
                        builder.buildSMinSampleValue();
                        break;
                    case 341:
                        builder.buildSMaxSampleValue();
                        break;
                    case 342:
                        builder.buildTransferRange();
                        break;
                    case 343:
                        builder.buildClipPath();
                        break;
                    case 344:
                        builder.buildXClipPathUnits();
                        break;
                    case 345:
                        builder.buildYClipPathUnits();
                        break;
                    case 346:
                        builder.buildIndexed();
                        break;
                    case 347:
                        builder.buildJpegTables();
                        break;
                    case 351:
                        builder.buildOpiProxy();
                        break;
                    case 512:
                        builder.buildJpegProc();
                        break;
                    case 513:
                        builder.buildJpegInterchangeFormat();
                        break;
                    case 514:
                        builder.buildJpegInterchangeFormatLength();
                        break;
                    case 515:
                        builder.buildJpegRestartInterval();
                        break;
                    case 517:
                        builder.buildJpegLosslessPredictors();
                        break;
                    case 518:
                        builder.buildJpegPointTransforms();
                        break;
                    case 519:
                        builder.buildJpegQTables();
                        break;
                    case 520:
                        builder.buildJpegDcTables();
                        break;
                    case 521:
                        builder.buildJpegAcTables();
                        break;
                    case 529:
                        builder.buildYCbCrCoefficients();
                        break;
                    case 530:
                        builder.buildYCbCrSubSampling();
                        break;
                    case 531:
                        builder.buildYCbCrPositioning();
                        break;
                    case 532:
                        builder.buildReferenceBlackWhite();
                        break;
                    // Ids from here on are reached only when the provider lists them;
                    // DefaultTagList never does.
                    case 700:
                        builder.buildXmp();
                        break;
                    case 32781:
                        builder.buildImageId();
                        break;
                    case 32953:
                        builder.buildImageReferencePoints();
                        break;
                    case 33432:
                        builder.buildCopyright();
                        break;
                    case 34665:
                        builder.buildExifIfd();
                        break;
                    case 34675:
                        builder.buildIccProfile();
                        break;
                }
            }
        } finally {
            // Disposal depends on the runtime type of the iterator returned by the list, so only
            // iterators that are IDisposable are released.
            if (TypeCaster.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }
}
