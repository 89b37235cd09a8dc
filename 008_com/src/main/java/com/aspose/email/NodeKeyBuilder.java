package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.Struct;

/// <summary>
/// Collects keys in the owner's buffer and stores them into one node
/// of the owner's table.
/// </summary>
class NodeKeyBuilder extends Struct { public NodeKeyBuilder() {}
    /// <summary>
	/// The writer that owns the buffer and the table.
	/// </summary>
    private BaseWriter owner; 
    /// <summary>
	/// The index of the node in the owner's table.
	/// </summary>
    private int index;


    /// <summary>
    /// Initializes a new instance of the <see cref="NodeKeyBuilder"/> class.
    /// </summary>
    ///
    /// <param name="owner">The writer that owns the buffer and the table.</param>
    /// <param name="index">The index of the node in the owner's table.</param>
    NodeKeyBuilder( BaseWriter owner, int index)
    {
        this.owner = owner;
        this.index = index;
    }


    /// <summary>
    /// Gets the count of collected keys.
    /// </summary>
    ///
    /// <value>
    /// The count.
    /// </value>
    final int getCount()
    {
        return owner.buffer.getCount();
    }


    /// <summary>
    /// Gets the collected key at the specified index.
    /// </summary>
    ///
    /// <param name="index">The index in the buffer.</param>
    ///
    /// <returns>The key.</returns>
    final PackedValue getItem(int index)
    {
        return owner.buffer.getItem(index);
    }


    /// <summary>
    /// Adds a copy of the specified key to the buffer.
    /// </summary>
    ///
    /// <param name="key">The key.</param>
    final void add(PackedValue key)
    {
        owner.buffer.add(key.copy());
    }


    /// <summary>
    /// Moves the collected keys into the node.
    /// </summary>
    final void saveCount()
    {
        owner.table.nodes[index].keys = owner.buffer.toArray();
    }


    /// <summary>
    /// Releases the collected keys.
    /// </summary>
    final void clear()
    {
        owner.buffer.releaseAll();
    }

	///<summary>
	///Copies all the fields of the current object to the input struct object.
	///</summary>
	///<param name="other">Struct object copy</param>
	public void copyTo(NodeKeyBuilder other)
	{
	other.owner = owner;
	other.index = index;
	}


	///<summary>
	///Returns a copy of this struct object.
	///</summary>
	///<returns>Cloned object</returns>
	public NodeKeyBuilder copy()
	{
	NodeKeyBuilder tmp = new NodeKeyBuilder();
	copyTo((NodeKeyBuilder)tmp);
	return (NodeKeyBuilder)tmp;
	}


	@Override
	public Object clone() { return copy();}

	private boolean sameAs(NodeKeyBuilder other)
	{
	return
	ObjectComparer.areEqual(other.owner, owner) &&
	((other.index == index));
	}


	@Override
	public int hashCode()
	{
	final int prime = 31;
	int result = 1;
	result = prime * result + ((owner == null) ? 0 : owner.hashCode());
	result = prime * result + index;
	return result;
	}


	@Override
	public boolean equals(Object obj)
	{
		assert obj != null;
	if (ObjectComparer.referenceEquals(null, obj))
	{
	return false;
	}
	if (ObjectComparer.referenceEquals(this, obj))
	{
	return true;
	}
	if ( !(obj instanceof NodeKeyBuilder))
	{
	return false;
	}
	return sameAs((NodeKeyBuilder)obj);
	}


	@Override
	public Object Clone() {
		return copy();
	}

	@Override
	public void CloneTo(Object other){
		copyTo((NodeKeyBuilder)other);
	}

}
