/*
 * Opens the bundled resource named tz.dat through ResourceManager, relative to this class.
 * readEntries reads it as a container, passing "tz", and yields the named entries that
 * TimeZoneRegistry parses by name.
 */
package com.aspose.email;

import com.aspose.email.internal.resources.ResourceManager;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.io.Stream;

class TzDataResource {
	final static String resourceName = StringArrayUtil.concat(new String[]{"tz", ".dat"});

	static Stream openResource(String resourceName) {
		return ResourceManager.getInstance().getStream(TypeUtils.getTypeInfo(TzDataResource.class), resourceName);
	}

	static IGenericEnumerable<ResourceContainerReader.ContainerEntry> readEntries(Stream resource) {
		return ResourceContainerReader.readContainer(resource, "tz").getItems();
	}
}
