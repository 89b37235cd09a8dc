/*
 * Builds and caches reflection member lists for one Java class. Fields, constructors and methods
 * from a MemberSnapshot are wrapped as FieldInfo2, ConstructorInfo and MethodInfo, and getter and
 * setter methods are paired into PropertyInfo objects. Each public get method creates its
 * KeyedCache on first use and looks up the name. On a miss it collects members through a
 * MemberNameFilter and stores the result under that name. Properties come from the full method
 * list: getter and setter candidates are split out, deduplicated across the hierarchy, matched
 * into pairs and deduplicated again by name. Nested types and interfaces are read from Class
 * reflection directly instead of the snapshot.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.reflect;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.AsyncPredicate;
import com.aspose.slides.p6a2feef8.convert.NotOverriddenException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.interop.tasks.PrimitiveTypes;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Iterator;

class MemberCache {

    /**
     * Class whose members are reflected; MemberSnapshot.load reads it through the owner reference.
     */
    Class type;
    /**
     * Created while field initializers run, before the constructor assigns type, so it holds only
     * the owner reference until load is called.
     */
    private MemberSnapshot snapshot = new MemberSnapshot(this);

    /**
     * Each cache is created by its getter on first use and keeps at most ten named results plus
     * one null-name entry.
     */
    private KeyedCache<ConstructorInfo> constructorCache;
    private KeyedCache<MethodInfo> methodCache;
    private KeyedCache<FieldInfo2> fieldCache;
    private KeyedCache<PropertyInfo> propertyCache;
    private KeyedCache<RuntimeType> nestedTypeCache;
    private KeyedCache<RuntimeType> interfaceCache;

    public MemberCache(Class type) {
        this.type = type;
        // Must follow the type assignment, because load walks owner.type.
        snapshot.load();
    }

    /**
     * The cache key is the name alone, so a later call with the same name but other bindingFlags
     * gets the list built for the first call. A null or empty name reaches the filter as null.
     * Null is stored in the cache's separate null slot, while an empty string gets its own keyed
     * entry.
     */
    public List<FieldInfo2> getFields(int bindingFlags, String name) {
        if (fieldCache == null) {
            fieldCache = new KeyedCache<FieldInfo2>(this);
        }

        List<FieldInfo2> fields = fieldCache.get(name);

        if (fields == null) {
            boolean all = StringHelper.isNullOrEmpty(name);
            fields = collectFields(new MemberNameFilter(all ? null : name, bindingFlags));
            fieldCache.put(name, fields);
        }
        return fields;
    }

    public List<ConstructorInfo> getConstructors(int bindingFlags, String name) {
        if (constructorCache == null) {
            constructorCache = new KeyedCache<ConstructorInfo>(this);
        }

        List<ConstructorInfo> constructors = constructorCache.get(name);

        if (constructors == null) {
            boolean all = StringHelper.isNullOrEmpty(name);
            // Same caching rule as getFields: the name is the key and bindingFlags only matter on
            // the first call for that name.
            constructors = collectConstructors(new MemberNameFilter(all ? null : name, bindingFlags));
            constructorCache.put(name, constructors);
        }

        return constructors;
    }

    public List<MethodInfo> getMethods(int bindingFlags, String name) {
        if (methodCache == null) {
            methodCache = new KeyedCache<MethodInfo>(this);
        }

        List<MethodInfo> methods = methodCache.get(name);

        if (methods == null) {
            boolean all = StringHelper.isNullOrEmpty(name);
            // Same caching rule as getFields; buildProperties also reaches this with a null name,
            // which fills the method cache's null slot.
            methods = collectMethods(new MemberNameFilter(all ? null : name, bindingFlags));
            methodCache.put(name, methods);
        }

        return methods;
    }

    /**
     * The null slot first holds the full property list from buildProperties, and every name lookup
     * filters that list. When the requested name is itself null, the filtered result is then put
     * into the same null slot and replaces the full list.
     */
    public List<PropertyInfo> getProperties(int bindingFlags, String name) {
        if (propertyCache == null) {
            propertyCache = new KeyedCache<PropertyInfo>(this);
        }

        List<PropertyInfo> properties = propertyCache.get(name);

        if (properties == null) {
            // The full list is built once, with the bindingFlags of whichever call reaches this
            // first, and is reused for every later name.
            List<PropertyInfo> cache = propertyCache.get(null);
            if (cache == null) {
                cache = buildProperties(bindingFlags);
                propertyCache.put(null, cache);
            }

            boolean all = StringHelper.isNullOrEmpty(name);
            properties = filterProperties(new MemberNameFilter(all ? null : name, bindingFlags), cache);
            propertyCache.put(name, properties);
        }

        return properties;
    }

    public List<ConstructorInfo2> getEvents(int bindingFlags, String name) {
        // Returns a new empty list on every call; no events are collected.
        return new List<ConstructorInfo2>();
    }

    public List<RuntimeType> getNestedTypes(int bindingFlags, String name) {
        // Nested-type results are stored in the field named interfaceCache, and getInterfaces
        // keeps its own in nestedTypeCache, so the two kinds of list never share a cache.
        if (interfaceCache == null) {
            interfaceCache = new KeyedCache<RuntimeType>(this);
        }

        List<RuntimeType> nestedTypes = interfaceCache.get(name);

        if (nestedTypes == null) {
            boolean all = StringHelper.isNullOrEmpty(name);
            MemberNameFilter nameFilter = new MemberNameFilter(all ? null : name, bindingFlags);
            nestedTypes = new List<RuntimeType>();
            collectNestedTypes(nameFilter, type, nestedTypes);
            interfaceCache.put(name, nestedTypes);
        }

        return nestedTypes;
    }

    public List<RuntimeType> getInterfaces(int bindingFlags, String name) {
        if (nestedTypeCache == null) {
            nestedTypeCache = new KeyedCache<RuntimeType>(this);
        }

        List<RuntimeType> interfaces = nestedTypeCache.get(name);

        if (interfaces == null) {
            boolean all = StringHelper.isNullOrEmpty(name);
            MemberNameFilter nameFilter = new MemberNameFilter(all ? null : name, bindingFlags);
            interfaces = new List<RuntimeType>();
            collectInterfaces(nameFilter, type, interfaces);
            nestedTypeCache.put(name, interfaces);
        }

        return interfaces;
    }

    /**
     * Takes the unfiltered method list, splits out getter and setter candidates with GetterFilter
     * and SetterFilter, and deduplicates each group with the same hierarchy rule before pairing
     * them.
     */
    private List<PropertyInfo> buildProperties(int bindingFlags) {
        List<MethodInfo> methods = getMethods(bindingFlags, null);

        List<MethodInfo> getters = filterMembers(methods, new GetterFilter(this));

        List<MethodInfo> setters = filterMembers(methods, new SetterFilter(this));

        return combineProperties(dedupeGetters(getters), dedupeGetters(setters));
    }

    /**
     * Compares every method with every method in the list, itself included, which is n squared
     * comparisons. When the two overload each other, the one whose declaring type is assignable
     * from the other's is passed to addGetter. For Base.get_X() and Derived.get_X() with matching
     * parameters, the Base one is passed. Otherwise the inner loop's method is passed, so each
     * method reaches addGetter at least once. Setters go through the same routine.
     */
    private List<MethodInfo> dedupeGetters(List<MethodInfo> getters) {
        List<MethodInfo> filtered = new List<MethodInfo>();
        Iterator<MethodInfo> it = getters.iterator();
        while (it.hasNext()) {
            MethodInfo getter = it.next();
            Iterator<MethodInfo> it2 = getters.iterator();
            while (it2.hasNext()) {
                MethodInfo getterOverload = it2.next();
                if (isOverloadOf(getter, getterOverload)) {
                    MethodInfo muttedGetter = getter.getDeclaringType()
                            .isAssignableFrom(getterOverload.getDeclaringType()) ? getter : getterOverload;
                    addGetter(filtered, muttedGetter);
                } else {
                    addGetter(filtered, getterOverload);
                }
            }
        }

        return filtered;
    }

    /**
     * Keeps one method per name and matching parameter list. The very same object is ignored. A
     * new overload replaces the listed one only when its declaring type is assignable from the
     * listed one's, that is, the same class or a supertype. Otherwise the listed one stays. A
     * replacement is appended, so list order can shift.
     */
    private void addGetter(List<MethodInfo> getters, MethodInfo getter) {
        if (getters.containsItem(getter)) {
            return;
        }

        MethodInfo existingGetter = null;
        {
            Iterator<MethodInfo> it = getters.iterator();
            while (it.hasNext()) {
                MethodInfo temp = it.next();
                if (isOverloadOf(temp, getter)) {
                    existingGetter = temp;
                    break;
                }
            }
        }

        if (existingGetter != null) {
            if (getter.getDeclaringType().isAssignableFrom(existingGetter.getDeclaringType())) {
                getters.removeItem(existingGetter);
                getters.addItem(getter);
            }
            return;
        }

        getters.addItem(getter);
    }

    //Check if getter2 is an overload of getter1
    private boolean isOverloadOf(MethodInfo getter1, MethodInfo getter2) {
        // True only for two distinct objects with equal names whose parameters
        // PrimitiveTypes.parametersMatch accepts; the reference check stops a method from counting
        // as its own overload.
        boolean equalStrings = StringHelper.stringsEqual(getter1.getName(), getter2.getName());
        return equalStrings && PrimitiveTypes.parametersMatch(getter1.method, getter2.method.getParameterTypes())
                && getter1 != getter2;
    }

    /**
     * A field is marked inherited when any class other than type declares it. The public and
     * static bits come from the Java modifiers, and RuntimeType.memberFlags combines the three
     * values.
     */
    private List<FieldInfo2> collectFields(MemberNameFilter nameFilter) {
        List<FieldInfo2> fields = new List<FieldInfo2>();

        for (Field field : snapshot.getFields()) {
            if (!nameFilter.matches(field.getName())) {
                continue;
            }

            int javaModifiers = field.getModifiers();
            boolean isPublic = Modifier.isPublic(javaModifiers);
            boolean isStatic = Modifier.isStatic(javaModifiers);
            boolean isInherited = !field.getDeclaringClass().equals(type);
            int modifiers = RuntimeType.memberFlags(isPublic, isInherited, isStatic);

            fields.addItem(new FieldInfo2(field, modifiers));
        }

        return fields;
    }

    private List<ConstructorInfo> collectConstructors(MemberNameFilter nameFilter) {
        List<ConstructorInfo> constructors = new List<ConstructorInfo>();

        for (Constructor ctor : snapshot.getConstructors()) {
            if (!nameFilter.matches(ctor.getName())) {
                continue;
            }

            int javaModifiers = ctor.getModifiers();
            boolean isPublic = Modifier.isPublic(javaModifiers);
            // Constructors are never marked inherited; after load the snapshot holds only type's
            // own declared constructors.
            boolean isInherited = false;
            boolean isStatic = Modifier.isStatic(javaModifiers);
            int modifiers = RuntimeType.memberFlags(isPublic, isInherited, isStatic);

            constructors.addItem(new ConstructorInfo(ctor, modifiers));
        }

        return constructors;
    }

    private List<MethodInfo> collectMethods(MemberNameFilter nameFilter) {
        List<MethodInfo> methods = new List<MethodInfo>();

        for (Method method : snapshot.getMethods()) {
            if (!nameFilter.matches(method.getName())) {
                continue;
            }

            int javaModifiers = method.getModifiers();
            boolean isPublic = Modifier.isPublic(javaModifiers);
            // Methods are passed as not inherited even when the snapshot took them from a
            // superclass, unlike fields.
            boolean isInherited = false;
            boolean isStatic = Modifier.isStatic(javaModifiers);
            int modifiers = RuntimeType.memberFlags(isPublic, isInherited, isStatic);

            methods.addItem(new MethodInfo(method, modifiers));
        }

        return methods;
    }

    /**
     * Pairs each getter with the single setter findAccessors matches; two or more matches throw
     * AmbiguousMatchException. A paired setter is removed from propertySetter, so the setters left
     * after the first loop become set-only properties. Both lists come fresh from dedupeGetters,
     * so the removal leaves the method cache untouched. Getter-backed properties come first in the
     * result, then set-only ones.
     */
    private List<PropertyInfo> combineProperties(List<MethodInfo> propertyGetter, List<MethodInfo> propertySetter) {
        List<PropertyInfo> properties = new List<PropertyInfo>();

        Iterator<MethodInfo> it = propertyGetter.iterator();
        while (it.hasNext()) {
            MethodInfo getter = it.next();

            List<MethodInfo> setters = findAccessors(getter, propertySetter);

            if (setters.size() > 1) {
                throw new AmbiguousMatchException();
            }

            MethodInfo setter = setters.size() == 1 ? setters.get_Item(0) : null;
            if (setter != null) {
                propertySetter.removeItem(setter);
            }

            // The property's order comes from the getter here and from the setter for set-only
            // properties below.
            int index = getter.getIndex();
            properties.addItem(new PropertyInfo(getter, setter, index));
        }

        it = propertySetter.iterator();
        while (it.hasNext()) {
            MethodInfo setter = it.next();
            int index = setter.getIndex();
            properties.addItem(new PropertyInfo(null, setter, index));
        }

        return dedupeProperties(properties);
    }

    /**
     * Skips entries already contained and leaves the rest to addProperty, which keeps one property
     * per name.
     */
    private List<PropertyInfo> dedupeProperties(List<PropertyInfo> properties) {
        List<PropertyInfo> filtered = new List<PropertyInfo>();
        Iterator<PropertyInfo> it = properties.iterator();
        while (it.hasNext()) {
            PropertyInfo property = it.next();

            if (filtered.containsItem(property)) {
                continue;
            }

            addProperty(filtered, property);
        }
        return filtered;
    }

    /**
     * When two properties share a name, the new one replaces the listed one only when its
     * declaring type is assignable from the listed one's. Each side's type comes from its getter,
     * or from its setter when it has none. Example: with Derived.X listed and Base.X arriving,
     * Base is assignable from Derived, so Base.X replaces Derived.X and moves to the end.
     */
    private void addProperty(List<PropertyInfo> properties, PropertyInfo property) {
        if (properties.containsItem(property)) {
            return;
        }

        PropertyInfo existingProperty = null;

        for (PropertyInfo tempInfo : properties) {
            if (tempInfo.getName().equals(property.getName())) {
                existingProperty = tempInfo;
                break;
            }
        }

        if (existingProperty != null) {
            TypeInfoBase t1 = existingProperty.getOverload() != null ? existingProperty.getOverload()
                    .getDeclaringType() : existingProperty.getDefaultOverload().getDeclaringType();
            TypeInfoBase t2 = property.getOverload() != null ? property.getOverload().getDeclaringType()
                    : property.getDefaultOverload().getDeclaringType();

            if (t2.isAssignableFrom(t1)) {
                properties.removeItem(existingProperty);
                properties.addItem(property);
            }
            return;
        }

        properties.addItem(property);
    }

    /**
     * Returns every setter that isAccessorPair accepts so the caller can detect ambiguity;
     * exceptions from isAccessorPair pass through.
     */
    private List<MethodInfo> findAccessors(MethodInfo getter, List<MethodInfo> setters) {
        List<MethodInfo> list = new List<MethodInfo>();
        Iterator<MethodInfo> it = setters.iterator();

        while (it.hasNext()) {
            MethodInfo setter = it.next();
            if (isAccessorPair(getter, setter)) {
                list.addItem(setter);
            }
        }

        return list;
    }

    private boolean isAccessorPair(MethodInfo getter, MethodInfo setter) {
        //compare naming

        String getterName = getter.getName();
        // Checks run in order: names as cut by StringHelper.substringFrom at 4, then the same
        // declaring type object, then return types, then parameters. Accessors declared in
        // different classes of the hierarchy never pair.
        String setterName = setter.getName();
        boolean namingEqual = StringHelper.stringsEqual(StringHelper.substringFrom(getterName, 4),
            StringHelper.substringFrom(setterName, 4));

        if (!namingEqual) {
            return false;
        }

        //compare owners
        if (getter.getDeclaringType() != setter.getDeclaringType()) {
            return false;
        }

        //compare signatures
        ParameterInfo getterReturn = getter.getReturnParameter();
        ParameterInfo setterReturn = setter.getReturnParameter();

        // The getter must return a value and the setter must return void. Either failure throws
        // NotOverriddenException instead of returning false, so one bad name-matched pair from the
        // same type stops the whole property build.
        if (ValueConverter.getTypeInfo(void.class).accepts(getterReturn.getType())) {
            throw new NotOverriddenException("bad getter signature");
        }
        if (!ValueConverter.getTypeInfo(void.class).accepts(setterReturn.getType())) {
            throw new NotOverriddenException("bad setter signature");
        }

        ParameterInfo[] parameters = getter.getParameterInfos2();
        List<TypeInfoBase> types = new List<TypeInfoBase>();

        for (ParameterInfo parameter : parameters) {
            types.addItem(parameter.getType());
        }

        // types becomes the getter's parameter types followed by its return type, and
        // matchesSignature compares that against the setter. A getter taking int and returning
        // String gives {int, String}.
        types.addItem(getterReturn.getType());

        return PrimitiveTypes.matchesSignature(setter, types.toArray(new TypeInfoBase[0]));
    }

    /**
     * Copies, in order, only the properties whose names the filter matches; the cached full list
     * itself is not changed.
     */
    private List<PropertyInfo> filterProperties(MemberNameFilter nameFilter, List<PropertyInfo> cache) {
        List<PropertyInfo> properties = new List<PropertyInfo>();
        Iterator<PropertyInfo> it = cache.iterator();
        while (it.hasNext()) {
            PropertyInfo property = it.next();
            if (nameFilter.matches(property.getName())) {
                properties.addItem(property);
            }
        }

        return properties;
    }

    /**
     * Looks only one level deep, at classes declared directly in root, and matches on simple name;
     * nested classes of superclasses are not searched. A type that containsItem already reports is
     * skipped.
     */
    private void collectNestedTypes(MemberNameFilter nameFilter, Class root, List<RuntimeType> nestedTypes) {
        for (Class nestedType : root.getDeclaredClasses()) {
            if (!nameFilter.matches(nestedType.getSimpleName())) {
                continue;
            }

            RuntimeType dependentType = new RuntimeType(nestedType);
            if (!nestedTypes.containsItem(dependentType)) {
                nestedTypes.addItem(dependentType);
            }
        }
    }

    /**
     * Walks the superclass chain first, so ancestors' interfaces come before root's own. It then
     * adds root itself when root is an interface whose simple name matches, and recurses into each
     * interface root lists, which also covers interfaces extended by interfaces. A starting class
     * is never added itself. A type reached along several paths is added once.
     */
    private void collectInterfaces(MemberNameFilter nameFilter, Class root, List<RuntimeType> interfaceTypes) {
        // first scan in parent classes
        if (root.getSuperclass() != null) {
            collectInterfaces(nameFilter, root.getSuperclass(), interfaceTypes);
        }

        if (root.isInterface() && nameFilter.matches(root.getSimpleName())) {
            RuntimeType interfaceType = new RuntimeType(root);
            if (!interfaceTypes.containsItem(interfaceType)) {
                interfaceTypes.addItem(interfaceType);
            }
        }

        for (Class interfaceType : root.getInterfaces()) {
            collectInterfaces(nameFilter, interfaceType, interfaceTypes);
        }
    }

    /**
     * Keeps, in their original order, the methods the predicate matches; used here with
     * GetterFilter and SetterFilter.
     */
    private List<MethodInfo> filterMembers(List<MethodInfo> methods, AsyncPredicate<MethodInfo> filter) {
        List<MethodInfo> filteredMethods = new List<MethodInfo>();
        Iterator<MethodInfo> it = methods.iterator();
        while (it.hasNext()) {
            MethodInfo method = it.next();
            if (filter.matches(method)) {
                filteredMethods.addItem(method);
            }
        }

        return filteredMethods;
    }
}
