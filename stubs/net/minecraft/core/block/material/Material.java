// Stand-in for the host game's block materials: a plain set with liquid and solid flags.
package net.minecraft.core.block.material;

public class Material {
	public static final Material air = new Material("air", false, false);
	public static final Material stone = new Material("stone", false, true);
	public static final Material dirt = new Material("dirt", false, true);
	public static final Material grass = new Material("grass", false, true);
	public static final Material sand = new Material("sand", false, true);
	public static final Material wood = new Material("wood", false, true);
	public static final Material leaves = new Material("leaves", false, true);
	public static final Material plant = new Material("plant", false, false);
	public static final Material glass = new Material("glass", false, true);
	public static final Material metal = new Material("metal", false, true);
	public static final Material cloth = new Material("cloth", false, true);
	public static final Material ice = new Material("ice", false, true);
	public static final Material snow = new Material("snow", false, true);
	public static final Material fire = new Material("fire", false, false);
	public static final Material portal = new Material("portal", false, false);
	public static final Material decoration = new Material("decoration", false, false);
	public static final Material water = new Material("water", true, false);
	public static final Material lava = new Material("lava", true, false);

	public final String name;
	private final boolean liquid;
	private final boolean solid;

	public Material(String name, boolean liquid, boolean solid) {
		this.name = name;
		this.liquid = liquid;
		this.solid = solid;
	}

	public boolean isLiquid() {
		return this.liquid;
	}

	public boolean isSolid() {
		return this.solid;
	}

	@Override
	public String toString() {
		return this.name;
	}
}
