/*
 * Answers reflective member queries for one Java class: fields, constructors, methods, bean-style
 * properties and interfaces, each returned as a list of info wrappers filtered by name and a mode
 * number. The constructor runs a snapshot that walks the class and its superclasses below Object
 * once, and the field, constructor and method filters read only from that snapshot. Each query
 * kind has its own bounded cache keyed by the requested name, created on first use. Properties are
 * derived from the method list: strict getters and setters are selected, redeclared ones are
 * pruned, getters are paired with setters, and duplicates by name are reduced to one.
 */
package com.belvovio.parser.internal.reflection;

import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.collections.generic.ObjectDictionary;
import com.belvovio.parser.internal.core.platform.runtime.interop.signatures.SignatureMatcher;
import com.belvovio.parser.internal.core.platform.runtime.interop.numerics.NumericConverter;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.conversion.RuntimeType;
import com.belvovio.parser.internal.c.a.e.system.Predicate;
import com.belvovio.parser.internal.exceptions.AmbiguousMatchException2;
import com.belvovio.parser.internal.exceptions.NotSupportedException2;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

class MemberLookup {
    /**
     * Bounded name-keyed store of result lists that keeps up to 10 named keys; when an eleventh is
     * added, the key inserted earliest is dropped, and get never changes that order. The null key
     * lives in its own slot outside the bound. Every access holds lock, so map, keyOrder and
     * nullKeyEntry change together.
     */
    private class LruCache<T> {
        private final Object lock = new Object();

        private final ObjectDictionary<String, GenericList<T>> map = new ObjectDictionary<String, GenericList<T>>();
        /**
         * Slot for the null key; put replaces it every time, unlike named keys, which keep their
         * first value.
         */
        private GenericList<T> nullKeyEntry = null;
        /**
         * Named keys in insertion order; index 0 is the next to evict, so this list must stay in
         * step with map.
         */
        private final GenericList<String> keyOrder = new GenericList<String>();

        void put(String key, GenericList<T> val) {
            if (key == null) {
                synchronized (lock) {
                    nullKeyEntry = val;
                }
            } else {
                synchronized (lock) {
                    // put shall not override the existing value
                    if (map.containsKey(key)) {
                        // we MUST NOT add the key 2nd time
                        return;
                    }

                    map.addItem(key, val);
                    keyOrder.addItem(key);
                    // Example: with keys a through j stored, adding k makes the size 11, so a is
                    // removed from both map and keyOrder, leaving ten.
                    if (keyOrder.size() > 10) {
                        String old = keyOrder.get_Item(0);
                        map.removeItemByKey(old);
                        keyOrder.removeAt(0);
                    }
                }
            }
        }

        /**
         * Returns null when nothing is stored for the key, which callers treat as a miss and
         * recompute; a cached empty list is non-null and counts as a hit.
         */
        GenericList<T> get(String key) {
            if (key == null) {
                synchronized (lock) {
                    return nullKeyEntry;
                }
            }
            else {
                synchronized (lock) {
                    // out[0] starts as null, so null is returned unless tryGetValue fills the slot
                    // with a stored list.
                    Object[] out = new Object[1];
                    map.tryGetValue(key, out);
                    return (GenericList<T>) out[0];
                }
            }
        }
    }

    /**
     * The class being inspected; it must be assigned before snapshot.load() because MemberSnapshot
     * reads it through MemberLookup.this.type.
     */
    private Class type;

    public MemberLookup(Class type) {
        this.type = type;
        // Field initializers run before the constructor body, so snapshot already exists here even
        // though it is declared below this constructor.
        snapshot.load();
    }

    private MemberSnapshot snapshot = new MemberSnapshot();

    private LruCache<ConstructorInfo> constructorCache;
    /**
     * On a miss, filters the snapshot's fields and stores the list under the name as given. A null
     * or empty name becomes a null filter name, but null and the empty string are cached as
     * different keys. The cache key is the name alone, so the list stored for a name is returned
     * for any later filter value.
     */
    public GenericList<FieldInfo> getFields(int filter, String name) {
        if (fieldCache == null) {
            fieldCache = new LruCache<FieldInfo>();
        }
        GenericList<FieldInfo> infos = fieldCache.get(name);
        if (infos == null) {
            final boolean nul = InternalStrings.isNullOrEmpty(name);
            final MemberFilter memberFilter = new MemberFilter(nul ? null : name, filter);
            infos = filterFields(memberFilter);
            fieldCache.put(name, infos);
        }
        return infos;
    }

