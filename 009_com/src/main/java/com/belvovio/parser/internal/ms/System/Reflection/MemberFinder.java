package com.belvovio.parser.internal.ms.System.Reflection;

import com.belvovio.parser.exceptions.System.NotSupportedException;
import com.belvovio.parser.exceptions.System.Reflection.AmbiguousMatchException;
import com.belvovio.parser.internal.compat.net.ms.System.ClassType;
import com.belvovio.parser.internal.compat.net.ms.System.Predicate;
import com.belvovio.parser.internal.compat.net.ms.System.Strings;
import com.belvovio.parser.internal.compat.net.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.compat.net.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.runtime.core.ReflectionTypes;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Helper class for discovering and caching type members through reflection.
 */
class MemberFinder
{
	/**
	 * Nested member collection class.
	 */
	private class MemberCollection
	{
		Field[] fields;
		Constructor[] constructors;
		Method[] methods;

		/**
		 * Fills the three arrays for type. Fields and methods come from type and its superclasses,
		 * stopping below Object. Constructors are only the type's own declared ones, public or
		 * not.
		 */
		void initialize()
		{
			GenericList<Field> fieldList = new GenericList<>();
			GenericList<Method> methodList = new GenericList<>();

			collectMembers(type, fieldList, methodList);

			fields = fieldList.toArray(new Field[0]);
			constructors = type.getDeclaredConstructors();
			methods = methodList.toArray(new Method[0]);
		}

		/**
		 * Recurses up to the topmost superclass below Object before handling cls. Members of a
		 * derived class are therefore seen after those of its base and can replace them.
		 */
		private void collectMembers(Class cls, GenericList<Field> fieldList, GenericList<Method> methodList)
		{
			// Process parent class first.
			if (cls.getSuperclass() != null && cls.getSuperclass() != Object.class)
			{
				collectMembers(cls.getSuperclass(), fieldList, methodList);
			}

			// Collect declared fields.
			for (Field field : cls.getDeclaredFields())
			{
				// Private fields count only when declared by type itself; inherited private fields
				// are left out. Same-named fields from different levels are all kept, because
				// fields are not checked for hiding.
				if (cls.equals(type))
				{
					fieldList.addItem(field);
				}
				else if (!Modifier.isPrivate(field.getModifiers()))
				{
					fieldList.addItem(field);
				}
			}

			// Collect declared methods and handle overrides.
			for (Method method : cls.getDeclaredMethods())
			{
				// Private methods follow the same rule as fields. Bridge methods are skipped so a
				// generic override does not appear twice.
				if (!Modifier.isPrivate(method.getModifiers()) || cls.equals(type))
				{
					if (!method.isBridge())
					{
						Method[] prevMethod = new Method[1];
						// A method with the same name and parameter types, already collected from
						// a base class, is replaced. The list thus holds at most one method per
						// signature, and it is the most derived one. Return types are not
						// compared.
						if (findOverridden(method, methodList, prevMethod))
						{
							// The match was taken from this very list, so a failed removal means
							// the list changed meanwhile. It is reported rather than leaving two
							// entries for one signature.
							if (!methodList.removeItem(prevMethod[0]))
							{
								throw new IllegalStateException();
							}
						}
						methodList.addItem(method);
					}
				}
			}
		}

		private boolean findOverridden(Method method, GenericList<Method> methods, Method[] overridden)
		{
			for (Method item : methods)
			{
				if (sameSignature(item, method))
				{
					overridden[0] = item;
					return true;
				}
			}

			return false;
		}

		private boolean sameSignature(Method method, Method other)
		{
			if (method.getName().equals(other.getName()))
			{
				return ReflectionTypes.matchesParameterTypes(method, other.getParameterTypes());
			}

			return false;
		}

		Constructor[] getConstructors()
		{
			if (constructors == null)
			{
				constructors = type.getConstructors();
			}

			return constructors;
		}

		Method[] getMethods()
		{
			if (methods == null)
			{
				methods = type.getMethods();
			}

			return methods;
		}
	}

	private static class NameFilter
	{
		private String m_name;
		private int mode;

		public NameFilter(String m_name, int mode)
		{
			this.mode = mode;
			this.m_name = m_name;
		}

		public boolean match(String name)
		{
			if (mode == 1)
			{
				// Mode 1 accepts the exact name, or any non-null name when no name was given. Mode
				// 2 defers to Strings.matches. Any other mode accepts every name, so the name is
				// ignored.
				return m_name == null && name != null || Strings.equals(m_name, name);
			}
			else if (mode == 2)
			{
				return Strings.matches(m_name, name, (short) 3);
			}
			else
			{
				return true;
			}
		}
	}

