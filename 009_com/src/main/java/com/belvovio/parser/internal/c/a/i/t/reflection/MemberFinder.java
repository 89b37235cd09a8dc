/*
 * Indexes the reflective members of one class and answers cached, name-filtered lookups over them.
 * The constructor records the class and loads a MemberSnapshot at once: the class's own fields
 * plus non-private superclass fields below Object, its declared constructors, and a method list
 * where a subclass method replaces a superclass method with the same name and parameter types.
 * Each find method lazily creates its own Cache, returns the list cached for the name if there is
 * one, and otherwise filters the snapshot through a NameFilter built from the name and the int
 * argument. findResolvedMethods pairs accessor methods from the method lookup into PropertyMember
 * bindings, and the two type lookups walk member classes or the interface hierarchy.
 */
package com.belvovio.parser.internal.c.a.i.t.reflection;

import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;
import com.belvovio.parser.internal.c.a.i.t.util2.AnnotationPredicate;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.common.interop.system.binding.CcittReader;
import com.belvovio.parser.internal.core.common.interop.system.Exceptions.Reflection.AmbiguousMatchException2;
import com.belvovio.parser.internal.core.common.interop.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.core.common.interop.runtime.collections.Generic.Dictionary;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Iterator;

/**
 * Lists handed out by the find methods are the cached objects themselves, so every later call for
 * the same name gets the same list instance back.
 */
class MemberFinder {
    private MemberSnapshot snapshot = new MemberSnapshot();
    /**
     * Each cache stays null until the first call to its find method creates it.
     */
    private Cache<ConstructorMember> constructorCache;
    private Cache<MethodMember> methodCache;
    private Cache<FieldMember> fieldCache;
    private Cache<PropertyMember> bindingCache;
    private Cache<ConstructorInfo> nestedTypeCache;
    private Cache<ConstructorInfo> inheritedTypeCache;
    private Class targetClass;

    public MemberFinder(Class type) {
        this.targetClass = type;
        // load() reads targetClass, so the field must be assigned before this call.
        snapshot.load();
    }

    // Keeps the entry for the null key separately and at most 10 named entries, evicting the oldest.
    private class Cache<T> {
        private final Object lock = new Object();
        private final Dictionary<String, ItemList<T>> entriesByKey = new Dictionary<String, ItemList<T>>();
        private ItemList<T> nullKeyValue = null;
        private final ItemList<String> insertionOrder = new ItemList<String>();

        /**
         * A key already present is left unchanged, so the first list stored for a name stays until
         * evicted; the null key is overwritten on every put. Example: after an 11th distinct name
         * is added, the name at index 0 of insertionOrder is dropped from both structures, leaving
         * 10.
         */
        void put(String key, ItemList<T> value) {
            if (key == null) {
                synchronized (lock) {
                    nullKeyValue = value;
                }
                return;
            }
            synchronized (lock) {
                if (!entriesByKey.containsKey(key)) {
                    entriesByKey.addItem(key, value);
                    insertionOrder.addItem(key);
                    if (insertionOrder.size() > 10) {
                        String evicted = insertionOrder.get_Item(0);
                        entriesByKey.removeItemByKey(evicted);
                        insertionOrder.removeAt(0);
                    }
                }
            }
        }

        /**
         * For an unknown or evicted key tryGetValue leaves result[0] as null, so callers see null
         * and rebuild the list.
         */
        ItemList<T> get(String key) {
            if (key == null) {
                synchronized (lock) {
                    return nullKeyValue;
                }
            }
            synchronized (lock) {
                Object[] result = new Object[1];
                entriesByKey.tryGetValue(key, result);
                return (ItemList<T>) result[0];
            }
        }
    }

    /**
     * Holds the member arrays that every lookup filters; load() fills all three once, from the
     * constructor.
     */
    private class MemberSnapshot {
        Field[] fields;
        Constructor[] constructors;
        Method[] methods;

        void load() {
            ItemList<Field> fieldList = new ItemList<Field>();
            ItemList<Method> methodList = new ItemList<Method>();
            collectHierarchy(targetClass, fieldList, methodList);
            fields = fieldList.toArray(new Field[0]);
            // Only the target's own constructors are taken; superclass constructors are never
            // collected.
            constructors = targetClass.getDeclaredConstructors();
            methods = methodList.toArray(new Method[0]);
        }

