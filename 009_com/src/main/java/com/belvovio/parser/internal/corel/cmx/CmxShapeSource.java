/*
 * Gives access to the page object behind a measurable CMX image or page.
 */
package com.belvovio.parser.internal.corel.cmx;

import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.PageObject;
import com.belvovio.parser.internal.graphics.interfaces.Measurable;

public interface CmxShapeSource extends Measurable {
    PageObject getShape();
}
