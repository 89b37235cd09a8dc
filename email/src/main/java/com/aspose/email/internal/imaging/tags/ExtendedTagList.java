package com.aspose.email.internal.imaging.tags;

/**
 Uses the same tags as {@link DefaultTagList}
 */
public class ExtendedTagList extends DefaultTagList {
}
