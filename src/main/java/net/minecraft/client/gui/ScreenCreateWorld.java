/*
 * Builds and runs the single-player world-creation form: a world-name field, a seed field, and
 * buttons for game mode, cheats, world type, random name, random seed, create and cancel. Every
 * edit to the name field recomputes folderName, a save folder name that no existing world uses.
 * Mode, cheat and world-type choices are kept in fields, and updateButtons rewrites the button
 * labels and enabled flags from them after each change. Pressing create parses the seed, starts
 * either a normal world or a time-attack run, and then applies game mode, cheats and any preset
 * spawn to the new player and world. init must run before any other method, because it creates the
 * fields and buttons those methods use.
 */
package net.minecraft.client.gui;

import java.util.List;
import java.util.Random;

import net.minecraft.client.gui.popup.PopupBuilder;
import net.minecraft.client.gui.popup.PopupScreen;
import net.minecraft.client.player.controller.PlayerControllerSP;
import net.minecraft.core.data.registry.Registries;
import net.minecraft.core.item.Items;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.net.command.TextFormatting;
import net.minecraft.core.player.gamemode.Gamemode;
import net.minecraft.core.util.helper.ChatAllowedCharacters;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.Dimension;
import net.minecraft.core.world.save.ISaveFormat;
import net.minecraft.core.world.type.WorldTypeGroups;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.input.Keyboard;

public class ScreenCreateWorld extends Screen {
    /**
     * Spawn position set by runPreset, applied to the player only when mc.worldPresetName is
     * non-null at create time.
     */
    private int overrideSpawnX;
    private int overrideSpawnY;
    private int overrideSpawnZ;
    /**
     * Screen this one was opened from, shown again when Cancel (id 1) is pressed.
     */
    private Screen textField;
    private TextFieldElement textboxWorldName;
    private TextFieldElement textboxSeed;
    private ButtonElement createWorldButton;
    private ButtonElement gamemodeButton;
    private ButtonElement cheatsButton;
    private ButtonElement worldTypeButton;
    private ButtonElement buttonRandomWorldName;
    private ButtonElement buttonRandomSeed;
    private String folderName;
    /**
     * Latches on the first create press, so a second click or Enter cannot start another world.
     */
    private boolean createClicked;
    private Gamemode selectedGamemode = Gamemode.survival;
    private boolean cheatsEnabled = false;
    private WorldTypeGroups.Group worldTypeGroup = WorldTypeGroups.DEFAULT;
    /**
     * Fallback seed, shown as the seed field's placeholder and used when the field is empty, reads
     * as 0, or is in time-attack mode.
     */
    private long seed = new Random().nextLong();

    /**
     * Name and seed text saved on entering time-attack mode, so they can be put back when the mode
     * moves on; null when nothing is saved.
     */
    @Nullable
    private String worldMemory = null;
    @Nullable
    private String seedMemory = null;

    public ScreenCreateWorld(Screen parent) {
        textField = parent;
    }

    @Override
    public void tick() {
        // Advances each text field's cursor counter once per tick.
        textboxWorldName.updateCursorCounter();
        textboxSeed.updateCursorCounter();
    }

