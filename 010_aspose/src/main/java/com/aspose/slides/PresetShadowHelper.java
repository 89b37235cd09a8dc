/*
 * Converts preset shadows between stored shape property records and the IPresetShadow model. On
 * load, PresetShadowParams captures the relevant records and a set of matchers compares them with
 * fixed record patterns. A match turns on the effect, picks the preset number, and copies
 * distance, direction and color. On save, distance, direction and color are written first, and
 * then a switch on the preset number adds the records that make up that preset's pattern, so the
 * matchers and the switch have to be changed together.
 */
package com.aspose.slides;

import com.aspose.slides.escher.BlobHolder;
import com.aspose.slides.escher.PropertyOptions;
import com.aspose.slides.escher.PropertyValue;
import com.aspose.slides.escher.RecordCollection;
import com.aspose.slides.escher.ShapeContainer;
import com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Bridge between {@link com.aspose.slides.escher.BlobHolder} and the preset-shadow
 * model. Reads/writes shadow presets, distance, direction and shadow color.
 */
class PresetShadowHelper {

    // ------------------------------------------------------------------
    // Load: BlobHolder -> IPresetShadow
    // ------------------------------------------------------------------

    static void applyShadowEffect(IEffectFormat effect, ShapeContainer shapeProps) {
        BlobHolder blob = shapeProps.getBlobHolder();
        PresetShadowParams p = new PresetShadowParams(blob);

        // Returning here leaves the effect format untouched, so a shape whose records fit no
        // pattern gets no preset shadow.
        if (!matchesAnyPreset(p)) return;

        // The records at 0x205 and 0x206 are passed to ShadowHelper.fromValues below, which
        // derives the distance and direction set on the shadow.
        PropertyValue distancePV = ValueConverter.cast(blob.getRecords().getItem(0x0205), PropertyValue.class);
        PropertyValue directionPV = ValueConverter.cast(blob.getRecords().getItem(0x0206), PropertyValue.class);

        effect.enablePresetShadowEffect();
        IPresetShadow shadow = effect.getPresetShadowEffect();

        // a later match overrides an earlier one
        if (matchesPreset2(p)) shadow.setPreset(2); // BackLeftLongPerspectiveShadow
        if (matchesPreset3(p)) shadow.setPreset(3); // BackRightLongPerspectiveShadow
        if (matchesPreset4(p)) shadow.setPreset(4); // TopLeftDoubleDropShadow
        // Preset 6's pattern is preset 2's plus an offsetX check, and preset 7's is preset 3's
        // plus the same check, so any record set that fits 6 also fits 2. Testing 6 after 2 lets
        // the stricter pattern win: shapeType 2, size 92680 and offsetX 4294901760, with the other
        // fields as in preset 2, sets 2 and then 6.
        if (matchesPreset6(p)) shadow.setPreset(6); // FrontLeftLongPerspectiveShadow
        if (matchesPreset7(p)) shadow.setPreset(7); // FrontRightLongPerspectiveShadow
        // Both presets need shapeType 5, and preset 8 excludes whatever preset 9 matches, so at
        // most one of these two lines fires.
        if (matchesPreset8(p)) shadow.setPreset(8); // OuterBoxShadow3D
        if (matchesPreset9(p)) shadow.setPreset(9); // InnerBoxShadow3D

        // Init: distance and direction.
        ShadowDistanceDirection dd = ShadowHelper.fromValues(distancePV, directionPV).build();
        shadow.setDistance(dd.distance);
        shadow.setDirection(dd.direction);

        // Init: color.
        ColorRecordCodec.decodeColor(shadow.getShadowColor(), shapeProps, 0x201, 0x204, 0x808080L);
    }

    /**
     * Returns true if a preset shadow is specified by the source properties.
     *
     * @param blob blob
     * @return The result flag.
     */
    static boolean hasPresetShadow(BlobHolder blob) {
        // Uses the same matchers as applyShadowEffect, so it returns true exactly when that method
        // would enable a preset shadow.
        PresetShadowParams p = new PresetShadowParams(blob);
        return matchesAnyPreset(p);
    }

    private static boolean matchesAnyPreset(PresetShadowParams p) {
        return matchesPreset2(p) || matchesPreset3(p) || matchesPreset4(p)
                || matchesPreset6(p) || matchesPreset7(p) || matchesPreset8(p) || matchesPreset9(p);
    }

