/*
 * Renders classes, fields, methods and constructors as text by recursively formatting reflection
 * Type objects. Method and field text is the formatted type, a space and the member name; methods
 * and constructors then add a parenthesised, comma-separated parameter list built by formatTypes.
 * formatType recurses into parameterized types, prints type variables by name, and uses toString
 * or Class.getName for the remaining kinds. Four hooks (identityName, identity, formatMemberName,
 * identityPunctuation) return their input unchanged here, so a subclass can rewrite names and
 * punctuation without touching how the text is assembled.
 */
package com.aspose.slides.netport.tools.signatures.format;

import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.List;

public class SignatureFormatter implements MemberFormatter {
    private boolean qualifyNames = false;

    public boolean isQualifyNames() {
        return qualifyNames;
    }

    public void setQualifyNames(boolean qualifyNames) {
        this.qualifyNames = qualifyNames;
    }


    @Override
    public String formatClass(Class clazz) {
        StringBuilder builder = new StringBuilder();

        // Class.getName is used, so nested classes show a '$' separator and array classes come out
        // in descriptor form such as "[I".
        builder.append(identityName(clazz.getName()));

        builder.append(formatTypeParameters(clazz.getTypeParameters()));

        return builder.toString();
    }

    /**
     * Each type parameter is printed by name only, so Map gives "<K, V>"; with no type parameters
     * nothing is appended.
     */
    private String formatTypeParameters(TypeVariable[] typeParams) {
        final StringBuilder builder = new StringBuilder();
        final List<String> typeParamTexts = new ArrayList<String>();
        for (final TypeVariable typeParam : typeParams) {
            typeParamTexts.add(formatType(typeParam));
        }
        if (typeParamTexts.size() > 0) {
            builder.append("<");
            builder.append(StringHelper.join(identityPunctuation(",") + " ",
                typeParamTexts.toArray(new String[typeParamTexts.size()])));
            builder.append(">");
        }
        return builder.toString();
    }

    @Override
    public String formatMethod(final Method method) {
        final StringBuilder builder = new StringBuilder();

        // Wrapping the return type in a one-element array lets formatTypes do the rendering, e.g.
        // "java.util.List<java.lang.String> get(int)".
        builder.append(formatTypes(new Type[] { method.getGenericReturnType() }));
        builder.append(" ");
        builder.append(formatMemberName(method.getName(), FormatException.Method));

        builder.append(identityPunctuation("("));
        builder.append(formatTypes(method.getGenericParameterTypes()));
        builder.append(identityPunctuation(")"));

        return builder.toString();
    }

    @Override
    public String formatConstructor(final Constructor ctor) {
        final StringBuilder builder = new StringBuilder();

        // Every constructor gets the literal name "ctor" rather than its class name, e.g.
        // "ctor(int, java.lang.String)".
        builder.append(formatMemberName("ctor", FormatException.Ctor));

        builder.append(identityPunctuation("("));
        builder.append(formatTypes(ctor.getGenericParameterTypes()));
        builder.append(identityPunctuation(")"));

        return builder.toString();
    }

    @Override
    public String formatField(final Field field) {
        final StringBuilder builder = new StringBuilder();

        builder.append(formatTypes(new Type[] { field.getGenericType() }));
        builder.append(" ");
        builder.append(formatMemberName(field.getName(), FormatException.Field));

        return builder.toString();
    }

    @Override
    public String formatTypes(final Type[] types) {
        final StringBuilder builder = new StringBuilder();
        final List<String> typeTexts = new ArrayList<String>();
        for (final Type type : types) {
            typeTexts.add(formatType(type));
        }
        // The separator is the hooked comma plus a plain space, so only the comma passes through
        // identityPunctuation.
        builder.append(StringHelper.join(identityPunctuation(",") + " ",
            typeTexts.toArray(new String[typeTexts.size()])));
        return builder.toString();
    }

    @Override
    public String formatType(final Type t) {
        if (t instanceof ParameterizedType) {
            StringBuilder builder = new StringBuilder();
            List<String> typeTexts = new ArrayList<String>();
            ParameterizedType ptype = (ParameterizedType)t;
            // The raw type already went through identity in the Class branch and is passed through
            // identity again here, so an override must accept its own output. Map<String,
            // List<Integer>> becomes "java.util.Map<java.lang.String,
            // java.util.List<java.lang.Integer>>".
            builder.append(identity(formatType(ptype.getRawType())));
            for (final Type param : ptype.getActualTypeArguments()) {
                typeTexts.add(formatType(param));
            }
            builder.append("<");
            builder.append(StringHelper.join(identityPunctuation(",") + " ",
                typeTexts.toArray(new String[typeTexts.size()])));
            builder.append(">");
            return builder.toString();
        } else if (t instanceof TypeVariable) {
            TypeVariable<?> tv = (TypeVariable<?>)t;
            // Bounds are dropped: "T extends Number" is printed as "T".
            return identity(tv.getName());
        } else if (t instanceof GenericArrayType) {
            // Generic arrays and wildcards use the JDK's toString, e.g. "? extends
            // java.lang.Number", so their inner names skip the per-type identity step.
            return identity(t.toString());
        } else if (t instanceof WildcardType) {
            return identity(t.toString());
        } else if (t instanceof Class) {
            return identity(((Class)t).getName());
        }

        // Any other Type implementation raises NotSupportedException2.
        throw new NotSupportedException2();
    }


    public String identityName(String text) {
        // Override this method to post-process class names.
        return text;
    }

    public String identity(String text) {
        // Override this method to post-process type names.
        return text;
    }

    /**
     * Callers pass FormatException.Method, Ctor or Field so an override can treat member kinds
     * differently; constructors arrive as the literal "ctor".
     */
    public String formatMemberName(String text, FormatException kind) {
        // Override this method to post-process member names.
        return text;
    }

    /**
     * Only "(", ")" and "," reach this hook; angle brackets and spaces are appended directly.
     */
    public String identityPunctuation(String text) {
        // Override this method to apply punctuation signs processing.
        return text;
    }
}
