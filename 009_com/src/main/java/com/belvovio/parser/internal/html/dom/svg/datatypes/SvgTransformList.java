/*
 * Lists SvgTransform entries. deepClone rebuilds every transform, and cloneReadOnly marks the new
 * list, each transform in it and each transform's matrix with the READ_ONLY flag. The flags are
 * set only after cloning, because the transform setters that deepClone relies on throw on
 * read-only objects.
 */
package com.belvovio.parser.internal.html.dom.svg.datatypes;

import com.belvovio.parser.internal.html.dom.Node2;
import com.belvovio.parser.internal.bundled.thirdparty.pd.internal.html.dom.svg.collections.SvgList;

import java.util.Iterator;

public class SvgTransformList extends SvgList<SvgTransform> {

    @Override
    public Object deepClone() {
        SvgTransformList clone = new SvgTransformList();
        Iterator iterator = this.iterator();
        while (iterator.hasNext()) {
            clone.add((SvgTransform) ((SvgTransform) iterator.next()).deepClone());
        }
        return clone;
    }

    @Override
    public SvgDatatype cloneReadOnly() {
        SvgTransformList clone = (SvgTransformList) this.deepClone();
        // Only the clone is marked; the original list and its items stay writable.
        clone.flags.setFlag(Node2.ElementFlags.READ_ONLY, true);
        Iterator iterator = clone.iterator();
        while (iterator.hasNext()) {
            SvgTransform t = (SvgTransform) iterator.next();
            t.flags.setFlag(Node2.ElementFlags.READ_ONLY, true);
            // The matrix carries its own flag, so without this step its coefficient setters would
            // still accept writes.
            t.getMatrix().flags.setFlag(Node2.ElementFlags.READ_ONLY, true);
        }
        return clone;
    }
}
