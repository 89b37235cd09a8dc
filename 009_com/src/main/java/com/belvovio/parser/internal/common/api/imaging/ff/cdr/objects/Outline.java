package com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects;

import com.belvovio.parser.internal.corel.cdr.types.ColorRef;
import com.belvovio.parser.internal.corel.cdr.types.CdrObject;
import com.belvovio.parser.internal.corel.cdr.types.CdrRecord;

/**
 * Represents a wrapper for any rendering style.
 */
public class Outline extends CdrIdentifiedObject {

    private short weight;
    private ColorRef startArrow;
    private ColorRef endArrow;
    /**
     * The fill and outline stylers have different types. onDisposed drops both references without
     * disposing them.
     */
    private CdrObject fillColor;
    private CdrRecord outlineColor;

    /**
     * A weight for this entry.
     * @return A weight for this entry.
     */
    public final short getWeight() {
        return this.weight;
    }

    public final void setWeight(short value) {
        this.weight = value;
    }

    /**
     * Start arrow identifier.
     * @return Start arrow identifier.
     */
    public final ColorRef getStartArrow() {
        return this.startArrow;
    }

    public final void setStartArrow(ColorRef value) {
        this.startArrow = value;
    }

    /**
     * End arrow identifier.
     * @return End arrow identifier.
     */
    public final ColorRef getEndArrow() {
        return this.endArrow;
    }

    public final void setEndArrow(ColorRef value) {
        this.endArrow = value;
    }

    /**
     * Fill styler.
     * @return Fill styler.
     */
    public final CdrObject getFillColor() {
        return this.fillColor;
    }

    public final void setFillColor(CdrObject value) {
        this.fillColor = value;
    }

    /**
     * Outline styler.
     * @return Outline styler.
     */
    public final CdrRecord getOutlineColor() {
        return this.outlineColor;
    }

    public final void setOutlineColor(CdrRecord value) {
        this.outlineColor = value;
    }

    @Override
    protected void onDisposed() {
        this.fillColor = null;
        this.outlineColor = null;
    }
}