    private LruCache<MethodInfo> methodCache;

    /**
     * Same caching pattern as getFields over the snapshot's constructors; each constructor's name
     * is its class's name, so a name filter can only match that.
     */
    public GenericList<ConstructorInfo> getConstructors(int filter, String name
    ) {
        if (constructorCache == null) {
            constructorCache = new LruCache<ConstructorInfo>();
        }
        GenericList<ConstructorInfo> infos = constructorCache.get(name);
        if (infos == null) {
            final boolean nul = InternalStrings.isNullOrEmpty(name);
            final MemberFilter memberFilter = new MemberFilter(nul ? null : name, filter);
            infos = filterConstructors(memberFilter);
            constructorCache.put(name, infos);
        }
        return infos;
    }

    private LruCache<FieldInfo> fieldCache;

    private LruCache<PropertyInfo> propertyCache;

    /**
     * Same caching pattern over the snapshot's methods. buildProperties calls this with a null
     * name, so the list cached under the null key is also the source for properties.
     */
    public GenericList<MethodInfo> getMethods(int filter, String name) {
        if (methodCache == null) {
            methodCache = new LruCache<MethodInfo>();
        }
        GenericList<MethodInfo> infos = methodCache.get(name);
        if (infos == null) {
            final boolean nul = InternalStrings.isNullOrEmpty(name);
            final MemberFilter memberFilter = new MemberFilter(nul ? null : name, filter);
            infos = filterMethods(memberFilter);
            methodCache.put(name, infos);
        }
        return infos;
    }

    /**
     * Builds the full property list once and keeps it in the null slot, then filters it by name on
     * every miss for a named key.
     */
    public GenericList<PropertyInfo> getProperties(int filter, String name
    ) {
        if (propertyCache == null) {
            propertyCache = new LruCache<PropertyInfo>();
        }
        GenericList<PropertyInfo> lst = propertyCache.get(name);
        if (lst == null) {
            GenericList<PropertyInfo> infos = propertyCache.get(null);
            if (infos == null) {
                // the unfiltered property list is cached under the null key
                infos = buildProperties(filter);
                propertyCache.put(null, infos);
            }

            final boolean nul = InternalStrings.isNullOrEmpty(name);
            final MemberFilter memberFilter = new MemberFilter(nul ? null : name, filter);
            lst = filterProperties(memberFilter, infos);
            // A null name is not stored, because a put under null would replace the unfiltered
            // list held in that slot; an empty name is cached under its own key.
            if (name != null) {
                propertyCache.put(name, lst);
            }
        }
        return lst;
    }

    private LruCache<TypeInfo> interfaceCache;

    /**
     * Walks type's superclass chain and interface graph through Class directly rather than the
     * snapshot; caching follows the same name-keyed pattern as the other queries.
     */
    public GenericList<TypeInfo> getInterfaces(int filter, String name
    ) {
        if (interfaceCache == null) {
            interfaceCache = new LruCache<TypeInfo>();
        }
        GenericList<TypeInfo> infos = interfaceCache.get(name);
        if (infos == null) {
            final boolean nul = InternalStrings.isNullOrEmpty(name);
            final MemberFilter memberFilter = new MemberFilter(nul ? null : name, filter);

            infos = new GenericList<TypeInfo>();
            collectInterfaces(memberFilter, type, infos);

            interfaceCache.put(name, infos);
        }
        return infos;
    }

    /**
     * Shares the cached getMethods(filter, null) list; getters and setters are each pruned by
     * removeShadowed before pairAccessors joins them.
     */
    private GenericList<PropertyInfo> buildProperties(final int filter) {
        // getters or isXxx or setMethods
        GenericList<MethodInfo> lst = getMethods(filter, null);
        // select getters and setters from inherited classes as well
        // filter out overriden ones
        GenericList<MethodInfo> getters = selectMethods(lst, new Predicate<MethodInfo>() {
            @Override
            public boolean invoke(MethodInfo p1) {
                return p1.isStrict() && p1.isGetter;
            }
        });
        getters = removeShadowed(getters);

        GenericList<MethodInfo> setters = selectMethods(lst, new Predicate<MethodInfo>() {
            @Override
            public boolean invoke(MethodInfo p1) {
                return p1.isStrict() && p1.isSetter;
            }
        });
        setters = removeShadowed(setters);

        return pairAccessors(getters, setters);
    }

