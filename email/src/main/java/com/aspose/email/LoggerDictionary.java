package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

final class LoggerDictionary extends Dictionary<String, Logger> {
	/** 
	 Initializes a new instance of <see cref="LoggerDictionary"/>.
	*/
	public LoggerDictionary() {
	}

	/** 
	 A value indicating whether the <see cref="LoggerDictionary"/> contains
	 <see cref="Logger"/> with specified <see cref="String"/> name.
	*/
	public final boolean containsName(String name) {
		return super.containsKey(name);
	}
}
