/*
 * Each call to handle takes one child element of an assembly node and, by its node name, sets one
 * part of a shared AssemblyDefinition. An AssemblyName child becomes the assembly's name: its Name
 * and PublicKeyToken attributes are read, and a VersionHandler walks its own children to fill in
 * the version. Attributes and Modules children become arrays on the same assembly. Each module
 * read here is given a back reference to the assembly before the module array is stored.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.assemblyscan;

import java.util.Iterator;
import java.util.Set;

import com.aspose.slides.internal.reflection.metadata.model.AssemblyDefinition;
import com.aspose.slides.internal.reflection.metadata.model.AssemblyNameDefinition;
import com.aspose.slides.internal.reflection.metadata.model.AttributeDefinition;
import com.aspose.slides.internal.reflection.metadata.model.ModuleDefinition;

import org.w3c.dom.Element;

final class AssemblyHandler implements ElementHandler
{
	
	final AssemblyDefinition assembly;
	
	
	
	AssemblyHandler(AssemblyDefinition assembly)
	{
		this.assembly = assembly;
	}
	
	
	
	@Override
	public void handle(Element element)
	{
		// The node name is matched against the listed names, and the case number is the position
		// of the match; any other name goes to failUnexpectedNode.
		switch (MetadataXmlReader.indexOfString(element.getNodeName(), "AssemblyName",
			"Attributes", "Modules"))
		{
			case 0: {
				
				// A second AssemblyName, Attributes or Modules element replaces what the earlier
				// one set rather than adding to it.
				assembly.name = readAssembly(element);
				break;
			}
			case 1: {
				
				Set attributes = MetadataXmlReader.readAttributes(element);
				assembly.attributes = (AttributeDefinition[]) attributes.toArray(new AttributeDefinition[attributes.size()]);
				break;
			}
			case 2: {
				
				Set modules = MetadataXmlReader.readModules(element);
				// The back references are set first, so the array stored below holds modules that
				// already point at this assembly.
				Iterator iterator = modules.iterator();
				while (iterator.hasNext())
				{
					((ModuleDefinition) iterator.next()).assembly = assembly;
				}
				assembly.modules = (ModuleDefinition[]) modules.toArray(new ModuleDefinition[modules.size()]);
				break;
			}
			default: {
				MetadataXmlReader.failUnexpectedNode(element);
				break;
			}
		}
	}
	
	
	private AssemblyNameDefinition readAssembly(Element assemblyNameNode)
	{
		MetadataXmlReader.checkNodeName(assemblyNameNode, "AssemblyName");
		AssemblyNameDefinition assemblyName = new AssemblyNameDefinition();
		assemblyName.name = MetadataXmlReader.getRequiredAttribute(assemblyNameNode, "Name");
		assemblyName.publicKeyToken = MetadataXmlReader.getRequiredAttribute(assemblyNameNode, "PublicKeyToken");
		// Version children fill assemblyName.version in place, so the name is complete only after
		// this walk returns.
		MetadataXmlReader.forEachElement(assemblyNameNode.getChildNodes(), new VersionHandler(this, assemblyName));
		return assemblyName;
	}
	
}