    private static boolean matchesPreset2(PresetShadowParams p) {
        // Each comparison masks the stored value with 0xffffffffL, so it is compared as an
        // unsigned 32-bit number against these long constants. Each null check comes before its
        // value read in the && chain, so a missing field fails the match instead of throwing.
        return p.shapeType != null && (p.shapeType.getValue() & 0xffffffffL) == 2L
                && p.size != null && (p.size.getValue() & 0xffffffffL) == 92680L
                && p.offsetY != null && (p.offsetY.getValue() & 0xffffffffL) == 4294967280L
                && p.colorA != null && (p.colorA.getValue() & 0xffffffffL) == 4294934528L
                && p.colorB != null && (p.colorB.getValue() & 0xffffffffL) == 32768L;
    }

    private static boolean matchesPreset3(PresetShadowParams p) {
        return p.shapeType != null && (p.shapeType.getValue() & 0xffffffffL) == 2L
                && p.size != null && (p.size.getValue() & 0xffffffffL) == 4294874616L
                && p.offsetY != null && (p.offsetY.getValue() & 0xffffffffL) == 4294967280L
                && p.colorA != null && (p.colorA.getValue() & 0xffffffffL) == 32768L
                && p.colorB != null && (p.colorB.getValue() & 0xffffffffL) == 32768L;
    }

    private static boolean matchesPreset4(PresetShadowParams p) {
        // Only shapeType is checked, so any record set with shapeType 1 loads as preset 4 whatever
        // its other records hold.
        return p.shapeType != null && (p.shapeType.getValue() & 0xffffffffL) == 1L;
    }

    private static boolean matchesPreset6(PresetShadowParams p) {
        return p.shapeType != null && (p.shapeType.getValue() & 0xffffffffL) == 2L
                && p.size != null && (p.size.getValue() & 0xffffffffL) == 92680L
                && p.offsetX != null && (p.offsetX.getValue() & 0xffffffffL) == 4294901760L
                && p.offsetY != null && (p.offsetY.getValue() & 0xffffffffL) == 4294967280L
                && p.colorA != null && (p.colorA.getValue() & 0xffffffffL) == 4294934528L
                && p.colorB != null && (p.colorB.getValue() & 0xffffffffL) == 32768L;
    }

    private static boolean matchesPreset7(PresetShadowParams p) {
        return p.shapeType != null && (p.shapeType.getValue() & 0xffffffffL) == 2L
                && p.size != null && (p.size.getValue() & 0xffffffffL) == 4294874616L
                && p.offsetX != null && (p.offsetX.getValue() & 0xffffffffL) == 4294901760L
                && p.offsetY != null && (p.offsetY.getValue() & 0xffffffffL) == 4294967280L
                && p.colorA != null && (p.colorA.getValue() & 0xffffffffL) == 32768L
                && p.colorB != null && (p.colorB.getValue() & 0xffffffffL) == 32768L;
    }

    private static boolean matchesPreset8(PresetShadowParams p) {
        return p.shapeType != null && (p.shapeType.getValue() & 0xffffffffL) == 5L
                && !matchesPreset9(p);
    }

    private static boolean matchesPreset9(PresetShadowParams p) {
        // Preset 9 adds a check that the records read at 0x205 and 0x206 both equal 4294954596.
        // The save switch writes the same records for 8 and 9, so these values are what tells the
        // two apart on load.
        return p.shapeType != null && (p.shapeType.getValue() & 0xffffffffL) == 5L
                && p.distanceX != null && (p.distanceX.getValue() & 0xffffffffL) == 4294954596L
                && p.distanceY != null && (p.distanceY.getValue() & 0xffffffffL) == 4294954596L;
    }

    // ------------------------------------------------------------------
    // Save: IPresetShadow -> BlobHolder
    // ------------------------------------------------------------------

