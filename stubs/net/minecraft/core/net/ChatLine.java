// Stand-in for the host game's ChatLine.
package net.minecraft.core.net;

public class ChatLine {}
