/*
 * Converts a timing condition between its XML form, TimeCondition, and an ElementEntry. Reading
 * picks the trigger by its tag name and stores either a parsed animation target or a referenced
 * document, then copies the event and the delay. Writing reverses this and takes the document
 * branch first whenever a document is set.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.chartxml.AnimationTarget2;
import com.aspose.slides.chartxml.NamedElement;
import com.aspose.slides.chartxml.PointListValue;
import com.aspose.slides.chartxml.RuntimeNodeRefTrigger;
import com.aspose.slides.chartxml.TimeCondition;
import com.aspose.slides.chartxml.TimeNodeRefTrigger;
import com.aspose.slides.chartxml.XmlFragmentNamespaces;

class ElementSerializer {
	private final static DrawingElementNames tagNameOwner = new DrawingElementNames("tgtEl", "tn", "rtn");

	public static void readElement(ElementEntry elResult, TimeCondition elInfo, ParseContext context) {
		if (elInfo == null) {
			return;
		}
		NamedElement namedElement = elInfo.getTrigger();
		if (namedElement != null) {
			// indexOf maps the trigger's name to its position in tagNameOwner: "tgtEl" gives 0,
			// "tn" gives 1 and "rtn" gives 2. Any other result falls to the default branch and
			// aborts parsing with a ParseException.
			switch (tagNameOwner.indexOf(namedElement.getName())) {
				case 0:
					AnimationTarget2 animationTarget = (AnimationTarget2) namedElement.getElement();
					elResult.setTextValue("tgtEl");
					AnimationTargetSerializer.readAnimationTarget(elResult.getInnerBlock(), animationTarget, context);
					break;
				case 1:
					TimeNodeRefTrigger timeNodeRefTrigger = (TimeNodeRefTrigger) namedElement.getElement();
					elResult.setTextValue("tn");
					elResult.setColorValue(timeNodeRefTrigger.getDocument());
					break;
				case 2:
					RuntimeNodeRefTrigger runtimeNodeRefTrigger = (RuntimeNodeRefTrigger) namedElement.getElement();
					elResult.setTextValue("rtn");
					elResult.setColorValue(runtimeNodeRefTrigger.getDocument());
					break;
				default:
					throw new ParseException(StringHelper.concat("Unknown element \"", namedElement.getName(), "\""));

			}
		}
		// The event and the delay are read even when the condition has no trigger; in that case
		// the entry's target fields are left untouched.
		elResult.setKind(elInfo.getEvent());
		elResult.setAmount(TimeNodeMapper.parseTimeValue(elInfo.getDelay()));
	}

	public static void writeElement(ElementEntry elInternal, PointListValue lstCond,
			ShapeContext context) {
		if (elInternal == null) {
			return;
		}
		TimeCondition elInfo = lstCond.getCondition();
		// A stored document takes priority over a target. The child named by textValue ("tn" or
		// "rtn" after reading) receives the document, and the target is written only when its type
		// is not -1.
		if (elInternal.getColorValue() != null) {
			XmlFragmentNamespaces timeNodeRefTrigger =
					(XmlFragmentNamespaces) elInfo.conditionCodec.getChild(elInternal.getTextValue())
					.getValue();
			timeNodeRefTrigger.setDocument(elInternal.getColorValue());
		} else if (elInternal.getInnerBlock().getType() != -1) {
			AnimationTarget2 animationTarget =
					(AnimationTarget2) elInfo.conditionCodec.getChild("tgtEl").getValue();
			AnimationTargetSerializer.writeAnimationTarget(elInternal.getInnerBlock(), animationTarget,
					context);
		}
		elInfo.setEvent(elInternal.getKind());
		// A NaN delay leaves the condition's existing delay unchanged.
		if (!FloatUtil.isNaN(elInternal.getAmount())) {
			elInfo.setDelay(TimeNodeMapper.formatTimeValue(elInternal.getAmount()));
		}
	}
}
