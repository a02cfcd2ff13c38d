/*
 * A ScreenTitled made with the parent screen and the key gui.leaderboards.
 */
package net.minecraft.client.gui;

public class ScreenLeaderboards extends ScreenTitled {
    public ScreenLeaderboards(Screen parent) {
        super(parent, "gui.leaderboards");
    }
}
