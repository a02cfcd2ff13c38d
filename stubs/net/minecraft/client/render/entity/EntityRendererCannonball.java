// Stand-in for the host game's cannonball renderer: drawn as its box.
package net.minecraft.client.render.entity;

public class EntityRendererCannonball extends EntityRendererDefault {
}
