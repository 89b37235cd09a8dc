/*
 * Collects the raw Java fields, constructors and methods that MemberCache wraps. load walks
 * owner.type's superclass chain, from the topmost class below Object down to the type itself.
 * Private members are kept only from the type itself, and bridge methods are skipped. A later
 * class's method replaces an earlier one with the same name and matching parameters, so each
 * signature keeps its most derived version.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.reflect;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.interop.tasks.PrimitiveTypes;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Iterator;

class MemberSnapshot {

    Field[] fields;
    Constructor[] constructors;
    Method[] methods;
    final MemberCache owner;
    MemberSnapshot(MemberCache owner) {
        this.owner = owner;
    }

    void load() {
        List<Field> fields = new List<Field>();
        List<Method> methods = new List<Method>();
        // Must run after owner.type is set; MemberCache calls it from its constructor.
        collectMembers(owner.type, fields, methods);
        this.fields = fields.toArray(new Field[0]);
        // Only the type's own declared constructors, of any access level.
        this.constructors = owner.type.getDeclaredConstructors();
        this.methods = methods.toArray(new Method[0]);
    }

    private void collectMembers(Class cls, List<Field> fields, List<Method> methods) {
        // Recursing before reading cls's own members puts superclass members first, which lets
        // subclass methods replace them.
        if ((cls.getSuperclass() != null) && (cls.getSuperclass() != Object.class)) {
            collectMembers(cls.getSuperclass(), fields, methods);
        }

        for (Field field : cls.getDeclaredFields()) {
            if (cls.equals(owner.type)) {
                fields.addItem(field);
            } else if (!Modifier.isPrivate(field.getModifiers())) {
                fields.addItem(field);
            }
        }

        for (Method m : cls.getDeclaredMethods()) {
            if ((!Modifier.isPrivate(m.getModifiers())) || (cls.equals(owner.type))) {
                if (m.isBridge()) {
                    continue;
                }
                // On a match the earlier method is removed and the new one is appended at the end;
                // if the removal fails, IllegalStateException is thrown.
                Method[] overridden = new Method[1];
                if (findOverridden(m, methods, overridden)) {
                    if (!methods.removeItem(overridden[0])) {
                        throw new IllegalStateException();
                    }
                }
                methods.addItem(m);
            }
        }
    }

    /**
     * Returns the first collected method whose name and parameters match m, written into
     * overridden[0].
     */
    private boolean findOverridden(Method m, List<Method> methods, Method[] overridden) {
        Iterator<Method> it = methods.iterator();
        while (it.hasNext()) {
            Method mTemp = it.next();
            if (signatureMatches(mTemp, m)) {
                overridden[0] = mTemp;
                return true;
            }
        }
        return false;
    }

    private boolean signatureMatches(Method m1, Method m2) {
        if (m1.getName().equals(m2.getName())) {
            return PrimitiveTypes.parametersMatch(m1, m2.getParameterTypes());
        }
        return false;
    }

    Field[] getFields() {
        // After load these arrays are set, so the fallbacks to public-only reflection here and
        // below run only if load was never called.
        if (fields == null) {
            fields = owner.type.getFields();
        }
        return fields;
    }

    Constructor[] getConstructors() {
        if (constructors == null) {
            constructors = owner.type.getConstructors();
        }
        return constructors;
    }

    Method[] getMethods() {
        if (methods == null) {
            methods = owner.type.getMethods();
        }
        return methods;
    }
}
