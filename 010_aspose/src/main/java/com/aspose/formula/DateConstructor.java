/*
 * Builds the script-level Date constructor: the Java constructors set the class name and attach a
 * prototype property plus static parse, parseLocale and UTC functions. initialize then fills the
 * prototype object with the same three helpers and with the instance getters, setters and string
 * converters. Each function is a DateFunction, told by a name string which operation it stands
 * for. The factory methods create DateObject instances that share this constructor's prototype.
 * call builds a date through the nameless DateFunction in the constructor field, which only the
 * public constructor sets.
 */
package com.aspose.formula;

import com.aspose.slides.p6a2feef8.convert.DateValue;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class DateConstructor extends GdiBitmapRecord
{
    /**
     * Nameless DateFunction bound to the Date prototype; call uses it both to build a DateObject
     * from the arguments and to render that object as a string.
     */
    private DateFunction constructor;

    /**
     * Sets className first, then registers the prototype link and the static helpers on this
     * constructor object.
     */
    protected DateConstructor(JsRuntime runtime, boolean initialized)
    {
        super(runtime);
        className = "Date";

        // The prototype property holds a function object that the runtime's function factory makes
        // from this constructor.
        defineProperty(prototypeName, runtime.getFunctionFactory().createFunction(this), 7);
        // Static helpers get the intrinsics' prototype as their third argument, whereas the
        // instance methods in initialize get this constructor's own prototype.
        defineProperty("parse",
                new DateFunction(
                        runtime,
                        "parse",
                        runtime.getIntrinsics().getPrototype()),
                        2);
        defineProperty("parseLocale", new DateFunction(
                runtime,
                "parseLocale",
                runtime.getIntrinsics().getPrototype()), 2);
        defineProperty("UTC", new DateFunction(
                runtime,
                "UTC",
                runtime.getIntrinsics().getPrototype()), 2);
    }

    @Override
    public void initialize(JsRuntime runtime)
    {
        // Adds to the prototype object the same parse, parseLocale and UTC helpers that the
        // constructor puts on itself, so they can be reached both as statics and through date
        // instances.
        JsArrayObject prototype = getPrototype();
        prototype.defineProperty("UTC", new DateFunction(runtime, "UTC", runtime.getIntrinsics().getPrototype()), 2);
        prototype.defineProperty("parse", new DateFunction(runtime, "parse", runtime.getIntrinsics().getPrototype()), 2);
        prototype.defineProperty("parseLocale", new DateFunction(runtime, "parseLocale", runtime.getIntrinsics().getPrototype()), 2);

        // Each instance entry repeats its property name as the DateFunction name and passes
        // getPrototype() as the prototype argument.
        prototype.defineProperty("toString", new DateFunction(runtime, "toString", getPrototype()), 2);
        prototype.defineProperty("toDateString", new DateFunction(runtime, "toDateString", getPrototype()), 2);
        prototype.defineProperty("toTimeString", new DateFunction(runtime, "toTimeString", getPrototype()), 2);
        prototype.defineProperty("toLocaleString", new DateFunction(runtime, "toLocaleString", getPrototype()), 2);
        prototype.defineProperty("toLocaleDateString", new DateFunction(runtime, "toLocaleDateString", getPrototype()), 2);
        prototype.defineProperty("toLocaleTimeString", new DateFunction(runtime, "toLocaleTimeString", getPrototype()), 2);
        prototype.defineProperty("valueOf", new DateFunction(runtime, "valueOf", getPrototype()), 2);
        prototype.defineProperty("getTime", new DateFunction(runtime, "getTime", getPrototype()), 2);
        prototype.defineProperty("getFullYear", new DateFunction(runtime, "getFullYear", getPrototype()), 2);
        prototype.defineProperty("getUTCFullYear", new DateFunction(runtime, "getUTCFullYear", getPrototype()), 2);
        prototype.defineProperty("getMonth", new DateFunction(runtime, "getMonth", getPrototype()), 2);
        prototype.defineProperty("getUTCMonth", new DateFunction(runtime, "getUTCMonth", getPrototype()), 2);
        prototype.defineProperty("getDate", new DateFunction(runtime, "getDate", getPrototype()), 2);
        prototype.defineProperty("getUTCDate", new DateFunction(runtime, "getUTCDate", getPrototype()), 2);
        prototype.defineProperty("getDay", new DateFunction(runtime, "getDay", getPrototype()), 2);
        prototype.defineProperty("getUTCDay", new DateFunction(runtime, "getUTCDay", getPrototype()), 2);
        prototype.defineProperty("getHours", new DateFunction(runtime, "getHours", getPrototype()), 2);
        prototype.defineProperty("getUTCHours", new DateFunction(runtime, "getUTCHours", getPrototype()), 2);
        prototype.defineProperty("getMinutes", new DateFunction(runtime, "getMinutes", getPrototype()), 2);
        prototype.defineProperty("getUTCMinutes", new DateFunction(runtime, "getUTCMinutes", getPrototype()), 2);
        prototype.defineProperty("getSeconds", new DateFunction(runtime, "getSeconds", getPrototype()), 2);
        prototype.defineProperty("getUTCSeconds", new DateFunction(runtime, "getUTCSeconds", getPrototype()), 2);
        prototype.defineProperty("getMilliseconds", new DateFunction(runtime, "getMilliseconds", getPrototype()), 2);
        prototype.defineProperty("getUTCMilliseconds",new DateFunction(runtime, "getUTCMilliseconds", getPrototype()), 2);
        prototype.defineProperty("getTimezoneOffset", new DateFunction(runtime, "getTimezoneOffset", getPrototype()), 2);

        // Setters come in local and UTC pairs, like the getters above; toUTCString is registered
        // last, after setUTCFullYear.
        prototype.defineProperty("setTime", new DateFunction(runtime, "setTime", getPrototype()), 2);
        prototype.defineProperty("setMilliseconds", new DateFunction(runtime, "setMilliseconds", getPrototype()), 2);
        prototype.defineProperty("setUTCMilliseconds",  new DateFunction(runtime, "setUTCMilliseconds", getPrototype()), 2);
        prototype.defineProperty("setSeconds", new DateFunction(runtime, "setSeconds", getPrototype()), 2);
        prototype.defineProperty("setUTCSeconds", new DateFunction(runtime, "setUTCSeconds", getPrototype()), 2);
        prototype.defineProperty("setMinutes", new DateFunction(runtime, "setMinutes", getPrototype()), 2);
        prototype.defineProperty("setUTCMinutes", new DateFunction(runtime, "setUTCMinutes", getPrototype()), 2);
        prototype.defineProperty("setHours", new DateFunction(runtime, "setHours", getPrototype()), 2);
        prototype.defineProperty("setUTCHours", new DateFunction(runtime, "setUTCHours", getPrototype()), 2);
        prototype.defineProperty("setDate", new DateFunction(runtime, "setDate", getPrototype()), 2);
        prototype.defineProperty("setUTCDate", new DateFunction(runtime, "setUTCDate", getPrototype()), 2);
        prototype.defineProperty("setMonth", new DateFunction(runtime, "setMonth", getPrototype()), 2);
        prototype.defineProperty("setUTCMonth", new DateFunction(runtime, "setUTCMonth", getPrototype()), 2);
        prototype.defineProperty("setFullYear", new DateFunction(runtime, "setFullYear", getPrototype()), 2);
        prototype.defineProperty("setUTCFullYear", new DateFunction(runtime, "setUTCFullYear", getPrototype()), 2);
        prototype.defineProperty("toUTCString", new DateFunction(runtime, "toUTCString", getPrototype()), 2);
    }

    /**
     * Returns a date whose value comes from DateObject's one-argument constructor, which is the
     * DateValue built from 1970, 1, 1, 0, 0, 0.
     */
    public DateObject createThisDate()
    {
        return new DateObject(getPrototype());
    }

    public DateObject newDateFromNumber(double value)
    {
        // The DateObject constructor turns the number into a DateValue through
        // DateFunction.fromDouble.
        return new DateObject(value, getPrototype());
    }

    public DateObject newDateFromValue(DateValue value)
    {
        // Converts to UTC before copying, so the stored value is the UTC form of the argument.
        return new DateObject(value.toUtc().copy(), getPrototype());
    }

    /**
     * Static variant: the caller supplies the prototype, and the value is copied without the UTC
     * conversion that newDateFromValue applies.
     */
    public static DateObject wrapDate(DateValue value, JsArrayObject prototype)
    {
        return new DateObject(value.copy(), prototype);
    }

    @Override
    public JsValue call(CallContext context, DateThis thisObject, JsValue[] args)
    {
        // A date is always constructed from the arguments first, even when only its string form is
        // returned.
        DateObject date = constructor.construct(args);
        // A missing receiver, or a receiver that casts to the same JsRuntime as the context's
        // realm, counts as a plain function call: the date is rendered with returnHint and wrapped
        // by the context. Any other receiver gets the DateObject itself.
        if ((thisObject == null) || (ValueConverter.cast(thisObject, JsRuntime.class) == context.getRealm()))
        {
            return context.wrapResult(constructor.toString(date, JsValue.returnHint));
        }
        return date;
    }

    public DateConstructor(JsRuntime runtime) {
        this(runtime, true);
        // Assigned only after this(...) returns, because instance members cannot be used before
        // the delegated constructor runs; it binds to the Date prototype set up there.
        constructor = new DateFunction(runtime, null, getPrototype());
    }
}
