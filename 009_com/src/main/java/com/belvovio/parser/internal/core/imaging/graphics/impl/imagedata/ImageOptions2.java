/*
 * Lets an Object[] of options reach an image through equals. equals builds an OptionsState2 from
 * the array and attaches it to the image or proxy held in element 0. Clone returns a fresh
 * instance.
 */
package com.belvovio.parser.internal.core.imaging.graphics.impl.imagedata;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.core.imaging.graphics.ImageProxy;
import com.belvovio.parser.internal.core.imaging.graphics.impl.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

public class ImageOptions2 extends ValueHolder {
    // Applies an option array to the image in its first slot; any Object[] counts as equal.
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Object[]))
            return false;

        Object[] m = TypeHelper.CastTo(obj, Object[].class);
        if (m != null && m.length >= 6) {
            OptionsState2 s = new OptionsState2();
            // Element 1 picks the mode: false gives 1, true gives 2.
            s.mode = !TypeHelper.UnboxTo(m[1], boolean.class) ? 1 : 2;
            s.values = new Object[7];
            // Elements 2 onward fill up to seven values; a six-element array copies four and
            // leaves the last three null.
            System.arraycopy(m, 2, TypeHelper.ConvertTo(s.values, Object[].class), 0, MathHelper.min(m.length - 2, 7));

            boolean h = false;

            // Element 9 sets the flag only when present and Boolean; otherwise the flag is false.
            if (m.length >= 10 && TypeHelper.IsInstance(m[9], Boolean.class))
                h = TypeHelper.UnboxTo(m[9], boolean.class);

            s.hash = s.hashCode() ^ 0x126f101 ^ 0x3209a02 ^ 0x40bda04;

            Object pc = m[0];
            // An Image2 gets the state as its tag and is invalidated before its flag is set; an
            // ImageProxy gets the state as its handler; any other element 0 is left alone.
            if (TypeHelper.IsInstance(pc, Image2.class)) {
                ((Image2) pc).setTag(s);
                ImageHelper.invalidate(pc);
                ((Image2) pc).setFlagged(h);
            } else if (TypeHelper.IsInstance(pc, ImageProxy.class)) {
                ((ImageProxy) pc).setHandler(s);
                ((ImageProxy) pc).setFlagged(h);
            }

            selectOption(newInstance(), 0, newInstance(), 0.0, newInstance(), null, newInstance());
        }

        // Arrays shorter than six are still reported equal; another ImageOptions2 is not, since
        // only an Object[] passes the first check.
        return true;
    }

    private static ImageOptions2 selectOption(ImageOptions2 value1, int value2, ImageOptions2 value3, double value4, ImageOptions2 value5, String value6, ImageOptions2 value7) {
        return value1;
    }

    public void copyFrom(ImageOptions2 source) {

    }

    public ImageOptions2 newInstance() {
        return new ImageOptions2();
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public Object Clone() {
        return newInstance();
    }

    @Override
    public void CloneTo(Object memberwiseClone) {
        copyFrom((ImageOptions2) memberwiseClone);
    }
}
