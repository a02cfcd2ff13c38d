package net.minecraft.client.gui.modelviewer.categories.entries.particle;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.Screen;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.world.World;

/**
 * One particle the particle category can spawn. Button positions are offsets from the right
 * screen edge and from just below the category's own fields.
 */
public abstract class ParticleEntry {
	public abstract String getParticleName(I18n translator);

	public abstract List<ButtonElement> getEntryButtons(Minecraft mc, Screen parentScreen);

	public abstract void spawnParticle(Minecraft mc, World world, double x, double y, double z);

	public abstract void onOpen();

	public abstract void onClose();
}