	/**
	 * Simple cache with limited size.
	 */
	private class Cache<T>
	{
		/**
		 * Eviction is first-in, first-out because get never refreshes a key. The eleventh distinct
		 * key drops the first one put, however often it was read. The null key is kept outside
		 * this limit and is never evicted.
		 */
		private static final int CAPACITY = 10;
		private final Object lock = new Object();
		private final Dictionary<String, GenericList<T>> entries = new Dictionary<>();
		private GenericList<T> nullKeyValue = null;
		private final GenericList<String> keyOrder = new GenericList<>();

		void put(String key, GenericList<T> value)
		{
			if (key == null)
			{
				synchronized (lock)
				{
					nullKeyValue = value;
				}
			}
			else
			{
				synchronized (lock)
				{
					// An existing key keeps its first value, and a second put for it is ignored.
					// Only the null slot is overwritten.
					if (!entries.containsKey(key))
					{
						entries.addItem(key, value);
						keyOrder.addItem(key);
						if (keyOrder.size() > CAPACITY)
						{
							String key2Remove = keyOrder.get_Item(0);
							entries.removeItemByKey(key2Remove);
							keyOrder.removeAt(0);
						}
					}
				}
			}
		}

		GenericList<T> get(String key)
		{
			if (key == null)
			{
				synchronized (lock)
				{
					return nullKeyValue;
				}
			}
			else
			{
				synchronized (lock)
				{
					// A null result means the name is not cached, and callers then build and store
					// the list.
					Object[] refValue = new Object[] { null };
					entries.tryGetValue(key, refValue);
					GenericList<T> ret = (GenericList<T>) refValue[0];
					return ret;
				}
			}
		}
	}

	private Class type;
	private MemberCollection members = new MemberCollection();
	private Cache<ConstructorInfo> constructorCache;
	private Cache<MethodInfo> methodCache;
	private Cache<PropertyAccessorInfo> propertyCache;
	private Cache<RuntimeType> interfaceCache;

	/**
	 * Creates a MemberFinder for the given type.
	 * 
	 * @param type
	 *            The type that we should search.
	 */
	public MemberFinder(Class type)
	{
		this.type = type;
		members.initialize();
	}

	/**
	 * Finds constructors of the type.
	 * 
	 * @param flags
	 *            Flags used when matching names.
	 * @param name
	 *            The name of the constructor.
	 * @return List of matching constructors.
	 */
	public GenericList<ConstructorInfo> findConstructors(int flags, String name)
	{
		// Results are cached by name alone; flags is not part of the key. A later call with the
		// same name gets the list built with the first call's flags.
		if (constructorCache == null)
		{
			constructorCache = new Cache<ConstructorInfo>();
		}

		GenericList<ConstructorInfo> result = constructorCache.get(name);

		if (result == null)
		{
			// A null or empty name gives a filter with no name, which in mode 1 matches every
			// named member. The cache key stays the name as passed, so null and empty are stored
			// separately.
			boolean disableCache = (Strings.isNullOrEmpty(name)) ? true : false;

			result = collectConstructors(new NameFilter(disableCache ? null : name, flags));
			constructorCache.put(name, result);
		}

		return result;
	}

	/**
	 * Finds methods of the type.
	 * 
	 * @param flags
	 *            Flags used when matching names.
	 * @param name
	 *            The name of the method.
	 * @return List of matching methods.
	 */
	public GenericList<MethodInfo> findMethods(int flags, String name)
	{
		if (methodCache == null)
		{
			methodCache = new Cache<MethodInfo>();
		}

		GenericList<MethodInfo> result = methodCache.get(name);

		if (result == null)
		{
			boolean disableCache = (Strings.isNullOrEmpty(name)) ? true : false;

			result = collectMethods(new NameFilter(disableCache ? null : name, flags));
			methodCache.put(name, result);
		}

		return result;
	}

