/*
 * Produces a median-smoothed bitmap for a region from the bitmap entity held in the context,
 * stores the result, and passes region entity requests through unchanged.
 */
package com.belvovio.parser.internal.barcode.filter;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeException;
import com.belvovio.parser.internal.core.engine.barcode.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.core.engine.barcode.internal.entities.BitmapEntity;
import com.belvovio.parser.internal.core.engine.barcode.internal.entities.EntityType;
import com.belvovio.parser.internal.core.engine.barcode.internal.entities.FilterEntity;
import com.belvovio.parser.internal.core.engine.barcode.internal.processing.MedianFilter;
import com.belvovio.parser.internal.core.engine.barcode.internal.runtime.EnumHelper;
import com.belvovio.parser.internal.core.engine.barcode.internal.runtime.IntCompare;
import com.belvovio.parser.internal.core.engine.barcode.internal.runtime.StringUtil;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;

class MedianSmoothingFilter
        extends DelegatingFilter {
    public MedianSmoothingFilter(ImageFilterBase parent, RecognitionSettings settings, CancelToken cancelToken) {
        super(parent, settings, cancelToken);
    }

    @Override
    protected FilterEntity createEntity(int region, int entityType) {
        // Only region values above getRegionCount are rejected here, so a region equal to the
        // count passes this check.
        if (this.getRegionCount() < region) {
            throw new BarcodeException(StringUtil.concat(new String[]{"Incorrect region value:", IntCompare.format(region)}));
        }
        this.cancellation.checkCancelled(true);
        // Entity types 0 and 1 both yield the smoothed bitmap, and type 2 returns the region
        // entity. Any other type ends in a BarcodeException that names the type by its EntityType
        // name.
        switch (entityType) {
            case 0:
            case 1: {
                // Reads the type 1 entity from the context and casts it to BitmapEntity. A null
                // entity raises a BarcodeException instead of producing a null result.
                FilterEntity parentEntity = this.context.getEntity(region, 1);
                if (null == parentEntity) {
                    throw new BarcodeException("Cannot extract bitmap from parent filter");
                }
                // The window size comes from the quality settings, and the median pass is also
                // handed the cancel token.
                Bitmap smoothed = MedianFilter.apply(((BitmapEntity) parentEntity).bitmap, this.settings.qualitySettings.getMedianWindowSize(), this.cancellation);
                BitmapEntity result = new BitmapEntity(smoothed);
                // The result is stored under type 1 whichever of 0 or 1 was requested.
                this.storeEntity(region, 1, result);

                this.cancellation.checkCancelled(true);
                return result;
            }
            case 2: {
                return this.getRegionEntity(region);
            }
        }
        throw new BarcodeException(StringUtil.concat(new String[]{EnumHelper.getName(EntityType.class, entityType), " entity is not supported by MedianSmoothingFilter."}));
    }
}
