/*
 * Static front end for attribute lookups on AttributeProvider, MemberBase, TypeInfo and
 * ParameterInfo. Every static overload rejects a null element with ArgumentNullException and then
 * forwards to the element's own getAttributes or isDefined. Where the caller gives no inherit
 * flag, true is passed. The four overload groups differ only in the element's parameter type.
 * getAttribute narrows the element's array to one object through unwrapSingle, while getAttributes
 * returns the element's array as it comes.
 */
package com.aspose.slides.p6a2feef8.convert;

import com.aspose.slides.p6a2feef8.pbdb106a0.reflect.AmbiguousMatchException;
import com.aspose.slides.p6a2feef8.pbdb106a0.reflect.AttributeProvider;
import com.aspose.slides.p6a2feef8.pbdb106a0.reflect.MemberBase;
import com.aspose.slides.p6a2feef8.pbdb106a0.reflect.ParameterInfo;
import com.aspose.slides.p6a2feef8.pbdb106a0.reflect.TypeInfo;

@ApiExperimental
public abstract class ElementHelper {

    /**
     * Protected, so instances exist only through subclasses; all lookup methods are static and
     * need no instance.
     */
    protected ElementHelper() {
    }

    /**
     * Maps a lookup result to at most one attribute. A null or empty array gives null, [a] gives
     * a, and [a, b] throws AmbiguousMatchException, so a caller can tell "none" from "too many".
     */
    private static Object unwrapSingle(Object[] attrs) {
        if (attrs == null || attrs.length == 0)
            return null;
        if (attrs.length != 1)
            throw new AmbiguousMatchException();
        return attrs[0];
    }

    /**
     * Searches inherited attributes, since inherit defaults to true.
     */
    public static Object getAttribute(AttributeProvider element, SystemType attributeType) {
        if (element == null) throw new ArgumentNullException("element");
        return unwrapSingle(element.getAttributes(attributeType, true));
    }
    public static Object getAttribute(MemberBase element, SystemType attributeType) {
        if (element == null) throw new ArgumentNullException("element");
        return unwrapSingle(element.getAttributes(attributeType, true));
    }
    public static Object getAttribute(TypeInfo element, SystemType attributeType) {
        if (element == null) throw new ArgumentNullException("element");
        return unwrapSingle(element.getAttributes(attributeType, true));
    }
    public static Object getAttribute(ParameterInfo element, SystemType attributeType) {
        if (element == null) throw new ArgumentNullException("element");
        return unwrapSingle(element.getAttributes(attributeType, true));
    }
    /**
     * Explicit inherit form; false limits the element's search to what is declared on the element
     * itself.
     */
    public static Object getAttribute(AttributeProvider element, SystemType attributeType, boolean inherit) {
        if (element == null) throw new ArgumentNullException("element");
        return unwrapSingle(element.getAttributes(attributeType, inherit));
    }
    public static Object getAttribute(MemberBase element, SystemType attributeType, boolean inherit) {
        if (element == null) throw new ArgumentNullException("element");
        return unwrapSingle(element.getAttributes(attributeType, inherit));
    }
    public static Object getAttribute(TypeInfo element, SystemType attributeType, boolean inherit) {
        if (element == null) throw new ArgumentNullException("element");
        return unwrapSingle(element.getAttributes(attributeType, inherit));
    }
    public static Object getAttribute(ParameterInfo element, SystemType attributeType, boolean inherit) {
        if (element == null) throw new ArgumentNullException("element");
        return unwrapSingle(element.getAttributes(attributeType, inherit));
    }
    /**
     * With no type filter the element returns all of its attributes, including inherited ones.
     */
    public static Object[] getAttributes(AttributeProvider element) {
        if (element == null) throw new ArgumentNullException("element");
        return element.getAttributes(true);
    }
    public static Object[] getAttributes(MemberBase element) {
        if (element == null) throw new ArgumentNullException("element");
        return element.getAttributes(true);
    }
    public static Object[] getAttributes(TypeInfo element) {
        if (element == null) throw new ArgumentNullException("element");
        return element.getAttributes(true);
    }
    public static Object[] getAttributes(ParameterInfo element) {
        if (element == null) throw new ArgumentNullException("element");
        return element.getAttributes(true);
    }
    public static Object[] getAttributes(AttributeProvider element, boolean inherit) {
        if (element == null) throw new ArgumentNullException("element");
        return element.getAttributes(inherit);
    }
    /**
     * Type filter with inherit true; unlike getAttribute, several matches are returned rather than
     * raising AmbiguousMatchException.
     */
    public static Object[] getAttributes(AttributeProvider element, SystemType attributeType) {
        if (element == null) throw new ArgumentNullException("element");
        return element.getAttributes(attributeType ,true);
    }
    public static Object[] getAttributes(MemberBase element, boolean inherit) {
        if (element == null) throw new ArgumentNullException("element");
        return element.getAttributes(inherit);
    }
    public static Object[] getAttributes(MemberBase element, SystemType attributeType) {
        if (element == null) throw new ArgumentNullException("element");
        return element.getAttributes(attributeType, true);
    }
    public static Object[] getAttributes(TypeInfo element, boolean inherit) {
        if (element == null) throw new ArgumentNullException("element");
        return element.getAttributes(inherit);
    }
    public static Object[] getAttributes(TypeInfo element, SystemType attributeType) {
        if (element == null) throw new ArgumentNullException("element");
        return element.getAttributes(attributeType ,true);
    }
    public static Object[] getAttributes(ParameterInfo element, boolean inherit) {
        if (element == null) throw new ArgumentNullException("element");
        return element.getAttributes(inherit);
    }
    public static Object[] getAttributes(ParameterInfo element, SystemType attributeType) {
        if (element == null) throw new ArgumentNullException("element");
        return element.getAttributes(attributeType ,true);
    }
    /**
     * Fully explicit form; each shorter getAttributes overload is equivalent to this one with true
     * or an unfiltered call filled in.
     */
    public static Object[] getAttributes(AttributeProvider element, SystemType attributeType, boolean inherit) {
        if (element == null) throw new ArgumentNullException("element");
        return element.getAttributes(attributeType, inherit);
    }
    public static Object[] getAttributes(MemberBase element, SystemType attributeType, boolean inherit) {
        if (element == null) throw new ArgumentNullException("element");
        return element.getAttributes(attributeType, inherit);
    }
    public static Object[] getAttributes(TypeInfo element, SystemType attributeType, boolean inherit) {
        if (element == null) throw new ArgumentNullException("element");
        return element.getAttributes(attributeType, inherit);
    }
    public static Object[] getAttributes(ParameterInfo element, SystemType attributeType, boolean inherit) {
        if (element == null) throw new ArgumentNullException("element");
        return element.getAttributes(attributeType, inherit);
    }

