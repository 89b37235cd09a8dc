/*
 * Copies scale-animation settings between an IScaleEffect and a ConnectorState in both directions,
 * covering the From, To and By points and the zoom-content flag.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.internal.system.drawing.PointF;

class ScaleEffectConverter
{
	 
	 /**
	  * state must be a ConnectorState or the cast throws. Empty points are skipped, so the effect
	  * keeps its own values for them, while zoom content is copied every time.
	  */
	 public static void applyToEffect(IScaleEffect scaleEffect, StyledElementState state)
	 {
		 ConnectorState connectorState = (ConnectorState)state;
		 if (!connectorState.getFrom().isEmpty())
			 scaleEffect.setFrom(PointF.toPoint2D(connectorState.getFrom()));
		 
		 if (!connectorState.getTo().isEmpty())
			 scaleEffect.setTo(PointF.toPoint2D(connectorState.getTo()));
		 
		 if (!connectorState.getBy().isEmpty())
			 scaleEffect.setBy(PointF.toPoint2D(connectorState.getBy()));
		 
		 scaleEffect.setZoomContent(connectorState.getZoomContent());
	 }
	 
	 /**
	  * Returns the new state through state[0], replacing whatever that slot held. A point is
	  * copied only when neither coordinate, cast to float, is NaN.
	  */
	 public static void createAnimation(IScaleEffect scaleEffect, StyledElementState[] state)
	 {
		 state[0] = new ConnectorState(null);
		 ConnectorState connectorState = (ConnectorState)state[0];
		 
		 
		 if (!FloatUtil.isNaN((float)scaleEffect.getFrom().getX()) && !FloatUtil.isNaN((float)scaleEffect.getFrom().getY()))
		 {
			 connectorState.setFrom(PointF.fromPoint2D(scaleEffect.getFrom()));
		 }
		 if (!FloatUtil.isNaN((float)scaleEffect.getTo().getX()) && !FloatUtil.isNaN((float)scaleEffect.getTo().getY()))
		 {
			 connectorState.setTo(PointF.fromPoint2D(scaleEffect.getTo()));
		 }
		 if (!FloatUtil.isNaN((float)scaleEffect.getBy().getX()) && !FloatUtil.isNaN((float)scaleEffect.getBy().getY()))
		 {
			 connectorState.setBy(PointF.fromPoint2D(scaleEffect.getBy()));
		 }
		 
		 connectorState.alias(scaleEffect.getZoomContent());
	 }
}
