/*
 * Box subclass that adds no state or behavior of its own.
 */
package com.belvovio.parser.internal.thirdparty.libs.pd.internal.shapes;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.common.TypeMarker;

@TypeMarker
public class Frame extends Box {

}
