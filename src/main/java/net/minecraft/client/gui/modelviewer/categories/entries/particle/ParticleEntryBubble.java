/*
 * Generic particle entry fixed to the "bubble" particle id.
 */
package net.minecraft.client.gui.modelviewer.categories.entries.particle;

public class ParticleEntryBubble extends ParticleEntryGeneric {
	public ParticleEntryBubble() {
		super("bubble");
	}
}
