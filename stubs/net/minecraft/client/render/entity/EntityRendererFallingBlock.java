// Stand-in for the host game's falling block renderer: drawn as its box.
package net.minecraft.client.render.entity;

public class EntityRendererFallingBlock extends EntityRendererDefault {
}