        /**
         * Recursing before handling the current type lists superclass members first, so a subclass
         * method found later can replace the superclass entry it overrides.
         */
        private void collectHierarchy(Class type, ItemList<Field> fieldList, ItemList<Method> methodList) {
            // The walk stops before Object, so Object's own fields and methods never appear; for
            // an interface getSuperclass is null and only its own members are read.
            if (type.getSuperclass() != null && type.getSuperclass() != Object.class) {
                collectHierarchy(type.getSuperclass(), fieldList, methodList);
            }
            for (Field field : type.getDeclaredFields()) {
                // The target's fields are kept at any access level; superclass fields are kept
                // unless private. Fields are not deduplicated, so a field hidden by a same-named
                // subclass field is listed twice.
                if (type.equals(targetClass)) {
                    fieldList.addItem(field);
                } else {
                    int modifiers = field.getModifiers();
                    if (!Modifier.isPrivate(modifiers)) {
                        fieldList.addItem(field);
                    }
                }
            }
            for (Method method : type.getDeclaredMethods()) {
                int modifiers = method.getModifiers();
                // Private methods of superclasses are dropped because they are not inherited.
                if (Modifier.isPrivate(modifiers) && !type.equals(targetClass)) {
                    continue;
                }
                // Bridge methods are skipped so a generic override does not show up twice under
                // one name.
                if (method.isBridge()) {
                    continue;
                }
                Method[] overrideRef = new Method[1];
                // Example: if A declares run() and B extends A also declares run(), A.run is
                // removed and B.run appended, so the list holds only B.run, placed after A's other
                // methods.
                if (findOverridden(method, methodList, overrideRef)) {
                    boolean removed = methodList.removeItem(overrideRef[0]);
                    // The candidate was just found in methodList, so removal can only fail if the
                    // list changed in between.
                    if (!removed) {
                        throw new IllegalStateException();
                    }
                }
                methodList.addItem(method);
            }
        }

        private boolean findOverridden(Method method, ItemList<Method> methodList, Method[] overrideRef) {
            Iterator iterator = methodList.getIterator();
            while (iterator.hasNext()) {
                Method candidate = (Method) iterator.next();
                if (overrides(candidate, method)) {
                    overrideRef[0] = candidate;
                    return true;
                }
            }
            return false;
        }

        private boolean overrides(Method candidate, Method method) {
            if (!candidate.getName().equals(method.getName())) {
                return false;
            }
            return CcittReader.matchesParameterTypes(candidate, method.getParameterTypes());
        }

        Field[] getFields() {
            // These fallbacks are only reached if load() has not filled the array; they return
            // public members only, which include Object's.
            if (fields == null) {
                fields = targetClass.getFields();
            }
            return fields;
        }

        Constructor[] getConstructors() {
            if (constructors == null) {
                constructors = targetClass.getConstructors();
            }
            return constructors;
        }

        Method[] getMethods() {
            if (methods == null) {
                methods = targetClass.getMethods();
            }
            return methods;
        }
    }

    private static class NameFilter {
        private String name;
        private int mode;

        public NameFilter(String name, int mode) {
            this.mode = mode;
            this.name = name;
        }

        // Mode 1 matches the exact name (a null name matches any non-null value),
        // mode 2 compares through equalsComparison, any other mode matches everything.
        public boolean matches(String value) {
            if (mode == 1) {
                if (name == null && value != null) {
                    return true;
                }
                return StringHelper.equalsSafe(name, value);
            }
            if (mode == 2) {
                return StringHelper.equalsComparison(name, value, (short) 3);
            }
            return true;
        }
    }

    /**
     * The cache is keyed by name alone, so the list built under the flags of the first call for a
     * name is returned for later calls with other flags. A null name is kept in the null slot
     * while an empty name takes one of the 10 named slots, though both match everything.
     */
    public ItemList<FieldMember> findFields(int bindingFlags, String name) {
        if (fieldCache == null) {
            fieldCache = new Cache<FieldMember>();
        }
        ItemList<FieldMember> cached = fieldCache.get(name);
        if (cached != null) {
            return cached;
        }
        boolean matchAll = StringHelper.isNullOrEmpty(name);
        // The int argument becomes the NameFilter mode directly; with a null or empty name in mode
        // 1 every non-null field name matches.
        NameFilter filter = new NameFilter(matchAll ? null : name, bindingFlags);
        cached = collectFields(filter);
        fieldCache.put(name, cached);
        return cached;
    }