    /**
     * Compares every ordered pair of the given methods. Where isOverride holds, the one whose
     * declaring type is a supertype of the other's is offered; otherwise the inner method is
     * offered unchanged, and addIfNotShadowed keeps one entry per group. Example: Base.getX and
     * Derived.getX with Derived extending Base both offer Base.getX, and Derived.getX is rejected
     * when offered alone. A lone method meets only itself, which isOverride rejects, so it is
     * added unchanged.
     */
    private GenericList<MethodInfo> removeShadowed(GenericList<MethodInfo> getters) {
        GenericList<MethodInfo> lst = new GenericList<MethodInfo>();
        // learn how those getters are connected in their hierarchies
        for (MethodInfo method : getters) {
            for (MethodInfo method2 : getters) {
                if (isOverride(method, method2)) {
                    // leave most general!
                    MethodInfo method3 = method.getDeclaringType().isAssignableFrom(method2.getDeclaringType()) ? method : method2;
                    addIfNotShadowed(lst, method3);
                } else {
                    addIfNotShadowed(lst, method2);
                }
            }
        }
        return lst;
    }

    /**
     * Looks for the first entry that isOverride pairs with the new method; the new one replaces
     * that entry only when its declaring type is a supertype of the entry's, otherwise it is
     * dropped.
     */
    private void addIfNotShadowed(GenericList<MethodInfo> lst, MethodInfo method) {
        if (!lst.containsItem(method)) {
            // do not add shadowed method
            MethodInfo methodNew = null;
            for (MethodInfo i : lst) {
                if (isOverride(i, method)) {
                    methodNew = i;
                    break;
                }
            }
            if (methodNew != null) {
                // there is similar method
                if (method.getDeclaringType().isAssignableFrom(methodNew.getDeclaringType())) {
                    lst.removeItem(methodNew);
                    lst.addItem(method);
                }
            } else {
                // brand new method
                lst.addItem(method);
            }
        }
    }

    /**
     * True for two distinct entries with equal names where the first's method accepts the second's
     * parameter types. acceptsParameters is called in one direction only, and the last check
     * compares references, so an entry never overrides itself.
     */
    private boolean isOverride(MethodInfo method, MethodInfo method2) {
        return InternalStrings.equalsNullSafe(method.getName(), method2.getName()) &&
                SignatureMatcher.acceptsParameters(method.method, method2.method.getParameterTypes()) &&
                method != method2;
    }

    // filters Java fields
    private GenericList<FieldInfo> filterFields(final MemberFilter filter) {
        // Wraps each snapshot field whose name passes the filter, with flags for public, static
        // and declared outside type; because the snapshot keeps hidden ancestor fields, one name
        // can yield several entries.
        GenericList<FieldInfo> lst = new GenericList<FieldInfo>();

        for (Field field : snapshot.getFields()) {
            if (filter.matches(field.getName())) {
                final int modifiers = field.getModifiers();
                boolean b = Modifier.isPublic(modifiers);
                boolean aStatic = Modifier.isStatic(modifiers);
                boolean inherited = !field.getDeclaringClass().equals(type); // if field comes from ancestor of original type
                int flags = TypeInfo.flagsOf(b, inherited, aStatic);
                FieldInfo info = new FieldInfo(field, flags);
                lst.addItem(info);
            }
        }

        return lst;
    }

    // filters Java constructors
    private GenericList<ConstructorInfo> filterConstructors(final MemberFilter filter) {
        // Constructors come from type's own declared constructors, so the inherited flag is passed
        // as false; every access level passes, and only the name filter decides.
        GenericList<ConstructorInfo> lst = new GenericList<ConstructorInfo>();

        for (Constructor m : snapshot.getConstructors()) {
            if (filter.matches(m.getName())) {
                final int modifiers = m.getModifiers();
                int flags =
                        TypeInfo.flagsOf(Modifier.isPublic(modifiers),
                                false,
                                Modifier.isStatic(modifiers));
                ConstructorInfo info = new ConstructorInfo(m, flags);
                lst.addItem(info);
            }
        }

        return lst;
    }

