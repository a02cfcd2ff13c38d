// Stand-in for the host game's game modes and the rules each one sets.
package net.minecraft.core.player.gamemode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Gamemode {
	private static final List<Gamemode> ALL = new ArrayList<>();

	public static final Gamemode survival = new Gamemode("survival", true, true, true, true, 4.5F, true);
	public static final Gamemode creative = new Gamemode("creative", true, false, false, false, 5.0F, true);
	public static final Gamemode adventure = new Gamemode("adventure", true, true, true, true, 4.5F, true);
	public static final Gamemode timeAttack = new Gamemode("timeAttack", true, true, true, true, 4.5F, false);

	public final int id;
	private final String name;
	private final boolean canInteract;
	private final boolean consumeBlocks;
	private final boolean dropBlockOnBreak;
	private final boolean doBlockBreakingAnim;
	private final float blockReach;
	private final boolean isPublic;

	private Gamemode(String name, boolean canInteract, boolean consumeBlocks, boolean dropBlockOnBreak, boolean doBlockBreakingAnim, float blockReach, boolean isPublic) {
		this.id = ALL.size();
		this.name = name;
		this.canInteract = canInteract;
		this.consumeBlocks = consumeBlocks;
		this.dropBlockOnBreak = dropBlockOnBreak;
		this.doBlockBreakingAnim = doBlockBreakingAnim;
		this.blockReach = blockReach;
		this.isPublic = isPublic;
		ALL.add(this);
	}

	public static List<Gamemode> getPublicGamemodes() {
		List<Gamemode> list = new ArrayList<>();
		for (Gamemode g : ALL) {
			if (g.isPublic) list.add(g);
		}
		return Collections.unmodifiableList(list);
	}

	public static Gamemode getById(int id) {
		return id >= 0 && id < ALL.size() ? ALL.get(id) : survival;
	}

	public String getLanguageKey() {
		return "gamemode." + this.name;
	}

	public boolean canInteract() {
		return this.canInteract;
	}

	public boolean consumeBlocks() {
		return this.consumeBlocks;
	}

	public boolean dropBlockOnBreak() {
		return this.dropBlockOnBreak;
	}

	public boolean doBlockBreakingAnim() {
		return this.doBlockBreakingAnim;
	}

	public float getBlockReachDistance() {
		return this.blockReach;
	}

	public float getEntityReachDistance() {
		return this.blockReach - 1.5F;
	}

	@Override
	public String toString() {
		return this.name;
	}
}
