/*
 * Implements the script-level Date functions, one instance per function name, where call() picks
 * the method matching that name and stores its result in the call context. Time values travel as
 * doubles of milliseconds; fromDouble turns them into DateValue ticks, and toLocal or toUtc gives
 * the view whose fields are read or formatted. Every getter except getTimezoneOffset, and every
 * formatter, checks for a NaN time value before converting. Setters cancel one field by shifting
 * it by its negated value, apply the argument, store the result in self, and several then pass any
 * remaining arguments to the setter of the next smaller field.
 */
package com.aspose.formula;

import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.DateValue;
import com.aspose.slides.p6a2feef8.convert.DoubleUtils;
import com.aspose.slides.p6a2feef8.convert.FormatProvider;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.convert.TimeZoneInfo;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;

import java.util.TimeZone;

public class DateFunction extends JsObject {
    /**
     * Runtime used to build numbers, undefined values and wrapped strings, and to turn DateValues
     * into date objects; the constructor sets it.
     */
    private JsRuntime factory;

    // Tries the default parser, then the GMT format, then adds up separately parsed date and time parts.
    private boolean parseDateString(String str, FormatProvider formatProvider, double[] date) {
        // d is the shared target of all four parse attempts; each attempt writes through a
        // one-element array, and copyTo brings the value back into d.
        DateValue d = new DateValue(0L, 1L);
        date[0] = 0;
        {
            DateValue[] parsed = new DateValue[]{d};
            boolean tmpResult = DateValue.tryParseDefault(str, formatProvider, 0, parsed);
            parsed[0].copyTo(d);

            if (tmpResult) {
                // A successful parse becomes the runtime's millisecond number by way of a date
                // object built from d.
                date[0] = factory.dateObjects().parse(d.copy()).toNumber();
                return true;
            }

            // The array slot is pointed back at d before the next attempt, so the GMT pattern
            // parses into the same value.
            parsed[0] = d;
            tmpResult = DateValue.tryParseFormat(str, DateObject.formatGmt, formatProvider, 0, parsed);
            parsed[0].copyTo(d);

            if (tmpResult) {
                date[0] = factory.dateObjects().parse(d.copy()).toNumber();
                return true;
            }

            // Date and time parts are parsed separately into date2, and each part that parses adds
            // its ticks to d, so a string that matches only the date pattern or only the time
            // pattern can still succeed.
            DateValue date2 = new DateValue();
            DateValue[] parsedPart = new DateValue[]{date2};
            tmpResult = DateValue.tryParseFormat(str, DateObject.formatDate, formatProvider, 0, parsedPart);
            parsedPart[0].copyTo(date2);

            if (tmpResult) {
                d.plus(date2.getTicks()).copyTo(d);
            }

            // The slot is reset to date2 so the time attempt starts from the same holder as the
            // date attempt.
            parsedPart[0] = date2;
            tmpResult = DateValue.tryParseFormat(str, DateObject.formatTime, formatProvider, 0, parsedPart);
            parsedPart[0].copyTo(date2);

            if (tmpResult) {
                d.plus(date2.getTicks()).copyTo(d);
            }

            // Success here needs a positive tick total after both partial attempts; otherwise the
            // string is rejected.
            if (d.getTicks() > 0L) {
                date[0] = factory.dateObjects().parse(d.copy()).toNumber();
                return true;
            }

            // Reports failure, with date[0] left at 0.
            return false;
        }
    }
    // Converts a time value in milliseconds into a date value.
    public static DateValue fromDouble(double ticks) {
        // Scales milliseconds to ticks with DateObject.ticksPerMillisecond and adds
        // DateObject.epochMillis; the cast to long drops any fractional tick, and a NaN input
        // becomes 0 ticks because Java casts NaN to 0.
        return new DateValue((long) ((ticks * DateObject.ticksPerMillisecond) + DateObject.epochMillis), 1L);
    }
    /**
     * name selects the behaviour in call(); factory is kept for building results.
     */
    public DateFunction(JsRuntime factory, String name, Container2 container) {
        super(container);
        this.name = name;
        this.factory = factory;
    }
    /**
     * Parses the string form of the first argument with the invariant culture and returns the
     * millisecond number, or undefined when every attempt in parseDateString fails; an empty args
     * array fails with an index error at args[0].
     */
    public JsValue parse(JsValue[] args) {
        double[] date = new double[]{0};
        boolean tmpResult = parseDateString(args[0].toString(), CultureInfo.invariant(), date);
        double result = date[0];

        if (tmpResult) {
            return factory.numbers().of(result);
        }

        return factory.undefined();
    }
    /**
     * Same steps as parse, but parsing uses CultureInfo.current() instead of the invariant
     * culture.
     */
    public JsValue parseLocale(JsValue[] args) {
        double[] date = new double[]{0};
        boolean tmpResult = parseDateString(args[0].toString(), CultureInfo.current(), date);
        double result = date[0];

        if (tmpResult) {
            return factory.numbers().of(result);
        }

        return factory.undefined();
    }
    /**
     * Builds a date object from zero, one or several arguments: none gives DateValue.zero(), one
     * is a millisecond number or a string to parse, and two or more are the fields year, month,
     * day, hours, minutes, seconds and milliseconds in that order.
     */
    public DateObject construct(JsValue[] args) {
        DateObject result = null;
        if (ArrayUtil2.wrap(args).length() == 1) {
            // The single argument is used unless it is a Number or Object whose numeric value is
            // NaN, and those two cases produce a date holding NaN; any other type passes this test
            // whatever its numeric value.
            if (!"Number".equals(args[0].typeName()) && !"Object".equals(args[0].typeName())
                    || !DoubleUtils.isNaN(args[0].toNumber())) {
                if ("Number".equals(args[0].typeName())) {
                    result = factory.dateObjects().fromDouble(args[0].toNumber());
                } else {
                    double[] date = new double[]{0};
                    // A non-number argument is parsed with the invariant culture first, then with
                    // the current culture; if both fail the date is built from 0 milliseconds
                    // rather than NaN.
                    boolean tmpResult = parseDateString(args[0].toString(), CultureInfo.invariant(), date);
                    double result_2 = date[0];

                    if (tmpResult) {
                        result = factory.dateObjects().fromDouble(result_2);
                    } else {
                        date[0] = result_2;
                        tmpResult = parseDateString(args[0].toString(), CultureInfo.current(), date);
                        result_2 = date[0];

                        if (tmpResult) {
                            result = factory.dateObjects().fromDouble(result_2);
                        } else {
                            result = factory.dateObjects().fromDouble(0);
                        }
                    }
                }
            } else {
                result = factory.dateObjects().fromDouble(Double.NaN);
            }
        } else if (ArrayUtil2.wrap(args).length() > 1) {
            // Each field present in args is applied to d in turn, from year down to milliseconds;
            // fields not given keep the value of this base DateValue.
            DateValue d = new DateValue(0L, 2L);
            if (ArrayUtil2.wrap(args).length() > 0) {
                // The year is reduced by one before the two-digit test, so an argument of 99 gives
                // 98 and then 1998 is passed to setYear, an argument of 100 gives 99 and also
                // receives 1900, and 1500 gives 1499 unchanged.
                int year = (int) args[0].toNumber() - 1;

                {
                    if (year < 100) {
                        year += 1900;
                    }

                    d = d.setYear(year);
                }
            }
            if (ArrayUtil2.wrap(args).length() > 1) {
                // The month argument is passed without adjustment, while the day below is reduced
                // by one; every field is truncated to int first.
                d = d.setMonth((int) args[1].toNumber());
            }
            if (ArrayUtil2.wrap(args).length() > 2) {
                d = d.setDayOfMonth((int) args[2].toNumber() - 1);
            }
            if (ArrayUtil2.wrap(args).length() > 3) {
                d = d.setHour((int) args[3].toNumber());
            }
            if (ArrayUtil2.wrap(args).length() > 4) {
                d = d.setMinute((int) args[4].toNumber());
            }
            if (ArrayUtil2.wrap(args).length() > 5) {
                d = d.setSecond((int) args[5].toNumber());
            }
            if (ArrayUtil2.wrap(args).length() > 6) {
                d = d.setMillisecond((int) args[6].toNumber());
            }
            result = factory.dateObjects().parse(d.copy());
        } else {
            // With no arguments the result is built from DateValue.zero().
            result = factory.dateObjects().parse(DateValue.zero().copy());
        }
        return result;
    }
    public JsValue UTC(JsValue[] args) {
        // Any argument that is undefined, or a Number that is NaN or infinite, makes the result
        // undefined before construct is reached; with no arguments the loop is skipped.
        for (int i = 0; i < ArrayUtil2.wrap(args).length(); i++)
            if ((args[i] == JsUndefined.INSTANCE) || ("Number".equals(args[i].typeName()) && DoubleUtils.isNaN(args[i].toNumber())) || ("Number".equals(args[i].typeName()) && DoubleUtils.isInfinity(args[i].toNumber()))) {
                return factory.undefined();
            }
        // The number from construct is shifted by the default time zone's offset in milliseconds,
        // taken via TimeZoneInfo.getOffset at new DateValue() rather than at the constructed date,
        // so the offset does not depend on the arguments.
        double result = construct(args).toNumber() + TimeZoneInfo.getOffset(TimeZone.getDefault(), new DateValue()).getOffsetMillis();
        return factory.numbers().of(result);
    }
    /**
     * Formats the local view of the stored time with DateObject.formatGmt in the invariant
     * culture; a NaN time value yields the string DoubleUtils gives for NaN instead of a date.
     */
    public JsValue toString2(DateThis self, JsValue[] args) {
        return (
                DoubleUtils.isNaN(self.toNumber())
        )
                ? factory.returns().wrap(DoubleUtils.toString(Double.NaN))
                : factory.returns().wrap(DateValue.format(fromDouble(self.toNumber()).toLocal(),
                DateObject.formatGmt,
                CultureInfo.invariant()));
    }
    /**
     * Same steps as toString2 but with the DateObject.formatDate pattern.
     */
    public JsValue toDateString(DateThis self, JsValue[] args) {
        return (
                DoubleUtils.isNaN(self.toNumber())
        )
                ? factory.returns().wrap(DoubleUtils.toString(Double.NaN))
                : factory.returns().wrap(DateValue.format(fromDouble(self.toNumber()).toLocal(),
                DateObject.formatDate,
                CultureInfo.invariant()));
    }
    /**
     * Same steps as toString2 but with the DateObject.formatTime pattern.
     */
    public JsValue toTimeString(DateThis self, JsValue[] args) {
        return (
                DoubleUtils.isNaN(self.toNumber())
        )
                ? factory.returns().wrap(DoubleUtils.toString(Double.NaN))
                : factory.returns().wrap(DateValue.format(fromDouble(self.toNumber()).toLocal(),
                DateObject.formatTime,
                CultureInfo.invariant()));
    }
    /**
     * Uses the standard "F" pattern with the current culture instead of a DateObject pattern and
     * the invariant culture.
     */
    public JsValue toLocaleString(DateThis self, JsValue[] args) {
        return (
                DoubleUtils.isNaN(self.toNumber())
        )
                ? factory.returns().wrap(DoubleUtils.toString(Double.NaN))
                : factory.returns().wrap(DateValue.format(fromDouble(self.toNumber()).toLocal(),
                "F",
                CultureInfo.current()));
    }
    /**
     * Formats through formatWith with DateObject.formatDate and passes no culture, unlike
     * toDateString, which passes the invariant culture.
     */
    public JsValue toLocaleDateString(DateThis self, JsValue[] args) {
        return (
                DoubleUtils.isNaN(self.toNumber())
        )
                ? factory.returns().wrap(DoubleUtils.toString(Double.NaN))
                : factory.returns().wrap(fromDouble(self.toNumber()).toLocal().formatWith(DateObject.formatDate));
    }
    /**
     * Counterpart of toLocaleDateString using DateObject.formatTime, again with no culture passed.
     */
    public JsValue toLocaleTimeString(DateThis self, JsValue[] args) {
        return (
                DoubleUtils.isNaN(self.toNumber())
        )
                ? factory.returns().wrap(DoubleUtils.toString(Double.NaN))
                : factory.returns().wrap(fromDouble(self.toNumber()).toLocal().formatWith(DateObject.formatTime));
    }
    /**
     * A NaN time value gives undefined rather than a NaN number; otherwise the stored milliseconds
     * are returned unchanged.
     */
    public JsValue valueOf(DateThis self, JsValue[] args) {
        return (
                DoubleUtils.isNaN(self.toNumber())
        )
                ? factory.undefined()
                : factory.numbers().of(self.toNumber());
    }
    /**
     * Behaves exactly like valueOf.
     */
    public JsValue getTime(DateThis self, JsValue[] args) {
        return (
                DoubleUtils.isNaN(self.toNumber())
        )
                ? factory.undefined()
                : factory.numbers().of(self.toNumber());
    }
    /**
     * The field getters share one shape: NaN gives undefined; otherwise the milliseconds become a
     * DateValue, it is viewed as local time, and one field is read.
     */
    public JsValue getFullYear(DateThis self, JsValue[] args) {
        return (
                DoubleUtils.isNaN(self.toNumber())
        )
                ? factory.undefined()
                : factory.numbers().of(fromDouble(self.toNumber()).toLocal().getYear());
    }
    /**
     * UTC variants read the same field after toUtc instead of toLocal.
     */
    public JsValue getUTCFullYear(DateThis self, JsValue[] args) {
        return (
                DoubleUtils.isNaN(self.toNumber())
        )
                ? factory.undefined()
                : factory.numbers().of(fromDouble(self.toNumber()).toUtc().getYear());
    }
    /**
     * DateValue months are 1-based, so 1 is subtracted to give 0 for January through 11 for
     * December.
     */
    public JsValue getMonth(DateThis self, JsValue[] args) {
        return (
                DoubleUtils.isNaN(self.toNumber())
        )
                ? factory.undefined()
                : factory.numbers().of(fromDouble(self.toNumber()).toLocal().getMonth() - 1);
    }
    public JsValue getUTCMonth(DateThis self, JsValue[] args) {
        return (
                DoubleUtils.isNaN(self.toNumber())
        )
                ? factory.undefined()
                : factory.numbers().of(fromDouble(self.toNumber()).toUtc().getMonth() - 1);
    }
    /**
     * getDayOfMonth is returned as is, so days stay 1-based, unlike months.
     */
    public JsValue getDate(DateThis self, JsValue[] args) {
        return (
                DoubleUtils.isNaN(self.toNumber())
        )
                ? factory.undefined()
                : factory.numbers().of(fromDouble(self.toNumber()).toLocal().getDayOfMonth());
    }
    public JsValue getUTCDate(DateThis self, JsValue[] args) {
        return (
                DoubleUtils.isNaN(self.toNumber())
        )
                ? factory.undefined()
                : factory.numbers().of(fromDouble(self.toNumber()).toUtc().getDayOfMonth());
    }
    /**
     * The DateValue day of week is returned without any adjustment.
     */
    public JsValue getDay(DateThis self, JsValue[] args) {
        return (
                DoubleUtils.isNaN(self.toNumber())
        )
                ? factory.undefined()
                : factory.numbers().of(fromDouble(self.toNumber()).toLocal().getDayOfWeek());
    }
    public JsValue getUTCDay(DateThis self, JsValue[] args) {
        return (
                DoubleUtils.isNaN(self.toNumber())
        )
                ? factory.undefined()
                : factory.numbers().of(fromDouble(self.toNumber()).toUtc().getDayOfWeek());
    }
    public JsValue getHours(DateThis self, JsValue[] args) {
        return (
                DoubleUtils.isNaN(self.toNumber())
        )
                ? factory.undefined()
                : factory.numbers().of(fromDouble(self.toNumber()).toLocal().getHour());
    }
    public JsValue getUTCHours(DateThis self, JsValue[] args) {
        return (
                DoubleUtils.isNaN(self.toNumber())
        )
                ? factory.undefined()
                : factory.numbers().of(fromDouble(self.toNumber()).toUtc().getHour());
    }
    public JsValue getMinutes(DateThis self, JsValue[] args) {
        return (
                DoubleUtils.isNaN(self.toNumber())
        )
                ? factory.undefined()
                : factory.numbers().of(fromDouble(self.toNumber()).toLocal().getMinute());
    }
    public JsValue getUTCMinutes(DateThis self, JsValue[] args) {
        return (
                DoubleUtils.isNaN(self.toNumber())
        )
                ? factory.undefined()
                : factory.numbers().of(fromDouble(self.toNumber()).toUtc().getMinute());
    }
    public JsValue getSeconds(DateThis self, JsValue[] args) {
        return (
                DoubleUtils.isNaN(self.toNumber())
        )
                ? factory.undefined()
                : factory.numbers().of(fromDouble(self.toNumber()).toLocal().getSecond());
    }
    public JsValue getUTCSeconds(DateThis self, JsValue[] args) {
        return (
                DoubleUtils.isNaN(self.toNumber())
        )
                ? factory.undefined()
                : factory.numbers().of(fromDouble(self.toNumber()).toUtc().getSecond());
    }
    public JsValue getMilliseconds(DateThis self, JsValue[] args) {
        return (
                DoubleUtils.isNaN(self.toNumber())
        )
                ? factory.undefined()
                : factory.numbers().of(fromDouble(self.toNumber()).toLocal().getMillisecond());
    }
    public JsValue getUTCMilliseconds(DateThis self, JsValue[] args) {
        return (
                DoubleUtils.isNaN(self.toNumber())
        )
                ? factory.undefined()
                : factory.numbers().of(fromDouble(self.toNumber()).toUtc().getMillisecond());
    }
    /**
     * Ignores self and args; the default time zone's offset at new DateValue() is negated and
     * returned in the milliseconds getOffsetMillis gives, so an offset of 3600000 is returned as
     * -3600000.
     */
    public JsValue getTimezoneOffset(DateThis self, JsValue[] args) {
        return factory.numbers().of(-TimeZoneInfo.getOffset(TimeZone.getDefault(), new DateValue()).getOffsetMillis());
    }
    /**
     * Replaces the stored value with the first argument's number as is, with no NaN or range
     * check; no arguments raise ArgumentException.
     */
    public JsValue setTime(DateThis self, JsValue[] args) {
        if (0 == ArrayUtil2.wrap(args).length())
            throw new ArgumentException("There was no date specified");
        self.setTimeValue(args[0].toNumber());
        return self;
    }
    /**
     * Works on the local view: the current millisecond field is cancelled by passing its negation,
     * then the argument is applied, so with 250 ms stored and an argument of 40 the calls are
     * setMillisecond(-250) and setMillisecond(40); the result reaches self as a number through a
     * date object.
     */
    public JsValue setMilliseconds(DateThis self, JsValue[] args) {
        if (0 == ArrayUtil2.wrap(args).length())
            throw new ArgumentException("There was no millisecond specified");
        DateValue date = fromDouble(self.toNumber()).toLocal().copy();
        date = date.setMillisecond(-date.getMillisecond());
        date = date.setMillisecond(args[0].toNumber());
        self.setTimeValue(factory.dateObjects().parse(date.copy()).toNumber());
        return self;
    }
    /**
     * Same steps as setMilliseconds without the toLocal conversion.
     */
    public JsValue setUTCMilliseconds(DateThis self, JsValue[] args) {
        if (0 == ArrayUtil2.wrap(args).length())
            throw new ArgumentException("There was no millisecond specified");
        DateValue date = fromDouble(self.toNumber()).copy();
        date = date.setMillisecond(-date.getMillisecond());
        date = date.setMillisecond(args[0].toNumber());
        self.setTimeValue(factory.dateObjects().parse(date.copy()).toNumber());
        return self;
    }
    /**
     * Stores the new seconds in self before chaining, because setMilliseconds reads self again;
     * with two arguments the seconds are applied first and setMilliseconds then receives the array
     * built from the rest.
     */
    public JsValue setSeconds(DateThis self, JsValue[] args) {
        if (0 == ArrayUtil2.wrap(args).length())
            throw new ArgumentException("There was no second specified");
        DateValue date = fromDouble(self.toNumber()).toLocal().copy();
        date = date.setSecond(-date.getSecond());
        date = date.setSecond(args[0].toNumber());
        self.setTimeValue(date.copy());
        if (ArrayUtil2.wrap(args).length() > 1) {
            // nargs has one slot fewer than args and is filled by copyTo with an offset of 1; the
            // cast to DateObject fails with ClassCastException if self is some other DateThis.
            JsValue[] nargs = new JsValue[(ArrayUtil2.wrap(args).length() - 1)];
            ArrayUtil2.wrap(args).copyTo(ArrayUtil2.wrap(nargs), 1);
            self = (DateObject) setMilliseconds(self, nargs);
        }
        return self;
    }
    /**
     * UTC counterpart of setSeconds: the same steps on the value without toLocal, chaining to
     * setUTCMilliseconds.
     */
    public JsValue setUTCSeconds(DateThis self, JsValue[] args) {
        if (0 == ArrayUtil2.wrap(args).length())
            throw new ArgumentException("There was no second specified");
        DateValue date = fromDouble(self.toNumber()).copy();
        date = date.setSecond(-date.getSecond());
        date = date.setSecond(args[0].toNumber());
        self.setTimeValue(date.copy());
        if (ArrayUtil2.wrap(args).length() > 1) {
            JsValue[] nargs = new JsValue[(ArrayUtil2.wrap(args).length() - 1)];
            ArrayUtil2.wrap(args).copyTo(ArrayUtil2.wrap(nargs), 1);
            self = (DateObject) setUTCMilliseconds(self, nargs);
        }
        return self;
    }
    /**
     * Chains to setSeconds, so three arguments pass through three setters, each reading self after
     * the previous one stored its field.
     */
    public JsValue setMinutes(DateThis self, JsValue[] args) {
        if (0 == ArrayUtil2.wrap(args).length())
            throw new ArgumentException("There was no minute specified");
        DateValue date = fromDouble(self.toNumber()).toLocal().copy();
        date = date.setMinute(-date.getMinute());
        date = date.setMinute(args[0].toNumber());
        self.setTimeValue(date.copy());
        if (ArrayUtil2.wrap(args).length() > 1) {
            JsValue[] nargs = new JsValue[(ArrayUtil2.wrap(args).length() - 1)];
            ArrayUtil2.wrap(args).copyTo(ArrayUtil2.wrap(nargs), 1);
            self = (DateObject) setSeconds(self, nargs);
        }
        return self;
    }
    /**
     * UTC counterpart of setMinutes, chaining to setUTCSeconds.
     */
    public JsValue setUTCMinutes(DateThis self, JsValue[] args) {
        if (0 == ArrayUtil2.wrap(args).length())
            throw new ArgumentException("There was no minute specified");
        DateValue date = fromDouble(self.toNumber()).copy();
        date = date.setMinute(-date.getMinute());
        date = date.setMinute(args[0].toNumber());
        self.setTimeValue(date.copy());
        if (ArrayUtil2.wrap(args).length() > 1) {
            JsValue[] nargs = new JsValue[(ArrayUtil2.wrap(args).length() - 1)];
            ArrayUtil2.wrap(args).copyTo(ArrayUtil2.wrap(nargs), 1);
            self = (DateObject) setUTCSeconds(self, nargs);
        }
        return self;
    }
    /**
     * Top of the local time chain: hours, then minutes, seconds and milliseconds as further
     * arguments are present.
     */
    public JsValue setHours(DateThis self, JsValue[] args) {
        if (0 == ArrayUtil2.wrap(args).length())
            throw new ArgumentException("There was no hour specified");
        DateValue date = fromDouble(self.toNumber()).toLocal().copy();
        date = date.setHour(-date.getHour());
        date = date.setHour(args[0].toNumber());
        self.setTimeValue(date.copy());
        if (ArrayUtil2.wrap(args).length() > 1) {
            JsValue[] nargs = new JsValue[(ArrayUtil2.wrap(args).length() - 1)];
            ArrayUtil2.wrap(args).copyTo(ArrayUtil2.wrap(nargs), 1);
            self = (DateObject) setMinutes(self, nargs);
        }
        return self;
    }
    /**
     * UTC counterpart of setHours, chaining down through setUTCMinutes.
     */
    public JsValue setUTCHours(DateThis self, JsValue[] args) {
        if (0 == ArrayUtil2.wrap(args).length())
            throw new ArgumentException("There was no hour specified");
        DateValue date = fromDouble(self.toNumber()).copy();
        date = date.setHour(-date.getHour());
        date = date.setHour(args[0].toNumber());
        self.setTimeValue(date.copy());
        if (ArrayUtil2.wrap(args).length() > 1) {
            JsValue[] nargs = new JsValue[(ArrayUtil2.wrap(args).length() - 1)];
            ArrayUtil2.wrap(args).copyTo(ArrayUtil2.wrap(nargs), 1);
            self = (DateObject) setUTCMinutes(self, nargs);
        }
        return self;
    }
    /**
     * Static, as it uses no instance state; with the day at 15 and an argument of 1 the calls are
     * setDayOfMonth(-15) and setDayOfMonth(1), and no further arguments are read.
     */
    public static JsValue setDate(DateThis self, JsValue[] args) {
        if (0 == ArrayUtil2.wrap(args).length())
            throw new ArgumentException("There was no date specified");
        DateValue date = fromDouble(self.toNumber()).toLocal().copy();
        date = date.setDayOfMonth(-date.getDayOfMonth());
        date = date.setDayOfMonth(args[0].toNumber());
        self.setTimeValue(date.copy());
        return self;
    }
    /**
     * Same steps as setDate on the value without toLocal.
     */
    public static JsValue setUTCDate(DateThis self, JsValue[] args) {
        if (0 == ArrayUtil2.wrap(args).length())
            throw new ArgumentException("There was no date specified");
        DateValue date = fromDouble(self.toNumber()).copy();
        date = date.setDayOfMonth(-date.getDayOfMonth());
        date = date.setDayOfMonth(args[0].toNumber());
        self.setTimeValue(date.copy());
        return self;
    }
    /**
     * The month argument is truncated to int, and a second argument is passed to setDate as the
     * day of month.
     */
    public static JsValue setMonth(DateThis self, JsValue[] args) {
        if (0 == ArrayUtil2.wrap(args).length())
            throw new ArgumentException("There was no month specified");
        DateValue date = fromDouble(self.toNumber()).toLocal().copy();
        // getMonth() is 1-based while the argument is 0-based
        date = date.setMonth(-(date.getMonth() - 1));
        date = date.setMonth((int) args[0].toNumber());
        self.setTimeValue(date.copy());
        if (ArrayUtil2.wrap(args).length() > 1) {
            JsValue[] nargs = new JsValue[(ArrayUtil2.wrap(args).length() - 1)];
            ArrayUtil2.wrap(args).copyTo(ArrayUtil2.wrap(nargs), 1);
            self = (DateObject) setDate(self, nargs);
        }
        return self;
    }
    /**
     * UTC counterpart of setMonth, chaining to setUTCDate.
     */
    public static JsValue setUTCMonth(DateThis self, JsValue[] args) {
        if (0 == ArrayUtil2.wrap(args).length())
            throw new ArgumentException("There was no month specified");
        DateValue date = fromDouble(self.toNumber()).copy();
        // getMonth() is 1-based while the argument is 0-based
        date = date.setMonth(-(date.getMonth() - 1));
        date = date.setMonth((int) args[0].toNumber());
        self.setTimeValue(date.copy());
        if (ArrayUtil2.wrap(args).length() > 1) {
            JsValue[] nargs = new JsValue[(ArrayUtil2.wrap(args).length() - 1)];
            ArrayUtil2.wrap(args).copyTo(ArrayUtil2.wrap(nargs), 1);
            self = (DateObject) setUTCDate(self, nargs);
        }
        return self;
    }
    /**
     * Moves the year in one step by the difference between the argument and the current year: a
     * current year of 1990 and an argument of 1975 give setYear(-15); further arguments go to
     * setMonth and then setDate.
     */
    public static JsValue setFullYear(DateThis self, JsValue[] args) {
        if (0 == ArrayUtil2.wrap(args).length())
            throw new ArgumentException("There was no year specified");
        DateValue date = fromDouble(self.toNumber()).toLocal().copy();
        date = date.setYear(-(date.getYear() - (int) args[0].toNumber()));
        self.setTimeValue(date.copy());
        if (ArrayUtil2.wrap(args).length() > 1) {
            JsValue[] nargs = new JsValue[(ArrayUtil2.wrap(args).length() - 1)];
            ArrayUtil2.wrap(args).copyTo(ArrayUtil2.wrap(nargs), 1);
            self = (DateObject) setMonth(self, nargs);
        }
        return self;
    }
    /**
     * UTC counterpart of setFullYear, chaining to setUTCMonth.
     */
    public static JsValue setUTCFullYear(DateThis self, JsValue[] args) {
        if (0 == ArrayUtil2.wrap(args).length())
            throw new ArgumentException("There was no year specified");
        DateValue date = fromDouble(self.toNumber()).copy();
        // The same single shift as setFullYear.
        date = date.setYear(-(date.getYear() - (int) args[0].toNumber()));
        self.setTimeValue(date.copy());
        if (ArrayUtil2.wrap(args).length() > 1) {
            JsValue[] nargs = new JsValue[(ArrayUtil2.wrap(args).length() - 1)];
            ArrayUtil2.wrap(args).copyTo(ArrayUtil2.wrap(nargs), 1);
            self = (DateObject) setUTCMonth(self, nargs);
        }
        return self;
    }
    /**
     * The only formatter that skips toLocal; it writes the DateValue from fromDouble with
     * DateObject.formatUtc in the invariant culture.
     */
    public JsValue toUTCString(DateThis self, JsValue[] args) {
        return (
                DoubleUtils.isNaN(self.toNumber())
        )
                ? factory.returns().wrap(DoubleUtils.toString(Double.NaN))
                : factory.returns().wrap(DateValue.format(fromDouble(self.toNumber()),
                DateObject.formatUtc,
                CultureInfo.invariant()));
    }
    @Override
    public JsValue call(CallContext context, DateThis self, JsValue[] args) {
        JsValue result;
        if ("UTC".equals(name)) {
            result = UTC(args);
        } else if ("parse".equals(name)) {
            result = parse(args);
        } else if ("parseLocale".equals(name)) {
            result = parseLocale(args);
        } else if ("toString".equals(name)) {
            result = toString2(self, args);
        } else if ("toDateString".equals(name)) {
            result = toDateString(self, args);
        } else if ("toTimeString".equals(name)) {
            result = toTimeString(self, args);
        } else if ("toLocaleString".equals(name)) {
            result = toLocaleString(self, args);
        } else if ("toLocaleDateString".equals(name)) {
            result = toLocaleDateString(self, args);
        } else if ("toLocaleTimeString".equals(name)) {
            result = toLocaleTimeString(self, args);
        } else if ("valueOf".equals(name)) {
            result = valueOf(self, args);
        } else if ("getTime".equals(name)) {
            result = getTime(self, args);
        } else if ("getFullYear".equals(name)) {
            result = getFullYear(self, args);
        } else if ("getUTCFullYear".equals(name)) {
            result = getUTCFullYear(self, args);
        } else if ("getMonth".equals(name)) {
            result = getMonth(self, args);
        } else if ("getUTCMonth".equals(name)) {
            result = getUTCMonth(self, args);
        } else if ("getDate".equals(name)) {
            result = getDate(self, args);
        } else if ("getUTCDate".equals(name)) {
            result = getUTCDate(self, args);
        } else if ("getDay".equals(name)) {
            result = getDay(self, args);
        } else if ("getUTCDay".equals(name)) {
            result = getUTCDay(self, args);
        } else if ("getHours".equals(name)) {
            result = getHours(self, args);
        } else if ("getUTCHours".equals(name)) {
            result = getUTCHours(self, args);
        } else if ("getMinutes".equals(name)) {
            result = getMinutes(self, args);
        } else if ("getUTCMinutes".equals(name)) {
            result = getUTCMinutes(self, args);
        } else if ("getSeconds".equals(name)) {
            result = getSeconds(self, args);
        } else if ("getUTCSeconds".equals(name)) {
            result = getUTCSeconds(self, args);
        } else if ("getMilliseconds".equals(name)) {
            result = getMilliseconds(self, args);
        } else if ("getUTCMilliseconds".equals(name)) {
            result = getUTCMilliseconds(self, args);
        } else if ("getTimezoneOffset".equals(name)) {
            result = getTimezoneOffset(self, args);
        } else if ("setTime".equals(name)) {
            result = setTime(self, args);
        } else if ("setMilliseconds".equals(name)) {
            result = setMilliseconds(self, args);
        } else if ("setUTCMilliseconds".equals(name)) {
            result = setUTCMilliseconds(self, args);
        } else if ("setSeconds".equals(name)) {
            result = setSeconds(self, args);
        } else if ("setUTCSeconds".equals(name)) {
            result = setUTCSeconds(self, args);
        } else if ("setMinutes".equals(name)) {
            result = setMinutes(self, args);
        } else if ("setUTCMinutes".equals(name)) {
            result = setUTCMinutes(self, args);
        } else if ("setHours".equals(name)) {
            result = setHours(self, args);
        } else if ("setUTCHours".equals(name)) {
            result = setUTCHours(self, args);
        } else if ("setDate".equals(name)) {
            result = setDate(self, args);
        } else if ("setUTCDate".equals(name)) {
            result = setUTCDate(self, args);
        } else if ("setMonth".equals(name)) {
            result = setMonth(self, args);
        } else if ("setUTCMonth".equals(name)) {
            result = setUTCMonth(self, args);
        } else if ("setFullYear".equals(name)) {
            result = setFullYear(self, args);
        } else if ("setUTCFullYear".equals(name)) {
            result = setUTCFullYear(self, args);
        } else if ("toUTCString".equals(name)) {
            result = toUTCString(self, args);
        } else {
            throw new JsException("unknown date function");
        }
        context.setResult(result);
        return result;
    }
    @Override
    public String toString() {
        // The {0} placeholder is replaced with getName().
        return StringHelper.format("function {0}", getName());
    }
}