	/**
	 * Finds properties of the type.
	 * 
	 * @param flags
	 *            Flags used when matching names.
	 * @param name
	 *            The name of the property.
	 * @return List of matching properties.
	 */
	public GenericList<PropertyAccessorInfo> findProperties(int flags, String name)
	{
		if (propertyCache == null)
		{
			propertyCache = new Cache<PropertyAccessorInfo>();
		}

		GenericList<PropertyAccessorInfo> result = propertyCache.get(name);

		if (result == null)
		{
			// The null slot of the property cache holds every accessor pair of the type. Each
			// named lookup filters that one list instead of pairing methods again.
			GenericList<PropertyAccessorInfo> all = propertyCache.get(null);

			if (all == null)
			{
				all = findAccessorPairs(flags);
				propertyCache.put(null, all);
			}

			boolean disableCache = (Strings.isNullOrEmpty(name)) ? true : false;

			result = filterProperties(new NameFilter(disableCache ? null : name, flags), all);
			if (name != null)
			{
				propertyCache.put(name, result);
			}
		}

		return result;
	}

	/**
	 * Finds interfaces the type declares or implements.
	 * 
	 * @param flags
	 *            Flags used when matching names.
	 * @param name
	 *            The name of the interface.
	 * @return List of matching interfaces.
	 */
	public GenericList<RuntimeType> findInterfaces(int flags, String name)
	{
		if (interfaceCache == null)
		{
			interfaceCache = new Cache<RuntimeType>();
		}

		GenericList<RuntimeType> result = interfaceCache.get(name);

		if (result == null)
		{
			boolean disableCache = (Strings.isNullOrEmpty(name)) ? true : false;

			NameFilter filter = new NameFilter(disableCache ? null : name, flags);
			result = new GenericList<RuntimeType>();
			collectInterfaces(filter, type, result);
			interfaceCache.put(name, result);
		}

		return result;
	}

	/**
	 * Finds property pairs based on associated get_/set_ methods.
	 * 
	 * @param flags
	 *            Flags used when matching names.
	 * @return List of matching property pairs.
	 */
	private GenericList<PropertyAccessorInfo> findAccessorPairs(int flags)
	{
		// A null name reuses the method cache's null slot, which holds the method list for the
		// whole type.
		GenericList<MethodInfo> methods = findMethods(flags, null);

		GenericList<MethodInfo> getters =
			filterMethods(methods, new Predicate<MethodInfo>()
			{
				@Override
				public boolean invoke(MethodInfo m1)
				{
					return m1.isSpecialName() && m1.isGetter;
				}
			});

		GenericList<MethodInfo> setters =
			filterMethods(methods, new Predicate<MethodInfo>()
			{
				@Override
				public boolean invoke(MethodInfo m1)
				{
					return m1.isSpecialName() && m1.isSetter;
				}
			});

		// Hidden accessors are dropped before pairing, so a base getter and its derived override
		// do not each form a property.
		return pairProperties(removeHidden(getters), removeHidden(setters));
	}

	/**
	 * Removes methods that are overshadowed by derived classes.
	 * 
	 * @param methods
	 *            Methods to scan.
	 * @return New list of methods.
	 */
	private GenericList<MethodInfo> removeHidden(GenericList<MethodInfo> methods)
	{
		// Every pair of methods is compared. For two with the same signature, the one whose
		// reflected type derives from the other's is kept, and addMethod applies the same rule. A
		// lone method still gets in through the else branch, because a method never matches itself
		// here.
		GenericList<MethodInfo> result = new GenericList<>();

		for (MethodInfo m1 : methods)
		{
			for (MethodInfo m2 : methods)
			{
				if (haveSameSignature(m1, m2))
				{
					addMethod(result, m1.getReflectedType().isSubclassOf(m2.getReflectedType()) ? m1 : m2);
				}
				else
				{
					addMethod(result, m2);
				}
			}
		}

		return result;
	}

	private void addMethod(GenericList<MethodInfo> methods, MethodInfo method)
	{
		// When neither reflected type derives from the other, the method already in the list
		// stays.
		if (!methods.containsItem(method))
		{
			MethodInfo prevMethod = null;
			for (MethodInfo m : methods)
			{
				if (haveSameSignature(m, method))
				{
					prevMethod = m;
					break;
				}
			}

			if (prevMethod != null)
			{
				if (method.getReflectedType().isSubclassOf(prevMethod.getReflectedType()))
				{
					methods.removeItem(prevMethod);
					methods.addItem(method);
				}
			}
			else
			{
				methods.addItem(method);
			}
		}
	}

	private boolean haveSameSignature(MethodInfo m1, MethodInfo m2)
	{
		// The identity check keeps a method from matching itself, which removeHidden needs in
		// order to add lone methods.
		return Strings.equals(m1.getName(), m2.getName()) &&
				ReflectionTypes.matchesParameterTypes(m1.method, m2.method.getParameterTypes()) &&
				m1 != m2;
	}