    /**
     * Constructor.getName returns the binary name of the declaring class, such as com.example.Foo,
     * so an exact-name lookup must pass that full name, not the simple name.
     */
    public ItemList<ConstructorMember> findConstructors(int methodAttributes, String name) {
        if (constructorCache == null) {
            constructorCache = new Cache<ConstructorMember>();
        }
        ItemList<ConstructorMember> cached = constructorCache.get(name);
        if (cached != null) {
            return cached;
        }
        boolean matchAll = StringHelper.isNullOrEmpty(name);
        NameFilter filter = new NameFilter(matchAll ? null : name, methodAttributes);
        cached = collectConstructors(filter);
        constructorCache.put(name, cached);
        return cached;
    }

    public ItemList<MethodMember> findMethods(int methodAttributes, String name) {
        if (methodCache == null) {
            methodCache = new Cache<MethodMember>();
        }
        ItemList<MethodMember> cached = methodCache.get(name);
        if (cached != null) {
            return cached;
        }
        boolean matchAll = StringHelper.isNullOrEmpty(name);
        NameFilter filter = new NameFilter(matchAll ? null : name, methodAttributes);
        cached = collectMethods(filter);
        methodCache.put(name, cached);
        return cached;
    }

    private ItemList<MethodMember> collectMethods(NameFilter filter) {
        ItemList<MethodMember> result = new ItemList<MethodMember>();
        for (Method method : snapshot.getMethods()) {
            if (!filter.matches(method.getName())) {
                continue;
            }
            int modifiers = method.getModifiers();
            boolean isPublic = Modifier.isPublic(modifiers);
            boolean isStatic = Modifier.isStatic(modifiers);
            // Methods and constructors always pass false for the inherited flag, even for methods
            // declared in a superclass; only fields compute it.
            int flags = ConstructorInfo.combineModifiers(isPublic, false, isStatic);
            result.addItem(new MethodMember(method, flags));
        }
        return result;
    }

    private ItemList<ConstructorMember> collectConstructors(NameFilter filter) {
        ItemList<ConstructorMember> result = new ItemList<ConstructorMember>();
        for (Constructor constructor : snapshot.getConstructors()) {
            if (!filter.matches(constructor.getName())) {
                continue;
            }
            int modifiers = constructor.getModifiers();
            boolean isPublic = Modifier.isPublic(modifiers);
            boolean isStatic = Modifier.isStatic(modifiers);
            int flags = ConstructorInfo.combineModifiers(isPublic, false, isStatic);
            result.addItem(new ConstructorMember(constructor, flags));
        }
        return result;
    }

    private ItemList<FieldMember> collectFields(NameFilter filter) {
        ItemList<FieldMember> result = new ItemList<FieldMember>();
        for (Field field : snapshot.getFields()) {
            if (!filter.matches(field.getName())) {
                continue;
            }
            int modifiers = field.getModifiers();
            boolean isPublic = Modifier.isPublic(modifiers);
            boolean isStatic = Modifier.isStatic(modifiers);
            // Example: a public static field declared in a superclass gives combineModifiers(true,
            // true, true), the same field declared in the target gives (true, false, true).
            boolean isInherited = !field.getDeclaringClass().equals(targetClass);
            int flags = ConstructorInfo.combineModifiers(isPublic, isInherited, isStatic);
            result.addItem(new FieldMember(field, flags));
        }
        return result;
    }

    public ItemList<PropertyMember> findResolvedMethods(int methodAttributes, String name) {
        if (bindingCache == null) {
            bindingCache = new Cache<PropertyMember>();
        }
        ItemList<PropertyMember> cached = bindingCache.get(name);
        if (cached != null) {
            return cached;
        }
        // The full binding list is built once, with the methodAttributes of the first call, and
        // kept under the null key for every later name.
        ItemList<PropertyMember> all = bindingCache.get(null);
        if (all == null) {
            all = buildMethodBindings(methodAttributes);
            bindingCache.put(null, all);
        }
        boolean matchAll = StringHelper.isNullOrEmpty(name);
        NameFilter filter = new NameFilter(matchAll ? null : name, methodAttributes);
        cached = filterBindingsByName(filter, all);
        // A null name is not stored so the unfiltered list under the null key is not replaced;
        // later null-name calls return that unfiltered list from the first lookup.
        if (name != null) {
            bindingCache.put(name, cached);
        }
        return cached;
    }

