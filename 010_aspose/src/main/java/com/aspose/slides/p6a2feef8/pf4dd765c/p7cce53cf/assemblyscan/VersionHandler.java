/*
 * Reads the Version child of an assembly name. It requires integer Major, Minor, Revision and
 * Build attributes and stores the resulting Version on the assembly name given at construction.
 * Any other child name goes to failUnexpectedNode.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.assemblyscan;

import com.aspose.slides.p6a2feef8.convert.Version;
import com.aspose.slides.internal.reflection.metadata.model.AssemblyNameDefinition;

import org.w3c.dom.Element;

class VersionHandler implements ElementHandler
{
	
	final AssemblyNameDefinition assemblyName;
	
	
	
	final AssemblyHandler parent;
	
	
	
	VersionHandler(AssemblyHandler parent, AssemblyNameDefinition assemblyName)
	{
		this.parent = parent;
		this.assemblyName = assemblyName;
	}
	
	
	
	@Override
	public void handle(Element element)
	{
		switch (MetadataXmlReader.indexOfString(element.getNodeName(), "Version"))
		{
			case 0: {
				
				// A second Version element overwrites the version set by the first.
				assemblyName.version = readVersion(element);
				break;
			}
			default: {
				MetadataXmlReader.failUnexpectedNode(element);
				break;
			}
		}
	}
	
	
	private Version readVersion(Element versionNode)
	{
		MetadataXmlReader.checkNodeName(versionNode, "Version");
		int major = MetadataXmlReader.getIntAttribute(versionNode, "Major");
		int minor = MetadataXmlReader.getIntAttribute(versionNode, "Minor");
		int revision = MetadataXmlReader.getIntAttribute(versionNode, "Revision");
		int build = MetadataXmlReader.getIntAttribute(versionNode, "Build");
		// Build is passed before revision, which is not the order they are read in above; the
		// argument order has to match the Version constructor's, or the two values trade places.
		return new Version(major, minor, build, revision);
	}
}
