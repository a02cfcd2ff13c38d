// Stand-in for the host game's falling leaf particle: takes the texture and colour of the block it fell from and drifts down.
package net.minecraft.client.entity.particle;

import net.minecraft.client.render.block.color.BlockColorDispatcher;
import net.minecraft.client.render.block.model.BlockModelDispatcher;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;

public class ParticleLeaf extends Particle {
	public ParticleLeaf(World world, double x, double y, double z, double xa, double ya, double za) {
		super(world, x, y, z, xa, ya, za);
		this.gravity = 0.1F;
		this.lifetime = 80 + this.random.nextInt(40);
		this.size /= 2.0F;
	}

	public ParticleLeaf init(int x, int y, int z) {
		Block<?> block = Blocks.getBlock((int) this.world.getBlockId(x, y, z));
		if (block == null) {
			return this;
		}
		int meta = this.world.getBlockMetadata(x, y, z);
		this.tex = BlockModelDispatcher.getInstance().getDispatch(block).getParticleTexture(Side.BOTTOM, meta);
		int color = BlockColorDispatcher.getInstance().getDispatch(block).getWorldColor(this.world, x, y, z, 0);
		this.rCol = (color >> 16 & 0xFF) / 255.0F;
		this.gCol = (color >> 8 & 0xFF) / 255.0F;
		this.bCol = (color & 0xFF) / 255.0F;
		return this;
	}
}
