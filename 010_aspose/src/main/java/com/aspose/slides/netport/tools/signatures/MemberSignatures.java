/*
 * Collects the public members declared directly on a class and turns each into a signature string
 * through the supplied MemberFormatter. Each getter walks one reflection array, skips non-public
 * members, formats the rest and stores them in a TreeSet ordered by String.CASE_INSENSITIVE_ORDER.
 * getAllSignatures merges the field, constructor and method sets. Because of that ordering, two
 * signatures that differ only in letter case count as one entry.
 */
package com.aspose.slides.netport.tools.signatures;

import com.aspose.slides.netport.tools.signatures.format.MemberFormatter;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Set;
import java.util.TreeSet;

public class MemberSignatures {


    /**
     * Fields are added first, then constructors, then methods; TreeSet.addAll keeps an existing
     * entry, so on a case-insensitive clash the earlier kind wins.
     */
    public static Set<String> getAllSignatures(Class c, MemberFormatter conv) {
        TreeSet<String> set = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
        set.addAll(getFieldSignatures(c, conv));
        set.addAll(getConstructorSignatures(c, conv));
        set.addAll(getMethodSignatures(c, conv));
        return set;
    }


    /**
     * Uses getDeclaredConstructors, so only this class's own constructors are seen, and
     * zero-argument ones are dropped even when public.
     */
    public static Set<String> getConstructorSignatures(Class c, MemberFormatter conv) {
        Constructor[] constructors = c.getDeclaredConstructors();
        TreeSet<String> list = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
        for (Constructor ctor : constructors) {

            // Parameterless constructors are skipped.
            if (ctor.getParameterTypes().length == 0) {
                continue;
            }

            // Protected, package-private and private constructors are excluded; only the public
            // modifier bit is tested.
            if (!isPublicModifier(ctor.getModifiers())) {
                continue;
            }

            String signature = conv.formatConstructor(ctor);
            list.add(signature);

        }
        return list;
    }


    public static Set<String> getMethodSignatures(Class c, MemberFormatter conv) {
        // getDeclaredMethods excludes inherited methods, so superclass members never appear here.
        Method[] methods = c.getDeclaredMethods();
        TreeSet<String> list = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
        for (Method method : methods) {
            if (!isPublicModifier(method.getModifiers())) {
                continue;
            }

            String signature = conv.formatMethod(method);
            list.add(signature);

        }
        return list;
    }


    public static Set<String> getFieldSignatures(Class c, MemberFormatter conv) {
        Field[] methods = c.getDeclaredFields();
        TreeSet<String> list = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
        for (Field field : methods) {
            if (!isPublicModifier(field.getModifiers())) {
                continue;
            }

            String signature = conv.formatField(field);
            list.add(signature);

        }
        return list;
    }


    /**
     * Single visibility gate shared by all three getters; changing it changes which members every
     * signature set contains.
     */
    private static boolean isPublicModifier(int mods) {
        return Modifier.isPublic(mods);
    }
}
