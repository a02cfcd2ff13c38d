/*
 * Entry for the given block, adding nothing to base defaults.
 */
package net.minecraft.client.gui.modelviewer.categories.entries.block;

import net.minecraft.core.block.Block;

public class BlockEntrySign extends BlockEntry {
	public BlockEntrySign(Block<?> block) {
		super(block);
	}
}
