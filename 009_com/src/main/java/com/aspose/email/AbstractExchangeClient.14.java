/*
 * Turns a parsed search filter into a nested Exchange Web Services restriction object and offers
 * message-listing shortcuts. buildRestriction is the entry point: it calls parseSearchCriterion to
 * read a name, value, operator and negation flag from the filter's rule keys. It then dispatches
 * on the property name, or for names it does not list on the parsed descriptor's data type, to one
 * of four private builders: buildContainsRestriction, buildDateComparison, buildSimpleComparison
 * or buildPropertyComparison. For the listed names the property definition comes from
 * permissionCache, built once per instance by createPropertyMap. The listMessages overloads
 * forward to queryMessages with a zero second argument and a null third argument.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.ai.cF;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.b;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.aB;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.aF;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.aG;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ae;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.bZ;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.bv;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.by;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ca;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.cb;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.cc;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.cd;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ce;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.di;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.dt;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.dv;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.eF;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.fq;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.fs;
import com.belvovio.parser.internal.collections.generic.a_2;
import com.belvovio.parser.internal.exceptions.F;
import com.belvovio.parser.internal.c.a.e.system.g;

/**
 * The restriction builders are all private, so only code in this class reaches them, always
 * through buildRestriction.
 */
abstract class AbstractExchangeClient extends EWSClient
{
    protected boolean connected;
    /**
     * Property cache
     */
    private a_2<String, fs> permissionCache = this.createPropertyMap();    
    
