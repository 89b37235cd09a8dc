/*
 * Converts camera settings between an ICamera and the numbered property records of a BlobHolder.
 * readCameraPreset fills absent records 715, 716, 718 and 719 with defaults and matches the four
 * values against nine fixed patterns to pick a legacy camera code. The alternate flag on record
 * 767 chooses between the two codes of each pair, and rotation then comes from records 704 and
 * 705. writeCameraPreset does the reverse, writing or removing those records so a later read
 * yields the same code, and it stores any nonzero rotation. Both methods cast the camera to Camera
 * to reach its CameraExtension.
 */
package com.aspose.slides;

import com.aspose.slides.escher.BlobHolder;
import com.aspose.slides.escher.LightRigFlags;
import com.aspose.slides.escher.PropertyValue;
import com.aspose.slides.escher.RecordCollection;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Stateless; both methods are static and work only through their arguments.
 */
class CameraPresetSerializer
{
    /**
     * Every path sets a code from 20 to 37. Rotation is set only when the rig flags say it is
     * used; otherwise a warning goes to the presentation's log.
     */
    static void readCameraPreset(ICamera camera, BlobHolder blobHolder, SlideLoader slideLoader)
    {
        // A null holder is read as an empty collection, so every record takes its default below,
        // and those defaults match the branch that yields 37 or 28.
        RecordCollection records = blobHolder != null ? blobHolder.getRecords() : new RecordCollection();
        CameraExtension ext = ((Camera) camera).getExtension();

        PropertyValue camLatRot   = ValueConverter.cast(records.getItem(704), PropertyValue.class);
        PropertyValue camLongRot  = ValueConverter.cast(records.getItem(705), PropertyValue.class);
        PropertyValue camOnsetY   = ValueConverter.cast(records.getItem(715), PropertyValue.class);
        PropertyValue camOnsetX   = ValueConverter.cast(records.getItem(716), PropertyValue.class);
        PropertyValue camKeontZ   = ValueConverter.cast(records.getItem(718), PropertyValue.class);
        PropertyValue camKeontY   = ValueConverter.cast(records.getItem(719), PropertyValue.class);
        // Without a 767 record a new LightRigFlags stands in, so the flag checks below always have
        // an object to query.
        LightRigFlags lf = ValueConverter.firstNonNull(ValueConverter.cast(records.getItem(767), LightRigFlags.class), new LightRigFlags());

        // These defaults are what writeCameraPreset relies on when it removes a record, so removal
        // and absence read back alike; writing code 37 removes all four records, and the defaults
        // then match the 37/28 branch.
        long onsetY   = camOnsetY != null ? camOnsetY.d() : 1250000 ;
        long onsetX   = camOnsetX != null ? camOnsetX.d() : 4293717296L ;
        long keontZ   = camKeontZ != null ? camKeontZ.d() : 32768 ;
        long keontY   = camKeontY != null ? camKeontY.d() : 4294934528L ;

        // Without the alternate flag the legacy perspective presets (29-37) apply, with it the legacy oblique ones (20-28).
        if ((onsetY & 0x00000000FFFFFFFFL) == 4293717296L
                && onsetX == 4293717296L
                && (keontZ & 0x0000000000000000FFFFFFFFL) == 4294934528L
                && keontY == 4294934528L)
        {
            // Masked comparisons test only the low 32 bits of a value, while unmasked ones need
            // the whole long to equal the constant.
            camera.setCameraType(lf.isAlternate() == false ? 36 : 27);
        }
        else if ((onsetY & 0x00000000FFFFFFFFL) == 0 && onsetX == 4293717296L && (keontZ & 0x0000000000000000FFFFFFFFL) == 0
                && keontY == 4294934528L)
        {
            // Example: 715=0 and 718=0 with 716 and 719 absent, as written for Top, land here and
            // give 35, or 26 with the alternate flag.
            camera.setCameraType(lf.isAlternate() == false ? 35 : 26);
        }
        else if (onsetY == 1250000 && onsetX == 4293717296L && keontZ == 32768 && keontY == 4294934528L)
        {
            // Reached when all four records are absent, which is how 37 and 28 are written.
            camera.setCameraType(lf.isAlternate() == false ? 37 : 28);
        }
        else if ((onsetY & 0x00000000FFFFFFFFL) == 4293717296L && (onsetX & 0x00000000000000000000FFFFFFFFL) == 0 && (keontZ & 0x0000000000000000FFFFFFFFL) == 4294934528L
                && (keontY & 0x00000000000000000000FFFFFFFFL) == 0)
        {
            // Matches the values writeCameraPreset stores for 33 and 24.
            camera.setCameraType(lf.isAlternate() == false ? 33 : 24);
        }
        else if ((onsetY & 0x00000000FFFFFFFFL) == 0 && (onsetX & 0x00000000000000000000FFFFFFFFL) == 0 && (keontZ & 0x0000000000000000FFFFFFFFL) == 0
                && (keontY & 0x00000000000000000000FFFFFFFFL) == 0)
        {
            // All four values zero, as written for 32 and 23.
            camera.setCameraType(lf.isAlternate() == false ? 32 : 23);
        }
        else if (onsetY == 1250000 && (onsetX & 0x00000000000000000000FFFFFFFFL) == 0 && keontZ == 32768 && (keontY & 0x00000000000000000000FFFFFFFFL) == 0)
        {
            // Matches 715 and 718 absent with 716 and 719 zero, as written for 34 and 25.
            camera.setCameraType(lf.isAlternate() == false ? 34 : 25);
        }
        else if ((onsetY & 0x00000000FFFFFFFFL) == 4293717296L && (onsetX & 0x00000000000000000000FFFFFFFFL) == 1250000 && (keontZ & 0x0000000000000000FFFFFFFFL) == 4294934528L
                && (keontY & 0x00000000000000000000FFFFFFFFL) == 32768)
        {
            // Matches the values written for 30 and 21.
            camera.setCameraType(lf.isAlternate() == false ? 30 : 21);
        }
        else if ((onsetY & 0x00000000FFFFFFFFL) == 0 && (onsetX & 0x00000000000000000000FFFFFFFFL) == 1250000 && (keontZ & 0x0000000000000000FFFFFFFFL) == 0
                && (keontY & 0x00000000000000000000FFFFFFFFL) == 32768)
        {
            // Matches the values written for 29 and 20.
            camera.setCameraType(lf.isAlternate() == false ? 29 : 20);
        }
        else if (onsetY == 1250000 && (onsetX & 0x00000000000000000000FFFFFFFFL) == 1250000 && keontZ == 32768 && (keontY & 0x00000000000000000000FFFFFFFFL) == 32768)
        {
            // Matches 715 and 718 absent with 716 and 719 set, as written for 31 and 22.
            camera.setCameraType(lf.isAlternate() == false ? 31 : 22);
        }
        else
        {
            // No pattern matched, so the top-left code is used as a fallback, and this is the only
            // branch that marks the extension unsupported.
            camera.setCameraType(lf.isAlternate() == false ? 36 : 27);
            ext.markUnsupported(true);
        }

        if (lf.usesRotation())
        {
            // A missing angle record counts as zero degrees.
            int latRot = camLatRot != null ? (int)camLatRot.d() : 0;
            int longRot = camLongRot != null ? (int)camLongRot.d() : 0;
            // No record feeds revolution here, so it always comes out as 0.
            int revlRot = 0;

            // Angles are stored as 16.16 fixed-point degrees.
            float x = -longRot / 65536.0F;
            // Longitude is negated and wrapped into 0 to 360: a record of -22937600 gives 22937600
            // / 65536 = 350, and a record of 65536 gives -1 + 360 = 359.
            if (x < 0) x += 360;

            float y = latRot / 65536.0F;
            // Latitude keeps its sign and wraps the same way, so a record of -65536 gives 359.
            if (y < 0) y += 360;

            float z = revlRot / 65536.0F;
            // x comes from record 705 and y from 704, the same pairing writeCameraPreset uses for
            // rotation[0] and rotation[1].
            camera.setRotation(x, y, z);
        }
        else
        {
            // The camera keeps whatever rotation it had before this call.
            slideLoader.getPresentation().getOptions().getLog().addWarning(StringHelper.concat("Deserialization of the ",
                "Style3Dc3DRotationAxisX, ..AxisY, ..AxisZ, ..Angle Camera data is not imlemented yet."), 2);
        }
    }

