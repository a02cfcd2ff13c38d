// Stand-in for the host game's painting: an art type hung on a block face, with an optional border item.
package net.minecraft.core.entity;

import net.minecraft.core.enums.ArtType;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.world.World;

public class EntityPainting extends Entity {
	public int direction;
	public ArtType art = ArtType.Kebab;
	private ItemStack borderStack;

	public EntityPainting(World world) {
		super(world);
		this.setSize(0.5F, 0.5F);
	}

	public EntityPainting(World world, int x, int y, int z, int direction, ArtType art) {
		this(world);
		this.direction = direction;
		this.art = art;
		this.setPos(x + 0.5, y + 0.5, z + 0.5);
	}

	public ItemStack getBorderStack() {
		return this.borderStack;
	}

	public void setBorderStack(ItemStack borderStack) {
		this.borderStack = borderStack;
	}

	public static String getBorder(ItemStack stack) {
		if (stack == null || stack.getItem() == null) return "/assets/minecraft/textures/art/border/default.png";
		return "/assets/minecraft/textures/art/border/" + stack.getItem().getKey().replace(':', '_').replace('.', '_') + ".png";
	}
}
