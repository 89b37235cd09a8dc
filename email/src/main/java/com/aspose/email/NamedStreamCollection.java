package com.aspose.email;

import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/// <summary>
/// Sorted collection of named streams and named sub collections.
/// </summary>
class NamedStreamCollection extends SortedList<String, Object>
{
    /// <summary>
    /// Constructs a <see cref="NamedStreamCollection"/> using default environment information.
    /// </summary>
    public NamedStreamCollection()
    {
        this(EnvironmentInfo.defaultInstance.getCurrent());
    }
    
    /// <summary>
    /// Constructs a <see cref="NamedStreamCollection"/> using the specified environment information.
    /// </summary>
    ///<param name="environment">The environment information to be used for construction.</param>
    public NamedStreamCollection(EnvironmentInfo environment)
    {
        super(StringLengthComparator.getInstance());
        environment.copyTo(registry);
    }
    
    /// <summary>
    /// Stores the name and value of a stream.
    /// </summary>
    /// <param name="name">The name of the stream.</param>
    /// <param name="value">The stream.</param>
    public final void addStream(String name, Stream value)
    {
        super.addItem(name, value);
    }
    
    /// <summary>
    /// Stores the name and value of a sub collection.
    /// </summary>
    /// <param name="key">The name of the sub collection.</param>
    /// <param name="value">The sub collection.</param>
    public final void addSubCollection(String key, NamedStreamCollection value)
    {
        super.addItem(key, value);
    }
    
    /// <summary>
    /// Gets the value associated with the specified name from the collection.
    /// </summary>
    /// <param name="name">The name of the value to get.</param>
    /// <returns>The value associated with the specified name. If the specified
    /// name is not found, returns null.</returns>
    public final Object getItem(String name)
    {
        Object value[] = new Object[] { null };
        tryGetValue(name, value);
        return value[0];
    }
    
    /// <summary>
    /// Returns the stream associated with the given name. If there is no stream with the given
    /// name, returns null.
    /// </summary>
    /// <param name="name">The name of the stream.</param>
    /// <returns>The stream; or null, if no stream exists that has the given name.</returns>
    public final MemoryStream getMemoryStream(String name)
    {
        if (!this.containsKey(name))
        {
            return null;
        }
        Object value = this.getItem(name);
        MemoryStream msValue = TypeHelper.cast(value, MemoryStream.class);
        if (msValue == null && TypeHelper.isInstance(value, Stream.class))
        {
            throw new InvalidOperationException(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{name, value.getClass().getSimpleName()}));
        }
        return msValue;
    }
    
    final Stream getStream(String name)
    {
        if (!this.containsKey(name))
            return null;      
        
        return TypeHelper.cast(getItem(name), Stream.class);
    }
    
    /// <summary>
    /// Returns the sub collection associated with the given name. If there is no sub collection
    /// with the given name, returns null.
    /// </summary>
    /// <param name="name">The name of the stream sub collection.</param>
    /// <returns>The sub collection; or null, if no sub collection exists that has the given name.</returns>
    public final NamedStreamCollection getSubCollection(String name)
    {
        if (!this.containsKey(name))
        {
            return null;
        }
        return (NamedStreamCollection)this.getItem(name);
    }
    
    /// <summary>
    /// Gets the environment information of this collection.
    /// </summary>
    public final EnvironmentInfo getRegistry()
    {
        return registry;
    }

    private EnvironmentInfo registry = new EnvironmentInfo();
}