    /**
     * Returns null instead of a restriction when parsing yields no comparison or the name or
     * operator fails the check below, so callers must accept a null result; unknown names and
     * unsupported data types throw instead.
     */
    private eF buildRestriction(cF filter)
    {
        if (filter == null)
        {
            // The null check comes first because parseSearchCriterion calls filter.aWV() without
            // checking filter.
            throw new AsposeArgumentNullException(Tags.toJava(new byte[]{}));
        }
        PropertyComparison pc = this.parseSearchCriterion(filter);
        if (pc == null || r.a(pc.getPropertyName())
                || r.a(pc.getOperator()))
        {
            return null;
        }
        // parse property
        switch (STRING_SWITCH.a(pc.getPropertyName()))
        {
            // For each name in this group the definition is read from permissionCache using the
            // raw property name as key, and the value is matched as text through
            // buildContainsRestriction.
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 52:
            {
                    dv propDef = new dv();
                    propDef.c(permissionCache.get_Item(pc.getPropertyName()));
                    return this.buildContainsRestriction(propDef, pc);
            }
            // One name expands into two text matches, one on sender name and one on sender e-mail
            // address, both built with the same operator and value and combined in a single filter
            // object.
            case 23:
            {
                    eF [] filters = new eF[2];
                    filters[0] = this.buildContainsRestriction(toPropertyDefinition(KnownPropertyList.SENDER_NAME), pc);
                    filters[1] = this.buildContainsRestriction(toPropertyDefinition(KnownPropertyList.SENDER_EMAIL_ADDRESS), pc);
                    com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.dq searchFilter = new com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.dq();
                    searchFilter.a(filters);
                    return searchFilter;
            }
            // These names are dates: value2 is parsed into a date, and the length of the raw value
            // decides whether a time part is written.
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 51:
            {
                    dv propDef = new dv();
                    propDef.c(permissionCache.get_Item(pc.getPropertyName()));
                    g dt = g.w(pc.getValue2(), com.belvovio.parser.internal.c.a.e.i.m.d.bnh()).bAZ();
                    // Example: a 10-character value gives hasTime 0, so buildDateComparison writes
                    // only year, month and day; a 16-character value gives 1, and hour and minute
                    // are added.
                    int hasTime = pc.getValue2().length() > 12 ? 1 : 0;
                    return this.buildDateComparison(propDef, pc, dt.bAZ(), hasTime);
            }
            // These names take the value as given, with no text matching or date parsing, through
            // buildSimpleComparison.
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            {
                    dv propDef = new dv();
                    propDef.c(permissionCache.get_Item(pc.getPropertyName()));
                    return this.buildSimpleComparison(propDef, pc);
            }
            case 38:
            {
                    dv propDef = new dv();
                    propDef.c(permissionCache.get_Item(pc.getPropertyName()));
                    // normalizeStatus runs on pc before the build, so buildSimpleComparison reads
                    // the comparison as adjusted here rather than as parsed.
                    pc.normalizeStatus();
                    return this.buildSimpleComparison(propDef, pc);
            }
            default:
            {
                    // parseProperty reports success through its return value and hands back the
                    // descriptor through this one-element array.
                    PropertyDescriptor[] out = {null};
                    boolean result = pc.parseProperty(out);
                    PropertyDescriptor pd = out[0];
                    if (result)
                    {
                        dt def = toPropertyDefinition(pd);
                        // An EXISTS operator skips the data-type dispatch, so it works for every
                        // data type, including those that would otherwise throw below.
                        if (QueryOperators.EXISTS.equals(pc.getOperator()))
                        {
                            return this.buildPropertyComparison(def, pc);
                        }
                        else
                        {
                            // Any data type code not listed here leaves the switch and ends in
                            // AsposeNotSupportedException.
                            switch (pd.getDataType())
                            {
                                case 2:
                                //fall through
                                case 3:
                                //fall through
                                case 4:
                                //fall through
                                case 5:
                                //fall through
                                case 11:
                                //fall through
                                case 20:
                                //fall through
                                case 258:
                                    return this.buildSimpleComparison(def, pc);
                                case 30:
                                //fall through
                                case 31:
                                    return this.buildContainsRestriction(def, pc);
                                // This type is handled like the named date group above: the value
                                // is parsed and its length sets hasTime.
                                case 64:
                                {
                                    g dt = g.w(pc.getValue2(), com.belvovio.parser.internal.c.a.e.i.m.d.bnh()).bAZ();
                                    int hasTime = pc.getValue2().length() > 12 ? 1 : 0;
                                    return this.buildDateComparison(def, pc, dt.bAZ(), hasTime);
                                }
                            }
                            throw new AsposeNotSupportedException();
                        }
                    }
                    else
                    {
                        // parseProperty returned false, so the name is neither listed above nor
                        // resolvable; the exception message includes the property name.
                        throw new F(r.a(Tags.toJava(new byte[]{}), new Object[]{pc.getPropertyName()}));
                    }
            }
        }
    }
    
    /**
     * Returns null when the filter has no rule set; otherwise each of name, value and operator
     * keeps its default unless its key is present.
     */
    private PropertyComparison parseSearchCriterion(cF filter)
    {
        PropertyComparison query = null;
        if (filter.aWV() != null)
        {
            String name = r.a;
            String operation = r.a;
            String value1 = r.a;
            // The negation flag starts as true and is also the seed of the conversion output, so a
            // missing key, or a conversion that writes nothing, leaves it true.
            boolean negated = true;
            if (filter.aWV().jL(RuleKeys.NEGATED) != null)
            {
                boolean [] out = new boolean[1];
                out[0] = true;
                com.belvovio.parser.internal.conversion.F.a(filter.aWV().jL(RuleKeys.NEGATED).m(), out);
                negated = out[0];
            }
            if (filter.aWV().jL(RuleKeys.NAME) != null)
            {
                name = filter.aWV().jL(RuleKeys.NAME).m();
            }
            if (filter.aWV().jL(RuleKeys.VALUE) != null)
            {
                value1 = filter.aWV().jL(RuleKeys.VALUE).m();
            }
            if (filter.aWV().jL(RuleKeys.OPERATOR) != null)
            {
                operation = filter.aWV().jL(RuleKeys.OPERATOR).m();
            }
            query = new PropertyComparison(name, value1, operation, negated);
        }
        return query;
    }
    
