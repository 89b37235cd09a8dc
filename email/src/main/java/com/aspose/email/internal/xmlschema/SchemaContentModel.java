/*
 * Content-model component created with kind 3 that holds a particle collection plus element,
 * attribute and group tables. Attaching a visitor is forwarded only to the particle collection, so
 * the tables are not visited through onAttach.
 */
package com.aspose.email.internal.xmlschema;

public class SchemaContentModel extends XsdSchemaComponent {
	private XmlSchemaObjectCollection particles = new XmlSchemaObjectCollection();
	private XmlSchemaObjectTable elements = new XmlSchemaObjectTable();
	private XmlSchemaObjectTable attributes = new XmlSchemaObjectTable();
	private XmlSchemaObjectTable groups = new XmlSchemaObjectTable();

	public SchemaContentModel() {
		setKind(3);
	}

	public final XmlSchemaObjectCollection getParticles() {
		return particles;
	}

	public final XmlSchemaObjectTable getElements() {
		return elements;
	}

	public final XmlSchemaObjectTable getAttributes() {
		return attributes;
	}

	public final XmlSchemaObjectTable getGroups() {
		return groups;
	}

	@Override
	public void onAttach(XsdSchemaVisitor schemaObjectEnumerator) {
		particles.onAttach(schemaObjectEnumerator);
	}
}
