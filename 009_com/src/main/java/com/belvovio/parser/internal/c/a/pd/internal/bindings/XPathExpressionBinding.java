/*
 * Binds XPathEvaluator instances to scripts under the type name XPathExpression, with one
 * function, evaluate. That function takes three positional arguments and passes them to the
 * evaluator. The result reaches the script only when it can be taken as an EventDispatcher, which
 * is wrapped for script use; otherwise the script gets null.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.Node2;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.xpath.XPathEvaluator;
import com.belvovio.parser.internal.shaded.lib.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.shaded.lib.pd.internal.runtime.TypeOps;
import com.belvovio.parser.internal.shaded.lib.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.shaded.lib.pd.internal.wrappers.DomWrapper;

public class XPathExpressionBinding extends ElementBinding<XPathEvaluator> {
    public XPathExpressionBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getJsTypeName() {
        return "XPathExpression";
    }

    @Override
    protected void registerMembers(MemberBinder memberBinder) {
        // apply is the untyped Func2 override here, and it casts the target to XPathEvaluator and
        // the arguments to PropertyValue[] before forwarding to the private evaluate.
        memberBinder.addFunction("evaluate", new Func2() {
            public PropertyValue invoke(XPathEvaluator xPathEvaluator, PropertyValue[] args) {
                return XPathExpressionBinding.this.evaluate(xPathEvaluator, args);
            }

            @Override
            public Object apply(Object target, Object arguments) {
                return invoke((XPathEvaluator) target, (PropertyValue[]) arguments);
            }
        });
    }

    private PropertyValue evaluate(XPathEvaluator xPathEvaluator, PropertyValue[] args) {
        // args[0] is cast to Node2, args[1] is coerced to int through Convert.changeType, and
        // args[2] is passed as its raw value, so a script call evaluate(node, 7, null) reaches the
        // evaluator as (node, 7, null).
        EventDispatcher eventDispatcher = TypeOps.asType(xPathEvaluator.evaluate((Node2) args[0].getValue(), TypeOps.cast(Convert.changeType(args[1].getValue(), TypeOps.typeOf(Integer.TYPE)), Integer.TYPE).intValue(), args[2].getValue()), EventDispatcher.class);
        // When asType gives null, the script receives null instead of a wrapper, so evaluator
        // results of other kinds do not reach the script.
        return eventDispatcher != null ? DomWrapper.wrap(eventDispatcher, getContext()).toPropertyValue() : null;
    }
}
