// Stand-in for the host game's firefly cluster mob, with its colours.
package net.minecraft.core.entity.animal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.world.World;

public class MobFireflyCluster extends Mob {
	public enum FireflyColor {
		GREEN(0, new float[]{0.6F, 1.0F, 0.3F}),
		BLUE(1, new float[]{0.3F, 0.6F, 1.0F}),
		ORANGE(2, new float[]{1.0F, 0.6F, 0.2F}),
		RED(3, new float[]{1.0F, 0.25F, 0.2F});

		public static final List<FireflyColor> fireFlyColors;

		static {
			List<FireflyColor> list = new ArrayList<>();
			Collections.addAll(list, values());
			fireFlyColors = Collections.unmodifiableList(list);
		}

		private final int id;
		private final float[] midColor;

		FireflyColor(int id, float[] midColor) {
			this.id = id;
			this.midColor = midColor;
		}

		public int getId() {
			return this.id;
		}

		public float[] getMidColor() {
			return this.midColor;
		}
	}

	public MobFireflyCluster(World world) {
		super(world);
		this.setSize(1.0F, 1.0F);
		this.variantCount = FireflyColor.values().length;
	}

	/**
	 * The cluster shows a firefly of its colour now and then somewhere within its box.
	 */
	@Override
	public void tick() {
		super.tick();
		if (this.world != null && this.world.rand.nextInt(4) == 0) {
			String name = this.getColor().name();
			this.world.spawnParticle("firefly" + name.charAt(0) + name.substring(1).toLowerCase(), this.x + this.world.rand.nextDouble() - 0.5, this.y + this.world.rand.nextDouble(), this.z + this.world.rand.nextDouble() - 0.5, 0.0, 0.0, 0.0, 0);
		}
	}

	public FireflyColor getColor() {
		return FireflyColor.fireFlyColors.get(this.getSkinVariant() % FireflyColor.values().length);
	}
}
