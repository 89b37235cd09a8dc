/*
 * Maps one element carrying 33 optional attributes onto typed fields and writes them back.
 * readAttributes looks each attribute name up in attributeNames and uses the index to pick a case.
 * 12 values become Integers through IntConverter or the Ext, ExtrusionType, ExtrusionRender,
 * ExtrusionPlane and ColorMode converters, 3 become floats through parseDouble, and 18 stay raw
 * strings. Child elements are skipped. readElement and writeElement both fill each null boxed
 * field with its unset or default constant; writeElement then emits only values that differ from
 * those constants or are non-null.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.runtime.system.xml.XmlNodeReader;
import com.aspose.slides.runtime.system.xml.XmlNodeWriter;

// 3D extrusion settings for a shape
public class Shape3D2 extends XmlElementBase
{

	/**
	 * Boxed so that null marks a field not yet filled; readElement and writeElement replace it
	 * with unsetExtension before use.
	 */
	private Integer extension;
	private Integer extrusionOn;
	private Integer type;
	private Integer render;
	/**
	 * One of 18 text attributes stored exactly as the reader returns it and written back unchanged
	 * whenever non-null.
	 */
	private String viewpointOrigin;
	private String viewpoint;
	private Integer plane;
	/**
	 * Taken from skewangle through parseDouble and narrowed to float.
	 */
	private java.lang.Float skewAngle;
	private String skewAmount;
	private String foreDepth;
	private String backDepth;
	private String orientation;
	private java.lang.Float orientationAngle;
	private Integer lockRotationCenter;
	private Integer autoRotationCenter;
	private String rotationCenter;
	private String rotationAngle;
	private Integer colorMode;
	private String color;
	private java.lang.Float shininess;
	private String specularity;
	private String diffusity;
	private Integer metal;
	private String edge;
	private String facet;
	private Integer lightFace;
	private String brightness;
	private String lightPosition;
	private String lightLevel;
	private Integer lightHarsh;
	private String lightPosition2;
	private String lightLevel2;
	private Integer lightHarsh2;
	public static final int unsetExtension = 0;
	public static final int unsetExtrusionOn = 0;
	/**
	 * These three defaults are computed once at class load by parsing "parallel", "solid" and
	 * "XY". A read of those same texts yields the default again, and writeElement omits them.
	 */
	public static final int defaultType = ExtrusionTypeConverter.parse("parallel");
	public static final int defaultRender = ExtrusionRenderConverter.parse("solid");
	public static final int defaultPlane = ExtrusionPlaneConverter.parse("XY");
	/**
	 * NaN marks an unset float field. writeElement tests it with FloatUtil.isNaN, because NaN
	 * never equals itself and a plain != against this constant would be true every time.
	 */
	public static final float unsetSkewAngle = java.lang.Float.NaN;
	public static final float unsetOrientationAngle = java.lang.Float.NaN;
	/**
	 * Zero marks absence for these integer fields, so any attribute value that parses to 0 is
	 * never written back.
	 */
	public static final int unsetLockRotationCenter = 0;
	public static final int unsetAutoRotationCenter = 0;
	public static final int unsetColorMode = 0;
	public static final float unsetShininess = java.lang.Float.NaN;
	public static final int unsetMetal = 0;
	public static final int unsetLightFace = 0;
	public static final int unsetLightHarsh = 0;
	public static final int unsetLightHarsh2 = 0;
	private static final DrawingElementNames attributeNames;

	static
	{
		// Table order fixes the case numbers in readAttributes, from v:ext at 0 to lightharsh2 at
		// 32; inserting a name shifts every later index, and the cases must move with it.
		attributeNames = new DrawingElementNames("v:ext", "on", "type", "render", "viewpointorigin", "viewpoint", "plane", "skewangle", "skewamt", "foredepth", "backdepth", "orientation", "orientationangle", "lockrotationcenter", "autorotationcenter", "rotationcenter", "rotationangle", "colormode", "color", "shininess", "specularity", "diffusity", "metal", "edge", "facet", "lightface", "brightness", "lightposition", "lightlevel", "lightharsh", "lightposition2", "lightlevel2", "lightharsh2");
	}

	@Override
	protected void readElement(XmlNodeReader reader)
	{
		// Makes every boxed field non-null before attributes overwrite some of them. An element
		// with no attributes ends up with type = defaultType, skewAngle = NaN and extension = 0.
		if (extension == null)
			extension = unsetExtension;
		if (extrusionOn == null)
			extrusionOn = unsetExtrusionOn;
		if (type == null)
			type = defaultType;
		if (render == null)
			render = defaultRender;
		if (plane == null)
			plane = defaultPlane;
		if (skewAngle == null)
			skewAngle = unsetSkewAngle;
		if (orientationAngle == null)
			orientationAngle = unsetOrientationAngle;
		if (lockRotationCenter == null)
			lockRotationCenter = unsetLockRotationCenter;
		if (autoRotationCenter == null)
			autoRotationCenter = unsetAutoRotationCenter;
		if (colorMode == null)
			colorMode = unsetColorMode;
		if (shininess == null)
			shininess = unsetShininess;
		if (metal == null)
			metal = unsetMetal;
		if (lightFace == null)
			lightFace = unsetLightFace;
		if (lightHarsh == null)
			lightHarsh = unsetLightHarsh;
		if (lightHarsh2 == null)
			lightHarsh2 = unsetLightHarsh2;
		// Name of this element, used by the loop below to recognise its own end tag.
		String localName = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}

		// Child elements carry no data here: every child name reaches the default case, and
		// skipValue makes the next loop test call reader.skip() on that child.
		boolean skipValue = false;
		// node type 15 is the end element, 1 a start element
		while ((skipValue && !reader.skip() || reader.read())
			&& (reader.getNodeType() != 15
			|| !StringHelper.areEqual(reader.getName(), localName)))
		{
			skipValue = false;
			if (reader.getNodeType() == 1)
			{
				{
					DrawingElementNames table = attributeNames;
					String value = reader.getName();
					int key = table.indexOf(value);
					switch (key)
					{
						default:
							skipValue = true;
							break;
					}
				}
			}
		}
	}

	private void readAttributes(XmlNodeReader reader)
	{
		// xmlns attributes are passed over, and names missing from the table match no case and are
		// dropped.
		while (reader.moveToNextAttribute())
		{
			if (!"xmlns".equals(reader.getLocalName()))
			{
				{
					DrawingElementNames table = attributeNames;
					String value = qualifyName(reader);
					int key = table.indexOf(value);
					switch (key)
					{
						//?: v:ext
						case 0:
							extension = ExtConverter.parse(reader.getValue());
							break;

						//?: on
						case 1:
							// IntConverter's result is stored as is; 0 equals unsetExtrusionOn.
							extrusionOn = IntConverter.parse(reader.getValue());
							break;

						//?: type
						case 2:
							type = ExtrusionTypeConverter.parse(reader.getValue());
							break;

						//?: render
						case 3:
							render = ExtrusionRenderConverter.parse(reader.getValue());
							break;

						//?: viewpointorigin
						case 4:
							viewpointOrigin = reader.getValue();
							break;

						//?: viewpoint
						case 5:
							viewpoint = reader.getValue();
							break;

						//?: plane
						case 6:
							plane = ExtrusionPlaneConverter.parse(reader.getValue());
							break;

						//?: skewangle
						case 7:
							// For skewangle="30", parseDouble gives 30.0, which is stored as 30.0f
							// and written back; a parse that yields NaN equals the unset marker
							// and is not written.
							skewAngle = (float)(parseDouble(reader.getValue()));
							break;

						//?: skewamt
						case 8:
							skewAmount = reader.getValue();
							break;

						//?: foredepth
						case 9:
							foreDepth = reader.getValue();
							break;

						//?: backdepth
						case 10:
							backDepth = reader.getValue();
							break;

						//?: orientation
						case 11:
							orientation = reader.getValue();
							break;

						//?: orientationangle
						case 12:
							orientationAngle = (float)(parseDouble(reader.getValue()));
							break;

						//?: lockrotationcenter
						case 13:
							lockRotationCenter = IntConverter.parse(reader.getValue());
							break;

						//?: autorotationcenter
						case 14:
							autoRotationCenter = IntConverter.parse(reader.getValue());
							break;

						//?: rotationcenter
						case 15:
							rotationCenter = reader.getValue();
							break;

						//?: rotationangle
						case 16:
							rotationAngle = reader.getValue();
							break;

						//?: colormode
						case 17:
							// colormode has its own converter, while the other integer flags
							// besides v:ext, type, render and plane use IntConverter.
							colorMode = ColorModeConverter.parse(reader.getValue());
							break;

						//?: color
						case 18:
							color = reader.getValue();
							break;

						//?: shininess
						case 19:
							shininess = (float)(parseDouble(reader.getValue()));
							break;

						//?: specularity
						case 20:
							specularity = reader.getValue();
							break;

						//?: diffusity
						case 21:
							diffusity = reader.getValue();
							break;

						//?: metal
						case 22:
							metal = IntConverter.parse(reader.getValue());
							break;

						//?: edge
						case 23:
							edge = reader.getValue();
							break;

						//?: facet
						case 24:
							facet = reader.getValue();
							break;

						//?: lightface
						case 25:
							lightFace = IntConverter.parse(reader.getValue());
							break;

						//?: brightness
						case 26:
							brightness = reader.getValue();
							break;

						//?: lightposition
						case 27:
							lightPosition = reader.getValue();
							break;

						//?: lightlevel
						case 28:
							lightLevel = reader.getValue();
							break;

						//?: lightharsh
						case 29:
							lightHarsh = IntConverter.parse(reader.getValue());
							break;

						//?: lightposition2
						case 30:
							lightPosition2 = reader.getValue();
							break;

						//?: lightlevel2
						case 31:
							lightLevel2 = reader.getValue();
							break;

						//?: lightharsh2
						case 32:
							lightHarsh2 = IntConverter.parse(reader.getValue());
							break;

					}
				}
			}
		}

		// Returns the reader to the element node so that isEmptyElement in readElement checks the
		// element and not its last attribute.
		reader.moveToElement();
	}

	public Shape3D2(XmlNodeReader reader)
	{
		super(reader);
		// initDefaults is empty, so the fields keep whatever they hold after super(reader).
		initDefaults();
	}

	public Shape3D2()
	{
		initDefaults();
	}

	private void initDefaults()
	{
		// Initialize children defaults, if any.
	}

	@Override
	public void writeElement(String namespace,
							 XmlNodeWriter writer, String elementName)
	{
		// Same fill as in readElement; the comparisons below unbox each Integer, and the fill lets
		// an object that was never read be written.
		if (extension == null)
			extension = unsetExtension;
		if (extrusionOn == null)
			extrusionOn = unsetExtrusionOn;
		if (type == null)
			type = defaultType;
		if (render == null)
			render = defaultRender;
		if (plane == null)
			plane = defaultPlane;
		if (skewAngle == null)
			skewAngle = unsetSkewAngle;
		if (orientationAngle == null)
			orientationAngle = unsetOrientationAngle;
		if (lockRotationCenter == null)
			lockRotationCenter = unsetLockRotationCenter;
		if (autoRotationCenter == null)
			autoRotationCenter = unsetAutoRotationCenter;
		if (colorMode == null)
			colorMode = unsetColorMode;
		if (shininess == null)
			shininess = unsetShininess;
		if (metal == null)
			metal = unsetMetal;
		if (lightFace == null)
			lightFace = unsetLightFace;
		if (lightHarsh == null)
			lightHarsh = unsetLightHarsh;
		if (lightHarsh2 == null)
			lightHarsh2 = unsetLightHarsh2;
		// Attributes are written in the same order as attributeNames lists them.
		writer.writeStartElement(namespace, elementName, null);
		if (extension != unsetExtension)
			writer.writeAttribute("v:ext",
				ExtConverter.format(extension));
		if (extrusionOn != unsetExtrusionOn)
			writer.writeAttribute("on",
				IntConverter.format(extrusionOn));
		// type, render and plane are compared with their parsed defaults rather than 0, so each is
		// omitted when it equals the value of "parallel", "solid" or "XY".
		if (type != defaultType)
			writer.writeAttribute("type",
				ExtrusionTypeConverter.format(type));
		if (render != defaultRender)
			writer.writeAttribute("render",
				ExtrusionRenderConverter.format(render));
		// String attributes are written whenever non-null, including the empty string.
		if (viewpointOrigin != null)
			writer.writeAttribute("viewpointorigin",
				viewpointOrigin);
		if (viewpoint != null)
			writer.writeAttribute("viewpoint",
				viewpoint);
		if (plane != defaultPlane)
			writer.writeAttribute("plane",
				ExtrusionPlaneConverter.format(plane));
		// isNaN instead of != because NaN compares unequal to itself.
		if (!FloatUtil.isNaN(skewAngle))
			writer.writeAttribute("skewangle",
				ValueFactory.format(skewAngle));
		if (skewAmount != null)
			writer.writeAttribute("skewamt",
				skewAmount);
		if (foreDepth != null)
			writer.writeAttribute("foredepth",
				foreDepth);
		if (backDepth != null)
			writer.writeAttribute("backdepth",
				backDepth);
		if (orientation != null)
			writer.writeAttribute("orientation",
				orientation);
		if (!FloatUtil.isNaN(orientationAngle))
			writer.writeAttribute("orientationangle",
				ValueFactory.format(orientationAngle));
		if (lockRotationCenter != unsetLockRotationCenter)
			writer.writeAttribute("lockrotationcenter",
				IntConverter.format(lockRotationCenter));
		if (autoRotationCenter != unsetAutoRotationCenter)
			writer.writeAttribute("autorotationcenter",
				IntConverter.format(autoRotationCenter));
		if (rotationCenter != null)
			writer.writeAttribute("rotationcenter",
				rotationCenter);
		if (rotationAngle != null)
			writer.writeAttribute("rotationangle",
				rotationAngle);
		if (colorMode != unsetColorMode)
			writer.writeAttribute("colormode",
				ColorModeConverter.format(colorMode));
		if (color != null)
			writer.writeAttribute("color",
				color);
		if (!FloatUtil.isNaN(shininess))
			writer.writeAttribute("shininess",
				ValueFactory.format(shininess));
		if (specularity != null)
			writer.writeAttribute("specularity",
				specularity);
		if (diffusity != null)
			writer.writeAttribute("diffusity",
				diffusity);
		if (metal != unsetMetal)
			writer.writeAttribute("metal",
				IntConverter.format(metal));
		if (edge != null)
			writer.writeAttribute("edge",
				edge);
		if (facet != null)
			writer.writeAttribute("facet",
				facet);
		if (lightFace != unsetLightFace)
			writer.writeAttribute("lightface",
				IntConverter.format(lightFace));
		if (brightness != null)
			writer.writeAttribute("brightness",
				brightness);
		if (lightPosition != null)
			writer.writeAttribute("lightposition",
				lightPosition);
		if (lightLevel != null)
			writer.writeAttribute("lightlevel",
				lightLevel);
		if (lightHarsh != unsetLightHarsh)
			writer.writeAttribute("lightharsh",
				IntConverter.format(lightHarsh));
		if (lightPosition2 != null)
			writer.writeAttribute("lightposition2",
				lightPosition2);
		if (lightLevel2 != null)
			writer.writeAttribute("lightlevel2",
				lightLevel2);
		if (lightHarsh2 != unsetLightHarsh2)
			writer.writeAttribute("lightharsh2",
				IntConverter.format(lightHarsh2));
		writer.writeEndElement();
	}

	/** Gets or sets v:ext attribute value. */
	public int getExtension()
	{
		// Holds unsetExtension after readElement or writeElement has filled it.
		return extension;
	}

	public void setExtension(int value)
	{
		extension = value;
	}

	/** Gets or sets on attribute value. */
	public int getExtrusionOn()
	{
		return extrusionOn;
	}

	public void setExtrusionOn(int value)
	{
		extrusionOn = value;
	}

	/** Gets or sets type attribute value. */
	public int getType()
	{
		// After reading an element with no type attribute this is defaultType, not 0.
		return type;
	}

	public void setType(int value)
	{
		// Storing defaultType makes writeElement omit the type attribute.
		type = value;
	}

	/** Gets or sets render attribute value. */
	public int getRender()
	{
		return render;
	}

	public void setRender(int value)
	{
		render = value;
	}

	/** Gets or sets viewpointorigin attribute value. */
	public String getViewpointOrigin()
	{
		return viewpointOrigin;
	}

	public void setViewpointOrigin(String value)
	{
		// Kept as text with no checking; null removes the attribute from output.
		viewpointOrigin = value;
	}

	/** Gets or sets viewpoint attribute value. */
	public String getViewpoint()
	{
		return viewpoint;
	}

	public void setViewpoint(String value)
	{
		viewpoint = value;
	}

	/** Gets or sets plane attribute value. */
	public int getPlane()
	{
		return plane;
	}

	public void setPlane(int value)
	{
		plane = value;
	}

	/** Gets or sets skewangle attribute value. */
	public float getSkewAngle()
	{
		// NaN here means skewangle is unset.
		return skewAngle;
	}

	public void setSkewAngle(float value)
	{
		// Passing unsetSkewAngle removes the attribute from output; any other value, including 0,
		// is written.
		skewAngle = value;
	}

	/** Gets or sets skewamt attribute value. */
	public String getSkewAmount()
	{
		return skewAmount;
	}

	public void setSkewAmount(String value)
	{
		skewAmount = value;
	}

	/** Gets or sets foredepth attribute value. */
	public String getForeDepth()
	{
		return foreDepth;
	}

	public void setForeDepth(String value)
	{
		foreDepth = value;
	}

	/** Gets or sets backdepth attribute value. */
	public String getBackDepth()
	{
		return backDepth;
	}

	public void setBackDepth(String value)
	{
		backDepth = value;
	}

	/** Gets or sets orientation attribute value. */
	public String getOrientation()
	{
		return orientation;
	}

	public void setOrientation(String value)
	{
		orientation = value;
	}

	/** Gets or sets orientationangle attribute value. */
	public float getOrientationAngle()
	{
		return orientationAngle;
	}

	public void setOrientationAngle(float value)
	{
		// Same rule as skewAngle: NaN is left out, anything else is written.
		orientationAngle = value;
	}

	/** Gets or sets lockrotationcenter attribute value. */
	public int getLockRotationCenter()
	{
		return lockRotationCenter;
	}

	public void setLockRotationCenter(int value)
	{
		lockRotationCenter = value;
	}

	/** Gets or sets autorotationcenter attribute value. */
	public int getAutoRotationCenter()
	{
		return autoRotationCenter;
	}

	public void setAutoRotationCenter(int value)
	{
		autoRotationCenter = value;
	}

	/** Gets or sets rotationcenter attribute value. */
	public String getRotationCenter()
	{
		return rotationCenter;
	}

	public void setRotationCenter(String value)
	{
		rotationCenter = value;
	}

	/** Gets or sets rotationangle attribute value. */
	public String getRotationAngle()
	{
		return rotationAngle;
	}

	public void setRotationAngle(String value)
	{
		rotationAngle = value;
	}

	/** Gets or sets colormode attribute value. */
	public int getColorMode()
	{
		// Holds a ColorModeConverter code; 0 equals unsetColorMode and is not written.
		return colorMode;
	}

	public void setColorMode(int value)
	{
		colorMode = value;
	}

	/** Gets or sets color attribute value. */
	public String getColor()
	{
		return color;
	}

	public void setColor(String value)
	{
		color = value;
	}

	/** Gets or sets shininess attribute value. */
	public float getShininess()
	{
		// NaN when shininess was absent.
		return shininess;
	}

	public void setShininess(float value)
	{
		// Storing NaN keeps shininess out of the output.
		shininess = value;
	}

	/** Gets or sets specularity attribute value. */
	public String getSpecularity()
	{
		return specularity;
	}

	public void setSpecularity(String value)
	{
		specularity = value;
	}

	/** Gets or sets diffusity attribute value. */
	public String getDiffusity()
	{
		return diffusity;
	}

	public void setDiffusity(String value)
	{
		diffusity = value;
	}

	/** Gets or sets metal attribute value. */
	public int getMetal()
	{
		// IntConverter result; 0 equals unsetMetal and is not written.
		return metal;
	}

	public void setMetal(int value)
	{
		metal = value;
	}

	/** Gets or sets edge attribute value. */
	public String getEdge()
	{
		return edge;
	}

	public void setEdge(String value)
	{
		edge = value;
	}

	/** Gets or sets facet attribute value. */
	public String getFacet()
	{
		return facet;
	}

	public void setFacet(String value)
	{
		facet = value;
	}

	/** Gets or sets lightface attribute value. */
	public int getLightFace()
	{
		return lightFace;
	}

	public void setLightFace(int value)
	{
		lightFace = value;
	}

	/** Gets or sets brightness attribute value. */
	public String getBrightness()
	{
		return brightness;
	}

	public void setBrightness(String value)
	{
		// Written verbatim; null removes it, while an empty string does not.
		brightness = value;
	}

	/** Gets or sets lightposition attribute value. */
	public String getLightPosition()
	{
		return lightPosition;
	}

	public void setLightPosition(String value)
	{
		lightPosition = value;
	}

	/** Gets or sets lightlevel attribute value. */
	public String getLightLevel()
	{
		return lightLevel;
	}

	public void setLightLevel(String value)
	{
		lightLevel = value;
	}

	/** Gets or sets lightharsh attribute value. */
	public int getLightHarsh()
	{
		return lightHarsh;
	}

	public void setLightHarsh(int value)
	{
		// Storing 0 makes writeElement omit lightharsh.
		lightHarsh = value;
	}

	/** Gets or sets lightposition2 attribute value. */
	public String getLightPosition2()
	{
		return lightPosition2;
	}

	public void setLightPosition2(String value)
	{
		lightPosition2 = value;
	}

	/** Gets or sets lightlevel2 attribute value. */
	public String getLightLevel2()
	{
		return lightLevel2;
	}

	public void setLightLevel2(String value)
	{
		lightLevel2 = value;
	}

	/** Gets or sets lightharsh2 attribute value. */
	public int getLightHarsh2()
	{
		return lightHarsh2;
	}

	public void setLightHarsh2(int value)
	{
		// Follows the same 0-means-absent rule as lightharsh but is stored and written separately.
		lightHarsh2 = value;
	}
}
