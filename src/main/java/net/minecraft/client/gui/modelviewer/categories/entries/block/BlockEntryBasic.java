/*
 * Block entry that adds nothing to the base defaults.
 */
package net.minecraft.client.gui.modelviewer.categories.entries.block;

import net.minecraft.core.block.Block;

public class BlockEntryBasic extends BlockEntry {
	public BlockEntryBasic(Block<?> block) {
		super(block);
	}
}
