/*
 * Maps string particle ids to factory lambdas that build client particles from a world, a
 * position, a motion vector and an int data value. The single instance registers every id in its
 * constructor and reads the Minecraft client once; the lambdas read its settings or texture
 * manager whenever they run. Lambdas may return null, as the fallback and several conditional
 * entries do, so callers must handle a missing particle. Some entries use the data value as an
 * item index or a packed block description, and others pass it straight to the particle.
 */
package net.minecraft.client.entity.particle;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.block.color.BlockColorDispatcher;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.client.util.dispatch.Dispatcher;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.entity.animal.MobFireflyCluster;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.Items;
import net.minecraft.core.util.helper.BlockParticleHelper;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.World;

public final class ParticleDispatcher extends Dispatcher<String, ParticleLambda> {
    private static ParticleDispatcher INSTANCE = new ParticleDispatcher();
    /**
     * Fallback factory that ignores its arguments and yields no particle.
     */
    private static final ParticleLambda BLANK = (world, x, y, z, motionX, motionY, motionZ, data) -> null;

    public static ParticleDispatcher getInstance() { return INSTANCE; }
    /**
     * Returns a fresh copy of the registered ids, so changes to the list leave the dispatch table
     * untouched.
     */
    public List<String> getParticleIds() {
        return new ArrayList<>(dispatches.keySet());
    }

    @Override
    protected ParticleLambda getDefault() {
        return BLANK;
    }