    // filters Java methods
    private GenericList<MethodInfo> filterMethods(final MemberFilter filter) {
        // The snapshot holds each exact signature once, as its most derived declaration; flags
        // record public and static, with the inherited argument passed as false.
        GenericList<MethodInfo> lst = new GenericList<MethodInfo>();

        for (Method method : snapshot.getMethods()) {
            if (filter.matches(method.getName())) {
                final int modifiers = method.getModifiers();
                int flags =
                        TypeInfo.flagsOf(Modifier.isPublic(modifiers),
                                false,
                                Modifier.isStatic(modifiers));
                MethodInfo info = new MethodInfo(method, flags);
                lst.addItem(info);
            }
        }

        return lst;
    }

    private GenericList<PropertyInfo> pairAccessors(GenericList<MethodInfo> getters, GenericList<MethodInfo> setters
    ) {
        // mxSetters is the caller's list itself, not a copy, so each paired setter is removed from
        // it; this keeps a setter from being paired twice and leaves only unpaired setters for the
        // write-only loop.
        GenericList<MethodInfo> mxSetters = setters;
        GenericList<PropertyInfo> props = new GenericList<PropertyInfo>();

        // first handle read-write properties
        for (MethodInfo getter : getters) {
            GenericList<MethodInfo> lst = findMatchingSetters(getter, mxSetters);
            // A getter that more than one setter accepts cannot be paired, so the whole property
            // build aborts; zero matches produce a read-only property.
            if (lst.size() > 1) {
                throw new AmbiguousMatchException2();
            }

            MethodInfo setter = lst.size() == 1 ? lst.get_Item(0) : null;
            if (setter != null) {
                // pairing is EXCLUSIVE
                mxSetters.removeItem(setter);
            }

            // Position comes from the getter here, and from the setter in the write-only loop
            // below.
            int pos = getter.getPosition();
            final PropertyInfo propInfo = new PropertyInfo(getter, setter, pos);
            props.addItem(propInfo);
        }

        // write-only properties
        for (MethodInfo setter : mxSetters) {
            int pos = setter.getPosition();
            final PropertyInfo propInfo = new PropertyInfo(null, setter, pos);
            props.addItem(propInfo);
        }

        // normalize and keep single property
        return dedupeProperties(props);
    }

    /**
     * Builds a new list through addProperty, keeping one property per name; a later property whose
     * declaring type is a supertype of the kept one's replaces it and moves to the end, otherwise
     * the first one stays.
     */
    private GenericList<PropertyInfo> dedupeProperties(final GenericList<PropertyInfo> properties) {
        GenericList<PropertyInfo> lst = new GenericList<PropertyInfo>();
        for (PropertyInfo propertyInfo : properties) {
            if (!lst.containsItem(propertyInfo)) {
                addProperty(lst, propertyInfo);
            }
        }
        return lst;
    }

    /**
     * The declaring type is taken from the getter, or from the setter when there is no getter.
     * Example: a read-only x from Derived is kept first; a write-only x declared in Base then
     * replaces it, because Base is assignable from Derived.
     */
    private void addProperty(GenericList<PropertyInfo> lst, PropertyInfo propertyInfo) {
        if (!lst.containsItem(propertyInfo)) {
            // do not add shadowed property
            PropertyInfo replacement = null;
            for (PropertyInfo i : lst) {
                // notice we don't handle overloads!!!
                if (i.getName().equals(propertyInfo.getName())) {
                    replacement = i;
                    break;
                }
            }
            if (replacement != null) {
                // there is similar property
                RuntimeType present = replacement.getGetter() != null
                        ? replacement.getGetter().getDeclaringType()
                        : replacement.getSetter().getDeclaringType();

                RuntimeType given = propertyInfo.getGetter() != null
                        ? propertyInfo.getGetter().getDeclaringType()
                        : propertyInfo.getSetter().getDeclaringType();

                if (given.isAssignableFrom(present)) {
                    // but given one is more general
                    lst.removeItem(replacement);
                    lst.addItem(propertyInfo);
                }
            } else {
                // brand new property
                lst.addItem(propertyInfo);
            }
        }
    }

    /**
     * Returns every setter that isMatchingSetter accepts, so pairAccessors can see when a getter
     * matches more than one.
     */
    private GenericList<MethodInfo> findMatchingSetters(MethodInfo method, GenericList<MethodInfo> setters
    ) {
        GenericList<MethodInfo> lst = new GenericList<MethodInfo>();

        for (MethodInfo method2 : setters) {
            if (isMatchingSetter(method, method2)) {
                lst.addItem(method2);
            }
        }

        return lst;
    }

