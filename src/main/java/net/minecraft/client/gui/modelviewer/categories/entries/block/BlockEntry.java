package net.minecraft.client.gui.modelviewer.categories.entries.block;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.Screen;
import net.minecraft.core.block.Block;
import net.minecraft.core.world.World;

/**
 * What the block category does for one block: its extra buttons and the hooks run when the block
 * is shown, ticked and taken away. Button positions are offsets from the right screen edge and
 * from just below the category's own fields.
 */
public abstract class BlockEntry {
	protected final Block<?> block;

	protected BlockEntry(Block<?> block) {
		this.block = block;
	}

	public List<ButtonElement> getEntryButtons(Minecraft mc, Screen parentScreen, World world, int meta) {
		return null;
	}

	public void onOpen(World world, int meta) {
	}

	public void onClose(World world, int meta) {
	}

	public void onTick(World world, int meta) {
	}
}
