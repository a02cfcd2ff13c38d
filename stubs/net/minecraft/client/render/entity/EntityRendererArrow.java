// Stand-in for the host game's arrow renderer: drawn as its box.
package net.minecraft.client.render.entity;

public class EntityRendererArrow extends EntityRendererDefault {
}
