package com.aspose.email.internal.xmlschema;

/**
 * Holds the particles plus the element, attribute and group tables of one content model. None of
 * the four collections has a setter, so callers fill these instances.
 */
public class SchemaContentModel extends XsdSchemaComponent {
	private XmlSchemaObjectCollection particles = new XmlSchemaObjectCollection();
	private SchemaObjectTable elements = new SchemaObjectTable();
	private SchemaObjectTable attributes = new SchemaObjectTable();
	private SchemaObjectTable groups = new SchemaObjectTable();

	public SchemaContentModel() {
		setKind(3);
	}

	public final XmlSchemaObjectCollection getParticles() {
		return particles;
	}

	public final SchemaObjectTable getElements() {
		return elements;
	}

	public final SchemaObjectTable getAttributes() {
		return attributes;
	}

	public final SchemaObjectTable getGroups() {
		return groups;
	}

	@Override
	public void onAttach(DateTimeEnd schemaObjectEnumerator) {
		particles.onAttach(schemaObjectEnumerator);
	}
}
