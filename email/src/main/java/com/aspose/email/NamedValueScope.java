package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

/// 
	/// A scope of named values that falls back to its parent scope.
	///  
	class  NamedValueScope
	{
		/// 
		/// Initializes a new scope without a parent.
		///  
		public NamedValueScope()
		{
			this(null);
		}
	
		/// 
		/// Initializes a new scope.
		/// @param parent The enclosing scope.
		///  
		public NamedValueScope(NamedValueScope parent)
		{
			
			this.parent = parent;
			this.variables = new Dictionary(com.aspose.email.internal.b.StringComparer.ignoreCase());
		}
	
		/// 
		/// Removes all the variables in this scope.
		///  
		public final void clear()
		{
			this.variables.clear();
		}
	
		/// 
		/// Checks if this scope or one of its parents knows the variable given.
		/// @param name The variable name.
		/// @return true, if a variable of the given name exists.
		///  
		public final boolean isDefined(String name)
		{
			NamedValueScope scope = this;
	
			while (!scope.variables.containsKey(name)) {
				if (scope.parent == null) {
					return false;
				}
	
				scope = scope.parent;
			}
	
			return true;
		}
	
		/// 
		/// Queries the variable value of the given name.
		/// @param name The variable name.
		/// @return The value stored in the variable or
		/// null if the variable is not defined.
		///  
		public final Object lookup(String name)
		{
			NamedValueScope scope = this;
	
			while (!scope.variables.containsKey(name)) {
				if (scope.parent == null) {
					return null;
				}
	
				scope = scope.parent;
			}
	
			return scope.variables.get_Item(name);
		}
	
		/// 
		/// Defines or replaces a variable in this scope.
		/// @param name The variable name.
		/// @param value The value to be stored.
		///  
		public final void define(String name, Object value)
		{
			this.variables.set_Item(name, value);
		}
	
		private final NamedValueScope parent;
		private final Dictionary variables;
	}
