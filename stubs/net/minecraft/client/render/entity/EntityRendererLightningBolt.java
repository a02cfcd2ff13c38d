// Stand-in for the host game's lightning bolt renderer: drawn as its box.
package net.minecraft.client.render.entity;

public class EntityRendererLightningBolt extends EntityRendererDefault {
}
