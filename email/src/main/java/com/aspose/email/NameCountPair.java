package com.aspose.email;

class NameCountPair
	{
	public NameCountPair()
	{
	}
	
        /// <summary>
        /// Initializes a new instance of the <see cref="NameCountPair"/> class.
        /// </summary>
        /// <param name="strName">The name.</param>
        /// <param name="count">The count.</param>
        NameCountPair(String strName, int count)
		{
            name = strName;
            this.count = count;
		}

        /// <summary>
        /// Gets the name.
        /// </summary>
		private String name;
		final String getName()
		{
			return name; 
		}

        /// <summary>
        /// Gets the count.
        /// </summary>
		private int count;
		final int getCount()
		{
			return count;		 
		}
	}