	/**
	 * Finds a list of property pairs consisting from listed getters and setters.
	 * 
	 * @param getters
	 *            List of getters.
	 * @param setters
	 *            List of setters.
	 * @return List of property pairs.
	 */
	private GenericList<PropertyAccessorInfo> pairProperties(GenericList<MethodInfo> getters, GenericList<MethodInfo> setters)
	{
		GenericList<PropertyAccessorInfo> result = new GenericList<PropertyAccessorInfo>();

		// For each getter look for corresponding setter.
		for (MethodInfo m1 : getters)
		{
			// Two or more setters for one getter cannot be resolved and throw
			// AmbiguousMatchException. No setter gives a read-only property.
			GenericList<MethodInfo> setterList = findMatchingMethods(m1, setters);
			if (setterList.size() > 1)
			{
				throw new AmbiguousMatchException();
			}

			MethodInfo m2 = setterList.size() == 1 ? setterList.get_Item(0) : null;
			// Remove from setters because it should not result in two property entries.
			if (m2 != null)
				setters.removeItem(m2);

			int slot = m1.getSlot();
			result.addItem(new PropertyAccessorInfo(m1, m2, slot));
		}

		// For all remaining setters, which have no matching getter.
		for (MethodInfo m1 : setters)
		{
			int slot = m1.getSlot();
			result.addItem(new PropertyAccessorInfo(null, m1, slot));
		}

		return this.removeDuplicateProperties(result);
	}

	private GenericList<PropertyAccessorInfo> removeDuplicateProperties(GenericList<PropertyAccessorInfo> properties)
	{
		GenericList<PropertyAccessorInfo> result = new GenericList<PropertyAccessorInfo>();

		for (PropertyAccessorInfo it : properties)
		{
			if (!result.containsItem(it))
				addProperty(result, it);
		}

		return result;
	}

	private void addProperty(GenericList<PropertyAccessorInfo> properties, PropertyAccessorInfo property)
	{
		if (!properties.containsItem(property))
		{
			PropertyAccessorInfo prevProperty = null;
			for (PropertyAccessorInfo prop : properties)
			{
				// Properties are merged by name. The one from the more derived class wins;
				// otherwise the first one seen stays. A property without a getter is placed by its
				// setter's reflected type.
				if (prop.getName().equals(property.getName()))
				{
					prevProperty = prop;
					break;
				}
			}

			if (prevProperty != null)
			{
				ClassType prevPropertiesDefinedClass;

				if (prevProperty.getGetter() != null)
				{
					prevPropertiesDefinedClass = prevProperty.getGetter().getReflectedType();
				}
				else
				{
					prevPropertiesDefinedClass = prevProperty.getSetter().getReflectedType();

				}

				ClassType thisPropertyDefinedClass;

				if (property.getGetter() != null)
				{
					thisPropertyDefinedClass = property.getGetter().getReflectedType();
				}
				else
				{
					thisPropertyDefinedClass = property.getSetter().getReflectedType();

				}

				if (thisPropertyDefinedClass.isSubclassOf(prevPropertiesDefinedClass))
				{
					properties.removeItem(prevProperty);
					properties.addItem(property);
				}
			}
			else
			{
				properties.addItem(property);
			}
		}
	}

	/**
	 * Finds the methods that pair with the given getter.
	 * 
	 * @param m1
	 *            The getter to match.
	 * @param methods
	 *            The candidate setters.
	 * @return The list of matching methods.
	 */
	private GenericList<MethodInfo> findMatchingMethods(MethodInfo m1, GenericList<MethodInfo> methods)
	{
		GenericList<MethodInfo> matches = new GenericList<MethodInfo>();

		for (MethodInfo m2 : methods)
		{
			if (isPropertyPair(m1, m2))
			{
				matches.addItem(m2);
			}
		}

		return matches;
	}

