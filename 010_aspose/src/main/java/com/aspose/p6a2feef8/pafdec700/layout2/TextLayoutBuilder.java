/*
 * Lays out a named type node as a text run. initialize resolves a metrics pair from the node's
 * layout slots, and getResult measures the name node's family text with that pair and writes the
 * node's modifiers and switch type into the run. getCurrentResult copies width, spacing, break
 * state, metric and attributes from the previous result into a new run, then re-measures it
 * through finalizeItem. initialize must run first, since metrics2 is null until then.
 */
package com.aspose.p6a2feef8.pafdec700.layout2;

import com.aspose.core.metrics.BoxResult;
import com.aspose.core.model.text.TypeNode;
import com.aspose.core.fonts.MetricsResolver;
import com.aspose.core.fonts.MetricsSlot;
import com.aspose.core.fonts.Pair;
import com.aspose.core.text.Keyword;
import com.aspose.core.text.runs.TextElement;
import com.aspose.core.text.runs.TextRun;
import com.aspose.p6a2feef8.pafdec700.InstructionEmitter;
import com.aspose.p6a2feef8.pafdec700.LayoutState;
import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class TextLayoutBuilder extends BaseLayout {
    private TypeNode source;

    private Pair metrics2;

    public TextLayoutBuilder(TypeNode source) {
        super(source);
        this.source = source;
    }

    @Override
    public void initialize() {
        MetricsResolver resolver = source.getRegistry().getResolver();
        MetricsSlot[] slots = source.getLayoutInfo().resolveSlots(resolver);
        // Only the first resolved slot is used, so resolveSlots must return at least one.
        metrics2 = resolver.createPair(slots[0], source.getLayoutInfo().slotStore.slotOf(this),
                slots[0].getFamily());
        setSpacing(source.getInterface());
    }

    @Override
    protected LineLayout getLineInfo(LayoutState state) {
        return new LineLayout(metrics2, source.getLayoutRegistry().getLayoutFor(this).getStyle().resolveStyle(this),
                source.isTransient(), source.getInterfaces(), source.getInstanceOf(), source.isSynchronized(),
                state.importProperties());
    }

    @Override
    public TextElement getResult(LayoutState state) {
        TextRun run = new TextRun();
        String name = getNameNode().getFamily();
        int measured = measureText(name);
        run.setText(name, 0);
        run.setMeasuredWidth(measured);
        // Leading space is the pair's ascent minus its descent, so ascent 12 and descent 3 give 9.
        run.setLeadingSpace(metrics2.getAscent() - metrics2.getDescent());
        run.setMetric(metrics2.getAscent());
        InstructionEmitter.writeForInt(run, metrics2);
        run.setKeyword(Keyword.NEW, ValueConverter.box(source.isVolatile()));
        InstructionEmitter.writeSwitchType(run, source.getSwitchType());
        InstructionEmitter.writeAccessModifiers(run, source.getAccessModifiers());
        return run;
    }

    @Override
    protected TextElement getCurrentResult() {
        // result is cast to TextRun, the type getResult produces.
        TextRun current = (TextRun) result;
        TextRun run = new TextRun();
        InstructionEmitter.writeTryName(run, source.getBooleanValue());
        run.setMeasuredWidth(current.getWidth());
        run.setLeadingSpace(current.getLeadingSpace());
        run.setBreakState(current.getBreakState());
        run.setMetric(current.getMetric());
        run.setKeyword(Keyword.NEW, ValueConverter.box(source.isVolatile()));

        // Each attribute entry of the previous run is set on the new run under the same key.
        for (DictionaryEntry entry : (Iterable<DictionaryEntry>) current.getAttributes()) {
            run.getAttributes().set_Item(entry.getKey(), entry.getValue());
        }
        finalizeItem(run);
        return run;
    }

    /**
     * Resets the run and sets its text back to the family name. It stores the measured width minus
     * the run's reported width as trailing, then sets the layout extent from that width.
     */
    private void finalizeItem(TextRun run) {
        run.reset();
        run.setText(getNameNode().getFamily(), 0);
        run.setTrailing(measureText(run.getText()) - run.getWidth());
        metrics.extent = BoxResult.fromCode(run.getWidth());
    }

    /**
     * Sums per-character widths from the metrics pair; an empty string gives 0.
     */
    private int measureText(String text) {
        int total = 0;
        for (int i = 0; i < text.length(); i++) {
            total += metrics2.getCharWidth(text.charAt(i));
        }
        return total;
    }
}
