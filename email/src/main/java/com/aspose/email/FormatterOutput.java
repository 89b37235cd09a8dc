package com.aspose.email;

/** What an AbstractFormatter hands out; a marker type, named by AbstractFormatter.getOutput only. */
interface FormatterOutput {}
