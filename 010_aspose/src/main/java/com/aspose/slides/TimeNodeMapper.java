/*
 * Translates between a CommonTimeNode and the TimeNode state that the animation mappers build on.
 * read delegates the start and end condition lists, end sync and child and sub node lists to other
 * mappers, decodes the optional iterate interval and converts the timing fields. write does the
 * reverse, filling element slots through direct field access. Times are carried as strings in
 * thousandths and held as floats divided by 1000, with NaN for absent and positive infinity for
 * indefinite, through parseTimeValue and formatTimeValue.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.chartxml.CommonTimeNode;
import com.aspose.slides.chartxml.IterateInterval;
import com.aspose.slides.chartxml.NamedElement;
import com.aspose.slides.chartxml.TimeAbsolute;
import com.aspose.slides.chartxml.TimePercentage;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

class TimeNodeMapper {
    /**
     * Index 0 is the absolute-time name and index 1 the percentage name, matching the switch cases
     * in read.
     */
    private static final DrawingElementNames unitNames = new DrawingElementNames("tmAbs", "tmPct");

    public static void read(TimeNode state, CommonTimeNode element, ParseContext context) {
        if (element == null) {
            return;
        }

        DimensionMapper.read(state.getFrontElements(), element.getStCondLst(), context);
        DimensionMapper.read(state.getBackElements(), element.getEndCondLst(), context);

        // A root element is created only when end sync is present; otherwise the current one is
        // kept.
        if (element.getEndSync() != null) {
            state.setRootElement(new ElementEntry());

            ElementSerializer.readElement(state.getRootElement(), element.getEndSync(), context);
        }

        IterateInterval intervalElement = element.getIterate();
        if (intervalElement != null) {
            NamedElement timeElement = intervalElement.getTimeTarget();
            // Any name other than the two known ones raises a ParseException and aborts the read.
            switch (unitNames.indexOf(timeElement.getName())) {
            case 0:
                // An absolute value such as "500" becomes 0.5.
                state.setIntervalValue(parseTimeValue(((TimeAbsolute) timeElement.getValue()).getValue()));
                break;
            // For example 25 percent is stored as -25, which writeTimingFields tells apart from an
            // absolute time by its sign.
            case 1:
                // percentages are kept as negative values
                state.setIntervalValue(-((TimePercentage) timeElement.getValue()).getPercentValue());
                break;
            default:
                throw new ParseException(StringHelper.concat("Unknown element \"", timeElement.getName(), "\""));
            }

            state.setIntervalType(intervalElement.getType());
            state.setIntervalBackwards(intervalElement.isBackwards());
        }

        FillPropertiesMapper.read(state.getFillBlock(), element.getChildTnLst(), context);
        FillPropertiesMapper.read(state.getLineBlock(), element.getSubTnLst(), context);

        state.setId(element.getId());
        // Adding 2147483648 shifts the element's value by the span of int, so an element value of
        // -2147483648 becomes 0. write adds -2147483648 back, so the two cancel on a round trip;
        // the preset subtype uses the same shift.
        state.setPresetId((element.getPresetId() - -2147483648L));
        state.setPresetClass(element.getPresetClass());
        state.setPresetSubtype((element.getPresetSubtype() - -2147483648L));
        state.setDuration(parseTimeValue(element.getDur()));
        state.setRepeatCount(parseTimeValue(element.getRepeatCount()));
        state.setRepeatDuration(parseTimeValue(element.getRepeatDur()));
        // Speed, acceleration and deceleration are stored divided by 100, so 150 becomes 1.5;
        // write multiplies by 100 again.
        state.setSpeed(element.getSpd() / 100.0F);
        state.setAccel(element.getAccel() / 100.0F);
        state.setDecel(element.getDecel() / 100.0F);
        state.setAutoRev(element.isAutoRev());
        state.setRestart(element.getRestart());
        state.setFill(element.getFill());
        state.setSyncBehavior(element.getSyncBehavior());
        state.setTmFilter(element.getTmFilter());
        state.setEvtFilter(element.getEvtFilter());
        state.setDisplay(element.getDisplay());
        state.setMasterRel(element.getMasterRel());
        state.setBldLvl(element.getBldLvl());
        // 0xFFFFFFFF marks a missing group id
        state.setGrpId(element.getGrpId() == 4294967295L ? -1 : (int) (element.getGrpId() & 0xffffffffL));
        state.setAfterEffect(element.getAfterEffect());
        state.setNodeType(element.getNodeType());
        state.setNodePh(element.getNodePh());
    }

    /**
     * null gives NaN and "indefinite" gives positive infinity; anything else is parsed and divided
     * by 1000, so "1500" gives 1.5.
     */
    static float parseTimeValue(String value) {
        if (value == null) return Float.NaN;
        if ("indefinite".equals(value)) return Float.POSITIVE_INFINITY;

        return ValueFactory.parseFloat(value) / 1000.0F;
    }

    /**
     * Unlike read, this has no null check, so the element must exist.
     */
    public static void write(TimeNode state, CommonTimeNode element, List<IShape> shapeList, ShapeContext context) {
        DimensionMapper.write(state.getFrontElements(), element.fromNumber, context);
        DimensionMapper.write(state.getBackElements(), element.toNumber, context);
        ElementSerializer.writeElement(state.getRootElement(), element.byNumber, context);

        writeTimingFields(state, element);
        FillPropertiesMapper.write(state.getFillBlock(), element.points, shapeList, context);
        FillPropertiesMapper.write(state.getLineBlock(), element.keyPoints, shapeList, context);

        element.setId((int) (state.getId()));
        element.setPresetId(state.getPresetId() + -2147483648L);
        element.setPresetClass(state.getPresetClass());
        element.setPresetSubtype(state.getPresetSubtype() + -2147483648L);
        // An unset duration or repeat duration (NaN) is left off the element, and a repeat count
        // of exactly 1 is not written.
        if (!FloatUtil.isNaN(state.getDuration())) {
            element.setDur(formatTimeValue(state.getDuration()));
        }
        if (state.getRepeatCount() != 1.0F) {
            element.setRepeatCount(formatTimeValue(state.getRepeatCount()));
        }
        if (!FloatUtil.isNaN(state.getRepeatDuration())) {
            element.setRepeatDur(formatTimeValue(state.getRepeatDuration()));
        }
        element.setSpd(state.getSpeed() * 100.0F);
        element.setAccel(state.getAccel() * 100.0F);
        element.setDecel(state.getDecel() * 100.0F);
        element.setAutoRev(state.isAutoRev());
        element.setRestart(state.getRestart());
        element.setFill(state.getFill());
        element.setSyncBehavior(state.getSyncBehavior());
        element.setTmFilter(state.getTmFilter());
        element.setEvtFilter(state.getEvtFilter());
        element.setDisplay(state.getDisplay());
        element.setMasterRel(state.getMasterRel());
        element.setBldLvl(state.getBldLvl());
        // -1, the value read stores for a missing group id, keeps the attribute off the element.
        if (state.getGrpId() != -1) {
            element.setGrpId(state.getGrpId());
        }
        element.setAfterEffect(state.getAfterEffect());
        element.setNodeType(state.getNodeType());
        element.setNodePh(state.getNodePh());
    }

    private static void writeTimingFields(TimeNode state, CommonTimeNode element) {
        // Nothing is written when the interval is entirely at its defaults: NaN value, type 0 and
        // not backwards.
        if ((FloatUtil.isNaN(state.getIntervalValue())) && (state.getIntervalType() == 0) && (!state.isIntervalBackwards())) {
            return;
        }

        IterateInterval timeElement = element.enumValues.getInterval();

        // Zero or below selects the percentage form with the sign flipped back, so -25 writes 25.
        // NaN fails this test and takes the absolute branch, where the check below leaves the
        // value unset.
        if (state.getIntervalValue() <= 0.0F) {
            TimePercentage valueElement = (TimePercentage) timeElement.extensions.getOrCreate("tmPct").getValue();
            valueElement.setPercentValue(-state.getIntervalValue());
        } else {
            TimeAbsolute valueElement = (TimeAbsolute) timeElement.extensions.getOrCreate("tmAbs").getValue();
            if (!FloatUtil.isNaN(state.getIntervalValue())) {
                valueElement.setValue(formatTimeValue(state.getIntervalValue()));
            }
        }

        timeElement.setType(state.getIntervalType());
        timeElement.setBackwards(state.isIntervalBackwards());
    }

    /**
     * Inverse of parseTimeValue: positive infinity gives "indefinite", and other values are
     * multiplied by 1000 and rounded, so 1.5 gives 1500.
     */
    static String formatTimeValue(float value) {
        if (FloatUtil.isPositiveInfinity(value)) return "indefinite";

        return ValueFactory.formatLong((long) MathHelper.roundToLong(value * 1000.0F));
    }
}