    /**
     * Builds an existence test on the element; when value2 equals the tag string the test is
     * returned as is, and any other value wraps it in notFilter.
     */
    private eF buildPropertyComparison(ae element, PropertyComparison propertyComparison)
    {
        bv filter = new bv();
        filter.b(com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.dm.c(element));
        if (Tags.toJava(new byte[]{}).equals(propertyComparison.getValue2()))
        {
            return filter;
        }
        else
        {
            di notFilter = new di();
            notFilter.a(filter);
            return notFilter;
        }
    }
    
    /**
     * Each supported operator formats the same date value and wires element and constant into a
     * different expression object; operators not listed throw, naming the operator in the message.
     */
    private eF buildDateComparison(ae element, PropertyComparison propertyComparison,
            g dt, int hasTime)
    {
        eF res = null;
        switch (STRING_SWITCH.a(propertyComparison.getOperator()))
        {
            case 39:
            {
                    aB val = new aB();
                    // hasTime 0 formats three fields (year, month, day); any other value formats
                    // five, adding hour and minute.
                    if (hasTime == 0)
                    {
                        val.setValue(r.a(Tags.toJava(new byte[]{}), new Object[]{b.sp(dt.getYear()), b.sp(dt.getMonth()), 
                                b.sp(dt.getDay())}));
                    }
                    else
                    {
                        val.setValue(r.a(Tags.toJava(new byte[]{}), new Object[]{b.sp(dt.getYear()), b.sp(dt.getMonth()), 
                                b.sp(dt.getDay()), b.sp(dt.getHour()), b.sp(dt.getMinute())}));
                    }
                    by binaryExpressionConstant = new by();
                    binaryExpressionConstant.b(val);
                    cd equalExpression = new cd();
                    equalExpression.e(element);
                    equalExpression.a(binaryExpressionConstant);
                    res = equalExpression;
                    break; 
            }
            case 40:
            {
                    aB val = new aB();
                    if (hasTime == 0)
                    {
                        val.setValue(r.a(Tags.toJava(new byte[]{}), new Object[]{b.sp(dt.getYear()), b.sp(dt.getMonth()), 
                                b.sp(dt.getDay())}));
                    }
                    else
                    {
                        val.setValue(r.a(Tags.toJava(new byte[]{}), new Object[]{b.sp(dt.getYear()), b.sp(dt.getMonth()), 
                                b.sp(dt.getDay()), b.sp(dt.getHour()), b.sp(dt.getMinute())}));
                    }
                    by binaryExpressionConstant = new by();
                    binaryExpressionConstant.b(val);
                    cc equalExpression = new cc();
                    equalExpression.e(element);
                    equalExpression.a(binaryExpressionConstant);
                    res = equalExpression;
                    break; 
            }
            case 41:
            {
                    aB val = new aB();
                    if (hasTime == 0)
                    {
                        val.setValue(r.a(Tags.toJava(new byte[]{}), new Object[]{b.sp(dt.getYear()), b.sp(dt.getMonth()), 
                                b.sp(dt.getDay())}));
                    }
                    else
                    {
                        val.setValue(r.a(Tags.toJava(new byte[]{}), new Object[]{b.sp(dt.getYear()), b.sp(dt.getMonth()), 
                                b.sp(dt.getDay()), b.sp(dt.getHour()), b.sp(dt.getMinute())}));
                    }
                    by binaryExpressionConstant = new by();
                    binaryExpressionConstant.b(val);
                    cb equalExpression = new cb();
                    equalExpression.e(element);
                    equalExpression.a(binaryExpressionConstant);
                    res = equalExpression;
                    break; 
            }
            case 42:
            {
                    aB val = new aB();
                    if (hasTime == 0)
                    {
                        val.setValue(r.a(Tags.toJava(new byte[]{}), new Object[]{b.sp(dt.getYear()), b.sp(dt.getMonth()), 
                                b.sp(dt.getDay())}));
                    }
                    else
                    {
                        val.setValue(r.a(Tags.toJava(new byte[]{}), new Object[]{b.sp(dt.getYear()), b.sp(dt.getMonth()), 
                                b.sp(dt.getDay()), b.sp(dt.getHour()), b.sp(dt.getMinute())}));
                    }
                    by binaryExpressionConstant = new by();
                    binaryExpressionConstant.b(val);
                    ca equalExpression = new ca();
                    equalExpression.e(element);
                    equalExpression.a(binaryExpressionConstant);
                    res = equalExpression;
                    break; 
            }
            // Both codes build two comparisons on the same formatted value and combine them in
            // andExpression; the operator string then decides whether the pair is returned
            // directly or wrapped in notExpression.
            case 43:
            //fall through
            case 44:
            {
                    aB val = new aB();
                    if (hasTime == 0)
                    {
                        val.setValue(r.a(Tags.toJava(new byte[]{}), new Object[]{b.sp(dt.getYear()), b.sp(dt.getMonth()), 
                                b.sp(dt.getDay())}));
                    }
                    else
                    {
                        val.setValue(r.a(Tags.toJava(new byte[]{}), new Object[]{b.sp(dt.getYear()), b.sp(dt.getMonth()), 
                                b.sp(dt.getDay()), b.sp(dt.getHour()), b.sp(dt.getMinute())}));
                    }
                    by binaryExpressionConstant1 = new by();
                    binaryExpressionConstant1.a(val);
                    ca equalExpression1 = new ca();
                    equalExpression1.e(element);
                    equalExpression1.a(binaryExpressionConstant1);
                    // A second value object is built rather than reusing val, so each constant
                    // holds its own instance.
                    aB value = new aB();
                    if (hasTime == 0)
                    {
                        value.setValue(r.a(Tags.toJava(new byte[]{}), new Object[]{b.sp(dt.getYear()), b.sp(dt.getMonth()), 
                                b.sp(dt.getDay())}));
                    }
                    else
                    {
                        value.setValue(r.a(Tags.toJava(new byte[]{}), new Object[]{b.sp(dt.getYear()), b.sp(dt.getMonth()), 
                                b.sp(dt.getDay()), b.sp(dt.getHour()), b.sp(dt.getMinute())}));
                    }
                    by binaryExpressionConstant2 = new by();
                    binaryExpressionConstant2.a(value);
                    cc equalExpression2 = new cc();
                    equalExpression2.e(element);
                    equalExpression2.a(binaryExpressionConstant2);
                    com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.l andExpression = new com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.l();
                    andExpression.bqW().add(equalExpression1);
                    andExpression.bqW().add(equalExpression2);
                    com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.l searchAndExpression = andExpression;
                    // Only an operator that is literally "=" returns the pair unwrapped; every
                    // other operator reaching this branch gets the negated form.
                    if ("=".equals(propertyComparison.getOperator()))
                    {
                        res = searchAndExpression;
                    }
                    else
                    {
                        di notExpression = new di();
                        notExpression.bqW().add(searchAndExpression);
                        res = notExpression;
                    }
                    break; 
            }
            default:
            {
                    throw new com.belvovio.parser.internal.exceptions.K(r.a(Tags.toJava(new byte[]{}), new Object[]{propertyComparison.getOperator()}));
                }
        }
        return res;
    }
    
