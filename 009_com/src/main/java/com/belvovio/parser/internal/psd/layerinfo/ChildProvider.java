/*
 * Gives access to an array of child PsdLayer objects.
 */
package com.belvovio.parser.internal.psd.layerinfo;

import com.belvovio.parser.internal.annotation.appearance.PsdLayer;

public interface ChildProvider {
    PsdLayer[] getChildren();
}
