/*
 * Describes a binary 3D model part that is stored like an image, with its own extension and
 * content type.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public class Model3dPart extends ImagePart {
	@Override
	public String getFileExtension() {
		return "glb";
	}
	@Override
	public String getContentType() {
		return "model/gltf.binary";
	}
	/**
	 * Returning false makes OpcPackage.writeTo mark the writer optional when it writes this part.
	 */
	@Override
	public boolean isRequired() {
		return false;
	}

	/**
	 * Builds a new filter on every call instead of sharing a static one.
	 */
	@Override
	public RelationshipFilter getRelationshipType() {
		return new RelationshipFilter("http://schemas.microsoft.com/office/2017/06/relationships/model3d");
	}
}
