/*
 * Drives a grey ash particle. The constructor randomizes its drift, shade, size and lifetime. Each
 * tick saves the last position, ages the particle, moves it and damps its horizontal speed.
 */
package net.minecraft.client.entity.particle;

import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.world.World;

public class ParticleAsh extends Particle {

    public ParticleAsh(World world, double x, double y, double z, double xa, double ya, double za) {
        super(world, x, y, z, xa, ya, za);
        this.xd = xa + (Math.random() * 2.0D - 1.0D) * (double)0.05F;
        this.yd = ya - Math.random() * (double)2.0F * (double)0.2F;
        this.zd = za + (Math.random() * 2.0D - 1.0D) * (double)0.05F;
        float shade = 0.2F + this.random.nextFloat() * 0.3F;
        this.bCol = shade;
        this.gCol = shade;
        this.rCol = shade;
        this.size = this.random.nextFloat() * this.random.nextFloat() * 6.0F + 1.0F;
        // Lifetime is 64 divided by a factor in [0.2, 1.0), plus 2, so about 66 to 322 ticks; a
        // roll of 0.5 gives 64/0.6 = 106 after truncation, then 108.
        this.lifetime = (int)(64.0 / ((double)this.random.nextFloat() * 0.8D + 0.2D)) + 2;
    }

    @Override
    public void tick() {
        this.xo = this.x;
        this.yo = this.y;
        this.zo = this.z;
        if (this.age++ >= this.lifetime) {
            this.remove();
        }

        this.tex = TextureRegistry.getTexture("minecraft:particle/puff_0");
        this.move(this.xd, this.yd, this.zd);
        this.xd *= 0.9D;
        this.zd *= 0.9D;
        if (this.onGround) {
            this.xd *= 0.7D;
            this.zd *= 0.7D;
        }

    }
}