    @Override
    public void init() {
        I18n i18n = I18n.getInstance();
        Keyboard.enableRepeatEvents(true);
        buttons.clear();
        // The create button must be added first, because keyPressed sends Enter to buttons.get(0).
        buttons.add(createWorldButton = new ButtonElement(0, width / 2 - 100, height / 4 + 104 + 12, i18n.translateKey("gui.create_world.button.create_new_world")));
        buttons.add(new ButtonElement(1, width / 2 - 100, height / 4 + 128 + 12, i18n.translateKey("gui.create_world.button.cancel")));
        textboxWorldName = new TextFieldElement(this, fontRenderer, width / 2 - 100, 60, 176, 20, "", i18n.translateKey("gui.create_world.label.new_world"));
        textboxWorldName.setMaxStringLength(32);
        // Text typed on the on-screen keyboard does not pass keyPressed; the folder name follows it here.
        textboxWorldName.setTextChangeListener(field -> updateFolderName());
        // The current fallback seed is the placeholder, so an empty field shows the seed that will
        // be used.
        textboxSeed = new TextFieldElement(this, fontRenderer, width / 2 - 100, 100, 176, 20, "", Long.toString(seed));
        buttons.add(gamemodeButton = new ButtonElement(2, width / 2 - 100, 124, 98, 20, ""));
        buttons.add(cheatsButton = new ButtonElement(3, width / 2 - 100 + 102, 124, 98, 20, ""));
        buttons.add(worldTypeButton = new ButtonElement(4, width / 2 - 100, 148, ""));
        buttons.add(buttonRandomWorldName = new ButtonElement(5, width / 2 + 100 - 20, 60, 20, 20, "")
        		.setTextures("minecraft:gui/misc/button_random", "minecraft:gui/misc/button_random_highlighted", "minecraft:gui/misc/button_random")
        );
        buttons.add(buttonRandomSeed = new ButtonElement(6, width / 2 + 100 - 20, 100, 20, 20, "")
        		.setTextures("minecraft:gui/misc/button_random", "minecraft:gui/misc/button_random_highlighted", "minecraft:gui/misc/button_random")
        );
        // Labels and enabled flags start empty, and folderName starts null, until these two calls
        // fill them in from the current state.
        updateButtons();
        updateFolderName();
    }

    private void updateFolderName() {
        // Leading and trailing spaces are trimmed, and each character in
        // ChatAllowedCharacters.ALLOWED_CHARACTERS_ARRAY becomes an underscore.
        folderName = textboxWorldName.getText().trim();
        for (char c : ChatAllowedCharacters.ALLOWED_CHARACTERS_ARRAY) {
            folderName = folderName.replace(c, '_');
        }

        // A blank name, including all spaces, falls back to "New World" before the uniqueness
        // check.
        if (MathHelper.stringNullOrLengthZero(folderName)) {
            folderName = "New World";
        }

        folderName = generateUnusedFolderName(mc.getSaveFormat(), folderName);
    }

    /**
     * Adds a counter suffix until the save format has no level data under the name. The suffix is
     * always added to the original name, never piled up: if "New World" and "New World (1)" exist,
     * the loop tries "New World (1)", then returns "New World (2)".
     */
    public static String generateUnusedFolderName(ISaveFormat saveFormat, String levelName) {
        int count = 1;
        String newString = levelName;

        while (saveFormat.getLevelData(newString) != null) {
            newString = levelName + " (" + count + ")";
            ++count;
        }

        return newString;
    }

