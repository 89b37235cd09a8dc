/*
 * Replaces the extent settings of the canvas's map-mode state with a new Extent built from a
 * WmfPointRecord. Records of any other type raise an ArgumentException naming both classes. dryRun
 * is ignored, so the settings change on both passes.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.vendor.imaging.drawing.core.Exceptions.ArgumentException;
import com.belvovio.parser.internal.c.a.i.t.emfimage.MapModeState;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPointRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;

public class TextExtentRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean dryRun, RenderTarget target) {
        WmfPointRecord point = TypeHelper.CastTo(record, WmfPointRecord.class);
        if (null == point) {
            throw new ArgumentException(StringHelper.concat(new String[]{
                    ObjectHelper.getType(this).getName(),
                    " don't render object ",
                    ObjectHelper.getType(record).getName()}));
        }

        MapModeState mapModeState = target.getCanvas().getMapModeState();

        // A new Extent is made on each call, so the state is given a fresh object and none of the
        // old extent's values carry over.
        MapModeState.Extent pageSize = new MapModeState.Extent();
        // The point's x becomes the height and its y the width, so a point (300, 200) yields
        // height 300 and width 200.
        pageSize.setHeight(point.getX());
        pageSize.setWidth(point.getY());

        mapModeState.setStateSettings(pageSize);
    }
}
