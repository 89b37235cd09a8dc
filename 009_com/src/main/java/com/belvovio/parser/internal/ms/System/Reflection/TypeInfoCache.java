package com.belvovio.parser.internal.ms.System.Reflection;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.internal.compat.net.ms.System.ClassType;
import com.belvovio.parser.internal.compat.net.ms.lang.Ref;

import java.util.LinkedHashMap;

/**
 * Constains type information.
 */
public final class TypeInfoCache
{
	/**
	 * Process-wide and unbounded: every Class ever looked up keeps its ClassType here. All access
	 * goes through cacheLock.
	 */
	private static final LinkedHashMap<Class, ClassType> cache = new LinkedHashMap<>();
	private static Object cacheLock = new Object();

	/**
	 * Returns true if the specified class exists into cache.
	 * 
	 * @param aClass
	 *            class type
	 * @param type
	 *            unified parameter that will contain information about the class
	 * @return true if cached, otherwise - false
	 * */
	private static boolean tryGetCached(Class aClass, Ref<ClassType> type)
	{
		synchronized (cacheLock)
		{
			if (!cache.containsKey(aClass))
			{
				return false;
			}

			type.value = cache.get(aClass);
			return true;
		}
	}

	/**
	 * Adds the class if it's not exists into cache.
	 * 
	 * @param aClass
	 *            class type
	 * @param type
	 *            information about the class
	 * @return value from cache for this class
	 * */
	private static ClassType cacheOrGet(Class aClass, ClassType type)
	{
		// If another thread stored a ClassType for this class first, that one is returned and type
		// is dropped. All callers therefore share one instance per class.
		synchronized (cacheLock)
		{
			if (cache.containsKey(aClass))
				return cache.get(aClass);
			else
				cache.put(aClass, type);
		}

		return type;
	}

	/**
	 * Get {@link ClassType} instance by class.
	 * 
	 * @param aClass
	 *            class type.
	 * */
	public static ClassType forType(Class<?> aClass)
	{
		if (aClass == null)
			throw new ArgumentNullException("aClass", "Class should be not null");

		ClassType type = null;

		Ref<ClassType> cacheSearchResult = new Ref<ClassType>(type);
		boolean cacheHit = tryGetCached(aClass, cacheSearchResult);
		type = cacheSearchResult.value;

		if (!cacheHit)
		{
			// Built outside the lock, so two threads may both build one. cacheOrGet keeps only the
			// first.
			type = new RuntimeType(aClass);

			type = cacheOrGet(aClass, type);
		}

		return type;
	}
}