    @Override
    public void removed() {
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    protected void buttonClicked(ButtonElement button) {
        // Disabled buttons, such as those locked in time-attack mode, ignore clicks.
        if (!button.enabled) {
            return;
        }

        if (button.id == 1) {
            mc.displayScreen(textField);
        } else if (button.id == 0) {
            mc.displayScreen(null);
            if (createClicked) {
                return;
            }
            createClicked = true;
            long seed = this.seed;
            // Time-attack mode always uses the same seed text and ignores the field.
            String seedText = selectedGamemode == Gamemode.timeAttack ? "TIME-ATTACK-FIXED-SEED" : textboxSeed.getText();
            // Seed rules: empty text keeps this.seed; numeric text is used as the seed unless it
            // is 0, which also keeps this.seed; any other text uses its String hash, so "abc"
            // gives 96354.
            if (!MathHelper.stringNullOrLengthZero(seedText)) {
                try {
                    long parsedSeed = Long.parseLong(seedText);
                    if (parsedSeed != 0) {
                        seed = parsedSeed;
                    }
                } catch (NumberFormatException e) {
                    seed = seedText.hashCode();
                }
            }

            // The single-player controller must be in place before the world starts.
            mc.playerController = new PlayerControllerSP(mc);

            // The raw field text becomes the display name, while folderName is the sanitised,
            // unique folder.
            String worldName = textboxWorldName.getText();
            if (worldName.isEmpty()) {
                worldName = I18n.getInstance().translateKey("gui.create_world.label.new_world");
            }

            if (selectedGamemode == Gamemode.timeAttack) {
                mc.startTimeAttack(seed);
            } else {
                mc.startWorld(folderName, worldName, seed, worldTypeGroup);
            }

            // Game mode, items, spawn and cheats are set only after a world start has created
            // mc.thePlayer and mc.currentWorld.
            mc.thePlayer.setGamemode(selectedGamemode);

            if (selectedGamemode == Gamemode.adventure) {
                mc.thePlayer.inventory.insertItem(Items.TOOL_AXE_WOOD.getDefaultStack(), true);
            }

            if (mc.worldPresetName != null) {
                mc.thePlayer.setPos(overrideSpawnX, overrideSpawnY, overrideSpawnZ);
            }

            mc.currentWorld.getLevelData().setCheatsEnabled(cheatsEnabled);
            mc.displayScreen(null);

            if (selectedGamemode == Gamemode.timeAttack) {
                mc.thePlayer.stopWatch.start();
            }
        } else if (button == gamemodeButton) {
            I18n.getInstance();
            List<Gamemode> gamemodeList = Gamemode.getPublicGamemodes();
            // Moves to the next public game mode and wraps at the end; from the last of four modes
            // (index 3) it goes to (3 + 1) % 4 = 0. A mode not in the list gives indexOf -1 and so
            // selects the first.
            selectedGamemode = gamemodeList.get((gamemodeList.indexOf(selectedGamemode) + 1) % gamemodeList.size());

            // Changing mode resets cheats: on for creative, off for every other mode.
            cheatsEnabled = selectedGamemode == Gamemode.creative;

            if (selectedGamemode == Gamemode.timeAttack) {
                // Stores the user's text and puts fixed values in the locked fields; the world
                // type goes back to the default group.
                worldMemory = textboxWorldName.getText();
                seedMemory = textboxSeed.getText();
                worldTypeGroup = WorldTypeGroups.DEFAULT;
                textboxWorldName.setText("Time Attack!");
                textboxSeed.setText("--Fixed--");
            } else if (worldMemory != null && seedMemory != null) {
                textboxWorldName.setText(worldMemory);
                textboxSeed.setText(seedMemory);
                worldMemory = null;
                seedMemory = null;
            }

            updateButtons();
        } else if (button == cheatsButton) {
            I18n.getInstance();
            cheatsEnabled = !cheatsEnabled;
            updateButtons();
        } else if (button == worldTypeButton) {
            I18n i18n = I18n.getInstance();
            // Builds one display name and one description per world-type group from each group's
            // overworld type; the description also shows that type's registry key in gray.
            String[] keys = new String[WorldTypeGroups.GROUPS.size()];
            String[] descs = new String[WorldTypeGroups.GROUPS.size()];
            for (int i = 0; i < keys.length; i++) {
                keys[i] = i18n.translateKey(WorldTypeGroups.GROUPS.get(i).get(Dimension.OVERWORLD).getLanguageKey() + ".name");
                descs[i] = i18n.translateKey(WorldTypeGroups.GROUPS.get(i).get(Dimension.OVERWORLD).getLanguageKey() + ".desc") + "\n" + TextFormatting.GRAY + Registries.WORLD_TYPES.getKey(WorldTypeGroups.GROUPS.get(i).get(Dimension.OVERWORLD));
            }
            PopupScreen popup = new PopupBuilder(this, 150)
                .closeOnEsc(0)
                .closeOnClickOut(0)
                .withLabel("gui.create_world.label.select_world_type")
                .withList("worldTypeList", 140, keys, descs, WorldTypeGroups.GROUPS.indexOf(worldTypeGroup), true)
                .withOnCloseListener((statusCode, results) -> {
                    // Only status 1 applies the choice; the list result is an index into
                    // WorldTypeGroups.GROUPS.
                    if (statusCode == 1) {
                        worldTypeGroup = WorldTypeGroups.GROUPS.get((Integer)results.get("worldTypeList"));
                        updateButtons();
                    }
                }).build();
            mc.displayScreen(popup);
        } else if (button == buttonRandomWorldName) {
            // The random name comes from the current language, and the folder name is recomputed
            // because setText here does not go through keyPressed.
            textboxWorldName.setText(I18n.getInstance().getCurrentLanguage().getRandomWorldName());
            updateFolderName();
        } else if (button == buttonRandomSeed) {
            // A new random fallback seed is shown as the placeholder, and the field is cleared so
            // that it is the seed used.
            this.seed = new Random().nextLong();
            textboxSeed.setPlaceholder(Long.toString(this.seed));
            textboxSeed.setText("");
        }
    }

    private void updateButtons() {
        I18n i18n = I18n.getInstance();
        // Time-attack mode locks every control except the game mode, create and cancel buttons.
        buttonRandomWorldName.enabled = selectedGamemode != Gamemode.timeAttack;
        buttonRandomSeed.enabled = selectedGamemode != Gamemode.timeAttack;
        worldTypeButton.enabled = selectedGamemode != Gamemode.timeAttack;
        cheatsButton.enabled = selectedGamemode != Gamemode.timeAttack;
        textboxWorldName.isEnabled = selectedGamemode != Gamemode.timeAttack;
        textboxSeed.isEnabled = selectedGamemode != Gamemode.timeAttack;

        gamemodeButton.displayString = i18n.translateKeyAndFormat("gui.create_world.button.gamemode", i18n.translateKey(selectedGamemode.getLanguageKey() + ".name"));
        cheatsButton.displayString = i18n.translateKeyAndFormat("gui.create_world.button.cheats", i18n.translateKey(cheatsEnabled ? "gui.create_world.button.cheats.on" : "gui.create_world.button.cheats.off"));
        worldTypeButton.displayString = i18n.translateKeyAndFormat("gui.create_world.button.world_type", i18n.translateKey(worldTypeGroup.get(Dimension.OVERWORLD).getLanguageKey() + ".name"));
    }

    @Override
    public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {
        // Backspace skips the base screen handler and goes only to the focused text field.
        if (eventKey != Keyboard.KEY_BACK) {
            super.keyPressed(eventCharacter, eventKey, mx, my);
        }

        if (textboxWorldName.isFocused) {
            textboxWorldName.textboxKeyTyped(eventCharacter, eventKey);
        } else if (textboxSeed.isFocused) {
            textboxSeed.textboxKeyTyped(eventCharacter, eventKey);
        }

        // Enter acts as the create button, because that button is the first in the list.
        if (eventCharacter == '\r') {
            buttonClicked(buttons.get(0));
        }

        // Recomputed after every key, so folderName always tracks the name field.
        updateFolderName();
    }

    @Override
    public void mouseClicked(int mx, int my, int buttonNum) {
        super.mouseClicked(mx, my, buttonNum);
        textboxWorldName.mouseClicked(mx, my, buttonNum);
        textboxSeed.mouseClicked(mx, my, buttonNum);
    }

    @Override
    public void render(int mx, int my, float partialTick) {
        I18n i18n = I18n.getInstance();
        renderBackground();
        drawStringCenteredShadow(fontRenderer, i18n.translateKey("gui.create_world.label.title"), width / 2, 20, 16777215);
        drawStringShadow(fontRenderer, i18n.translateKey("gui.create_world.label.world_name"), width / 2 - 100, 47, 0xA0A0A0);
        drawStringShadow(fontRenderer, i18n.translateKey("gui.create_world.label.seed"), width / 2 - 100, 88, 0xA0A0A0);

        textboxWorldName.drawTextBox();
        textboxWorldName.updateCursor(mc, mx, my);

        textboxSeed.drawTextBox();
        textboxSeed.updateCursor(mc, mx, my);

        super.render(mx, my, partialTick);
    }

    @Override
    public void selectNextField() {
        // Tab focus switches between the two fields; if neither is focused, the name field takes
        // focus.
        if (textboxWorldName.isFocused) {
            textboxWorldName.setFocused(false);
            textboxSeed.setFocused(true);
        } else {
            textboxWorldName.setFocused(true);
            textboxSeed.setFocused(false);
        }
    }

	/**
	 * Fills in the form and creates a creative world at once; init must already have run. Cheats
	 * are not set here, so cheatsEnabled keeps its value from before.
	 */
	public void runPreset(String name, String seed, int spawnX, int spawnY, int spawnZ) {
		this.overrideSpawnX = spawnX;
		this.overrideSpawnY = spawnY;
		this.overrideSpawnZ = spawnZ;
        // fill in the form as a user would, then press the create button
        textboxWorldName.setText(name);
        textboxSeed.setText(seed);
        updateFolderName();
        selectedGamemode = Gamemode.creative;
        buttonClicked(createWorldButton);
	}
}
