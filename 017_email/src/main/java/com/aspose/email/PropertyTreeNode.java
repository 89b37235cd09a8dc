package com.aspose.email;

import java.util.Iterator;

/**
 * Implementation of property-tree-node
 * 
 */
abstract class PropertyTreeNode {
	protected FolderEntry parentProperty;
	/**
	 * Set only by the second constructor. It is null if no entry matches.
	 */
	protected AttachmentRef childProperty;
	protected final PstFile context;
	protected final PageStream reader;

	/**
	 * Constructor
	 * 
	 * @param id
	 *            the node ID
	 * @param ctx
	 *            PST file
	 */
	PropertyTreeNode(long id, PstFile ctx) {
		parentProperty = ctx.getNbtEntry(new NodeId(id));
		context = ctx;
		reader = new PageStream(new NodeId(id), ctx);
	}

	/**
	 * Constructor
	 * 
	 * @param owner
	 *            the owner node.
	 * @param id
	 *            NID of the node.
	 * @param ctx
	 *            PST file.
	 */
	PropertyTreeNode(NodeRef owner, long id, PstFile ctx) {
		// Must precede findProperty, which reads context to load blocks.
		context = ctx;
		childProperty = findProperty(owner, new NodeId(id));
		reader = new PageStream(owner, new NodeId(id), ctx);
	}

	/**
	 * @return the property holder
	 */
	abstract MapiPropertyHolder getHolder();

	/**
	 * Depth-first search from owner; the first match in entry order wins, otherwise null.
	 */
	private AttachmentRef findProperty(NodeRef owner, NodeId id) {
		BlockHeader headerNode = context.getBbtEntry(owner);

		BlockNode blockNode = context.readBlock(headerNode);

		// Type 3 is read as AttachmentBlock and type 4 as BranchBlock. Any other type yields null.
		if (blockNode.getType() == 3) {
			AttachmentBlock block = (AttachmentBlock) blockNode;

			for (AttachmentRef property : block.getEntries()) {
				if (property.getNodeId().getValue() == id.getValue()) {
					return property;
				}
			}
		} else if (blockNode.getType() == 4) {
			BranchBlock block = (BranchBlock) blockNode;

			Iterator iterator = block.getEntries().iterator();
			while (iterator.hasNext()) {
				AttachmentRef entry = findProperty(((BranchEntry) iterator.next()).getNodeRef(), id);

				if (entry != null)
					return entry;
			}
		}

		return null;
	}
}
