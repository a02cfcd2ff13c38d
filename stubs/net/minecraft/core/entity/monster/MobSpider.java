// Stand-in for the host game's MobSpider.
package net.minecraft.core.entity.monster;

public class MobSpider {}
