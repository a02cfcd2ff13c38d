// Stand-in for the host game's block: id, key, namespace id and its kind's logic, with the hooks the client calls.
package net.minecraft.core.block;

import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.block.material.Material;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.collection.NamespaceID;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.util.phys.AABB;
import net.minecraft.core.world.World;
import net.minecraft.core.world.WorldSource;

import java.util.Random;
import java.util.function.Function;

public class Block<T extends BlockLogic> {
	private final String key;
	private final NamespaceID namespaceId;
	private final int id;
	private final T logic;
	public float hardness = 1.0F;
	public int emission = 0;

	public Block(String key, NamespaceID namespaceId, int id, Function<Block<T>, T> logicFactory) {
		this.key = key;
		this.namespaceId = namespaceId;
		this.id = id;
		this.logic = logicFactory.apply(this);
	}

	public int id() {
		return this.id;
	}

	public NamespaceID namespaceId() {
		return this.namespaceId;
	}

	public String getKey() {
		return this.key;
	}

	public String getLanguageKey(int meta) {
		return this.key;
	}

	public T getLogic() {
		return this.logic;
	}

	public static boolean hasLogicClass(Block<?> block, Class<?> logicClass) {
		return block != null && logicClass.isInstance(block.getLogic());
	}

	public Material getMaterial() {
		return this.logic.material;
	}

	public AABB getBounds() {
		return this.logic.getBounds();
	}

	public AABB getBlockBoundsFromState(WorldSource worldSource, int x, int y, int z) {
		return this.logic.getBlockBoundsFromState(worldSource, x, y, z);
	}

	public int getLightmapCoord(WorldSource worldSource, int x, int y, int z) {
		return worldSource.getLightmapCoord(x, y, z, this.emission);
	}

	public Item asItem() {
		return Item.itemsList[this.id];
	}

	public ItemStack getDefaultStack() {
		return new ItemStack(this, 1, 0);
	}

	/**
	 * Only the hardness decides the result here; the player, side and position are ignored, while
	 * the game scales the result by the player's mining speed against this block, so in this stub
	 * every tool breaks a block at the same rate.
	 */
	public float blockStrength(World world, int x, int y, int z, Side side, Player player) {
		if (this.hardness < 0.0F) return 0.0F;
		if (this.hardness == 0.0F) return 1.0F;
		return 1.0F / this.hardness / 30.0F;
	}

	public void onBlockPlacedByWorld(World world, int x, int y, int z) {
		this.logic.onBlockPlacedByWorld(world, x, y, z);
	}

	public void onBlockRemoved(World world, int x, int y, int z, int meta) {
		this.logic.onBlockRemoved(world, x, y, z, meta);
	}

	public void updateTick(World world, int x, int y, int z, Random random) {
		this.logic.updateTick(world, x, y, z, random);
	}

	public boolean onBlockRightClicked(World world, int x, int y, int z, Player player, Side side, double xHit, double yHit) {
		return this.logic.onBlockRightClicked(world, x, y, z, player, side, xHit, yHit);
	}

	public void onBlockLeftClicked(World world, int x, int y, int z, Player player, Side side, double xHit, double yHit) {
		this.logic.onBlockLeftClicked(world, x, y, z, player, side, xHit, yHit);
	}

	public void onBlockDestroyedByPlayer(World world, int x, int y, int z, Side side, int meta, Player player, Item item) {
		this.logic.onBlockRemoved(world, x, y, z, meta);
	}

	public ItemStack[] getBreakResult(World world, EnumDropCause dropCause, int x, int y, int z, int meta, TileEntity tileEntity) {
		return this.logic.getBreakResult(world, dropCause, x, y, z, meta, tileEntity);
	}

	public void harvestBlock(World world, Player player, int x, int y, int z, int meta, TileEntity tileEntity) {
		Item item = asItem();
		if (item != null) player.addStat(item.getStat("stat_mined"), 1);
		ItemStack[] drops = getBreakResult(world, EnumDropCause.PROPER_TOOL, x, y, z, meta, tileEntity);
		if (drops == null) return;
		for (ItemStack drop : drops) {
			// Drops go straight into the player's inventory in this stub, whereas the game spawns
			// them as item entities in the world at the block.
			if (drop != null) player.inventory.insertItem(drop, true);
		}
	}

	@Override
	public String toString() {
		return this.namespaceId + " (" + this.id + ")";
	}
}