    /**
     * Checks in order: names from index 4 on, identical declaring types, then return types and
     * parameters. The return-type checks throw rather than return false, so a same-named pair from
     * one type with a void getter or a non-void setter aborts property building.
     */
    private boolean isMatchingSetter(MethodInfo getter, MethodInfo setter) {
        String n1 = getter.getName();
        String n2 = setter.getName();

        // drop the accessor prefix
        String candidate1 = InternalStrings.substringFromIndex(n1, 4);
        String candidate2 = InternalStrings.substringFromIndex(n2, 4);

        if (!InternalStrings.equalsNullSafe(candidate1, candidate2)) {
            // property names must equal
            return false;
        }

        // Compares RuntimeType references rather than using isAssignableFrom, so a getter and
        // setter declared in different classes of one hierarchy do not pair.
        if (getter.getDeclaringType() != setter.getDeclaringType()) {
            // getter & setter must be from same type! despite of overriding
            return false;
        }

        ParameterInfo t1 = getter.getReturnParameter();
        ParameterInfo t2 = setter.getReturnParameter();
        if (NumericConverter.typeOf(void.class).sameClass(t1.getParameterType())) {
            // 1st param is Getter: returns something
            throw new NotSupportedException2("bad getter signature");
        }
        if (!NumericConverter.typeOf(void.class).sameClass(t2.getParameterType())) {
            // 2nd param is Setter: returns nothing
            throw new NotSupportedException2("bad setter signature");
        }

        // The setter must accept the getter's parameters followed by its return type. Example:
        // String getFoo() gives [String], so the setter must take (String); String getFoo(int)
        // gives [int, String].
        final ParameterInfo[] parameters = getter.getParameters();
        GenericList<RuntimeType> lst = new GenericList<RuntimeType>();
        for (ParameterInfo parameter : parameters) {
            lst.addItem(parameter.getParameterType());
        }
        lst.addItem(t1.getParameterType());
        // expand parameters and ADD setter's parameter as well!
        RuntimeType[] paramTypes = lst.toArray(new RuntimeType[0]);

        return SignatureMatcher.acceptsParameterTypes(setter, (RuntimeType[])
                paramTypes);
    }

    /**
     * Keeps the properties whose name passes the filter, in input order; the input list itself is
     * left as it is.
     */
    private GenericList<PropertyInfo> filterProperties(final MemberFilter filter, GenericList<PropertyInfo> properties
    ) {
        GenericList<PropertyInfo> ret = new GenericList<PropertyInfo>();

        // filters out matching names
        for (PropertyInfo propertyInfo : properties) {
            if (filter.matches(propertyInfo.getName())) {
                ret.addItem(propertyInfo);
            }
        }

        return ret;
    }

    // must traverse superclasses and extract possibly needed interface
    private void collectInterfaces(
            MemberFilter filter,
            Class javaClass,
            GenericList<TypeInfo> infos) {
        // Recurses into the superclass before the class itself, so ancestors' interfaces come
        // first, then adds the class if it is an interface whose simple name matches, then
        // descends into each interface it implements or extends. Interfaces have no superclass, so
        // only their super-interfaces are walked, and one reached along several paths is added
        // once through the containsItem check.
        if (javaClass.getSuperclass() != null) {
            collectInterfaces(filter, javaClass.getSuperclass(), infos);
        }

        if (javaClass.isInterface()) {
            if (filter.matches(javaClass.getSimpleName())) {
                TypeInfo info = new TypeInfo(javaClass);
                if (!infos.containsItem(info)) {
                    infos.addItem(info);
                }
            }
        }

        Class[] intfs = javaClass.getInterfaces();
        for (Class aClass : intfs) {
            collectInterfaces(filter, aClass, infos);
        }
    }

    /**
     * Returns a new list of the entries the predicate accepts, in their original order.
     */
    private GenericList<MethodInfo> selectMethods(GenericList<MethodInfo> lst, Predicate<MethodInfo> predicate) {
        GenericList<MethodInfo> ret = new GenericList<MethodInfo>();

        for (MethodInfo methodInfo : lst) {
            if (predicate.invoke(methodInfo)) {
                ret.addItem(methodInfo);
            }
        }

        return ret;
    }

    private static class MemberFilter {
        private int mode;
        private String name;

        public MemberFilter(String name, int mode) {
            this.mode = mode;
            this.name = name;
        }