    /**
     * Returns false in this class; subclasses may override it.
     */
    public boolean isEmpty() {
        return false;
    }

    /**
     * A boolean presence check that includes inherited attributes, with no ambiguity error when
     * several attributes match.
     */
    public static boolean isDefined(AttributeProvider element, SystemType attributeType) {
        if (element == null) throw new ArgumentNullException("element");
        return element.isDefined(attributeType, true);
    }
    public static boolean isDefined(MemberBase element, SystemType attributeType) {
        if (element == null) throw new ArgumentNullException("element");
        return element.isDefined(attributeType, true);
    }
    public static boolean isDefined(TypeInfo element, SystemType attributeType) {
        if (element == null) throw new ArgumentNullException("element");
        return element.isDefined(attributeType, true);
    }
    public static boolean isDefined(ParameterInfo element, SystemType attributeType) {
        if (element == null) throw new ArgumentNullException("element");
        return element.isDefined(attributeType, true);
    }
    /**
     * Same presence check with the inherit flag chosen by the caller.
     */
    public static boolean isDefined(AttributeProvider element, SystemType attributeType, boolean inherit) {
        if (element == null) throw new ArgumentNullException("element");
        return element.isDefined(attributeType, inherit);
    }
    public static boolean isDefined(MemberBase element, SystemType attributeType, boolean inherit) {
        if (element == null) throw new ArgumentNullException("element");
        return element.isDefined(attributeType, inherit);
    }
    public static boolean isDefined(TypeInfo element, SystemType attributeType, boolean inherit) {
        if (element == null) throw new ArgumentNullException("element");
        return element.isDefined(attributeType, inherit);
    }
    public static boolean isDefined(ParameterInfo element, SystemType attributeType, boolean inherit) {
        if (element == null) throw new ArgumentNullException("element");
        return element.isDefined(attributeType, inherit);
    }

    /**
     * Delegates to equals, which compares by reference unless a subclass overrides it.
     */
    public boolean equalsObject(Object o)
    {
        return equals(o);
    }
}