    private ItemList<PropertyMember> buildMethodBindings(int methodAttributes) {
        // A null name fetches every snapshot method, sharing the method cache's null slot with
        // findMethods.
        ItemList<MethodMember> methods = findMethods(methodAttributes, null);
        ItemList<MethodMember> getters = filterMethods(methods, new AnnotationPredicate<MethodMember>() {
            @Override
            public boolean test(MethodMember method) {
                return method.isAccessor() && method.getterFlag;
            }
        });
        ItemList<MethodMember> setters = filterMethods(methods, new AnnotationPredicate<MethodMember>() {
            @Override
            public boolean test(MethodMember method) {
                return method.isAccessor() && method.setterFlag;
            }
        });
        // Getters and setters are pruned separately, so a getter never displaces a setter of the
        // same signature.
        ItemList<MethodMember> prunedGetters = pruneMostSpecific(getters);
        ItemList<MethodMember> prunedSetters = pruneMostSpecific(setters);
        return bindMethods(prunedGetters, prunedSetters);
    }

    /**
     * Compares every ordered pair in the list; for pairs with the same name and parameter types it
     * offers the one whose declaring type isAssignableFrom the other's, otherwise it offers the
     * inner element, and addMostSpecific keeps one entry per signature.
     */
    private ItemList<MethodMember> pruneMostSpecific(ItemList<MethodMember> methods) {
        ItemList<MethodMember> result = new ItemList<MethodMember>();
        Iterator outer = methods.getIterator();
        while (outer.hasNext()) {
            MethodMember left = (MethodMember) outer.next();
            Iterator inner = methods.getIterator();
            while (inner.hasNext()) {
                MethodMember right = (MethodMember) inner.next();
                if (isSameSignature(left, right)) {
                    MethodMember more;
                    if (left.getDeclaringType().isAssignableFrom(right.getDeclaringType())) {
                        more = left;
                    } else {
                        more = right;
                    }
                    addMostSpecific(result, more);
                } else {
                    // Each element is offered once per outer element; the containsItem check in
                    // addMostSpecific keeps it from being added again.
                    addMostSpecific(result, right);
                }
            }
        }
        return result;
    }

    private void addMostSpecific(ItemList<MethodMember> result, MethodMember method) {
        if (result.containsItem(method)) {
            return;
        }
        MethodMember existing = null;
        Iterator iterator = result.getIterator();
        while (iterator.hasNext()) {
            MethodMember current = (MethodMember) iterator.next();
            if (isSameSignature(current, method)) {
                existing = current;
                break;
            }
        }
        if (existing != null) {
            // A same-signature entry is replaced only when the new method's declaring type
            // isAssignableFrom the existing one's; the replacement is appended at the end,
            // otherwise the existing entry stays.
            if (method.getDeclaringType().isAssignableFrom(existing.getDeclaringType())) {
                result.removeItem(existing);
                result.addItem(method);
            }
            return;
        }
        result.addItem(method);
    }

    /**
     * The final identity test keeps a method from ever matching itself.
     */
    private boolean isSameSignature(MethodMember left, MethodMember right) {
        return StringHelper.equalsSafe(left.getName(), right.getName())
                && CcittReader.matchesParameterTypes(left.method, right.method.getParameterTypes())
                && left != right;
    }

    /**
     * Always returns a new empty list; neither argument is read.
     */
    public ItemList<EventMember> findEmpty(int methodAttributes, String name) {
        return new ItemList<EventMember>();
    }

    /**
     * getDeclaredClasses lists only classes declared in the target itself, not inherited ones,
     * matched here by simple name.
     */
    public ItemList<ConstructorInfo> findNestedTypes(int bindingFlags, String name) {
        if (nestedTypeCache == null) {
            nestedTypeCache = new Cache<ConstructorInfo>();
        }
        ItemList<ConstructorInfo> cached = nestedTypeCache.get(name);
        if (cached != null) {
            return cached;
        }
        boolean matchAll = StringHelper.isNullOrEmpty(name);
        NameFilter filter = new NameFilter(matchAll ? null : name, bindingFlags);
        cached = new ItemList<ConstructorInfo>();
        collectDeclaredTypes(filter, targetClass, cached);
        nestedTypeCache.put(name, cached);
        return cached;
    }