    static void writePresetShadow(IPresetShadow preset, BlobHolder blob, PropertyOptions opt, ConversionLog log) {
        // A null preset writes nothing, not even distance or color.
        if (preset == null) return;

        RecordCollection rc = blob.getRecords();

        // apply distance and direction on first step for proper processing of preset shadows for inner/outer box 3d.
        ShadowDistanceDirection dd = new ShadowDistanceDirection(preset.getDistance(), preset.getDirection());
        // Must run before the switch, because presets 4, 8 and 9 read 0x205 and 0x206 back from
        // the collection to derive 0x207 and 0x208.
        ShadowHelper.applyDistanceDirection(dd, blob);

        // color
        ColorRecordCodec.writeColor(preset.getShadowColor(), rc, 0x201, 0x204, log);

        // Values 0 to 19 are the ones named in PresetShadowTypeInfo. Any other value reaches the
        // default branch and is reported through Trace.failWithMessage after distance, direction
        // and color have already been written.
        switch (preset.getPreset()) {
            // These presets have no matcher on load, so they are saved only as distance, direction
            // and color and are not recognised as a preset shadow when read back.
            case 0:
            case 1:
            case 5:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
                // Nothing to write.
                break;

            case 2: // BackLeftLongPerspectiveShadow
                // Each value written here is exactly what matchesPreset2 compares, so this case
                // reads back as preset 2.
                rc.addOrReplace(new PropertyValue(0x200, 2L));
                rc.addOrReplace(new PropertyValue(0x20A, 92680L));
                rc.addOrReplace(new PropertyValue(0x20E, 4294967280L));
                rc.addOrReplace(new PropertyValue(0x210, 4294934528L));
                rc.addOrReplace(new PropertyValue(0x211, 32768L));
                break;

            case 3: // BackRightLongPerspectiveShadow
                rc.addOrReplace(new PropertyValue(0x200, 2L));
                rc.addOrReplace(new PropertyValue(0x20A, 4294874616L));
                rc.addOrReplace(new PropertyValue(0x20E, 4294967280L));
                rc.addOrReplace(new PropertyValue(0x210, 32768L));
                rc.addOrReplace(new PropertyValue(0x211, 32768L));
                break;

            case 4: // TopLeftDoubleDropShadow
                rc.addOrReplace(new PropertyValue(0x200, 1L));
                rc.addOrReplace(new PropertyValue(0x202, 275121139L));
                // The masked value is at most 32 bits wide and is doubled in long arithmetic, so
                // it cannot overflow; a stored 1000 at 0x205 becomes 2000 at 0x207.
                rc.addOrReplace(new PropertyValue(0x207, (ValueConverter.cast(rc.getItem(0x205), PropertyValue.class).getValue() & 0xFFFFFFFFL) * 2L)); // distance x
                rc.addOrReplace(new PropertyValue(0x208, (ValueConverter.cast(rc.getItem(0x206), PropertyValue.class).getValue() & 0xFFFFFFFFL) * 2L)); // distance y
                break;

            case 6: // FrontLeftLongPerspectiveShadow
                // Same records as case 2 plus 0x20C; on load, that extra record is what makes
                // matchesPreset6 succeed and override preset 2.
                rc.addOrReplace(new PropertyValue(0x200, 2L));
                rc.addOrReplace(new PropertyValue(0x20A, 92680L));
                rc.addOrReplace(new PropertyValue(0x20C, 4294901760L));
                rc.addOrReplace(new PropertyValue(0x20E, 4294967280L));
                rc.addOrReplace(new PropertyValue(0x210, 4294934528L));
                rc.addOrReplace(new PropertyValue(0x211, 32768L));
                break;

            case 7: // FrontRightLongPerspectiveShadow
                rc.addOrReplace(new PropertyValue(0x200, 2L));
                rc.addOrReplace(new PropertyValue(0x20A, 4294874616L));
                rc.addOrReplace(new PropertyValue(0x20C, 4294901760L));
                rc.addOrReplace(new PropertyValue(0x20E, 4294967280L));
                rc.addOrReplace(new PropertyValue(0x210, 32768L));
                rc.addOrReplace(new PropertyValue(0x211, 32768L));
                break;

            case 8: // OuterBoxShadow3D
            case 9: // InnerBoxShadow3D
                rc.addOrReplace(new PropertyValue(0x200, 5L));
                rc.addOrReplace(new PropertyValue(0x202, 275121139L));
                // Writes the negated unsigned value; a stored 1000 at 0x205 becomes -1000 at
                // 0x207.
                rc.addOrReplace(new PropertyValue(0x207, -(ValueConverter.cast(rc.getItem(0x205), PropertyValue.class).getValue() & 0xFFFFFFFFL))); // distance x
                rc.addOrReplace(new PropertyValue(0x208, -(ValueConverter.cast(rc.getItem(0x206), PropertyValue.class).getValue() & 0xFFFFFFFFL))); // distance y
                break;

            default:
                Trace.failWithMessage("Unknown PresetShadowType");
                break;
        }
    }
}
