/*
 * Carries one particle's resolved declaration: optional and repeating flags, minOccurs, the schema
 * element with an optional constraint element, and either a type reference or an attribute
 * definition. The type reference and the definition exclude each other, since setting either one
 * to non-null clears the other. reset puts everything back to defaults and both constructors go
 * through it.
 */
package com.aspose.email.internal.xmlschema;

public class XmlSchemaParticleDeclaration implements XmlSchemaParticleContract {
    private boolean optional;
    private boolean repeating;
    private XsdTypeReference typeDef;
    private SchemaAttribute definition;
    private XsdTypeDefinition schemaElement;
    private XsdElementType constraint;
    // Particle stuff
    private int minOccurs;
    /**
     * Follows the schema element's order index, and falls back to 1 when there is no element or
     * after reset.
     */
    private int orderIndex;

    @Override
    public final int getMinOccurs() {
        return minOccurs;
    }

    public final void setMinOccurs(int value) {
        minOccurs = value;
    }

    @Override
    public final boolean getOptional() {
        return optional;
    }

    public final void setOptional(boolean value) {
        optional = value;
    }

    @Override
    public final boolean getRepeating() {
        return repeating;
    }

    public final void setRepeating(boolean value) {
        repeating = value;
    }

    @Override
    public final XsdElementType getConstraint() {
        return constraint;
    }

    public final void setConstraint(XsdElementType value) {
        constraint = value;
    }

    @Override
    public final XsdTypeDefinition getSchemaElement() {
        return schemaElement;
    }

    public final void setSchemaElement(XsdTypeDefinition value) {
        schemaElement = value;
        // The order index is taken once, at assignment, so a later change to the element's index
        // is not seen here.
        if (schemaElement != null) {
            orderIndex = schemaElement.getOrderIndex();
        } else {
            orderIndex = 1;
        }

    }

    @Override
    public final XsdTypeReference getTypeDef() {
        return typeDef;
    }

    public final void setTypeDef(XsdTypeReference value) {
        typeDef = value;
        // Only a non-null type clears the definition; passing null leaves the definition as it
        // was.
        if (typeDef != null) {
            definition = null;
        }

    }

    @Override
    public final SchemaAttribute getDefinition() {
        return definition;
    }

    public final void setDefinition(SchemaAttribute value) {
        definition = value;
        // The reverse of setTypeDef: a non-null definition drops the type reference, and null
        // changes nothing else.
        if (definition != null) {
            typeDef = null;
        }

    }

    public final XsdTypeDefinition getEffectiveElement() {
        // The constraint element, when present, takes precedence over the schema element.
        if (constraint != null) {
            return constraint;
        }

        return schemaElement;
    }

    public final boolean isComplexContent() {
        // Needs both the element and its facets; it is true only when the facet kind is 2.
        if (schemaElement != null && schemaElement.getFacets() != null) {
            return schemaElement.getFacets().getKind() == 2;
        }
        return false;
    }

    public XmlSchemaParticleDeclaration() {
        reset();
    }

    public XmlSchemaParticleDeclaration(int min) {
        // Goes through the default constructor so reset runs first, then overrides minOccurs.
        this();
        minOccurs = min;
    }

    public final void reset() {
        repeating = false;
        optional = false;

        schemaElement = null;
        typeDef = null;
        definition = null;
        constraint = null;

        //- We reset all the particle stuff too
        minOccurs = 0;
        orderIndex = 1;
    }
}