    /**
     * Chooses the expression object from the operator and fills it with the element and value2 as
     * a plain string; unlike buildDateComparison no formatting is applied, and unsupported
     * operators throw before anything is set.
     */
    private eF buildSimpleComparison(ae element, PropertyComparison propertyComparison)
    {
        fq geanyExpression;
        switch (STRING_SWITCH.a(propertyComparison.getOperator()))
        {
            case 39:
            {
                    geanyExpression = new cd();
                    break;
            }
            case 40:
            {
                    geanyExpression = new cc();
                    break;
            }
            case 41:
            {
                    geanyExpression = new cb();
                    break;
            }
            case 42:
            {
                    geanyExpression = new ca();
                    break;
            }
            case 43:
            {
                    geanyExpression = new bZ();
                    break;
            }
            case 44:
            {
                    geanyExpression = new ce();
                    break;
            }
            default:
            {
                    throw new AsposeNotSupportedException(r.a(Tags.toJava(new byte[]{}), new Object[]{propertyComparison.getOperator()}));
                }
        }
        // The element and the constant are attached after the switch, so every operator shares the
        // same wiring.
        geanyExpression.e(element);
        aB val = new aB();
        val.setValue(propertyComparison.getValue2());
        by binaryExpressionConstant = new by();
        binaryExpressionConstant.b(val);
        geanyExpression.a(binaryExpressionConstant);
        return geanyExpression;
    }
    
