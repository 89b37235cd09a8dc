/*
 * Node holding two operand elements and an int mode, with its own layout object. The operands are
 * fixed once constructed, while the mode stays settable. isSimple checks the mode together with
 * the layout's compact state.
 */
package com.belvovio.parser.internal.chart.render;

public final class OperatorElement extends MathNode implements LayoutAware, OperatorNode {

    private int mode;
    private Element2 first;
    private Element2 second;
    final MathLayout layout;

    public final int getMode() {
        return this.mode;
    }

    public final void setMode(int value) {
        this.mode = value;
	}

    public final Element2 getFirst() {
        return this.first;
    }

    /**
     * Private setter, so the operands can change only through the constructor.
     */
    private void setFirst(Element2 value) {
        this.first = value;
	}

    public final Element2 getSecond() {
        return this.second;
    }

    private void setSecond(Element2 value) {
        this.second = value;
	}

    public OperatorElement(Element2 first, Element2 second, int mode) {
        this.setFirst(first);
        this.setSecond(second);
        this.setMode(mode);
        this.layout = new MathLayout();
	}

    public OperatorElement(Element2 first, Element2 second) {
        // Defaults the mode to 1, which is the only mode that isSimple accepts.
        this(first, second, 1);
	}

    @Override
    public final Element2[] getChildren() {
        // Order is first then second, with null operands dropped.
        return super.nonNull(this.getFirst(), this.getSecond());
	}

     final boolean isSimple() {
        // Both conditions must hold: mode 1 alone is not enough unless the layout reports itself
        // compact.
        return this.getMode() == 1 && this.layout.isCompact();
	}

     @Override
     public final MathLayout getLayout() {
        return this.layout;
	}

}
