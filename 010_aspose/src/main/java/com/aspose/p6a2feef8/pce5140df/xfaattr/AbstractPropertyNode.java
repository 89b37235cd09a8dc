/*
 * Fallback script accessor for node properties. A name of the form "get_X" or "set_X" reads or
 * replaces the text of property X, looked up in the wrapped node's attribute table. Every call
 * returns undefined unless a getter finds its property.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.formula.JsValue;
import com.aspose.slides.runtime.convert.StringUtils;

abstract class AbstractPropertyNode extends BaseNode {
	@Override
	protected JsValue invokeFunction(String name, JsValue thisValue, JsValue[] args) {
            AbstractNode node = (AbstractNode)thisValue.unwrap();

            if (StringUtils.startsWith(name, "get_")) {
                // The prefix is four characters long, so "get_size" looks up "size".
                PropertyBase prop = (PropertyBase)node.getAttributes().get_Item(StringUtils.substring(name, 4));
                if (prop != null) {
                    return wrap(prop.getText());
                }
            } else
            if (StringUtils.startsWith(name, "set_")) {
                PropertyBase prop = (PropertyBase)node.getAttributes().get_Item(StringUtils.substring(name, 4));
                if (prop != null) {
                    prop.assignText(args[0].toString());
                }
            }

            return getUndefined();
	}
}
