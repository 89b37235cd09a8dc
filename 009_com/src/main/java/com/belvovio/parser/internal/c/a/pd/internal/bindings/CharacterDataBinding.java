/*
 * Exposes a CharacterData node to scripts under the name CharacterData, listed below Node.
 * defineProperties registers the data and length properties and five methods with the
 * MemberBinder, each backed by an anonymous Func1, Func2 or Action2 adapter. Each adapter casts
 * its untyped arguments to the node and PropertyValue types and forwards them to the matching
 * private method of the outer instance. That method converts script values to String or int, calls
 * the node and passes any result through the inherited wrap.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.CharacterData;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.Primitives;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

public class CharacterDataBinding extends ElementBinding<CharacterData> {

    public CharacterDataBinding(HtmlDocument document) {
        super(document);
    }

    /**
     * Name under which the node type is exposed; it is paired with the parent name Node returned
     * by getSuperName.
     */
    @Override
    public String getName() {
        return "CharacterData";
    }

    @Override
    public String getSuperName() {
        return "Node";
    }

    @Override
    protected void defineProperties(MemberBinder binder) {
        // Each adapter declares a typed helper with the same name as an outer method, so the
        // helper must call through CharacterDataBinding.this. An unqualified getData or setData
        // inside the anonymous class would resolve to the helper itself and recurse until the
        // stack overflows.
        binder.addIndexedProperty("data", 3,
            new Func1() {
                public PropertyValue getData(CharacterData node) {
                    return CharacterDataBinding.this.getData(node);
                }

                @Override
                public Object apply(Object arg1) {
                    // A receiver that is not a CharacterData fails here with ClassCastException
                    // before the node is read.
                    return getData((CharacterData)arg1);
                }
            },
            new Action2() {
                public void setData(CharacterData node, PropertyValue data) {
                    CharacterDataBinding.this.setData(node, data);
                }

                @Override
                public void accept(Object arg1, Object arg2) {
                    setData((CharacterData)arg1, (PropertyValue)arg2);
                }
            });

        // read-only property: no setter
        binder.addIndexedProperty("length", 1,
            new Func1() {
                public PropertyValue getLength(CharacterData node) {
                    return CharacterDataBinding.this.getLength(node);
                }

                @Override
                public Object apply(Object arg1) {
                    return getLength((CharacterData)arg1);
                }
            },
            null);

        // substringData is registered with addMethod because it returns a value, while the four
        // mutators below use addVoidMethod and return nothing to the script.
        binder.addMethod("substringData",
            new Func2() {
                public PropertyValue substringData(CharacterData node, PropertyValue[] actualArgs) {
                    return CharacterDataBinding.this.substringData(node, actualArgs);
                }

                @Override
                public Object apply(Object arg1, Object arg2) {
                    return substringData((CharacterData)arg1, (PropertyValue[])arg2);
                }
            });
        binder.addVoidMethod("appendData",
            new Action2() {
                public void appendData(CharacterData node, PropertyValue[] actualArgs) {
                    CharacterDataBinding.this.appendData(node, actualArgs);
                }

                @Override
                public void accept(Object arg1, Object arg2) {
                    appendData((CharacterData)arg1, (PropertyValue[])arg2);
                }
            });
        binder.addVoidMethod("insertData",
            new Action2() {
                public void insertData(CharacterData node, PropertyValue[] actualArgs) {
                    CharacterDataBinding.this.insertData(node, actualArgs);
                }

                @Override
                public void accept(Object arg1, Object arg2) {
                    insertData((CharacterData)arg1, (PropertyValue[])arg2);
                }
            });
        binder.addVoidMethod("deleteData",
            new Action2() {
                public void deleteData(CharacterData node, PropertyValue[] actualArgs) {
                    CharacterDataBinding.this.deleteData(node, actualArgs);
                }

                @Override
                public void accept(Object arg1, Object arg2) {
                    deleteData((CharacterData)arg1, (PropertyValue[])arg2);
                }
            });
        binder.addVoidMethod("replaceData",
            new Action2() {
                public void replaceData(CharacterData node, PropertyValue[] actualArgs) {
                    CharacterDataBinding.this.replaceData(node, actualArgs);
                }

                @Override
                public void accept(Object arg1, Object arg2) {
                    replaceData((CharacterData)arg1, (PropertyValue[])arg2);
                }
            });
    }

    private PropertyValue getData(CharacterData node) {
        // The node text is read on every access, so a script sees edits made by the mutators
        // below.
        return wrap(node.getData());
    }

    private void setData(CharacterData node, PropertyValue data) {
        // Unlike the method arguments, which use unwrap, the setter reads data.getValue() and
        // passes it through Convert.changeType to String before storing it. How non-string values
        // are handled is therefore left to that conversion.
        node.setData((String)Convert.changeType(data.getValue(),
            Primitives.typeOf(String.class)));
    }

    private PropertyValue getLength(CharacterData node) {
        // The int length is boxed before it is wrapped.
        return wrap(Primitives.box(node.getLength()));
    }

    private PropertyValue substringData(CharacterData node, PropertyValue[] actualArgs) {
        // Reads two positional arguments, converts each to int through Convert.changeType, unboxes
        // it, and passes the pair in order to node.substringData. For script arguments 2 and 3 the
        // call is node.substringData(2, 3). Fewer than two arguments throws
        // ArrayIndexOutOfBoundsException, and any extra arguments are ignored.
        return wrap(node.substringData(
            Primitives.unbox(Convert.changeType(actualArgs[0].unwrap(),
                Primitives.typeOf(int.class)), int.class).intValue(),
            Primitives.unbox(Convert.changeType(actualArgs[1].unwrap(),
                Primitives.typeOf(int.class)), int.class).intValue()));
    }

    private void appendData(CharacterData node, PropertyValue[] actualArgs) {
        // The first argument is cast straight to String with no Convert step. A non-String
        // unwrapped value throws ClassCastException, while null is passed on to node.appendData.
        node.appendData((String)actualArgs[0].unwrap());
    }

    private void insertData(CharacterData node, PropertyValue[] actualArgs) {
        // Argument order mirrors the node call: index 0 is converted to int, and index 1 is cast
        // to String without conversion.
        node.insertData(
            Primitives.unbox(Convert.changeType(actualArgs[0].unwrap(),
                Primitives.typeOf(int.class)), int.class).intValue(),
            (String)actualArgs[1].unwrap());
    }

    private void deleteData(CharacterData node, PropertyValue[] actualArgs) {
        // Both arguments go through the same int conversion as in substringData, in the same
        // order, before the node is changed.
        node.deleteData(
            Primitives.unbox(Convert.changeType(actualArgs[0].unwrap(),
                Primitives.typeOf(int.class)), int.class).intValue(),
            Primitives.unbox(Convert.changeType(actualArgs[1].unwrap(),
                Primitives.typeOf(int.class)), int.class).intValue());
    }

    private void replaceData(CharacterData node, PropertyValue[] actualArgs) {
        // Takes three arguments: two converted ints at indexes 0 and 1, then a String cast at
        // index 2. Arguments are evaluated left to right, so a missing third argument throws
        // ArrayIndexOutOfBoundsException before node.replaceData is called.
        node.replaceData(
            Primitives.unbox(Convert.changeType(actualArgs[0].unwrap(),
                Primitives.typeOf(int.class)), int.class).intValue(),
            Primitives.unbox(Convert.changeType(actualArgs[1].unwrap(),
                Primitives.typeOf(int.class)), int.class).intValue(),
            (String)actualArgs[2].unwrap());
    }
}
