/*
 * Entry for the JAR_GLASS block, with only base defaults.
 */
package net.minecraft.client.gui.modelviewer.categories.entries.block;

import net.minecraft.core.block.Blocks;

public class BlockEntryJar extends BlockEntry {
	public BlockEntryJar() {
		super(Blocks.JAR_GLASS);
	}
}
