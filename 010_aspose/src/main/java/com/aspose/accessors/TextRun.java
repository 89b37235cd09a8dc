/*
 * Holds a text run's float size and ReservedWordSet20 style as a value object. toString renders
 * the size and then the formatted style under a fixed culture, and equals, isSameAs and hashCode
 * all work from these same two fields.
 */
package com.aspose.accessors;

import com.aspose.css.system.Formatter;
import com.aspose.css.internal.HandlerRegistry;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class TextRun {
    private ReservedWordSet20 style = new ReservedWordSet20();
    private float size;
    /**
     * A shared fixed culture keeps toString output the same whatever the default locale is.
     */
    public static final CultureInfo DEFAULT_CULTURE = new CultureInfo("en-US");

    public TextRun(float size, ReservedWordSet20 style) {
        this.size = size;
        this.style = style;
    }

    public ReservedWordSet20 getStyle() {
        return this.style;
    }

    protected void setStyle(ReservedWordSet20 value) {
        this.style = value;
    }

    public float getSize() {
        return this.size;
    }

    protected void setSize(float value) {
        this.size = value;
    }

    @Override
    public String toString() {
        // The formatter is looked up in HandlerRegistry by the style's class on each call.
        Formatter formatter = HandlerRegistry.getHandler(ReservedWordSet20.class);
        // The "{0}{1}" pattern puts no separator between the parts, so the size text runs straight
        // into the style text.
        return StringHelper.format(DEFAULT_CULTURE, "{0}{1}", new Object[]{ValueConverter.cloneValue(this.getSize()), formatter.format(this.getStyle())});
    }

    @Override
    public boolean equals(Object obj) {
        // The null check comes first, so a null argument returns false without reaching the cast.
        if (NumberComparer.isSameReference(null, obj)) {
            return false;
        } else if (NumberComparer.isSameReference(this, obj)) {
            return true;
        } else {
            // A null result from the cast also yields false.
            TextRun other = ValueConverter.cast(obj, TextRun.class);
            return NumberComparer.isSameReference(null, other) ? false : this.isSameAs(other);
        }
    }

    public boolean isSameAs(TextRun other) {
        if (NumberComparer.isSameReference(null, other)) {
            return false;
        } else if (NumberComparer.isSameReference(this, other)) {
            return true;
        } else {
            // Both fields must match: the style is compared with deepEquals and the size with
            // FloatUtil.valuesEqual.
            return NumberComparer.deepEquals(ValueConverter.cloneValue(other.style), ValueConverter.cloneValue(this.style)) && FloatUtil.valuesEqual(other.size, this.size);
        }
    }

    @Override
    public int hashCode() {
        // The style hash is multiplied by 397 before the XOR so the two fields mix. The style must
        // be non-null here.
        return this.style.hashCode() * 397 ^ FloatUtil.hashOf(this.size);
    }
}