    /**
     * Only interfaces are added: the target's superclasses, the target, and every interface
     * reached from them, each once.
     */
    public ItemList<ConstructorInfo> findInheritedNestedTypes(int bindingFlags, String name) {
        if (inheritedTypeCache == null) {
            inheritedTypeCache = new Cache<ConstructorInfo>();
        }
        ItemList<ConstructorInfo> cached = inheritedTypeCache.get(name);
        if (cached != null) {
            return cached;
        }
        boolean matchAll = StringHelper.isNullOrEmpty(name);
        NameFilter filter = new NameFilter(matchAll ? null : name, bindingFlags);
        cached = new ItemList<ConstructorInfo>();
        collectInheritedTypes(filter, targetClass, cached);
        inheritedTypeCache.put(name, cached);
        return cached;
    }

    /**
     * Pairs each getter with at most one setter, then adds a setter-only binding for each setter
     * left unpaired, and finally drops same-name duplicates.
     */
    private ItemList<PropertyMember> bindMethods(ItemList<MethodMember> getters, ItemList<MethodMember> setters) {
        ItemList<PropertyMember> result = new ItemList<PropertyMember>();
        Iterator getterIterator = getters.getIterator();
        while (getterIterator.hasNext()) {
            MethodMember getter = (MethodMember) getterIterator.next();
            ItemList<MethodMember> matching = findMatchingMethods(getter, setters);
            // Two or more fitting setters for one getter throw, so the whole binding build fails.
            if (matching.size() > 1) {
                throw new AmbiguousMatchException2();
            }
            MethodMember setter = null;
            if (matching.size() == 1) {
                setter = matching.get_Item(0);
            }
            if (setter != null) {
                // Removing the paired setter keeps it out of the setter-only loop below; setters
                // is the fresh list from pruneMostSpecific, so no cached list changes.
                setters.removeItem(setter);
            }
            int index = getter.getIndex();
            result.addItem(new PropertyMember(getter, setter, index));
        }
        Iterator setterIterator = setters.getIterator();
        while (setterIterator.hasNext()) {
            MethodMember setter = (MethodMember) setterIterator.next();
            int index = setter.getIndex();
            result.addItem(new PropertyMember(null, setter, index));
        }
        return dedupeBindings(result);
    }

    private ItemList<PropertyMember> dedupeBindings(ItemList<PropertyMember> bindings) {
        ItemList<PropertyMember> result = new ItemList<PropertyMember>();
        Iterator iterator = bindings.getIterator();
        while (iterator.hasNext()) {
            PropertyMember binding = (PropertyMember) iterator.next();
            if (result.containsItem(binding)) {
                continue;
            }
            addBinding(result, binding);
        }
        return result;
    }

    /**
     * Every binding here has a getter or a setter, so the declaring type is read from the getter
     * when present and from the setter otherwise.
     */
    private void addBinding(ItemList<PropertyMember> result, PropertyMember binding) {
        if (result.containsItem(binding)) {
            return;
        }
        PropertyMember existing = null;
        Iterator iterator = result.getIterator();
        while (iterator.hasNext()) {
            PropertyMember current = (PropertyMember) iterator.next();
            if (current.getName().equals(binding.getName())) {
                existing = current;
                break;
            }
        }
        if (existing != null) {
            SystemType existingType = null;
            if (existing.getGetter() != null) {
                existingType = existing.getGetter().getDeclaringType();
            } else {
                existingType = existing.getSetter().getDeclaringType();
            }
            SystemType bindingType = null;
            if (binding.getGetter() != null) {
                bindingType = binding.getGetter().getDeclaringType();
            } else {
                bindingType = binding.getSetter().getDeclaringType();
            }
            // For two bindings with one name, the new one replaces the kept one only when its
            // declaring type isAssignableFrom the kept one's; otherwise the first stays.
            if (bindingType.isAssignableFrom(existingType)) {
                result.removeItem(existing);
                result.addItem(binding);
            }
            return;
        }
        result.addItem(binding);
    }

