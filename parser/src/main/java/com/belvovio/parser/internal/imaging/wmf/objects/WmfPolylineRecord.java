/*
 * Record storing a short array of points by reference.
 */
package com.belvovio.parser.internal.imaging.wmf.objects;

public class WmfPolylineRecord extends WmfRecord {

    private short[] points;

    public void setPoints(short[] points) {
        this.points = points;
    }

}
