/*
 * Converts a ThreeDFormat between the API object and the Escher property records held in a
 * BlobHolder. Reading acts only when record 703 is a BooleanRecord marking 3-D as both used and
 * on. It then derives depth, extrusion height, fixed bevels, material and extrusion color from
 * numbered PropertyValue records, and hands camera, light rig and backdrop to their own codecs.
 * Writing reverses this, storing only values that differ from the defaults the reader assumes, and
 * it drops records 703 and 767 when no 3-D data was written.
 */
package com.aspose.slides;

import com.aspose.slides.escher.BlobHolder;
import com.aspose.slides.escher.BooleanRecord;
import com.aspose.slides.escher.LightRigFlags;
import com.aspose.slides.escher.PropertyOptions;
import com.aspose.slides.escher.PropertyValue;
import com.aspose.slides.escher.RecordCollection;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

class ThreeDFormatSerializer {
	/** 
	 Reads <see cref="ThreeDFormat"/> API object from
	 Escher properties.
	 
	 @param dst Library wrapper for filled object.
	 @param blob Escher data with information about object.
	 @param opts Additional property options.
	 @param loader Slide loader.
	*/
	static void readThreeDFormat(IThreeDFormat dst, BlobHolder blob, PropertyOptions opts, SlideLoader loader) {
		// A null blob is read as an empty collection, so record 703 is missing and dst is left
		// unchanged.
		RecordCollection opt = blob != null ? blob.getRecords() : new RecordCollection();
		BooleanRecord booleans = ValueConverter.cast(opt.getItem(703), BooleanRecord.class);
		if (booleans != null && booleans.isThreeDUsed() && booleans.isThreeD()) {
			PropertyValue depth = ValueConverter.cast(opt.getItem(644), PropertyValue.class);
			PropertyValue extrusion = ValueConverter.cast(opt.getItem(645), PropertyValue.class);
			PropertyValue g = ValueConverter.cast(opt.getItem(647), PropertyValue.class);
			PropertyValue g1 = ValueConverter.cast(opt.getItem(640), PropertyValue.class);
			PropertyValue g2 = ValueConverter.cast(opt.getItem(641), PropertyValue.class);
			PropertyValue g3 = ValueConverter.cast(opt.getItem(642), PropertyValue.class);
			PropertyValue g4 = ValueConverter.cast(opt.getItem(710), PropertyValue.class);
			PropertyValue g5 = ValueConverter.cast(opt.getItem(711), PropertyValue.class);
			PropertyValue g6 = ValueConverter.cast(opt.getItem(712), PropertyValue.class);
			PropertyValue g7 = ValueConverter.cast(opt.getItem(713), PropertyValue.class);
			ThreeDFormatState state = ((ThreeDFormat) dst).getState();

			// The property data is masked to its low 32 bits and treated as unsigned.
			int matMaxDepth = depth != null ? (int) (depth.getData() & 0xffffffffL) : 0; // scaleDepth = 1 / 12700 points
			// The extrusion value minus the depth and two 13500 offsets gives the height. With
			// neither record present that is (0 + 457200 - 13500 - 13500) / 12700, about 33.87.
			// The writer adds the same terms back and skips record 645 when the sum is 457200.
			dst.setExtrusionHeight((-matMaxDepth + (extrusion != null ? (int) (extrusion.getData() & 0xffffffffL) : 457200) - 13500 - 13500) / 12700.0);
			// Both bevels always get a fixed size of 13500 / 12700 and bevel type 0. The writer
			// can store only exactly this bevel.
			dst.getBevelTop().setWidth(1.062992125984252);
			dst.getBevelTop().setHeight(1.062992125984252);
			dst.getBevelTop().setBevelType(0);
			dst.getBevelBottom().setWidth(1.062992125984252);
			dst.getBevelBottom().setHeight(1.062992125984252);
			dst.getBevelBottom().setBevelType(0);
			dst.setDepth(matMaxDepth / 12700.0);

			// Missing records default to 0, 65536, 5 and 0, which matches what the writer leaves
			// after it removes them.
			long _g = g1 != null ? (g1.getData()) : 0;
			long _g2 = g2 != null ? (g2.getData()) : 65536;
			long _g3 = g3 != null ? (g3.getData()) : 5;
			long _g7 = g7 != null ? (g7.getData()) : 0;

			// For example, material 5 is written as record 640 only. Records 641, 642 and 713 then
			// read back as 65536, 5 and 0, so this first branch picks 5 again. Material 3 removes
			// records 640 to 642, which sets _g to 0, and the final else gives 3.
			if ((_g & 0xffffffffL) == 0x013880 && (_g2) == 65536 && (_g3) == 5 && (_g7) == 0) {
				dst.setMaterial(5);
			} else if ((_g & 0xffffffffL) == 0x013880 && (_g2 & 0xffffffffL) == 0xAAC0 && (_g3) == 5 && (_g7) == 0) {
				dst.setMaterial(4);
			} else if ((_g) == 0 && (_g2 & 0xffffffffL) == 0 && (_g3 & 0xffffffffL) == 0 && (_g7 & 0xffffffffL) == 1) {
				dst.setMaterial(6);
			} else {
				dst.setMaterial(3);
			}

			// Records 710 to 712 are not read into dst. If any of them is present, the reader only
			// issues a warning.
			if (g4 != null || g5 != null || g6 != null) {
				loader.getPresentation().getLoadState().getWarnings().warnNotImplemented(StringHelper.concat("Deserialization of some ThreeDFormat ppt data (Style3Dc3DRotationCenterX, ..Y, ..Z)", " is not imlemented yet."), 3);
			}

			// A missing record 647 falls back to the same default color value that the writer
			// leaves out.
			ColorRecordCodec.applyEncodedColor(dst.getExtrusionColor(), g != null ? (g.getData()) & 0xffffffffL : 268435703L, 1.0);
			CameraPresetSerializer.readCameraPreset(dst.getCamera(), blob, loader);
			LightRigBlobCodec.readLightRig(dst.getLightRig(), blob, loader);

            Backdrop3DSceneValidator.readBackdropPlaceholder(state.getBackdrop(), blob, opts);
		}
	}