    private ItemList<MethodMember> findMatchingMethods(MethodMember getter, ItemList<MethodMember> methods) {
        ItemList<MethodMember> result = new ItemList<MethodMember>();
        Iterator iterator = methods.getIterator();
        while (iterator.hasNext()) {
            MethodMember setter = (MethodMember) iterator.next();
            if (isMatchingOverload(getter, setter)) {
                result.addItem(setter);
            }
        }
        return result;
    }

    private boolean isMatchingOverload(MethodMember getter, MethodMember setter) {
        String getterName = getter.getName();
        String setterName = setter.getName();
        if (!StringHelper.equalsSafe(
                StringHelper.equalsSafe(getterName, getter.accessorKind),
                StringHelper.equalsSafe(setterName, setter.accessorKind))) {
            return false;
        }
        // Declaring types are compared by reference, so a getter and setter from different classes
        // of the hierarchy never pair.
        if (getter.getDeclaringType() != setter.getDeclaringType()) {
            return false;
        }
        Parameter returnType = getter.getReturnParameter();
        Parameter voidReturn = setter.getReturnParameter();
        // The getter must return a value and the setter must return void.
        if (TypeHelper.EmfAdapter(void.class).isSameType(returnType.getType())) {
            return false;
        }
        if (!TypeHelper.EmfAdapter(void.class).isSameType(voidReturn.getType())) {
            return false;
        }
        // The setter's arguments must be the getter's parameters followed by its return type.
        // Example: a getter taking int and returning String pairs only with a setter taking (int,
        // String).
        Parameter[] parameters = getter.getParameters();
        ItemList<SystemType> types = new ItemList<SystemType>();
        for (Parameter parameter : parameters) {
            types.addItem(parameter.getType());
        }
        types.addItem(returnType.getType());
        return CcittReader.matchesArguments(setter, types.toArray(new SystemType[0]));
    }

    /**
     * Keeps the input order; in mode 1 with a null name only bindings whose name is null are
     * dropped.
     */
    private ItemList<PropertyMember> filterBindingsByName(NameFilter filter, ItemList<PropertyMember> bindings) {
        ItemList<PropertyMember> result = new ItemList<PropertyMember>();
        Iterator iterator = bindings.getIterator();
        while (iterator.hasNext()) {
            PropertyMember binding = (PropertyMember) iterator.next();
            if (!filter.matches(binding.getName())) {
                continue;
            }
            result.addItem(binding);
        }
        return result;
    }

    private void collectDeclaredTypes(NameFilter filter, Class type, ItemList<ConstructorInfo> result) {
        for (Class nested : type.getDeclaredClasses()) {
            if (!filter.matches(nested.getSimpleName())) {
                continue;
            }
            ConstructorInfo candidate = new ConstructorInfo(nested);
            // An entry is skipped when the list already contains an equal ConstructorInfo.
            if (!result.containsItem(candidate)) {
                result.addItem(candidate);
            }
        }
    }

    private void collectInheritedTypes(NameFilter filter, Class type, ItemList<ConstructorInfo> result) {
        // Superclasses are visited first, so their interfaces come before the ones of the type
        // itself.
        if (type.getSuperclass() != null) {
            collectInheritedTypes(filter, type.getSuperclass(), result);
        }
        // Classes are never added; only a type that is an interface and passes the name filter is.
        if (type.isInterface() && filter.matches(type.getSimpleName())) {
            ConstructorInfo candidate = new ConstructorInfo(type);
            if (!result.containsItem(candidate)) {
                result.addItem(candidate);
            }
        }
        // Recursing into each interface also reaches its superinterfaces, since an interface's
        // getSuperclass is null; one reached along several paths is added once.
        Class[] interfaces = type.getInterfaces();
        for (Class iface : interfaces) {
            collectInheritedTypes(filter, iface, result);
        }
    }

    /**
     * Returns a new list of the methods that pass the predicate, in input order; the input list is
     * not changed.
     */
    private ItemList<MethodMember> filterMethods(ItemList<MethodMember> methods, AnnotationPredicate<MethodMember> predicate) {
        ItemList<MethodMember> result = new ItemList<MethodMember>();
        Iterator iterator = methods.getIterator();
        while (iterator.hasNext()) {
            MethodMember method = (MethodMember) iterator.next();
            if (predicate.test(method)) {
                result.addItem(method);
            }
        }
        return result;
    }
}
