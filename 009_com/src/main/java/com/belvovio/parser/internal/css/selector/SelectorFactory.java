/*
 * Stateless factory that maps each selector kind to a concrete class. Every method returns a new
 * object, and create() builds a new factory each time.
 */
package com.belvovio.parser.internal.css.selector;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.s.internal.nth.NthArgument;

public class SelectorFactory
{
    public static SelectorFactory create()
    {
        return new SelectorFactory();
    }

    /**
     * Returns a ClassSelector, whose text is a dot plus the class name.
     */
    public final AttributeSelector classSelector(String prefix, String className)
    {
        return new ClassSelector(prefix, className);
    }

    /**
     * The className argument is used as the id value, which renders as # plus that value.
     */
    public final AttributeSelector idSelector(String prefix, String className)
    {
        return new IdSelector(prefix, className);
    }

    /**
     * The value is null, so the result renders as [name].
     */
    public final AttributeSelector attributePresence(String prefix, String name)
    {
        return new AttributePresenceSelector(prefix, name);
    }

    public final AttributeSelector attributeSelector(String prefix, String name, String value)
    {
        return new GenericAttributeSelector(prefix, name, value);
    }

    /**
     * The returned selector renders [name~="value"].
     */
    public final AttributeSelector attributeEquals(String prefix, String name, String value)
    {
        return new AttributeEqualsSelector(prefix, name, value);
    }

    /**
     * The returned selector renders [name|="value"].
     */
    public final AttributeSelector attributeDash(String prefix, String name, String value)
    {
        return new AttributeDashSelector(prefix, name, value);
    }

    /**
     * The returned selector renders [name^="value"].
     */
    public final AttributeSelector attributePrefix(String prefix, String name, String value)
    {
        return new AttributePrefixSelector(prefix, name, value);
    }

    /**
     * The returned selector renders [name*="value"].
     */
    public final AttributeSelector attributeContains(String prefix, String name, String value)
    {
        return new AttributeContainsSelector(prefix, name, value);
    }

    public final AttributeSelector attributeSuffix(String prefix, String name, String value)
    {
        return new AttributeSuffixSelector(prefix, name, value);
    }

    /**
     * Structural pseudo-classes, each of which renders as a colon plus its fixed name, such as
     * :first-child.
     */
    public final PseudoClass firstChild()
    {
        return new FirstChildPseudo();
    }

    public final PseudoClass lastChild()
    {
        return new LastChildPseudo();
    }

    public final PseudoClass onlyChild()
    {
        return new OnlyChildPseudo();
    }

    public final PseudoClass firstOfType()
    {
        return new FirstOfTypePseudo();
    }

    public final PseudoClass lastOfType()
    {
        return new LastOfTypePseudo();
    }

    public final PseudoClass onlyOfType()
    {
        return new OnlyOfTypePseudo();
    }

    public final PseudoClass root()
    {
        return new RootPseudo();
    }

    /**
     * The four nth variants differ only in their name and the two flags they pass to NthSelector;
     * the argument object is stored as given.
     */
    public final PseudoClass nthChild(NthArgument argument)
    {
        return new NthChildPseudo(argument);
    }

    public final PseudoClass nthLastChild(NthArgument argument)
    {
        return new NthLastChildPseudo(argument);
    }

    public final PseudoClass nthOfType(NthArgument argument)
    {
        return new NthOfTypePseudo(argument);
    }

    public final PseudoClass nthLastOfType(NthArgument argument)
    {
        return new NthLastOfTypePseudo(argument);
    }

    /**
     * Stores the given list itself; an empty list renders as :lang().
     */
    public final PseudoClass lang(GenericList<String> languages)
    {
        return new LangPseudo(languages);
    }

    /**
     * Wraps the given selector, whose text appears between :not( and ).
     */
    public final PseudoClass not(Selector selector)
    {
        return new NotPseudo(selector);
    }

    /**
     * State pseudo-classes, each a StatePseudo with a fixed name.
     */
    public final PseudoClass enabled()
    {
        return new EnabledPseudo();
    }

    public final PseudoClass disabled()
    {
        return new DisabledPseudo();
    }

    public final PseudoClass checked()
    {
        return new CheckedPseudo();
    }

    public final PseudoClass empty()
    {
        return new EmptyPseudoSelector();
    }

    /**
     * optionalState and optional return different classes; only optional gives OptionalPseudo,
     * which renders :optional.
     */
    public final PseudoClass optionalState()
    {
        return new OptionalStatePseudo();
    }

    public final PseudoClass valid()
    {
        return new ValidPseudo();
    }

    public final PseudoClass invalid()
    {
        return new InvalidPseudo();
    }

    public final PseudoClass required()
    {
        return new RequiredPseudo();
    }

    public final PseudoClass optional()
    {
        return new OptionalPseudo();
    }

    public final PseudoClass inRange()
    {
        return new InRangePseudo();
    }

    public final PseudoClass outOfRange()
    {
        return new OutOfRangePseudo();
    }

    public final PseudoClass readOnly()
    {
        return new ReadOnlyPseudo();
    }

    public final PseudoClass readWrite()
    {
        return new ReadWritePseudo();
    }

    /**
     * Throws InvalidValueException unless the direction is ltr, rtl or auto.
     */
    public final PseudoClass direction(String direction)
    {
        return new DirPseudo(direction);
    }
}
