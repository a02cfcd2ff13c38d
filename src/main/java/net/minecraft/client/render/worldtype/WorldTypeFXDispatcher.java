/*
 * Builds one shared table that maps each world type to its WorldTypeFX, with every entry
 * registered in the constructor. Each registration takes its key from the FX object's own
 * worldType field, so key and value cannot disagree. Lookups for a world type with no entry fall
 * back to the EMPTY entry through getDefault. Entries that set no cloud height use the height
 * derived from the world type's maximum Y.
 */
package net.minecraft.client.render.worldtype;

import net.minecraft.client.util.dispatch.Dispatcher;
import net.minecraft.core.world.type.WorldType;
import net.minecraft.core.world.type.WorldTypes;

public class WorldTypeFXDispatcher extends Dispatcher<WorldType, WorldTypeFX> {
	/**
	 * Created when the class loads, so the table is complete before getInstance first returns it.
	 */
	private static WorldTypeFXDispatcher instance = new WorldTypeFXDispatcher();

	public static WorldTypeFXDispatcher getInstance() {
		return instance;
	}
	
	private WorldTypeFXDispatcher() {
		instance = this;
		// The setters return WorldTypeFX, so each chain yields a value that the single-argument
		// addDispatch accepts even when it starts from a subclass.
		this.addDispatch(
			new WorldTypeFX(WorldTypes.DEBUG)
				.setCloudHeight(108.0F)
				.setHasGround(false)
		);
		this.addDispatch(
			new WorldTypeFXEmpty(WorldTypes.EMPTY)
				.setCloudHeight(108.0F)
				.setHasGround(false)
		);
		this.addDispatch(
			new WorldTypeFXOverworld(WorldTypes.OVERWORLD_EXTENDED)
				.setHasAurora(true)
		);
		this.addDispatch(
			new WorldTypeFXOverworld(WorldTypes.OVERWORLD_DEFAULT)
				.setHasAurora(true)
		);
		// Floating and amplified worlds override the derived cloud height with fixed values of 32
		// and 108.
		this.addDispatch(
			new WorldTypeFXOverworld(WorldTypes.OVERWORLD_FLOATING)
				.setHasAurora(true)
				.setCloudHeight(32)
		);
		this.addDispatch(
			new WorldTypeFXOverworld(WorldTypes.OVERWORLD_AMPLIFIED)
				.setHasAurora(true)
				.setCloudHeight(108)
		);
		this.addDispatch(
			new WorldTypeFXOverworld(WorldTypes.OVERWORLD_RETRO)
				.setHasAurora(false)
		);
		this.addDispatch(
			new WorldTypeFXOverworld(WorldTypes.OVERWORLD_ISLANDS)
				.setHasAurora(true)
		);
		this.addDispatch(
			new WorldTypeFXOverworld(WorldTypes.OVERWORLD_WINTER)
				.setHasAurora(true)
		);
		this.addDispatch(
			new WorldTypeFXOverworld(WorldTypes.OVERWORLD_WOODS)
				.setHasAurora(true)
		);
		this.addDispatch(
			new WorldTypeFXOverworld(WorldTypes.OVERWORLD_PARADISE)
				.setHasAurora(true)
		);
		this.addDispatch(
			new WorldTypeFXOverworld(WorldTypes.OVERWORLD_INLAND)
				.setHasAurora(true)
		);
		this.addDispatch(
			new WorldTypeFXOverworld(WorldTypes.OVERWORLD_CLASSIC)
				.setHasAurora(true)
		);
		this.addDispatch(
			new WorldTypeFXOverworld(WorldTypes.OVERWORLD_INDEV)
				.setHasAurora(true)
		);
		this.addDispatch(
			new WorldTypeFXOverworld(WorldTypes.OVERWORLD_SKYBLOCK)
				.setHasAurora(true)
		);
		// No setters are called, so this entry keeps all base defaults: clouds, sky and ground on,
		// aurora off, and the derived cloud height.
		this.addDispatch(
			new WorldTypeFX(WorldTypes.OVERWORLD_HELL)
		);
		this.addDispatch(
			new WorldTypeFX(WorldTypes.FLAT)
				.setHasAurora(false)
				.setCloudHeight(236)
		);
		// Both nether types use the nether fog logic and turn off clouds and sky.
		this.addDispatch(
			new WorldTypeFXNether(WorldTypes.NETHER_DEFAULT)
				.setHasClouds(false)
				.setHasSky(false)
		);
		this.addDispatch(
			new WorldTypeFXNether(WorldTypes.NETHER_SKYBLOCK)
				.setHasClouds(false)
				.setHasSky(false)
		);
		// Drift clouds sit very low, at 8, and no ground is drawn.
		this.addDispatch(
			new WorldTypeFXDrift(WorldTypes.DRIFT_DEFAULT)
				.setCloudHeight(8.0F)
				.setHasGround(false)
		);
	}

	/**
	 * Shorthand that keys the entry by the world type stored in the FX itself.
	 */
	public void addDispatch(WorldTypeFX worldTypeFX) {
		this.addDispatch(worldTypeFX.worldType, worldTypeFX);
	}

	@Override
	public void addDispatch(WorldType key, WorldTypeFX value) {
		// The duplicate check runs only when the JVM has assertions enabled; otherwise the call
		// goes straight to the superclass.
		assert !this.dispatches.containsKey(key) : "WorldType " + key.getLanguageKey() + " is already assigned a WorldTypeFX! " + value.getClass();
		super.addDispatch(key, value);
	}

	@Override
	protected WorldTypeFX getDefault() {
		// This fallback works only because EMPTY is registered in the constructor; if that entry
		// were removed, the map lookup would find nothing.
		return this.dispatches.get(WorldTypes.EMPTY);
	}
}