    @SuppressWarnings("ConstantConditions")
    private ParticleDispatcher() {
        INSTANCE = this;
        // The client is captured once here; the lambdas below read its fields each time they are
        // invoked.
        Minecraft mc = Minecraft.getMinecraft();
        addDispatch("bubble", (world, x, y, z, motionX, motionY, motionZ, data) ->
                new ParticleBubble(world, x, y, z, motionX, motionY, motionZ, true));
        // Regular smoke passes scale 1.0 and forwards the data value; largesmoke below differs
        // only in its scale of 2.5.
        addDispatch("smoke", (world, x, y, z, motionX, motionY, motionZ, data) ->
                new ParticleSmoke(world, x, y, z, motionX, motionY, motionZ, 1.0f, data));
        addDispatch("note", (world, x, y, z, motionX, motionY, motionZ, data) ->
                new ParticleNote(world, x, y, z, motionX, motionY, motionZ, data));
        addDispatch("portal", (world, x, y, z, motionX, motionY, motionZ, data) ->
                new ParticlePortal(world, x, y, z, motionX, motionY, motionZ, data));
        addDispatch("explode", (world, x, y, z, motionX, motionY, motionZ, data) ->
                new ParticleExplode(world, x, y, z, motionX, motionY, motionZ));
        addDispatch("flame", (world, x, y, z, motionX, motionY, motionZ, data) ->
                new ParticleFlame(world, x, y, z, motionX, motionY, motionZ, ParticleFlame.Type.ORANGE));
        addDispatch("blueflame", (world, x, y, z, motionX, motionY, motionZ, data) ->
                new ParticleFlame(world, x, y, z, motionX, motionY, motionZ, ParticleFlame.Type.BLUE));
        addDispatch("soulflame", (world, x, y, z, motionX, motionY, motionZ, data) ->
                new ParticleFlame(world, x, y, z, motionX, motionY, motionZ, ParticleFlame.Type.SOUL));
        addDispatch("lava", (world, x, y, z, motionX, motionY, motionZ, data) ->
                new ParticleLava(world, x, y, z));
        addDispatch("footstep", (world, x, y, z, motionX, motionY, motionZ, data) ->
                new ParticleFootstep(mc.textureManager, world, x, y, z));
        addDispatch("splash", (world, x, y, z, motionX, motionY, motionZ, data) ->
                new ParticleSplash(world, x, y, z, motionX, motionY, motionZ));
        addDispatch("largesmoke", (world, x, y, z, motionX, motionY, motionZ, data) ->
                new ParticleSmoke(world, x, y, z, motionX, motionY, motionZ, 2.5f, data));
        // Motion components are narrowed to float for this particle's constructor.
        addDispatch("puffrgb", (world, x, y, z, motionX, motionY, motionZ, data) ->
                new ParticlePuffRGB(world, x, y, z, (float) motionX, (float) motionY, (float) motionZ, data));
        addDispatch("reddust", (world, x, y, z, motionX, motionY, motionZ, data) ->
                new ParticleRedstoneDust(world, x, y, z, data));
        // The data value picks an item by index, clamped into the array range: -5 becomes 0, and
        // any value past the end becomes the last index.
        addDispatch("item", (world, x, y, z, motionX, motionY, motionZ, data) ->
                new ParticleItemBreaking(world, x, y, z, Item.itemsList[MathHelper.clamp(data, 0, Item.itemsList.length - 1)]));
        // Data packs a block id, side and metadata, which the helper unpacks; the particle is then
        // initialised with the position cast to int.
        addDispatch("block", (world, x, y, z, motionX, motionY, motionZ, data) ->
                new ParticleBlockBreaking(
                        world, x, y, z, motionX, motionY, motionZ,
                        Blocks.blocksList[BlockParticleHelper.decodeBlockID(data)],
                        BlockParticleHelper.decodeBlockSide(data),
                        BlockParticleHelper.decodeBlockMeta(data))
                        .init((int) x, (int) y, (int) z));
        addDispatch("snowshovel", (world, x, y, z, motionX, motionY, motionZ, data) ->
                new ParticleSnowShovel(world, x, y, z, motionX, motionY, motionZ));
        addDispatch("heart", (world, x, y, z, motionX, motionY, motionZ, data) ->
                new ParticleHeart(world, x, y, z, motionX, motionY, motionZ));
        // Yields a particle only while the slime particle setting is on. The setting is checked on
        // every call, so toggling it takes effect without re-registering.
        addDispatch("slimechunk", (world, x, y, z, motionX, motionY, motionZ, data) -> {
            if ((boolean) mc.gameSettings.slimeParticles.value) {
                return new ParticleSlimeChunk(world, x, y, z, Items.SLIMEBALL);
            }
            return null;
        });
        // The four firefly ids differ only in the color id taken from the cluster's color enum.
        addDispatch("fireflyGreen", (world, x, y, z, motionX, motionY, motionZ, data) ->
                new ParticleFirefly(world, x, y, z, motionX, motionY, motionZ, MobFireflyCluster.FireflyColor.GREEN.getId()));
        addDispatch("fireflyBlue", (world, x, y, z, motionX, motionY, motionZ, data) ->
                new ParticleFirefly(world, x, y, z, motionX, motionY, motionZ, MobFireflyCluster.FireflyColor.BLUE.getId()));
        addDispatch("fireflyOrange", (world, x, y, z, motionX, motionY, motionZ, data) ->
                new ParticleFirefly(world, x, y, z, motionX, motionY, motionZ, MobFireflyCluster.FireflyColor.ORANGE.getId()));
        addDispatch("fireflyRed", (world, x, y, z, motionX, motionY, motionZ, data) ->
                new ParticleFirefly(world, x, y, z, motionX, motionY, motionZ, MobFireflyCluster.FireflyColor.RED.getId()));
        addDispatch("arrowtrail", (world, x, y, z, motionX, motionY, motionZ, data) ->
                new ParticleArrowGolden(world, x, y, z, motionX, motionY, motionZ));
        // Looks up the block at the floored position and yields a leaf particle only if its id is
        // nonzero; the same floored coordinates are passed to init.
        addDispatch("fallingleaf", (world, x, y, z, motionX, motionY, motionZ, data) -> {
            int id = (int) world.getBlockId(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z));
            if (id != 0) {
                return new ParticleLeaf(world, x, y, z, motionX, motionY, motionZ)
                        .init(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z));
            }
            return null;
        });
        // Tints the drip with the world color that the water block's color handler reports for the
        // floored position, so the drip takes that position's water color.
        addDispatch("dripWater", (world, x, y, z, motionX, motionY, motionZ, data) -> {
            int color = BlockColorDispatcher.getInstance().getDispatch(Blocks.FLUID_WATER_STILL).getWorldColor(world, MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z), 0);
            return new ParticleFluidDrip(world, x, y, z, color, TextureRegistry.getTexture("minecraft:block/water_flowing"));
        });
        // Lava drips use a fixed 0xFFFFFF color and are switched to full brightness instead of
        // sampling a world color.
        addDispatch("dripLava", (world, x, y, z, motionX, motionY, motionZ, data) ->
                new ParticleFluidDrip(world, x, y, z, 0xFFFFFF, TextureRegistry.getTexture("minecraft:block/lava_flowing")).setFullBright());
        // Ash ignores the supplied motion and starts from zero, relying on its own random drift.
        addDispatch("ashmote", (world, x, y, z, motionX, motionY, motionZ, data) ->
                new ParticleAsh(world, x, y, z, 0, 0, 0));
    }
}
