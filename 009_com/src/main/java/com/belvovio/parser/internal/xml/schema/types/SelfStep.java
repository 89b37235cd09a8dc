/*
 * An axis step that matches no name, always returning the empty step, yet always reports itself as
 * matched, so it accepts zero occurrences.
 */
package com.belvovio.parser.internal.xml.schema.types;

class SelfStep extends AxisStep {
    public SelfStep(ChartTransform transform) {
        super(transform);
    }

    @Override
    public AxisStep matchName(String prefix, String localName) {
        return AxisStep.emptyStep();
    }

    @Override
    public boolean isMatched() {
        return true;
    }

    @Override
    boolean checkMatch() {
        return true;
    }
}
