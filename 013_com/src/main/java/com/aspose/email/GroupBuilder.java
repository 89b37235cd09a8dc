/*
 * Turns a flat list of parsed nodes into a tree. Text nodes and expressions pass through
 * unchanged, and each named group gathers the nodes after it as children until a name reference
 * matching its name closes it. Nested groups are built recursively. The recursion shares one
 * position counter through a one-element array, so after a group is built the caller resumes just
 * past its closing reference. Stray or mismatched name references, unknown node kinds and groups
 * that are never closed raise a PositionedException carrying the start and end of the offending
 * node.
 */
package com.aspose.email;

import com.aspose.email.internal.b.EncodingComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeCaster;

class GroupBuilder {
    private final NodeList2 groups;

    public GroupBuilder(NodeList2 groups) {
        this.groups = groups;
    }

    public final NodeList2 build() {
        final NodeList2 resolvedGroups = new NodeList2();
        for (int i = 0; i < groups.size(); i++) {
            Node2 node = groups.get_Item(i);

            if (TypeCaster.isInstanceOf(node, TextNode.class)) {
                resolvedGroups.add(node);
                continue;
            }

            if (TypeCaster.isInstanceOf(node, Expression.class)) {
                resolvedGroups.add(node);
                continue;
            }

            if (TypeCaster.isInstanceOf(node, NamedGroup.class)) {
                /*ref*/
                int[] intWrapper = new int[]{i};
                NamedGroup built = buildGroup((NamedGroup) node, intWrapper);
                i = intWrapper[0];
                resolvedGroups.add(built);
                continue;
            }

            // A name reference at top level has no open group to close, so it is rejected.
            if (TypeCaster.isInstanceOf(node, NameReference.class)) {
                throw new PositionedException(StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}),
                        ((NameReference) node).getTargetName(), ResourceStringDecoder.decode(new byte[]{})}), node.getStart(), node.getEnd());
            }

            throw new PositionedException(StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), EncodingComparer.getType(node).toString()}), node.getStart(), node.getEnd());
        }
        return resolvedGroups;
    }

    private NamedGroup buildGroup(NamedGroup group, /*ref*/int[] nodeIndex) {
        // An already built group is returned without moving the index, so its caller steps past
        // only the group node itself.
        if (group.isResolved()) {
            return group;
        }

        // When this name test matches, the group is swapped for a new PlaceholderGroup over the
        // same positions. Its value is looked up among the original's entries, but the original's
        // entries and children are not carried over.
        if (StringHelper.compare(group.getName(), "", true) == 0) {
            group = new PlaceholderGroup(group.getStart(), group.getEnd(), group.findValue(ResourceStringDecoder.decode(new byte[]{})));
        }

        // Children go to currentFragment, which starts as the group and moves whenever a
        // placeholder gets a target. The outer group is still what gets returned.
        NamedGroup currentFragment = group;
        // Step past the opening group node before collecting its children.
        nodeIndex[0]++;

        while (nodeIndex[0] < groups.size()) {
            Node2 node = groups.get_Item(nodeIndex[0]);

            if (TypeCaster.isInstanceOf(node, TextNode.class)) {
                currentFragment.getChildren().add(node);
            } else if (TypeCaster.isInstanceOf(node, Expression.class)) {
                currentFragment.getChildren().add(node);
            } else if (TypeCaster.isInstanceOf(node, NamedGroup.class)) {
                NamedGroup nsubFragment = (NamedGroup) node;

                // For this name, the nested group itself becomes the current placeholder's target,
                // and later nodes fill it. This is only allowed while the current fragment is a
                // placeholder.
                if (StringHelper.compare(nsubFragment.getName(), ResourceStringDecoder.decode(new byte[]{}), true) == 0) {
                    PlaceholderGroup placeholder = TypeCaster.tryCast(currentFragment, PlaceholderGroup.class);
                    if (placeholder == null) {
                        throw new PositionedException(
                                ResourceStringDecoder.decode(new byte[]{}),
                                nsubFragment.getStart(), nsubFragment.getEnd());
                    }

                    placeholder.setTarget(nsubFragment);
                    currentFragment = nsubFragment;
                } else if (StringHelper.compare(nsubFragment.getName(), ResourceStringDecoder.decode(new byte[]{}), true) == 0) {
                    PlaceholderGroup placeholder = TypeCaster.tryCast(currentFragment, PlaceholderGroup.class);
                    if (placeholder == null) {
                        throw new PositionedException(
                                ResourceStringDecoder.decode(new byte[]{}),
                                nsubFragment.getStart(),
                                nsubFragment.getEnd());
                    }

                    NamedGroup newFragment = new PlaceholderGroup(nsubFragment.getStart(), nsubFragment.getEnd(),
                            nsubFragment.findValue(ResourceStringDecoder.decode(new byte[]{})));
                    placeholder.setTarget(newFragment);
                    currentFragment = newFragment;
                } else {
                    // Any other nested group is built recursively. The recursion leaves the index
                    // on its closing reference, which the increment below passes over.
                    currentFragment.getChildren().add(buildGroup(nsubFragment, /*ref*/nodeIndex));
                }
            } else if (TypeCaster.isInstanceOf(node, NameReference.class)) {
                NameReference reference = (NameReference) node;
                // Names are compared ignoring case. A group swapped for a placeholder above is
                // closed by a reference matching the placeholder's name, not the original name;
                // any other name is an error.
                if (StringHelper.compare(reference.getTargetName(), group.getName(), true) != 0) {
                    throw new PositionedException(StringHelper.concat(new String[]{}),
                            node.getStart(), node.getEnd());
                } else {
                    return group;
                }
            } else {
                throw new PositionedException(StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), EncodingComparer.getType(node).toString()}), node.getStart(), node.getEnd());
            }

            nodeIndex[0]++;
        }

        // Reached when the list ends before a matching reference, meaning the group was never
        // closed.
        throw new PositionedException(StringHelper.concat(new String[]{}),
                group.getStart(), group.getEnd());
    }
}
