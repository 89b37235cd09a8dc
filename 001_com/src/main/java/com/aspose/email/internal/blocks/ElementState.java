/*
 * Tracks, for one constraint table at one position, a KeyField for each field of that constraint,
 * and fills those fields in as element or attribute events arrive. The constructor builds the
 * field list in the constraint's field order. validateParticles matches each field against an
 * event, records the matching path, depth and line data, and hands each newly bound field to the
 * caller's consumers list. hasMatchedParticle reports whether any field was bound. matchesSchema
 * compares two states position by position, so both states must have been built with the same
 * field order.
 */
package com.aspose.email.internal.blocks;

import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.exceptions.XmlSchemaValidationException;

class ElementState {
    /**
     * Set only when line data was available at construction; otherwise it stays false and
     * minOccurs and maxOccurs stay 0.
     */
    public boolean hasOccurs;
    public int maxOccurs;
    public int minOccurs;
    public KeyFieldList particles;
    public int position;
    public boolean matched;
    public KeyTable particle;
    private boolean hasMatch = false;

    public ElementState(KeyTable table, int position, LineInfo lineInfo) {
        this.initialize(table, position, lineInfo);
    }

    public boolean hasMatchedParticle() {
        // Once any field has been seen as found, true is cached in hasMatch and later calls skip
        // the scan, even if the fields change afterwards.
        if (this.hasMatch) {
            return true;
        } else {
            for (int i = 0; i < this.particles.size(); ++i) {
                KeyField field = particles.get(i);
                if (field.found) {
                    this.hasMatch = true;
                    return true;
                }
            }

            return false;
        }
    }

    private void initialize(KeyTable table, int position, LineInfo lineInfo) {
        this.particle = table;
        this.particles = new KeyFieldList();

        // One KeyField is created per constraint field, in array order; matchesSchema depends on
        // this order.
        for (int i = 0; i < table.getConstraint().getFields().length; ++i) {
            this.particles.add(new KeyField(this, table.getConstraint().getFields()[i]));
        }

        this.position = position;
        if (lineInfo != null && lineInfo.hasLineInfo()) {
            this.hasOccurs = true;
            // minOccurs receives the line number and maxOccurs the line position.
            this.minOccurs = lineInfo.getLineNumber();
            this.maxOccurs = lineInfo.getLinePosition();
        }
    }

    public boolean matchesSchema(ElementState other) {
        for (int i = 0; i < this.particles.size(); ++i) {
            KeyField field = particles.get(i);
            // Indexes other by this state's positions, so other needs at least as many fields;
            // with no fields the method returns true.
            KeyField otherField = other.particles.get(i);
            if (field.isNil && !otherField.isNil || !field.isNil && otherField.isNil) {
                return false;
            }

            if (!NodeUtil.valuesEqual(otherField.identity, otherField.identityType, field.identity,
                    field.identityType)) {
                return false;
            }
        }

        return true;
    }

    public void validateParticles(boolean isAttribute, ArrayList nameStack, Object sender, NameTable nameTable,
            String sourceUri, Object schemaType, NamespaceResolver resolver, LineInfo lineInfo, int depth,
            String attributeName, String attributeNamespace, Object attributeValue, boolean isNil,
            ArrayList consumers) {
        for (int i = 0; i < this.particles.size(); ++i) {
            KeyField field = particles.get(i);
            // A null path means this field did not match the event, and the field is left
            // untouched.
            IdentityPath path = field.match(isAttribute, sender, nameTable, nameStack, sourceUri, schemaType,
                    resolver, lineInfo, depth, attributeName, attributeNamespace, attributeValue);
            if (path != null) {
                // A field that is already found may match again only while consuming is still set
                // from its earlier match; this match clears the flag, and a match after that
                // throws.
                if (field.found) {
                    if (!field.consuming) {
                        throw new XmlSchemaValidationException(StringDecrypter.decrypt(""),
                                sender, sourceUri, this.particle.getSourceObject(), null);
                    }

                    field.consuming = false;
                }

                if (!field.consumed) {
                    // A nil element gives the field an empty Guid as its identity; if setIdentity
                    // rejects it, validation stops with an exception.
                    if (isNil && !field.setIdentity(com.aspose.email.internal.util.Guid.EMPTY.Clone(), true,
                            SimpleType.getInstance(), depth, lineInfo)) {
                        throw new XmlSchemaValidationException(StringDecrypter.decrypt(""),
                                sender, sourceUri, this.particle.getSourceObject(), null);
                    }

                    ComplexType complexType = schemaType instanceof ComplexType ? (ComplexType) schemaType : null;
                    // A complex schema type whose content type is 1 or 2 raises an error, unless
                    // it is the any type itself.
                    if (complexType != null && (complexType.getContentType() == 1 || complexType.getContentType() == 2)
                            && schemaType != ComplexType.getAnyType()) {
                        throw new XmlSchemaValidationException(StringDecrypter.decrypt(""),
                                sender, sourceUri, this.particle.getSourceObject(), null);
                    }

                    // Records where the field matched; consuming set to true lets the next match
                    // pass the found check above.
                    field.found = true;
                    field.path = path;
                    field.depth = depth;
                    field.consuming = true;
                    if (lineInfo != null && lineInfo.hasLineInfo()) {
                        field.hasLineInfo = true;
                        field.lineNumber = lineInfo.getLineNumber();
                        field.linePosition = lineInfo.getLinePosition();
                    }

                    // The caller receives each bound field through consumers, once for every match
                    // that reaches this point.
                    consumers.addItem(field);
                }
            }
        }

    }
}
