/*
 * Exposes a processing-instruction node to a script-facing binder as four named properties:
 * target, data, nodeName and nodeType. registerProperties gives the binder one anonymous Func1 per
 * property, plus an Action2 for data only. Each wrapper's invoke casts its untyped argument to
 * ProcessingInstruction and delegates to a private getter or setter in this class. Getters pass
 * the node's values through the inherited toValue. The single setter converts the incoming
 * PropertyValue to a String before writing it back.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.core.engine.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.ProcessingInstruction;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.core.engine.pd.internal.values.PropertyValue;

/**
 * Holds no fields of its own; every helper works only on the node passed in, so one instance can
 * serve any number of nodes.
 */
public class ProcessingInstructionBinding extends ElementBinding<ProcessingInstruction> {
    /**
     * The document is handed to the superclass unchanged.
     */
    public ProcessingInstructionBinding(HtmlDocument htmlDocument) {
        super(htmlDocument);
    }

    @Override
    public String getTypeName() {
        return "ProcessingInstruction";
    }

    @Override
    public String getParentTypeName() {
        // Only the four properties below are added by this class; the returned parent name is a
        // fixed string.
        return "Node";
    }

    // Flag 1 registers a getter only, flag 3 a getter together with a setter.
    @Override
    protected void registerProperties(MemberBinder binder) {
        // target is read-only: the null final argument leaves it without a setter.
        binder.addIndexedProperty("target", 1, new Func1() {
            public PropertyValue get(ProcessingInstruction processingInstruction) {
                return ProcessingInstructionBinding.this.getTarget(processingInstruction);
            }

            @Override
            public Object invoke(Object o) {
                // The binder calls this untyped entry; the cast throws ClassCastException if it is
                // given anything but a ProcessingInstruction.
                return get((ProcessingInstruction) o);
            }
        }, null);
        // data is the only writable property here, so it alone gets an Action2.
        binder.addIndexedProperty("data", 3, new Func1() {
            public PropertyValue get(ProcessingInstruction processingInstruction) {
                return ProcessingInstructionBinding.this.getData(processingInstruction);
            }

            @Override
            public Object invoke(Object o) {
                return get((ProcessingInstruction) o);
            }
        }, new Action2() {
            public void set(ProcessingInstruction processingInstruction, PropertyValue value) {
                ProcessingInstructionBinding.this.setData(processingInstruction, value);
            }

            // Both arguments are cast, so a value that is not a PropertyValue fails before setData
            // runs.
            @Override
            public void invoke(Object target, Object value) {
                set((ProcessingInstruction) target, (PropertyValue) value);
            }
        });
        binder.addIndexedProperty("nodeName", 1, new Func1() {
            public PropertyValue get(ProcessingInstruction processingInstruction) {
                return ProcessingInstructionBinding.this.getNodeName(processingInstruction);
            }

            @Override
            public Object invoke(Object o) {
                return get((ProcessingInstruction) o);
            }
        }, null);
        binder.addIndexedProperty("nodeType", 1, new Func1() {
            public PropertyValue get(ProcessingInstruction processingInstruction) {
                return ProcessingInstructionBinding.this.getNodeType(processingInstruction);
            }

            @Override
            public Object invoke(Object o) {
                return get((ProcessingInstruction) o);
            }
        }, null);
    }

    private PropertyValue getTarget(ProcessingInstruction processingInstruction) {
        return toValue(processingInstruction.getTarget());
    }

    private PropertyValue getData(ProcessingInstruction processingInstruction) {
        return toValue(processingInstruction.getData());
    }

    private void setData(ProcessingInstruction processingInstruction, PropertyValue value) {
        // The wrapped value is unpacked and converted to the String type with Convert.changeType,
        // then cast; no unboxing follows, so a null conversion result is passed to setData as is.
        processingInstruction.setData((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getNodeName(ProcessingInstruction processingInstruction) {
        return toValue(processingInstruction.getNodeName());
    }

    private PropertyValue getNodeType(ProcessingInstruction processingInstruction) {
        // The node type goes through ValueConverter.wrap before toValue. The other binding uses
        // this same path for int and boolean results, while string getters call toValue directly.
        return toValue(ValueConverter.wrap(processingInstruction.getNodeType()));
    }
}
