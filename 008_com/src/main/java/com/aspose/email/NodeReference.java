package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.Struct;

/// <summary>
/// Refers to one node of a table by its index and counts references to it.
/// </summary>
class NodeReference extends Struct { public NodeReference() {} 
    /// <summary>
	/// The table that holds the node.
	/// </summary>
    Context table; 
    /// <summary>
	/// The index of the node in the table.
	/// </summary>
    int index;


    /// <summary>
    /// Initializes a new instance of the <see cref="NodeReference"/> class.
    /// </summary>
    ///
    /// <param name="table">The table that holds the node.</param>
    /// <param name="index">The index of the node in the table.</param>
    NodeReference(Context table, int index)
    {
        this.table = table;
        this.index = index;
    }


    /// <summary>
    /// Creates the key that refers to this node.
    /// </summary>
    ///
    /// <returns>The key.</returns>
	final PackedValue createKey()
	{
		return new PackedValue((byte) 4, index);
	}


    /// <summary>
    /// Gets the index of the node in the table.
    /// </summary>
    ///
    /// <value>
    /// The index.
    /// </value>
    final int getIndex()
    {
        return index;
    }


    /// <summary>
    /// Gets the count of keys.
    /// </summary>
    ///
    /// <value>
    /// The count.
    /// </value>
    final int getCount()
    {
        return table.nodes[index].keys.length;
    }


    /// <summary>
    /// Gets the key at the specified index.
    /// </summary>
    ///
    /// <param name="index">The index in the node.</param>
    ///
    /// <returns>The key.</returns>
	final PackedValue getItem(int index)
	{
		return table.nodes[this.index].keys[index];
	}


    /// <summary>
    /// Resolves the value at the specified index.
    /// </summary>
    ///
    /// <param name="index">The index in the node.</param>
    ///
    /// <returns>The value.</returns>
    final PooledReference resolveItem(int index)
    {
        return table.resolve(table.nodes[this.index].keys[index].copy());
    }


    /// <summary>
    /// Acquires a reference to the node unless its count is pinned at Integer.MAX_VALUE.
    /// </summary>
	final void addRef()
	{
		if (table.nodes[index].refCount != Integer.MAX_VALUE)
		{
			table.nodes[index].refCount++;
		}
	}


    /// <summary>
    /// Releases a reference to the node, freeing it when no references remain.
    /// </summary>
	final void release()
	{
		if (table.nodes[index].refCount != Integer.MAX_VALUE)
		{
			if (--table.nodes[index].refCount == 0)
			{
				table.free(duplicate());
			}
            
		}
        index = -1;
	}

	///<summary>
	///Copies all the fields of the current object to the input struct object.
	///</summary>
	///<param name="other">Struct object copy</param>
	public void copyTo(NodeReference other)
	{
	other.table = table;
	other.index = index;
	}


	///<summary>
	///Returns a copy of this struct object.
	///</summary>
	///<returns>Cloned object</returns>
	public NodeReference duplicate()
	{
	NodeReference tmp = new NodeReference();
	copyTo((NodeReference)tmp);
	return (NodeReference)tmp;
	}


	@Override
	public Object clone() { return duplicate();}

	private boolean sameAs(NodeReference other)
	{
	return
	ObjectComparer.areEqual(other.table, table) &&
	((other.index == index));
	}


	@Override
	public int hashCode()
	{
	final int prime = 31;
	int result = 1;
	result = prime * result + index;
	result = prime * result + ((table == null) ? 0 : table.hashCode());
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
	if ( !(obj instanceof NodeReference))
	{
	return false;
	}
	return sameAs((NodeReference)obj);
	}


	@Override
	public Object Clone() {
		return duplicate();
	}

	@Override
	public void CloneTo(Object other){
		copyTo((NodeReference)other);
	}

}