        /**
         * Mode 1: a null name matches any non-null member name, otherwise the names must be equal
         * under equalsNullSafe; for example, a null name with mode 1 matches "x". Mode 2 delegates
         * to equalsComparison with option 3. Any other mode matches everything.
         */
        public boolean matches(String scope) {
            if (mode == 1) {
                return
                        name == null && scope != null ||
                                InternalStrings.equalsNullSafe(name, scope);
            } else if (mode == 2) {
                return InternalStrings.equalsComparison(name, scope, (short) 3);
            }

            return true;
        }
    }

    /**
     * Gathers fields and methods from type and its superclasses except Object, plus type's own
     * declared constructors, all in one load call; the getters fall back to Class.getFields,
     * getConstructors and getMethods when the arrays are still null.
     */
    private class MemberSnapshot {
        Field[] fields;
        Constructor[] constructors;
        Method[] methods;

        void load() {
            GenericList<Field> fieldLst = new GenericList<Field>();
            GenericList<Method> methodLst = new GenericList<Method>();
            collect(type, fieldLst, methodLst);

            fields = fieldLst.toArray(new Field[]{});
            constructors = type.getDeclaredConstructors();
            methods = methodLst.toArray(new Method[]{});
        }

        /**
         * Recurses to the topmost superclass below Object before collecting, so ancestors are
         * added before descendants; collectMethods relies on this order to let a subclass
         * declaration replace its ancestor's.
         */
        private void collect(Class type, GenericList<Field> fieldLst, GenericList<Method> methodLst) {
            if (type.getSuperclass() != null && type.getSuperclass() != Object.class) {
                collect(type.getSuperclass(), fieldLst, methodLst);
            }
            collectFields(type, fieldLst);
            collectMethods(type, methodLst);
        }

        private void collectFields(Class type, GenericList<Field> fieldLst) {
            // Private fields are kept only for the inspected class itself, and ancestors add only
            // their non-private fields; a field hidden by a subclass stays in the list next to the
            // subclass field.
            for (Field field : type.getDeclaredFields()) {
                // When a subclass hides a instance variable of the same name in one of its ancestor classes,
                // the subclass can still refer to its own variable by name, or it can refer to the ancestor`s variable
                // by name when combined with the super keyword.
                if (type.equals(MemberLookup.this.type)) {
                    // types are same: add without checks
                    fieldLst.addItem(field);
                } else {
                    if (!Modifier.isPrivate(field.getModifiers())) {
                        fieldLst.addItem(field);
                    }
                }
            }
        }

        /**
         * Reports the first entry with the same name and parameter types through overriden[0]; the
         * array is left untouched when this returns false.
         */
        private boolean findOverride(Method method, GenericList<Method> lst, Method[] overriden) {
            for (Method candidate : lst) {
                if (sameSignature(candidate, method)) {
                    overriden[0] =
                            candidate;
                    return true;
                }
            }

            return false;
        }

        /**
         * Return types are ignored and parameter types must match exactly, so an overload taking a
         * subtype parameter counts as a separate method.
         */
        private boolean sameSignature(Method m1, Method m2) {
            return m1.getName().equals(m2.getName()) &&
                    Arrays.equals(m1.getParameterTypes(), m2.getParameterTypes());
        }

        /**
         * Skips bridge methods and, for ancestors, private ones. A method matching an earlier
         * signature removes that entry before it is added, so with the top-down walk each
         * signature ends as its most derived declaration, placed at the end.
         */
        private void collectMethods(Class type, GenericList<Method> lst) {
            for (Method method : type.getDeclaredMethods()) {
                if (!Modifier.isPrivate(method.getModifiers()) || type.equals(MemberLookup.this.type)) {
                    // skip private unless it is the same type
                    if (!method.isBridge()) {
                        Method[] out = new Method[1];
                        if (findOverride(method, lst, out)) {
                            // remove overriden
                            if (!lst.removeItem(out[0])) {
                                // findOverride just found this entry in lst, so a failed removal
                                // is treated as a broken state instead of letting a second copy of
                                // the signature in.
                                throw new IllegalStateException();
                            }
                        }

                        lst.addItem(method);
                    }

                }
            }
        }

        Field[] getFields() {
            // load fills all three arrays, so these public-only fallbacks run only if load has not
            // run.
            if (fields == null) {
                fields = type.getFields();
            }
            return fields;
        }

        Constructor[] getConstructors() {
            if (constructors == null) {
                constructors = type.getConstructors();
            }
            return constructors;
        }

        Method[] getMethods() {
            if (methods == null) {
                methods = type.getMethods();
            }
            return methods;
        }

    }
}