	/** 
	 Writes <see cref="ThreeDFormat"/> API object to
	 Escher properties.
	 
	 @param src Object to save information about.
	 @param blob Escher data to write <paramref name="src"/> object to.
	 @param opts Additional property options.
	 @param conversionLog Log for data that cannot be written.
	*/
	static void writeThreeDFormat(IThreeDFormat src, BlobHolder blob, PropertyOptions opts, ConversionLog conversionLog) {
		RecordCollection opt = blob.getRecords();
		// A null source removes every record id this writer uses: 640 to 652, 703, 704 to 729 and
		// 767.
		if (src == null) {
			for (int i = 640; i < 653; i++) {
				opt.removeById(i);
			}
			opt.removeById(703);
			for (int i = 704; i < 730; i++) {
				opt.removeById(i);
			}
			opt.removeById(767);
			return;
		}

		// If this stays false, records 703 and 767, which are added just below, are removed again
		// at the end.
		boolean scene3dextensionWasSerialized = false;

		BooleanRecord scene3dextensionBooleans = new BooleanRecord();
		scene3dextensionBooleans.setThreeDUsed(true);
		scene3dextensionBooleans.setMetallicUsed(true);
		scene3dextensionBooleans.setExtrusionColorUsed(true);
		scene3dextensionBooleans.setLightFaceUsed(true);
		scene3dextensionBooleans.setThreeD(true);
		opt.addOrReplace(scene3dextensionBooleans);

		LightRigFlags lightRigFlags = new LightRigFlags();
		opt.addOrReplace(lightRigFlags);

		ThreeDFormatState state = ((ThreeDFormat) src).getState();

		// Camera
		if (src.getCamera().getCameraType() != -1 || src.getLightRig().getLightType() != -1) {
			CameraPresetSerializer.writeCameraPreset(src.getCamera(), blob, conversionLog);
			LightRigBlobCodec.writeLightRig(src.getLightRig(), blob, conversionLog);

            Backdrop3DSceneValidator.validateBackdropScene(state.getBackdrop(), blob, opts, conversionLog);

			scene3dextensionWasSerialized = true;
		}
		if (src.getContourWidth() != 0.0 || src.getExtrusionHeight() != 0.0 || src.getBevelTop().getBevelType() != -1 || src.getBevelBottom().getBevelType() != -1) {
			// Any bevel other than the fixed one the reader creates, within a tolerance of
			// 1.0E-06, is only logged. In that case depth and extrusion height are not written
			// either.
			if (MathHelper.abs(src.getBevelTop().getWidth() - 1.062992125984252) > (1.0E-06) || MathHelper.abs(src.getBevelTop().getHeight() - 1.062992125984252) > (1.0E-06) || src.getBevelTop().getBevelType() != 0 || MathHelper.abs(src.getBevelBottom().getWidth() - 1.062992125984252) > (1.0E-06) || MathHelper.abs(src.getBevelBottom().getHeight() - 1.062992125984252) > (1.0E-06) || src.getBevelBottom().getBevelType() != 0) {
				conversionLog.reportNotImplemented("Ppt serialization of the Bevel is not imlemented yet.", 2);
			} else {
				int matMaxDepth = (int) (src.getDepth() * 12700); // scaleDepth = 1 / 12700 points
				if (matMaxDepth != 0) {
					opt.addOrReplace(new PropertyValue(644, matMaxDepth));
				}
				long matExtrusionHeight = (long) (src.getExtrusionHeight() * 12700.0 + 13500.0 + 13500.0 + matMaxDepth);
				if (((matExtrusionHeight) & 0xffffffffL) != 457200)
				{
					opt.addOrReplace(new PropertyValue(645, matExtrusionHeight));
				}
				scene3dextensionWasSerialized = true;
			}

			// The extrusion color is considered only inside this block, that is, when contour
			// width, extrusion height or a bevel type is set.
			if (src.getExtrusionColor().getColorType() != -1) {
				long v = ColorRecordCodec.encodeColor(src.getExtrusionColor(), conversionLog);
				if (((v) & 0xffffffffL) != 268435703L) {
					opt.addOrReplace(new PropertyValue(647, v));
				}
				scene3dextensionWasSerialized = true;
			}
		}
		// Materials -1 and 3 both clear records 640 to 642, but only material 3 counts as written
		// 3-D data.
		if (src.getMaterial() == -1 || src.getMaterial() == 3)
		{
			opt.removeById(640);
			opt.removeById(641);
			opt.removeById(642);
			if (src.getMaterial() == 3) {
				scene3dextensionWasSerialized = true;
			}
		} else if (src.getMaterial() == 5) {
			opt.addOrReplace(new PropertyValue(640, (long) 0x013880));
			opt.removeById(641);
			opt.removeById(642);
			opt.removeById(713);
			scene3dextensionWasSerialized = true;
		} else if (src.getMaterial() == 4) {
			opt.addOrReplace(new PropertyValue(640, (long) 0x013880));
			opt.addOrReplace(new PropertyValue(641, (long) 0xAAC0));
			opt.removeById(642);
			opt.removeById(713);
			scene3dextensionBooleans.setMetallic(true);
			scene3dextensionWasSerialized = true;
		} else if (src.getMaterial() == 6) {
			opt.removeById(640);
			opt.addOrReplace(new PropertyValue(641, (long) 0));
			opt.addOrReplace(new PropertyValue(642, (long) 0));
			opt.addOrReplace(new PropertyValue(713, (long) 1));
			scene3dextensionWasSerialized = true;
		} else {
			// Any other material is only logged, and records 640 to 642 stay as they were.
			conversionLog.reportNotImplemented("Ppt serialization of the non-Legacy material is not imlemented yet.", 3);
		}

		if (!scene3dextensionWasSerialized) {
			opt.removeById(703);
			opt.removeById(767);
		}
	}



}
