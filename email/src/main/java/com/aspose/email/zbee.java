package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

/// 
	/// A scope of named values that falls back to its parent scope.
	///  
	class  zbee
	{
		/// 
		/// Initializes a new scope without a parent.
		///  
		public zbee()
		{
			this(null);
		}
	
		/// 
		/// Initializes a new scope.
		/// @param parent The enclosing scope.
		///  
		public zbee(zbee parent)
		{
			
			this.a = parent;
			this.b = new Dictionary(com.aspose.email.internal.b.StringComparer.ignoreCase());
		}
	
		/// 
		/// Removes all the variables in this scope.
		///  
		public final void a()
		{
			this.b.clear();
		}
	
		/// 
		/// Checks if this scope or one of its parents knows the variable given.
		/// @param name The variable name.
		/// @return true, if a variable of the given name exists.
		///  
		public final boolean a(String name)
		{
			zbee scope = this;
	
			while (!scope.b.containsKey(name)) {
				if (scope.a == null) {
					return false;
				}
	
				scope = scope.a;
			}
	
			return true;
		}
	
		/// 
		/// Queries the variable value of the given name.
		/// @param name The variable name.
		/// @return The value stored in the variable or
		/// null if the variable is not defined.
		///  
		public final Object b(String name)
		{
			zbee scope = this;
	
			while (!scope.b.containsKey(name)) {
				if (scope.a == null) {
					return null;
				}
	
				scope = scope.a;
			}
	
			return scope.b.get_Item(name);
		}
	
		/// 
		/// Defines or replaces a variable in this scope.
		/// @param name The variable name.
		/// @param value The value to be stored.
		///  
		public final void a(String name, Object value)
		{
			this.b.set_Item(name, value);
		}
	
		private final zbee a;
		private final Dictionary b;
	}
