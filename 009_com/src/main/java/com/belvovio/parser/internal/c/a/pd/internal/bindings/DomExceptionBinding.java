/*
 * Defines the script-visible DOMException constructor function. It registers the numeric
 * error-code constants, a code property on instances, and the body that runs when scripts call the
 * function. The document is stored at construction. invokeBody later looks the constructor up by
 * type name through getContext, creates the underlying error from the first argument, and pairs it
 * with the constructor's prototype in an ErrorObject.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.DomException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.NotImplementedException2;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.SystemException2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.ScriptFunctionBase;
import com.belvovio.parser.internal.c.a.pd.internal.values.ErrorObject;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.ScriptConstructor;

/**
 * DOMException standard object binding.
 */
public class DomExceptionBinding extends ScriptFunctionBase<DomException> {
    /**
     * The document passed to the constructor, assigned once through setContext and not changed
     * afterwards by the shown code.
     */
    private HtmlDocument context;

    public DomExceptionBinding(HtmlDocument doc) {
        setContext(doc);
    }

    @Override
    public String getTypeName() {
        return "DOMException";
    }

    @Override
    protected void defineMembers(MemberBinder body) {
        // Each constant is its code converted by ValueConverter.convertToType with the argument 8
        // and then turned into a script number by createNumber. The codes run consecutively from
        // INDEX_SIZE_ERR at 1 to DATA_CLONE_ERR at 25.
        body.addConstant("INDEX_SIZE_ERR", createNumber(ValueConverter.convertToType((Object) 1, 8)));
        body.addConstant("DOMSTRING_SIZE_ERR", createNumber(ValueConverter.convertToType((Object) 2, 8)));
        body.addConstant("HIERARCHY_REQUEST_ERR", createNumber(ValueConverter.convertToType((Object) 3, 8)));
        body.addConstant("WRONG_DOCUMENT_ERR", createNumber(ValueConverter.convertToType((Object) 4, 8)));
        body.addConstant("INVALID_CHARACTER_ERR", createNumber(ValueConverter.convertToType((Object) 5, 8)));
        body.addConstant("NO_DATA_ALLOWED_ERR", createNumber(ValueConverter.convertToType((Object) 6, 8)));
        body.addConstant("NO_MODIFICATION_ALLOWED_ERR", createNumber(ValueConverter.convertToType((Object) 7, 8)));
        body.addConstant("NOT_FOUND_ERR", createNumber(ValueConverter.convertToType((Object) 8, 8)));
        body.addConstant("NOT_SUPPORTED_ERR", createNumber(ValueConverter.convertToType((Object) 9, 8)));
        body.addConstant("INUSE_ATTRIBUTE_ERR", createNumber(ValueConverter.convertToType((Object) 10, 8)));
        body.addConstant("INVALID_STATE_ERR", createNumber(ValueConverter.convertToType((Object) 11, 8)));
        body.addConstant("SYNTAX_ERR", createNumber(ValueConverter.convertToType((Object) 12, 8)));
        body.addConstant("INVALID_MODIFICATION_ERR", createNumber(ValueConverter.convertToType((Object) 13, 8)));
        body.addConstant("NAMESPACE_ERR", createNumber(ValueConverter.convertToType((Object) 14, 8)));
        body.addConstant("INVALID_ACCESS_ERR", createNumber(ValueConverter.convertToType((Object) 15, 8)));
        body.addConstant("VALIDATION_ERR", createNumber(ValueConverter.convertToType((Object) 16, 8)));
        body.addConstant("TYPE_MISMATCH_ERR", createNumber(ValueConverter.convertToType((Object) 17, 8)));
        body.addConstant("SECURITY_ERR", createNumber(ValueConverter.convertToType((Object) 18, 8)));
        body.addConstant("NETWORK_ERR", createNumber(ValueConverter.convertToType((Object) 19, 8)));
        body.addConstant("ABORT_ERR", createNumber(ValueConverter.convertToType((Object) 20, 8)));
        body.addConstant("URL_MISMATCH_ERR", createNumber(ValueConverter.convertToType((Object) 21, 8)));
        body.addConstant("QUOTA_EXCEEDED_ERR", createNumber(ValueConverter.convertToType((Object) 22, 8)));
        body.addConstant("TIMEOUT_ERR", createNumber(ValueConverter.convertToType((Object) 23, 8)));
        body.addConstant("INVALID_NODE_TYPE_ERR", createNumber(ValueConverter.convertToType((Object) 24, 8)));
        body.addConstant("DATA_CLONE_ERR", createNumber(ValueConverter.convertToType((Object) 25, 8)));
        // The last two constants jump to 51 and 52 instead of continuing at 26. Scripts comparing
        // codes must use exactly these values, and any new constant needs its number chosen with
        // this gap in mind.
        body.addConstant("INVALID_EXPRESSION_ERR", createNumber(ValueConverter.convertToType((Object) 51, 8)));
        body.addConstant("TYPE_ERR", createNumber(ValueConverter.convertToType((Object) 52, 8)));
        // code boxes the value returned by the exception's own getCode. It is registered with no
        // setter delegate, unlike the constants above, which are added as fixed numbers on the
        // function.
        body.addIndexedProperty("code", 1, new Func1() {
            public PropertyValue apply(DomException target) {
                return getCode(target);
            }

            // Untyped entry point called by the binder
            @Override
            public Object invoke(Object target) {
                return apply((DomException) target);
            }
        }, null);
    }

    private PropertyValue getCode(DomException target) {
        return toValue(ValueConverter.box(target.getCode()));
    }

    private void setContext(HtmlDocument value) {
        this.context = value;
    }

    // Builds a new DOMException object from the message argument
    @Override
    protected PropertyValue invokeBody(PropertyValue[] arguments) {
        // A call with no arguments raises a type error instead of building an exception, because
        // the first argument is the only source of the message.
        if (arguments.length == 0) {
            throw DomExceptions.createTypeError();
        }

        // The constructor is found by looking up this binding's own type name, "DOMException", in
        // the context document. Its prototype becomes the prototype of the new error object, so
        // created errors share the members defined here.
        ScriptConstructor constructor = ValueConverter.as(getContext().lookup(getTypeName()), ScriptConstructor.class);
        // Only the first argument is read, and its value is cast to String, so a non-string
        // message raises ClassCastException before any error object exists.
        SystemException2 error = DomExceptions.createError((String) arguments[0].getValue());
        return new ErrorObject(error, constructor.getPrototype());
    }

    @Override
    public void initialize() {
        throw new NotImplementedException2();
    }

    @Override
    protected void attach(PropertyValue pv) {
        super.attach(pv);
    }
}
