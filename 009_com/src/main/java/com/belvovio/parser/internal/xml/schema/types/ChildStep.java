/*
 * Counts how often a schema particle's element is matched while child elements are walked.
 * matchName first tries the particle itself, which must not be abstract, and then its direct
 * children. On a hit, moveTo counts the occurrence and decides against maxOccurs whether the step
 * stays open, completes or fails. checkMatch reports whether the count lies between minOccurs and
 * maxOccurs.
 */
package com.belvovio.parser.internal.xml.schema.types;

import com.belvovio.parser.internal.c.a.i.t.util2.Decimal;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

class ChildStep extends AxisStep implements Cloneable {
    /**
     * Particle whose name and occurrence limits this step tests; moveTo writes the matched
     * particle into current()'s copy of this field.
     */
    SchemaParticle contextNode;

    public ChildStep(SchemaParticle contextNode, ChartTransform transform) {
        super(transform);
        this.contextNode = contextNode;
    }

    private String getPrefix() {
        return contextNode.getQualifiedName().getPrefix();
    }

    private String getLocalName() {
        return contextNode.getQualifiedName().getLocalName();
    }

    @Override
    public AxisStep matchName(String prefix, String localName) {
        if (StringHelper.equalsSafe(getPrefix(), prefix) && StringHelper.equalsSafe(getLocalName(), localName) && !contextNode.isAbstract()) {
            return moveTo(contextNode);
        }
        else {
            // Children are compared by prefix and local name only, with no abstract check, and the
            // first match in list order wins.
            for (int i = 0; i < contextNode.getChildren().size(); i++) {
                SchemaParticle child = (SchemaParticle)contextNode.getChildren().getItem(i);
                if (StringHelper.equalsSafe(child.getQualifiedName().getPrefix(), prefix) && StringHelper.equalsSafe(child.getQualifiedName().getLocalName(), localName)) {
                    return moveTo(child);
                }
            }
        }

        return AxisStep.emptyStep();
    }

    // Counts one more occurrence and checks it against the particle's maximum.
    private AxisStep moveTo(SchemaParticle contextNode) {
        setCount(getCount() + 1);
        current().contextNode = contextNode;
        // The limit is read through this.contextNode, the field, not the parameter. With a maximum
        // of 2, a first occurrence keeps the step open, a second completes it and a third returns
        // the empty step.
        if (Decimal.greaterThan(Decimal.fromInt32(getOccurrenceCount()), this.contextNode.getMaxOccurs())) {
            return AxisStep.emptyStep();
        }

        if (Decimal.areEqual(Decimal.fromInt32(getOccurrenceCount()), this.contextNode.getMaxOccurs())) {
            return current().moveNext(AxisState.completed());
        }

        return this;
    }

    @Override
    public boolean isMatched() {
        return checkMatch();
    }

    @Override
    boolean checkMatch() {
        // Both bounds are inclusive: with minOccurs 1 and maxOccurs 3, a count of 0 fails and
        // counts 1 to 3 pass.
        return Decimal.lessThanOrEqual(contextNode.getMinOccurs(), Decimal.fromInt32(getOccurrenceCount())) && Decimal.greaterThanOrEqual(contextNode.getMaxOccurs(), Decimal.fromInt32(getOccurrenceCount()));
    }
}
