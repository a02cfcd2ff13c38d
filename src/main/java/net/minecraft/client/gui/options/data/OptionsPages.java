/*
 * Builds every page of the options screen once, as trees of categories and components bound to the
 * live settings in Minecraft.gameSettings, and publishes them through static fields. init()
 * constructs the pages in a fixed order, and each page except DEBUG goes through register, which
 * also hands it to the OptionsPageRegistry singleton. All lambdas and render overrides read state
 * through the one cached Minecraft instance, so buttons and sliders react to the current world,
 * screen and settings when used rather than when built. A guard flag makes repeated init() calls
 * do nothing after the first.
 */
package net.minecraft.client.gui.options.data;

import com.mojang.logging.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

import net.betterthanadventure.utils.DataDumper;
import net.minecraft.client.Minecraft;
import net.minecraft.client.enums.EnumGPUVendor;
import net.minecraft.client.gui.ScreenControllerSetup;
import net.minecraft.client.gui.ScreenFontTest;
import net.minecraft.client.gui.ScreenHudDesigner;
import net.minecraft.client.gui.ScreenSoundTest;
import net.minecraft.client.gui.ScreenTextureViewer;
import net.minecraft.client.gui.achievements.ScreenAchievements;
import net.minecraft.client.gui.modelviewer.ScreenModelViewer;
import net.minecraft.client.gui.options.components.AvailableTexturePackListComponent;
import net.minecraft.client.gui.options.components.BooleanOptionComponent;
import net.minecraft.client.gui.options.components.DifficultyOptionComponent;
import net.minecraft.client.gui.options.components.FloatOptionComponent;
import net.minecraft.client.gui.options.components.FramerateOptionComponent;
import net.minecraft.client.gui.options.components.IntegerOptionComponent;
import net.minecraft.client.gui.options.components.KeyBindingComponent;
import net.minecraft.client.gui.options.components.LanguagePackListComponent;
import net.minecraft.client.gui.options.components.OptionsCategory;
import net.minecraft.client.gui.options.components.OptionsComponent;
import net.minecraft.client.gui.options.components.SearchFieldComponent;
import net.minecraft.client.gui.options.components.SelectedTexturePackListComponent;
import net.minecraft.client.gui.options.components.ShortcutComponent;
import net.minecraft.client.gui.options.components.ToggleableOptionComponent;
import net.minecraft.client.gui.options.components.TooltipPickerComponent;
import net.minecraft.client.option.enums.LightmapStyle;
import net.minecraft.client.player.controller.PlayerControllerSP;
import net.minecraft.client.sound.SoundEngine;
import net.minecraft.client.util.helper.FileOpener;
import net.minecraft.client.util.helper.JavaProcess;
import net.minecraft.client.world.WorldClient;
import net.minecraft.core.Global;
import net.minecraft.core.UnexpectedThrowable;
import net.minecraft.core.achievement.stat.Stat;
import net.minecraft.core.achievement.stat.StatList;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;

import org.useless.seedviewer.SeedViewerMain;

import paulscode.sound.SoundSystem;

/**
 * Holds only static members and is declared abstract, so nothing creates an instance; all page
 * construction goes through the static init().
 */
public abstract class OptionsPages {
    /**
     * Resolved once when the class is initialized; every component, shortcut lambda and render
     * override below reads through this field, so settings, screens and world state all come from
     * this single instance.
     */
    private static final Minecraft mc = Minecraft.getMinecraft();

    /**
     * Set by init() before any page is built, so later calls skip construction and the static page
     * fields keep pointing at the first set of pages.
     */
    private static boolean hasInit = false;

    /**
     * Each field stays null until init() has run; after that it holds the page built for it, and
     * DEBUG is the only one not passed through register.
     */
    public static OptionsPage GENERAL, PLAYER, AUDIO, VIDEO, CONTROLS, ACCESSIBILITY, ASSET_PACKS, LANGUAGE, SEARCH, DEBUG;

