// Stand-in for the host game's ChatEmotes.
package net.minecraft.core.net;

public class ChatEmotes {}
