// Stand-in for the host game's block breaking particle: a fragment with the block model's particle texture for the side, tinted like the block.
package net.minecraft.client.entity.particle;

import net.minecraft.client.render.block.color.BlockColorDispatcher;
import net.minecraft.client.render.block.model.BlockModel;
import net.minecraft.client.render.block.model.BlockModelDispatcher;
import net.minecraft.core.block.Block;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;

import org.jetbrains.annotations.Nullable;

public class ParticleBlockBreaking extends Particle {
	@Nullable
	public final Block<?> block;
	public final Side side;
	public final int meta;

	public ParticleBlockBreaking(World world, double x, double y, double z, double xa, double ya, double za, @Nullable Block<?> block, Side side, int meta) {
		super(world, x, y, z, xa, ya, za);
		this.block = block;
		this.side = side;
		this.meta = meta;
		this.tex = model().getParticleTexture(side, meta);
		this.gravity = 1.0F;
		this.size /= 2.0F;
		this.rCol = this.gCol = this.bCol = 0.6F;
	}

	private BlockModel<?> model() {
		return BlockModelDispatcher.getInstance().getDispatch(this.block);
	}

	/**
	 * Tints the fragment with the block's colour at the given position, where the model says the
	 * side is coloured.
	 */
	public ParticleBlockBreaking init(int x, int y, int z) {
		if (this.block == null) {
			return this;
		}
		int colorIndex = model().particleColorIndex(this.world, x, y, z, this.side, this.meta);
		if (colorIndex >= 0) {
			int color = BlockColorDispatcher.getInstance().getDispatch(this.block).getWorldColor(this.world, x, y, z, colorIndex);
			this.rCol *= (color >> 16 & 0xFF) / 255.0F;
			this.gCol *= (color >> 8 & 0xFF) / 255.0F;
			this.bCol *= (color & 0xFF) / 255.0F;
		}
		return this;
	}
}