    /**
     * Configures one text filter with the element, value2 and a comparison mode, then sets its
     * containment mode from the operator and optionally wraps it in notFilter.
     */
    private eF buildContainsRestriction(ae element, PropertyComparison propertyComparison)
    {
        com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.aH propertyFilter = new com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.aH();
        propertyFilter.b(com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.dm.c(element));
        propertyFilter.a(new aB());
        propertyFilter.bsS().setValue(propertyComparison.getValue2());
        // The comparison mode comes from isNegated: true picks
        // IGNORE_CASE_AND_NON_SPACING_CHARACTERS and false picks EXACT. Because
        // parseSearchCriterion defaults the flag to true, a filter without that key is matched
        // ignoring case.
        propertyFilter.a(propertyComparison.isNegated() ? aF.IGNORE_CASE_AND_NON_SPACING_CHARACTERS : aF.EXACT);
        eF containsFilter;
        switch (STRING_SWITCH.a(propertyComparison.getOperator()))
        {
            // Codes 43 and 47 match the full string; 44 and 48 do the same but wrapped in
            // notFilter, and 45 and 46 form the same pair for substring matching.
            case 43:
            //fall through
            case 47:
            {
                    propertyFilter.a(aG.FULL_STRING);
                    containsFilter = propertyFilter;
                    break;
            }
            case 44:
            //fall through
            case 48:
            {
                    propertyFilter.a(aG.FULL_STRING);
                    di notFilter = new di();
                    notFilter.a(propertyFilter);
                    containsFilter = notFilter;
                    break;
            }
            case 45:
            {
                    propertyFilter.a(aG.SUBSTRING);
                    containsFilter = propertyFilter;
                    break;
            }
            case 46:
            {
                    propertyFilter.a(aG.SUBSTRING);
                    di notFilter = new di();
                    notFilter.a(propertyFilter);
                    containsFilter = notFilter;
                    break;
            }
            default:
            {
                    // Any other operator throws, with the operator included in the message.
                    throw new com.belvovio.parser.internal.exceptions.K(r.a(Tags.toJava(new byte[]{}), new Object[]{propertyComparison.getOperator()}));
                }
        }
        return containsFilter;
    }
    
    /**
     * Resolves the inbox URI through getMailboxInfo on every call, then queries that folder.
     */
    public ExchangeMessageInfoCollection listMessages()
    {
        ExchangeMailboxInfo mi = this.getMailboxInfo();
        return queryMessages(mi.getInboxUri(), 0, null, false, null);
    }
    
    /**
     * Queries the folder the caller names, with the same fixed arguments as the inbox overload.
     */
    public ExchangeMessageInfoCollection listMessages(String folder)
    {
        return queryMessages(folder, 0, null, false, null);
    }
    
    /**
     * Passes options and extendedProperties through to queryMessages in the positions where the
     * other overloads pass false and null.
     */
    public ExchangeMessageInfoCollection listMessagesByPropertyDescriptor(String folder, int options,
            Iterable<PropertyDescriptor> extendedProperties)
    {
        return queryMessages(folder, 0, null, options, extendedProperties);
    }
}
