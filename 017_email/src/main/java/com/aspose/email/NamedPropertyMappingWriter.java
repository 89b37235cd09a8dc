/*
 * Turns a storage node's children into a named property mapping. Each child is processed through a
 * node that the new mapping storage creates from the child's name. The filled storage is then set
 * on the property set.
 */
package com.aspose.email;

/**
 * Builds a named property mapping storage from the child nodes.
 */
class NamedPropertyMappingWriter extends MapiContainerNode {

	public NamedPropertyMappingWriter() {
	}

	@Override
	protected void processChildren(MapiPropertySet obj, MapiStorageNode node, MapiNodeCollection children, PropertyStorage storage) {
		// With no children, or a null collection, the property set's existing mapping is left
		// untouched.
		if (children != null && children.size() > 0) {
			MapiNamedPropertyMappingStorage namedPropMappingStorage = new MapiNamedPropertyMappingStorage();
			for (MapiStorageNode child : (Iterable<MapiStorageNode>) children) {
				namedPropMappingStorage.createMapiNode(child.getName()).processNode(namedPropMappingStorage, child, storage);
			}
			obj.setNamedPropertyMapping(namedPropMappingStorage);
		}
	}

	@Override
	public MapiNode newInstance() {
		return new NamedPropertyMappingWriter();
	}

	@Override
	public long getTypeId() {
		return 9223372036854774805L;
	}

}
