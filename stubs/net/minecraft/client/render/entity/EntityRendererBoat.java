// Stand-in for the host game's boat renderer: drawn as its box.
package net.minecraft.client.render.entity;

public class EntityRendererBoat extends EntityRendererDefault {
}
