/*
 * Point tests for one outline segment: containment, and a looser edge-touch test.
 */
package com.aspose.email.internal.hittest;

public interface  HitTest
{
    boolean containsPoint(double x, double y);

    boolean touchesEdge(double x, double y);
}