    /**
     * Adds the page to the registry singleton and returns the same object, so a page can be built,
     * registered and assigned to its static field in one expression.
     */
    public static OptionsPage register(OptionsPage page) {
        // The registry receives pages in the order init() calls register: GENERAL, PLAYER, AUDIO,
        // VIDEO, CONTROLS, ACCESSIBILITY, ASSET_PACKS, LANGUAGE, then SEARCH.
        OptionsPageRegistry.getInstance().register(page);
        return page;
    }

    /**
     * Must run after the Minecraft instance and its gameSettings exist, because every component
     * takes a setting object from mc.gameSettings while the pages are built.
     */
    public static void init() {
        // A second call returns here at once, so pages are neither rebuilt nor registered twice
        // with the registry.
        if (hasInit) return;
        // The flag is raised before building, so if building a page throws, later calls still
        // return early and do not retry.
        hasInit = true;

        // Each withComponent call returns its receiver, which lets a page or category be filled in
        // one chained expression; the setting objects are passed as they are, so each component
        // reads and writes the live option it was given.
        GENERAL = register(new OptionsPage("gui.options.page.general.title", new ItemStack(Blocks.GRASS_RETRO))
                .withComponent(
                        new OptionsCategory("gui.options.page.general.category.gameplay")
                                .withComponent(new FloatOptionComponent(mc.gameSettings.FoV))
                                .withComponent(new DifficultyOptionComponent(mc.gameSettings.difficulty))
                                .withComponent(new ToggleableOptionComponent<>(mc.gameSettings.placementMode))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.autoHit))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.easyBridge))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.viewBobbing))
                )

                .withComponent(
                        new OptionsCategory("gui.options.page.general.category.user_interface")
                                .withComponent(new ShortcutComponent("gui.options.page.general.button.edit_hud", () -> mc.displayScreen(new ScreenHudDesigner(mc.currentScreen))))
                                .withComponent(new IntegerOptionComponent(mc.gameSettings.guiScale))
                                .withComponent(new FloatOptionComponent(mc.gameSettings.screenPadding))
                                .withComponent(new TooltipPickerComponent(mc.gameSettings.tooltipStyle))
                                .withComponent(new ToggleableOptionComponent<>(mc.gameSettings.font))
                                .withComponent(new ToggleableOptionComponent<>(mc.gameSettings.chatVisibility))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.fpsInOverlay))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.versionInOverlay))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.foodHealthRegenOverlay))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.armorDurabilityOverlay))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.heldItemCountOverlay))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.heldItemTooltips))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.alwaysShowDescriptions))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.hideUndiscoveredItems))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.dynamicCursor))
                )

                .withComponent(
                        new OptionsCategory("gui.options.page.general.category.miscellaneous")
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.discordRichPresence))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.enableItemClumping))
                                .withComponent(new FloatOptionComponent(mc.gameSettings.autosaveTimer))
                )

                .withComponent(new ShortcutComponent("gui.options.page.general.button.open_worlds_folder", () -> FileOpener.open(new File(mc.getMinecraftDir(), "saves"))))
                .withComponent(new ShortcutComponent("gui.options.page.general.button.open_screenshots_folder", () -> {
                    // The screenshots folder is resolved inside the game directory each time the
                    // button is pressed, not once at build time.
                    File f = new File(mc.getMinecraftDir(), "screenshots");
                    // Creates the folder and any missing parents before opening it; if the folder
                    // already exists mkdirs returns false and nothing changes, and its result is
                    // ignored either way.
                    f.mkdirs();
                    // Runs only after mkdirs, so the folder is in place by the time FileOpener is
                    // asked to open it.
                    FileOpener.open(f);
                }))
        );

        // A single category of boolean switches, one per player option held in gameSettings.
        PLAYER = register(new OptionsPage("gui.options.page.player.title", new ItemStack(Blocks.STONE))
                .withComponent(
                        new OptionsCategory("gui.options.page.player.category.player")
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.playerLeftHanded))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.playerCape))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.playerHat))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.playerJacket))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.playerSleeveLeft))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.playerSleeveRight))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.playerPantLeft))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.playerPantRight))
                )
        );

        // Subtitles and mute-on-lost-focus come first, followed by one float slider per volume
        // setting, starting with the master volume.
        AUDIO = register(new OptionsPage("gui.options.page.audio.title", new ItemStack(Items.RECORD_CAT))
                .withComponent(
                        new OptionsCategory("gui.options.page.audio.category.audio")
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.subtitles))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.muteOnLostFocus))
                                .withComponent(new FloatOptionComponent(mc.gameSettings.masterVolume))
                                .withComponent(new FloatOptionComponent(mc.gameSettings.musicVolume))
                                .withComponent(new FloatOptionComponent(mc.gameSettings.worldSoundsVolume))
                                .withComponent(new FloatOptionComponent(mc.gameSettings.weatherSoundsVolume))
                                .withComponent(new FloatOptionComponent(mc.gameSettings.entitySoundsVolume))
                                .withComponent(new FloatOptionComponent(mc.gameSettings.caveSoundsVolume))
                                .withComponent(new FloatOptionComponent(mc.gameSettings.guiSoundsVolume))
                )
        );

        // One component instance is created up front because its placement depends on the GPU
        // vendor: the two ternaries below are complementary, so on an INTEL vendor it is offered
        // to the debug settings category and the video visuals slot gets null, and on any other
        // vendor the reverse happens.
        final OptionsComponent lightmapComponent = new ToggleableOptionComponent<>(mc.gameSettings.lightmapStyle);

        // Groups graphics, performance, post-processing and visuals settings; the visuals category
        // is where the brightness slider is tied to the lightmap style.
        VIDEO = register(new OptionsPage("gui.options.page.video.title", new ItemStack(Items.FLAG))
                .withComponent(
                        new OptionsCategory("gui.options.page.video.category.graphics")
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.fullscreen))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.borderlessFullscreen))
                                .withComponent(new ToggleableOptionComponent<>(mc.gameSettings.renderScale))
                                .withComponent(new ToggleableOptionComponent<>(mc.gameSettings.fancyGraphics))
                                .withComponent(new ToggleableOptionComponent<>(mc.gameSettings.renderDistance))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.ambientOcclusion))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.connectedGlass))
                                .withComponent(new ToggleableOptionComponent<>(mc.gameSettings.mipmapLevels))
                                .withComponent(new ToggleableOptionComponent<>(mc.gameSettings.mipmapType))
                                .withComponent(new ToggleableOptionComponent<>(mc.gameSettings.colorblindnessFix))
                )

                .withComponent(
                        new OptionsCategory("gui.options.page.video.category.performance")
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.enableVsync))
                                .withComponent(new FramerateOptionComponent(mc.gameSettings.customFpsLimit))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.advancedOpenGL))
                )

                .withComponent(
                        new OptionsCategory("gui.options.page.video.category.post_processing")
                                .withComponent(new FloatOptionComponent(mc.gameSettings.gamma))
                                .withComponent(new FloatOptionComponent(mc.gameSettings.colorCorrection))
                                .withComponent(new FloatOptionComponent(mc.gameSettings.fxaa))
                                .withComponent(new ToggleableOptionComponent<>(mc.gameSettings.bloom))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.heatHaze))
                )

                .withComponent(
                        new OptionsCategory("gui.options.page.video.category.visuals")
                                .withComponent(Minecraft.GPU_VENDOR == EnumGPUVendor.INTEL ? null : lightmapComponent)
                                .withComponent(new FloatOptionComponent(mc.gameSettings.brightness) {
                                    // An anonymous subclass so the brightness slider can recompute
                                    // its enabled state every time it is drawn.
                                    @Override
                                    public void render(int x, int y, int width, int relativeMouseX, int relativeMouseY) {
                                        // Evaluated on each render, so switching lightmapStyle to
                                        // DISABLED greys out the brightness slider on the next
                                        // frame, and picking any other style enables it again
                                        // without rebuilding the page.
                                        slider.enabled = mc.gameSettings.lightmapStyle.value != LightmapStyle.DISABLED;
                                        // The enabled flag is set before delegating, so the parent
                                        // render draws the slider in its current state.
                                        super.render(x, y, width, relativeMouseX, relativeMouseY);
                                    }
                                })
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.fovModification))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.screenMotionEffects))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.fog))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.biomeWater))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.treeShadows))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.vignette))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.items3D))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.clouds))
                                .withComponent(new FloatOptionComponent(mc.gameSettings.cloudHeight))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.aurora))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.slimeParticles))
                                .withComponent(new FloatOptionComponent(mc.gameSettings.blockOutlineWidth))
                )
        );

        // Built from mouse and keyboard switches, controller settings with a shortcut to the
        // controller setup screen, then categories of key bindings grouped by purpose.
        CONTROLS = register(new OptionsPage("gui.options.page.controls.title", new ItemStack(Items.BOAT))
                .withComponent(
                        new OptionsCategory("gui.options.page.controls.category.mouse")
                                .withComponent(new FloatOptionComponent(mc.gameSettings.mouseSensitivity))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.invertMouse))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.rawMouseInput))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.enableItemDragging))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.smoothCamera))
                                .withComponent(new FloatOptionComponent(mc.gameSettings.flightSmoothness))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.turnWithVehicle))
                )

                .withComponent(
                        new OptionsCategory("gui.options.page.controls.category.keyboard")
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.sneakToggle))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.swapCraftingButtons))
                )

                .withComponent(
                        new OptionsCategory("gui.options.page.controls.category.controller")
                                .withComponent(new ShortcutComponent("gui.options.page.controls.button.controller_setup", () -> mc.displayScreen(new ScreenControllerSetup(mc.currentScreen))))
                                .withComponent(new FloatOptionComponent(mc.gameSettings.controllerSensitivity))
                                .withComponent(new FloatOptionComponent(mc.gameSettings.controllerMenuSensitivity))
                                .withComponent(new FloatOptionComponent(mc.gameSettings.controllerDeadzoneLeft))
                                .withComponent(new FloatOptionComponent(mc.gameSettings.controllerDeadzoneRight))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.controllerSwapShoulderButtons))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.controllerSwapAB))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.controllerSwapXY))
                )

                .withComponent(
                        new OptionsCategory("gui.options.page.controls.category.interactions")
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyAttack))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyInteract))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyPickBlock))
                )

                .withComponent(
                        new OptionsCategory("gui.options.page.controls.category.movement")
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyForward))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyBack))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyLeft))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyRight))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyJump))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keySneak))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyFly))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyAutoWalk))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyEasyBridge))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keySprint))
                )

                .withComponent(
                        new OptionsCategory("gui.options.page.controls.category.user_interface")
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.forceOnscreenKeyboard))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyInventory))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyChat))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyCommand))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyGuidebook))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyShowRecipe))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyShowUsage))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyDescription))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyOpenAchievements))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyOpenStatistics))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyPlayerList))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyHideGui))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyToggleDebug))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyToggleOverlay))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keySortInventory))
                )

                .withComponent(
                        new OptionsCategory("gui.options.page.controls.category.hotbar")
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyHotBarLeft))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyHotBarRight))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyHotBarSwitch))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyDrop))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyHotBarSlot1))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyHotBarSlot2))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyHotBarSlot3))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyHotBarSlot4))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyHotBarSlot5))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyHotBarSlot6))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyHotBarSlot7))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyHotBarSlot8))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyHotBarSlot9))
                )

                .withComponent(
                        new OptionsCategory("gui.options.page.controls.category.view")
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyLookLeft))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyLookRight))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyLookUp))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyLookDown))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyCenterView))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyZoom))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyCinematicCamera))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keySwitchPerspective))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyPhotoMode))
                )

                .withComponent(
                        new OptionsCategory("gui.options.page.controls.category.miscellaneous")
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyToggleFog))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyToggleGamma))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyLockRotation))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyScreenshot))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyShowConsole))
                )
        );

        // Reuses setting objects already shown on other pages, such as subtitles, guiScale,
        // screenPadding and viewBobbing, wrapped in new component instances, so changing a value
        // here changes the same option those pages display.
        ACCESSIBILITY = register(new OptionsPage("gui.options.page.accessibility.title", new ItemStack(Items.WAND_MONSTER_SPAWNER))
                .withComponent(
                        new OptionsCategory("gui.options.page.accessibility.category.accessibility")
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.subtitles))
                                .withComponent(new IntegerOptionComponent(mc.gameSettings.guiScale))
                                .withComponent(new FloatOptionComponent(mc.gameSettings.screenPadding))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.viewBobbing))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.fovModification))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.screenMotionEffects))
                                .withComponent(new ToggleableOptionComponent<>(mc.gameSettings.colorblindnessFix))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.turnWithVehicle))
                )
        );

        // The open-folder shortcut sits above the texture option category, and the apply shortcut
        // sits between those options and the lists of selected and available packs.
        ASSET_PACKS = register(new OptionsPage("gui.options.page.asset_packs.title", new ItemStack(Items.PAINTING))
                .withComponent(new ShortcutComponent("gui.options.page.asset_packs.button.open_folder", () -> FileOpener.open(new File(mc.getMinecraftDir(), "texturepacks"))))
                .withComponent(
                        new OptionsCategory("gui.options.page.asset_packs.category.textures")
                                .withComponent(new ToggleableOptionComponent<>(mc.gameSettings.animations))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.customAnimations))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.mobVariants))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.customLightmap))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.enableHolidayTextures))
                )
                .withComponent(new ShortcutComponent("gui.options.page.asset_packs.button.apply", () -> mc.texturePackList.refreshIfReady()))
                .withComponent(
                        new OptionsCategory("gui.options.page.asset_packs.category.asset_packs.selected")
                                .withComponent(new SelectedTexturePackListComponent())
                )
                .withComponent(
                        new OptionsCategory("gui.options.page.asset_packs.category.asset_packs.available")
                                .withComponent(new AvailableTexturePackListComponent())
                )
        );

        // Shows one shortcut that opens the languages folder under the game directory, followed by
        // a category holding the language pack list.
        LANGUAGE = register(new OptionsPage("gui.options.page.language_packs.title", new ItemStack(Items.BOOK))
                .withComponent(new ShortcutComponent("gui.options.page.language_packs.button.open_folder", () -> FileOpener.open(new File(mc.getMinecraftDir(), "languages"))))
                .withComponent(
                        new OptionsCategory("gui.options.page.language_packs.category.language_packs")
                                .withComponent(new LanguagePackListComponent())
                )
        );

        // Holds a single search field directly on the page, with no surrounding category.
        SEARCH = register(new OptionsPage("gui.options.page.search.title", new ItemStack(Blocks.GLASS))
                .withComponent(new SearchFieldComponent())
        );

        // Built the same way as the other pages but not passed to register, so this method does
        // not add it to OptionsPageRegistry and it is reachable here only through the DEBUG field.
        DEBUG = new OptionsPage("gui.options.page.debug.title", Blocks.BEDROCK.getDefaultStack())
                .withComponent(
                        new OptionsCategory("gui.options.page.debug.category.controls")
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyToggleTextureAtlas))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyToggleDebug))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyShowShortcuts))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyReload))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keySwitchGamemode))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyDumpTextures))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyFullbright))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyLightmaps))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyCollisionBoxes))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyChunkBorders))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyClearChat))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyPauseLostFocus))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyToggleItemInfo))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyReloadChunks))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keySmoothLighting))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyReleaseCursor))
                                .withComponent(new KeyBindingComponent(mc.gameSettings.keyLoadChunksQuickly))
                )

                .withComponent(
                        new OptionsCategory("gui.options.page.debug.category.settings")
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.developerMode))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.alphaMenu))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.lockCamera))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.showDebugScreen))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.showFrameTimes))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.showChunkBorders))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.showCollisionBoxes))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.showItemDebugInfo))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.disableCrashHandler))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.startInFullscreen))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.disableShaders))
                                .withComponent(Minecraft.GPU_VENDOR == EnumGPUVendor.INTEL ? lightmapComponent : null)
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.loadAllSounds))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.allowSoundOverrides))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.downloadSoundfiles))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.enableDevResourceLoading))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.devModels))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.bypassWorldSafety))
                                .withComponent(new BooleanOptionComponent(mc.gameSettings.enableMultiDrawRendering))
                )

                .withComponent(
                        new OptionsCategory("gui.options.page.debug.category.utility")
                                .withComponent(new ShortcutComponent("gui.options.page.debug.button.open.model_viewer", () -> {
                                    // A fresh single-player controller is installed before the
                                    // world change, so the empty world is loaded with that
                                    // controller in place.
                                    mc.playerController = new PlayerControllerSP(mc);
                                    // Switches to the empty client world with a loading message;
                                    // the viewer screen is shown only after this call returns.
                                    mc.changeWorld(WorldClient.EMPTY_WORLD, "Loading Model Viewer");
                                    // Shown last, after the controller and world are already set
                                    // for the model viewer.
                                    mc.displayScreen(new ScreenModelViewer());
                                }) {
                                    // Overrides render so the button's enabled state follows
                                    // whether a world is loaded.
                                    @Override
                                    public void render(int x, int y, int width, int relativeMouseX, int relativeMouseY) {
                                        // The button is enabled only while no world is loaded,
                                        // because its click handler replaces the player controller
                                        // and the current world.
                                        button.enabled = OptionsPages.mc.currentWorld == null;
                                        super.render(x, y, width, relativeMouseX, relativeMouseY);
                                    }
                                })
                                .withComponent(new ShortcutComponent("gui.options.page.debug.button.open.sound_test", () -> mc.displayScreen(new ScreenSoundTest(mc.currentScreen))))
                                .withComponent(new ShortcutComponent("gui.options.page.debug.button.open.texture_viewer", () -> mc.displayScreen(new ScreenTextureViewer(mc.currentScreen))))
                                .withComponent(new ShortcutComponent("gui.options.page.debug.button.open.biome_finder", () -> {
                                    // Runs JavaProcess.exec on a new thread, so the time it takes
                                    // does not hold up the thread that handled the button click.
                                    new Thread(() -> {
                                        try {
                                            // Runs SeedViewerMain with an empty argument list;
                                            // exec declares IOException and InterruptedException,
                                            // both caught below.
                                            JavaProcess.exec(SeedViewerMain.class, Collections.emptyList());
                                        } catch (IOException | InterruptedException e) {
                                            // Either failure is only logged, with an empty message
                                            // and the exception attached, and the thread then
                                            // ends.
                                            LogUtils.getLogger().error("", e);
                                        }
                                    }).start();

                                    // Runs right after the thread is started, without waiting for
                                    // it, so the external process may still be starting or running
                                    // when this assignment happens.
                                    Global.accessor = mc;
                                }))
                                .withComponent(new ShortcutComponent("gui.options.page.debug.button.open.font_tester", () -> mc.displayScreen(new ScreenFontTest(mc.currentScreen))))
                                .withComponent(new ShortcutComponent("gui.options.page.debug.button.open.datadumper", () -> {
                                    // Runs the dumper with an empty argument array on the same
                                    // thread as the click, so the folder below is opened only
                                    // after main returns.
                                    DataDumper.main(new String[]{});
                                    // Opens the infodump folder under the game directory; unlike
                                    // the screenshots shortcut, no mkdirs call happens here first.
                                    FileOpener.open(new File(mc.getMinecraftDir(), "infodump"));

                                    // Assigned after the dump and the folder opening have both
                                    // finished.
                                    Global.accessor = mc;
                                }))
                                .withComponent(new ShortcutComponent("gui.options.page.debug.button.open.achievements", () -> mc.displayScreen(new ScreenAchievements(mc.currentScreen, mc.statsCounter))))
                )

                .withComponent(
                        new OptionsCategory("gui.options.page.debug.category.test")
                                .withComponent(new ShortcutComponent("gui.options.page.debug.button.music.skip", () -> {
                                    // The sound system is fetched fresh on each click, and the
                                    // stop call is skipped when it is null.
                                    SoundSystem soundSystem = SoundEngine.getSoundSystem();
                                    // Stops whatever is playing on the source named BgMusic, when
                                    // the sound system exists.
                                    if (soundSystem != null) soundSystem.stop("BgMusic");
                                    // The music countdown is overwritten before the tick below, so
                                    // that tick runs with this value instead of the remaining
                                    // delay.
                                    mc.sndManager.ticksBeforeMusic = -1;
                                    // Ticks the sound manager once straight away, so it sees the
                                    // new countdown value without waiting for the next game tick.
                                    mc.sndManager.tick();
                                }))
                                .withComponent(new ShortcutComponent("gui.options.page.debug.button.cheat", () -> mc.currentWorld.getLevelData().setCheatsEnabled(true)) {
                                    // Overrides render so the cheat button is enabled or disabled
                                    // on every frame.
                                    @Override
                                    public void render(int x, int y, int width, int relativeMouseX, int relativeMouseY) {
                                        // Enabled only when a world is loaded and it is not
                                        // client-side; the click handler calls mc.currentWorld
                                        // without a null check of its own, so it depends on this
                                        // state.
                                        button.enabled = OptionsPages.mc.currentWorld != null && !OptionsPages.mc.currentWorld.isClientSide;
                                        super.render(x, y, width, relativeMouseX, relativeMouseY);
                                    }
                                })
                                .withComponent(new ShortcutComponent("gui.options.page.debug.button.wipestats", () -> mc.statsCounter.wipe("I want to delete all the saved stats")))
                                .withComponent(new ShortcutComponent("gui.options.page.debug.button.unlockedall", () -> {
                                    // With no player the button does nothing, because every stat
                                    // below is read from and written to the player.
                                    if (mc.thePlayer == null) return;
                                    // For each stat, passes 1 to addStat when getStat returns 0
                                    // and passes 0 otherwise; for example a stat at 0 gets 1 added
                                    // and ends at 1, while a stat at 5 gets 0 added and stays at
                                    // 5.
                                    for (Stat stat : StatList.getAllStats())
                                        mc.thePlayer.addStat(stat, mc.thePlayer.getStat(stat) == 0 ? 1 : 0);
                                }))
                                .withComponent(new ShortcutComponent("gui.options.page.debug.button.crash.soft", () -> {
                                    // Throws a runtime exception straight out of the click
                                    // handler; how it is reported depends on whichever code
                                    // invoked the shortcut.
                                    throw new RuntimeException("Test Soft Exception");
                                }))
                                .withComponent(new ShortcutComponent("gui.options.page.debug.button.crash.hard", () -> {
                                    // Shows the crash report in the game window first, built from
                                    // a new Error labelled as a test hard exception, before any
                                    // state is changed.
                                    Minecraft.getMinecraft().gameWindow.displayCrashReport(new UnexpectedThrowable("Test Hard Exception", new Error()), -1);
                                    // Marks the game as crashed after the report is displayed and
                                    // before the Error is thrown below.
                                    Minecraft.getMinecraft().hasCrashed = true;
                                    // Throws a plain Error after the report and the flag are in
                                    // place, so it ends the handler the same way a real failure
                                    // would.
                                    throw new Error();
                                }))
                                .withComponent(new ShortcutComponent("gui.options.page.debug.button.garbage_collect", System::gc))
                );
    }
}
