package net.minecraft.client.gui.achievements;

import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.ScreenTitled;
import net.minecraft.core.achievement.stat.StatsCounter;

public class ScreenAchievements extends ScreenTitled {
    public ScreenAchievements(Screen parent, StatsCounter statsCounter) {
        super(parent, "gui.achievements");
    }
}
