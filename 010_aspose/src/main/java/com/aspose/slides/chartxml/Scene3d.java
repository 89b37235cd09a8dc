/*
 * Holds the camera, lightRig, backdrop and extLst children of one XML element, reading them as
 * nested element objects and writing them back in that fixed order with the "a" prefix.
 * readElement walks the children and builds a Camera, LightRig, AnimationTargetElement or
 * ExtensionList for each matching start tag, skipping any other child. The no-arg constructor
 * creates a default camera and lightRig, which writeElement writes without a null check, while
 * backdrop and extLst are optional and may each be added once through createBackdrop and
 * createExtLst.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class Scene3d extends XmlElementBase
{
	/**
	 * Each accessor is built by initAccessors around this instance, in both constructors.
	 */
	public CameraAccessor cameraAccess;
	public LightRigAccessor lightRigAccess;
	public ChildHandler2 backdropAccess;
	public ChildWriter extLstAccess;
	
	private Camera camera;
	private LightRig lightRig;
	
	private AnimationTargetElement backdrop;
	private ExtensionList extLst;
	
	/**
	 * Matched against child element names, not attributes; the indices are the case labels in
	 * readElement.
	 */
	private static final DrawingElementNames ATTRIBUTE_NAMES = new DrawingElementNames(
		"camera", /* 0 */
		"lightRig", /* 1 */
		"backdrop", /* 2 */
		"extLst" /* 3 */
		);
	
	@Override
	protected void readElement(XmlReader xmlReader)
	{
		String closingTagName = xmlReader.getLocalName();
		
		skipAttributes(xmlReader);
		
		if (xmlReader.isEmptyElement())
			return;
		
		// node type 1 is a start element, 15 an end element
		boolean requestRead = false;
		// After an unrecognised child, skip is tried before read so that child's content is not
		// matched against these names.
		while ((requestRead && !xmlReader.skip()) || xmlReader.read())
		{
			requestRead = false;
			
			if (xmlReader.getNodeType() == 1)
			{
				int attributeIndex = ATTRIBUTE_NAMES.indexOf(xmlReader.getLocalName());
				switch (attributeIndex)
				{
					// A repeated child of the same name replaces the object built from the earlier
					// one.
					case 0:
						// read element camera
						this.camera = new Camera(xmlReader);
						break;
					case 1:
						// read element lightRig
						this.lightRig = new LightRig(xmlReader);
						break;
					case 2:
						// read element backdrop
						this.backdrop = new AnimationTargetElement(xmlReader);
						break;
					case 3:
						// read element extLst
						this.extLst = new ExtensionList(xmlReader);
						break;
					default:
						requestRead = true;
						break;
				}
				continue;
			}
			
			if ((xmlReader.getNodeType() == 15) && (StringHelper.areEqual(xmlReader.getLocalName(), closingTagName)))
				return;
		}
	}
	
	// this element has no attributes to read
	private void skipAttributes(XmlReader xmlReader)
	{
	}
	
	public Scene3d(XmlReader xmlReader)
	   {
		super(xmlReader);
		initAccessors();
	}
	
	public Scene3d()
	{
		initAccessors();
		this.camera = new Camera();
		this.lightRig = new LightRig();
	}
	
	private void initAccessors()
	{
		cameraAccess = new CameraAccessorImpl(this);
		lightRigAccess = new LightRigAccessorImpl(this);
		backdropAccess = new BackdropAccessorImpl(this);
		extLstAccess = new ExtLstAccessorImpl(this);
	}
	
	@Override
	public void writeElement(String prefix, XmlWriter xmlWriter, String elementName)
	{
		xmlWriter.writeStartElement(prefix, elementName, null);
		
		// Camera and lightRig are written with no null check, so an instance read from XML needs
		// both children present before it is written.
		this.camera.writeElement("a", xmlWriter, "camera");
		
		this.lightRig.writeElement("a", xmlWriter, "lightRig");
		
		if (this.backdrop != null)
			this.backdrop.writeElement("a", xmlWriter, "backdrop");
		if (this.extLst != null)
			this.extLst.writeElement("a", xmlWriter, "extLst");
		
		xmlWriter.writeEndElement();
	}
	
	/**
	 * Throws ParseException when a backdrop already exists, whereas setBackdrop replaces it with
	 * no check.
	 */
	final AnimationTargetElement createBackdrop()
	{
		if (this.backdrop != null)
			throw new ParseException("Only one <backdrop> element can be added.");
		
		this.backdrop = new AnimationTargetElement();
		return this.backdrop;
	}
	final void setBackdrop(AnimationTargetElement val)
	{
		this.backdrop = val;
	}
	
	final PathRange createExtLst()
	{
		if (this.extLst != null)
			throw new ParseException("Only one <extLst> element can be added.");
		
		this.extLst = new ExtensionList();
		return this.extLst;
	}
	
	/**
	 * The cast throws ClassCastException when the given PathRange is not an ExtensionList.
	 */
	final void setExtLst(PathRange val)
	{
		this.extLst = (ExtensionList)val;
	}
	
	public com.aspose.slides.chartxml.Camera getCamera()
	{
		return this.camera;
	}
	
	public com.aspose.slides.chartxml.LightRig getLightRig()
	{
		return this.lightRig;
	}
	
	public com.aspose.slides.chartxml.AnimationTargetElement getBackdrop()
	{
		return this.backdrop;
	}
	
	public com.aspose.slides.chartxml.PathRange getExtLst()
	{
		return this.extLst;
	}
}
