/*
 * Reads an xfrm element into a Transform, or into a ScaledTransform that also keeps the child
 * offset and extent. Both entry points return null unless the reader's current value is xfrm.
 * Otherwise they store the reader in a field and read flip and rotation attributes before walking
 * the children with seekElement. Child names are matched by their position in attributeIndex, and
 * children with other names are skipped.
 */
package com.aspose.slides.pa2137a2a.p390e9825.pbdb106a0.transform;

import com.aspose.slides.binaryio.XmlReader;
import com.aspose.slides.geometry.Angle;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

// "Transform" stores the xfrm data as is: flips, rotation, offset and extent.
// "ScaledTransform" additionally keeps the child offset and extent (chOff, chExt).
//
// "GroupTransform.createChild" creates child "GroupTransform" based on the parent "GroupTransform".
//  
// "GroupTransform" first creates local transformation (offset and pseudo-scale) to apply for child.
// "GroupTransform" then computes accumulated transformation (pseudo-scale).


public class XfrmParser implements TransformReader
{
	/**
	 * Set by each entry point and read by the private helpers.
	 */
	private XmlReader reader;
	
	@Override
	public ScaledTransform parseScaled(XmlReader value)
	{
		if (!"xfrm".equals(value.getCurrentValue()))
		{
			return null;
		}
		reader = value;
		ScaledTransform scaledTransform = new ScaledTransform();
		parseScaledBody(scaledTransform);
		return scaledTransform;
	}
	
	@Override
	public Transform parseTransform(XmlReader value)
	{
		if (!"xfrm".equals(value.getCurrentValue()))
		{
			return null;
		}
		reader = value;
		Transform transform = new Transform();
		parseBody(transform);
		return transform;
	}
	
	private void parseScaledBody(ScaledTransform scaledTransform)
	{
		parseFlipAndRotation(scaledTransform);
		// Case numbers follow attributeIndex order: ext, off, chExt, chOff.
		while (reader.seekElement("xfrm"))
		{
			switch (attributeIndex.indexOf(reader.getCurrentValue()))
			{
				case 0:
					parseExtent(scaledTransform);
					break;
				case 1:
					parseOffset(scaledTransform);
					break;
				// chExt sets the base size and chOff the base offset, which ScaledTransform
				// divides by for its scale ratios.
				case 2:
					scaledTransform.setBaseWidth(reader.getDoubleAttribute("cx", 0));
					scaledTransform.setBaseHeight(reader.getDoubleAttribute("cy", 0));
					break;
				case 3:
					scaledTransform.setOffsetX(reader.getDoubleAttribute("x", 0));
					scaledTransform.setOffsetY(reader.getDoubleAttribute("y", 0));
					break;
				default:
					reader.skipElement();
					break;
			}
		}
	}
	
	private void parseBody(Transform transform)
	{
		parseFlipAndRotation(transform);
		while (reader.seekElement("xfrm"))
		{
			switch (attributeIndex.indexOf(reader.getCurrentValue()))
			{
				case 0:
					parseExtent(transform);
					break;
				case 1:
					parseOffset(transform);
					break;
				// chExt and chOff fall to default here and are skipped, because a plain Transform
				// has no child frame.
				default:
					reader.skipElement();
					break;
			}
		}
	}
	
	private void parseFlipAndRotation(Transform transform)
	{
		transform.setFlipH(reader.getBooleanAttribute("flipH", false));
		transform.setFlipV(reader.getBooleanAttribute("flipV", false));
		// rot is divided by 60000 to give degrees, so rot=5400000 gives 90; missing attributes
		// mean no flip and zero rotation.
		transform.setRotation(Angle.fromDegrees(reader.getDoubleAttribute("rot", 0) / 60000.0));
	}
	
	private void parseOffset(Transform transform)
	{
		transform.setX(reader.getDoubleAttribute("x", 0));
		transform.setY(reader.getDoubleAttribute("y", 0));
	}
	
	private void parseExtent(Transform transform)
	{
		transform.setWidth(reader.getDoubleAttribute("cx", 0));
		transform.setHeight(reader.getDoubleAttribute("cy", 0));
	}
	
	/**
	 * This order fixes the case numbers in both switch statements.
	 */
	private static final DrawingElementNames attributeIndex = new DrawingElementNames("ext", "off", "chExt", "chOff");
}
