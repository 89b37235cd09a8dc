/*
 * Keeps one process-wide map from type to Serializer, filled at class load by three codec
 * registries and by register calls. getSerializer resolves a type in a fixed order: enums and
 * ListHolder types are redirected to another type, then the map is checked, and only on a miss are
 * array and generic-list serializers built and cached. Any other unregistered type ends in a
 * BaseException.
 */
package com.belvovio.parser.internal.shared.engine.core.tools.serialization;

import com.belvovio.parser.internal.runtime.DelegateBase;
import com.belvovio.parser.internal.runtime.EnumHelper;
import com.belvovio.parser.internal.shared.engine.core.tools.Exceptions.BaseException;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.serialization.codecs.BasicTypeConverters;
import com.belvovio.parser.internal.serialization.codecs.GeometryCodecRegistry;
import com.belvovio.parser.internal.serialization.codecs.GraphicsCodecRegistry;
import com.belvovio.parser.internal.c.a.i.t.reflection.MethodInfo;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.shared.engine.core.tools.serializers.ArraySerializer;
import com.belvovio.parser.internal.shared.engine.core.tools.serializers.DelegateSerializer;
import com.belvovio.parser.internal.shared.engine.core.tools.serializers.ListHolder;
import com.belvovio.parser.internal.shared.engine.core.tools.serializers.ListSerializer;
import com.belvovio.parser.internal.c.a.i.t.streams.ReferenceHelper;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.SynchronizedMap;
import com.belvovio.parser.internal.shared.engine.core.tools.types.TypeUtils;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;

public final class SerializerRegistry
{
	/**
	 * Shared by every caller; lookups and lazily built serializers both go through this map.
	 */
	private static final SynchronizedMap<SystemType, Serializer> serializers = new SynchronizedMap<SystemType, Serializer>();

	static
	{
		// Runs once when the class loads, before any lookup can happen.
		registerDefaults();
	}

	public static <T> void register(Class<T> valueType, Serializer serializer)
	{
		// Keys are SystemType values, so the Class is converted first to match what getSerializer
		// is given.
		SystemType systemType = TypeHelper.EmfAdapter(valueType);
		serializers.tryPut(systemType, serializer);
	}

	public static <T> void register(Class<T> valueType, WriteDelegate writeDelegate, ReadDelegate readDelegate)
	{
		Serializer serializer = new DelegateSerializer(writeDelegate, readDelegate);
		register(valueType, serializer);
	}

	/**
	 * For example, an enum type resolves to its underlying type, and the lookup then runs again
	 * with that type.
	 */
	public static Serializer getSerializer(SystemType type)
	{
		// Enum types resolve to the serializer of their underlying type.
		if (type.isEnum())
			return getSerializer(EnumHelper.getUnderlyingTypeOf(type));

		// A ListHolder type uses its base type's serializer, recursing until a type that is not a
		// ListHolder is reached.
		if (TypeUtils.isAssignable(type, TypeHelper.EmfAdapter(ListHolder.class)))
			return getSerializer(type.getBaseType());

		Serializer serializer = serializers.getUnlocked(type);
		if (serializer != null)
			return serializer;

		// Pointer-like types get an ArraySerializer built on demand and cached, so later lookups
		// hit the map.
		if (type.isPointerLike())
		{
			serializer = createArraySerializer(type);
			serializers.tryPut(type, serializer);
			return serializer;
		}

		// Among interfaces, only generic lists get a serializer; every other interface throws the
		// generic error below.
		if (type.isInterface())
		{
			if (ReferenceHelper.isGenericList(type))
			{
				serializer = createDelegateSerializer(type);
				serializers.tryPut(type, serializer);
				return serializer;
			}

			throw new BaseException("Error during serialization. Please contact the developers.");
		}
		else
		{
			// Non-interface types with no registered serializer fail, and the message includes the
			// type.
			throw new BaseException(StringHelper.formatWithArgs("There is no registered object serializers for the type \"{0}\" in serializer factory.", new Object[] { type }));
		}
	}

	private static void registerDefaults()
	{
		BasicTypeConverters.registerConverters();
		GeometryCodecRegistry.registerCodecs();
		GraphicsCodecRegistry.registerCodecs();
	}

	private static Serializer createArraySerializer(SystemType arrayType)
	{
		return new ArraySerializer(arrayType);
	}

	private static Serializer createDelegateSerializer(SystemType type)
	{
		// Closes ListSerializer over the list's first generic argument, then looks up members
		// named Serialize and Deserialize with flags 24.
		SystemType serializerType = TypeHelper.EmfAdapter(ListSerializer.class).makeGenericType(new SystemType[] { type.getGenericArguments()[0] });
		final MethodInfo[] serializeMethods = new MethodInfo[] { serializerType.getPropertyWithFlags("Serialize", 24) };
		final MethodInfo[] deserializeMethods = new MethodInfo[] { serializerType.getPropertyWithFlags("Deserialize", 24) };
		return new DelegateSerializer(new WriteDelegate()
		{
			@Override
			public void invoke(Object object, BinaryWriter writer)
			{
				// Invoked with a null target, so the looked-up members are called statically.
				serializeMethods[0].invoke(null, new Object[] { object, writer });
			}
		}, new ReadDelegate()
		{
			@Override
			public Object invoke(BinaryReader reader)
			{
				return deserializeMethods[0].invoke(null, new Object[] { reader });
			}
		});
	}

	public abstract static class ReadDelegate extends DelegateBase
	{
		public abstract Object invoke(BinaryReader reader);
	}

	public abstract static class WriteDelegate extends DelegateBase
	{
		public abstract void invoke(Object object, BinaryWriter writer);
	}
}
