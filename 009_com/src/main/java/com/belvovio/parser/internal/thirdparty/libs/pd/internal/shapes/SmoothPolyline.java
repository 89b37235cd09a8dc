/*
 * Polyline subclass holding a tension value that defaults to 0.5. It cannot produce segments,
 * because getSegments always throws NotSupportedException2.
 */
package com.belvovio.parser.internal.thirdparty.libs.pd.internal.shapes;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.common.TypeMarker;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.drawing2.Segment;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.NotSupportedException2;

@TypeMarker
public final class SmoothPolyline extends Polyline {

    private float tension;

    public SmoothPolyline() {
        this.tension = 0.5f;
    }

    public float getTension() {
        return this.tension;
    }

    @Override
    public Segment[] getSegments() {
        throw new NotSupportedException2();
    }

}