	private boolean isPropertyPair(MethodInfo m1, MethodInfo m2)
	{
		String l = m1.getName();
		String r = m2.getName();
		// Trim get_ and set_ and compare names. If they are equals it means that
		// they might be a property pair.
		if (!Strings.equals(Strings.substring(l, 4), Strings.substring(r, 4)))
		{
			return false;
		}

		// Compared by reference, not by equals.
		if (m1.getReflectedType() != m2.getReflectedType())
		{
			return false;
		}

		ParameterInfo getterReturn = m1.getReturnParameter();
		ParameterInfo setterReturn = m2.getReturnParameter();

		// These checks run only after names and types match. A mismatched pair then throws
		// NotSupportedException instead of being skipped.
		if (TypeCast.getTypeInfo(void.class).isSameType(getterReturn.getParameterType()))
		{
			throw new NotSupportedException("bad getter signature");
		}

		if (!TypeCast.getTypeInfo(void.class).isSameType(setterReturn.getParameterType()))
		{
			throw new NotSupportedException("bad setter signature");
		}

		// The setter must take the getter's parameters followed by a value of the getter's return
		// type. For example, get_Item(int) returning String pairs with set_Item(int, String).
		ParameterInfo[] parameters = m1.getParameters();
		GenericList<ClassType> paramTypes = new GenericList<ClassType>();

		for (ParameterInfo param : parameters)
		{
			paramTypes.addItem(param.getParameterType());
		}
		paramTypes.addItem(getterReturn.getParameterType());

		return ReflectionTypes.matchesSignature(m2, paramTypes.toArray(new ClassType[0]));
	}

	/**
	 * Filters property list to properties with matching name.
	 * 
	 * @param filter
	 *            The name filter to match.
	 * @param properties
	 *            The list of properties.
	 * @return The list of matching properties.
	 */
	private GenericList<PropertyAccessorInfo> filterProperties(NameFilter filter, GenericList<PropertyAccessorInfo> properties)
	{
		GenericList<PropertyAccessorInfo> result = new GenericList<PropertyAccessorInfo>();

		for (PropertyAccessorInfo prop : properties)
		{
			if (filter.match(prop.getName()))
				result.addItem(prop);
		}

		return result;
	}

	private void collectInterfaces(NameFilter filter, Class cls, GenericList<RuntimeType> result)
	{
		// Superclasses are visited first, so interfaces of base classes come before those added by
		// derived classes. For an interface getSuperclass is null, and only its super-interfaces
		// are followed.
		if (cls.getSuperclass() != null)
		{
			collectInterfaces(filter, cls.getSuperclass(), result);
		}

		if (cls.isInterface())
		{
			// Interfaces are matched by simple name, without the package.
			if (filter.match(cls.getSimpleName()))
			{
				RuntimeType interfaceType = new RuntimeType(cls);

				// One interface can be reached along several paths but is added only once.
				if (!result.containsItem(interfaceType))
					result.addItem(interfaceType);
			}
		}

		for (Class ifc : cls.getInterfaces())
		{
			collectInterfaces(filter, ifc, result);
		}
	}

	private GenericList<MethodInfo> filterMethods(GenericList<MethodInfo> methods, Predicate<MethodInfo> callback)
	{
		GenericList<MethodInfo> result = new GenericList<MethodInfo>();

		for (MethodInfo m1 : methods)
		{
			if (callback.invoke(m1))
			{
				result.addItem(m1);
			}
		}

		return result;
	}

	/**
	 * Finds constructors that match.
	 * 
	 * @param filter
	 *            The filter to match constructors.
	 * @return List of matching contructors.
	 */
	private GenericList<ConstructorInfo> collectConstructors(NameFilter filter)
	{
		GenericList<ConstructorInfo> result = new GenericList<ConstructorInfo>();

		for (Constructor constructor : members.getConstructors())
		{
			// A Java constructor's name is its class's binary name, so a name filter has to match
			// that.
			if (filter.match(constructor.getName()))
			{
				int constructorAccessFlags = constructor.getModifiers();
				int flags = RuntimeType.computeAccessFlags(java.lang.reflect.Modifier.isPublic(constructorAccessFlags), false, java.lang.reflect.Modifier.isStatic(constructorAccessFlags));
				result.addItem(new ConstructorInfo(constructor, flags));
			}
		}

		return result;
	}

	/**
	 * Finds methods that match.
	 * 
	 * @param filter
	 *            The filter to match methods.
	 * @return List of matching methods.
	 */
	private GenericList<MethodInfo> collectMethods(NameFilter filter)
	{
		GenericList<MethodInfo> result = new GenericList<MethodInfo>();

		for (Method method : members.getMethods())
		{
			if (filter.match(method.getName()))
			{
				int methodFlags = method.getModifiers();
				int flags = RuntimeType.computeAccessFlags(java.lang.reflect.Modifier.isPublic(methodFlags), false, java.lang.reflect.Modifier.isStatic(methodFlags));
				result.addItem(new MethodInfo(method, flags));
			}
		}

		return result;
	}
}