    /**
     * Expects a non-null blobHolder; for the legacy codes the 767 flags record is read and updated
     * in place, never added.
     */
    static void writeCameraPreset(ICamera camera, BlobHolder blobHolder, ConversionLog log)
    {
        RecordCollection records = blobHolder.getRecords();
        CameraExtension ext = ((Camera) camera).getExtension();

        // In extended mode 717, 720 and 721 are cleared first, so only the value chosen below for
        // 720 remains.
        if (ext.isExtended()) {
            records.removeById(717);
            records.removeById(720);
            records.removeById(721);
        }

        // Old rotation records go before anything else, so the addItem calls at the end cannot
        // create duplicates, and a zero angle leaves the record absent, which reads back as 0.
        records.removeById(704);
        records.removeById(705);

        // A NotDefined camera thus ends with its rotation records removed and everything else
        // untouched.
        if (camera.getCameraType() == -1)
        {
            return;
        }

        LightRigFlags lf = ValueConverter.cast(records.getItem(767), LightRigFlags.class);

        // Each case pairs an oblique code with the perspective code nine above it; both write the
        // same records, and the alternate flag is set exactly for the oblique code. Removing a
        // record instead of writing it relies on the reader's default for that id.
        switch (camera.getCameraType())
        {
            case -1: // NotDefined
                Trace.failWithMessage("CameraType is NotDefined.");
                break;
            case 20: // LegacyObliqueBottom
            case 29: // LegacyPerspectiveBottom
                records.addOrReplace(new PropertyValue(715, 0L));
                records.addOrReplace(new PropertyValue(716, 1250000L));
                records.addOrReplace(new PropertyValue(718, 0L));
                records.addOrReplace(new PropertyValue(719, 32768L));
                if (ext.isExtended())
                    records.addOrReplace(new PropertyValue(720, 90 * 65536L));
                // Code 20 sets the flag and 29 clears it, so readCameraPreset returns the same
                // code for these values.
                lf.setAlternate(camera.getCameraType() == 20);
                break;
            case 21: // LegacyObliqueBottomLeft
            case 30: // LegacyPerspectiveBottomLeft
                records.addOrReplace(new PropertyValue(715, 4293717296L));
                records.addOrReplace(new PropertyValue(716, 1250000L));
                records.addOrReplace(new PropertyValue(718, 4294934528L));
                records.addOrReplace(new PropertyValue(719, 32768L));
                if (ext.isExtended())
                    records.addOrReplace(new PropertyValue(720, 45 * 65536L));
                lf.setAlternate(camera.getCameraType() == 21);
                break;
            case 22: // LegacyObliqueBottomRight
            case 31: // LegacyPerspectiveBottomRight
                // Removing 715 and 718 lets the reader fall back to 1250000 and 32768, which the
                // 31/22 pattern expects.
                records.removeById(715);
                records.addOrReplace(new PropertyValue(716, 1250000L));
                records.removeById(718);
                records.addOrReplace(new PropertyValue(719, 32768L));
                if (ext.isExtended())
                    records.addOrReplace(new PropertyValue(720, 135 * 65536L));
                lf.setAlternate(camera.getCameraType() == 22);
                break;
            case 23: // LegacyObliqueFront
            case 32: // LegacyPerspectiveFront
                records.addOrReplace(new PropertyValue(715, 0L));
                records.addOrReplace(new PropertyValue(716, 0L));
                records.addOrReplace(new PropertyValue(718, 0L));
                records.addOrReplace(new PropertyValue(719, 0L));
                if (ext.isExtended())
                    records.addOrReplace(new PropertyValue(720, 0L));
                lf.setAlternate(camera.getCameraType() == 23);
                break;
            case 24: // LegacyObliqueLeft
            case 33: // LegacyPerspectiveLeft
                records.addOrReplace(new PropertyValue(715, 4293717296L));
                records.addOrReplace(new PropertyValue(716, 0L));
                records.addOrReplace(new PropertyValue(718, 4294934528L));
                records.addOrReplace(new PropertyValue(719, 0L));
                if (ext.isExtended())
                    records.addOrReplace(new PropertyValue(720, 4271374336L));
                lf.setAlternate(camera.getCameraType() == 24);
                break;
            case 25: // LegacyObliqueRight
            case 34: // LegacyPerspectiveRight
                records.removeById(715);
                records.addOrReplace(new PropertyValue(716, 0L));
                records.removeById(718);
                records.addOrReplace(new PropertyValue(719, 0L));
                if (ext.isExtended())
                    records.addOrReplace(new PropertyValue(720, 11796480L));
                lf.setAlternate(camera.getCameraType() == 25);
                break;
            case 26: // LegacyObliqueTop
            case 35: // LegacyPerspectiveTop
                records.addOrReplace(new PropertyValue(715, 0L));
                records.removeById(716);
                records.addOrReplace(new PropertyValue(718, 0L));
                records.removeById(719);
                if (ext.isExtended())
                    records.addOrReplace(new PropertyValue(720, 4289069056L));
                lf.setAlternate(camera.getCameraType() == 26);
                break;
            case 27: // LegacyObliqueTopLeft
            case 36: // LegacyPerspectiveTopLeft
                // In strict, non-extended mode this case writes nothing more, leaving 715, 716,
                // 718, 719 and the flag as they were.
                if (ext.isStrict() && !ext.isExtended()) break;

                // 716 and 719 are left as they are, and if absent their defaults complete the
                // 36/27 pattern; 720 is written here even outside extended mode.
                records.addOrReplace(new PropertyValue(715, 4293717296L));
                records.addOrReplace(new PropertyValue(718, 4294934528L));
                records.addOrReplace(new PropertyValue(720, 4292018176L));
                lf.setAlternate(camera.getCameraType() == 27);
                break;
            case 28: // LegacyObliqueTopRight
            case 37: // LegacyPerspectiveTopRight
                // All four records go, and the reader's defaults for them form the 37/28 pattern.
                records.removeById(715);
                records.removeById(716);
                records.removeById(718);
                records.removeById(719);
                lf.setAlternate(camera.getCameraType() == 28);
                break;
            default:
                // Codes outside 20 to 37 only log a warning; the rotation below is still written.
                log.addWarning("Serialization of the non-Legacy CameraPreset types into metroBlob is not imlemented yet.", 2);
                break;
        }

        float[] rotation = camera.getRotation();
        if (rotation != null)
        {
            // rotation[0] is negated and scaled to 16.16, truncating toward zero; 350 gives
            // -22937600, which the reader turns back into 350.
            int rotX = (int)(-rotation[0] * 65536.0);
            // Zero is not written because an absent record already reads back as 0.
            if (rotX != 0)
            {
                records.addItem(new PropertyValue(705, rotX));
            }

            // rotation[1] keeps its sign; the reader wraps a negative result into 0 to 360, so -1
            // comes back as 359.
            int rotY = (int)(rotation[1] * 65536.0);
            if (rotY != 0)
            {
                records.addItem(new PropertyValue(704, rotY));
            }
        }
    }
}
