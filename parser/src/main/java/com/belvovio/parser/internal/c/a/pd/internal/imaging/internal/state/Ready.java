/*
 * Reports through isReady whether an implementing object is ready.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.state;

public interface Ready {

    boolean isReady();
}
