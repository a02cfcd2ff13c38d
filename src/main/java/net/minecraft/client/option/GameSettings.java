/*
 * Holds the client's settings as Option and KeyBinding objects, turns their values into display
 * text, reacts when one changes, and reads and writes them as name:value lines in options.txt.
 * Fields start at their defaults; init then calls loadOptions to overwrite them from the file and
 * saveOptions to write the merged result back. Both file methods walk the static options and keys
 * lists, which one list each serves for every GameSettings instance, plus a single hudLayout line
 * handled through HudComponents.INSTANCE. getDisplayString and optionChanged choose their
 * behaviour by comparing the given option's identity against these fields, so callers must pass
 * the very objects held here. optionChanged pushes new values into the running client through mc,
 * reaching the renderer, texture manager, window, player and input handlers.
 */
package net.minecraft.client.option;

import com.mojang.logging.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.ScaledResolution;
import net.minecraft.client.discord.RichPresenceHandlerThread;
import net.minecraft.client.gui.TooltipElement;
import net.minecraft.client.gui.hud.component.HudComponents;
import net.minecraft.client.gui.options.ScreenOptions;
import net.minecraft.client.input.InputDevice;
import net.minecraft.client.option.enums.Colorblindness;
import net.minecraft.client.option.enums.LightmapStyle;
import net.minecraft.client.option.enums.MipmapType;
import net.minecraft.client.option.enums.RenderScale;
import net.minecraft.client.render.font.Fonts;
import net.minecraft.core.enums.ChatVisibility;
import net.minecraft.core.enums.Difficulty;
import net.minecraft.core.enums.PlacementMode;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.sound.SoundCategory;
import net.minecraft.core.util.helper.Color;
import net.minecraft.core.util.helper.ITranslatable;

import org.lwjgl.input.Keyboard;
import org.slf4j.Logger;

/**
 * Game effects, world, and player options
 */
public class GameSettings {

	private static final Logger LOGGER = LogUtils.getLogger();
	/**
	 * Translation keys indexed directly by animations.value in getDisplayString, so that option's
	 * value must stay within 0 to 2 or the lookup throws ArrayIndexOutOfBoundsException.
	 */
	private static final String[] ANIMATIONS = {"options.animations.off", "options.animations.procedural", "options.animations.custom"};

	/**
	 * Client handle used by optionChanged to reach the world, player, renderer, window and input
	 * objects, and by getDisplayString for the monitor refresh rate.
	 */
	public final Minecraft mc;
	/**
	 * Target of both loadOptions and saveOptions; the constructor always points it at options.txt
	 * inside the directory it is given.
	 */
	private final File optionsFile;

	public OptionInteger windowWidth = new OptionInteger(this, "windowWidth", 854);
	public OptionInteger windowHeight = new OptionInteger(this, "windowHeight", 480);
	/**
	 * Each volume option is tied to a SoundCategory; masterVolume and guiSoundsVolume both pass
	 * GUI_SOUNDS.
	 */
	public OptionVolume masterVolume = new OptionVolume(this, "sound.master", 1.0F, SoundCategory.GUI_SOUNDS);
	public OptionVolume musicVolume = new OptionVolume(this, "sound.music", 1.0F, SoundCategory.MUSIC);
	public OptionVolume worldSoundsVolume = new OptionVolume(this, "sound.world", 1.0F, SoundCategory.WORLD_SOUNDS);
	public OptionVolume entitySoundsVolume = new OptionVolume(this, "sound.entity", 1.0F, SoundCategory.ENTITY_SOUNDS);
	public OptionVolume caveSoundsVolume = new OptionVolume(this, "sound.cave", 1.0F, SoundCategory.CAVE_SOUNDS);
	public OptionVolume guiSoundsVolume = new OptionVolume(this, "sound.gui", 1.0F, SoundCategory.GUI_SOUNDS);
	public OptionVolume weatherSoundsVolume = new OptionVolume(this, "sound.weather", 1.0F, SoundCategory.WEATHER_SOUNDS);
	/**
	 * getDisplayString shows this as value times 100 plus 30 degrees, truncated, so 0.4 reads as
	 * 70°; exactly 0 and exactly 1 get the min and max labels instead.
	 */
	public OptionFloat FoV = new OptionFloat(this, "fov", 0.40140846F);
	public OptionFloat mouseSensitivity = new OptionFloat(this, "mouseSensitivity", 0.5F);
	/**
	 * Displayed as value times 100 percent, so 0.25 reads as 25%.
	 */
	public OptionFloat screenPadding = new OptionFloat(this, "screenPadding", 0.0F);
	/**
	 * Displayed as value times 200 percent, so the default 0.5 reads as 100%.
	 */
	public OptionFloat gamma = new OptionFloat(this, "gamma", 0.5F);
	/**
	 * Displayed as value times 200; the default 0.5 gives 100 and shows the default label, while 0
	 * and 1 show the min and max labels.
	 */
	public OptionFloat brightness = new OptionFloat(this, "brightness", 0.5F);
	public OptionFloat fxaa = new OptionFloat(this, "fxaa", 0.0F);
	public OptionFloat controllerSensitivity = new OptionFloat(this, "controllerSensitivity", 0.5F);
	public OptionFloat controllerMenuSensitivity = new OptionFloat(this, "controllerMenuSensitivity", 0.5F);
	public OptionFloat controllerDeadzoneLeft = new OptionFloat(this, "controllerDeadzoneL", 0.25F);
	public OptionFloat controllerDeadzoneRight = new OptionFloat(this, "controllerDeadzoneR", 0.25F);
	public OptionFloat blockOutlineWidth = new OptionFloat(this, "blockOutlineWidth", 0.25F);
	public OptionFloat flightSpeed = new OptionFloat(this, "flightSpeed", 0.5F);
	public OptionFloat flightSmoothness = new OptionFloat(this, "flightSmoothness", 0.5F);
	public OptionBoolean invertMouse = new OptionBoolean(this, "invertYMouse", false);
	public OptionBoolean rawMouseInput = new OptionBoolean(this, "rawMouseInput", false);
	public OptionBoolean viewBobbing = new OptionBoolean(this, "bobView", true);
	public OptionBoolean advancedOpenGL = new OptionBoolean(this, "advancedOpengl", false);
	/**
	 * getDisplayString reads value 1 as fancy and any other value as fast; a change makes
	 * optionChanged rebuild the world render through renderGlobal.allChanged.
	 */
	public OptionRange fancyGraphics = new OptionRange(this, "fancyGraphics", 1, 2);
	public OptionBoolean treeShadows = new OptionBoolean(this, "treeShadows", true);
	public OptionBoolean connectedGlass = new OptionBoolean(this, "connectedGlass", false);
	public OptionBoolean ambientOcclusion = new OptionBoolean(this, "ambientOcclusion", true);
	public OptionBoolean items3D = new OptionBoolean(this, "3Ditems", false);
	public OptionBoolean smoothCamera = new OptionBoolean(this, "smoothCamera", false);
	public OptionBoolean lockCamera = new OptionBoolean(this, "lockCamera", false);
	public OptionBoolean biomeWater = new OptionBoolean(this, "biomeWater", true);
	public OptionBoolean vignette = new OptionBoolean(this, "vignette", true);
	public OptionBoolean showPlayerList = new OptionBoolean(this, "showPlayerList", false);
	public OptionBoolean slimeParticles = new OptionBoolean(this, "slimeParticles", true);
	public OptionBoolean disableShaders = new OptionBoolean(this, "disableShaders", false);
	public OptionString shaderOverride = new OptionString(this, "shaderOverride", "");

	public OptionBoolean autoHit = new OptionBoolean(this, "autoHit", true);
	public OptionBoolean easyBridge = new OptionBoolean(this, "easyBridge", true);
	public OptionBoolean foodHealthRegenOverlay = new OptionBoolean(this, "foodHealthRegenOverlay", true);
	public OptionBoolean fpsInOverlay = new OptionBoolean(this, "fpsInOverlay", false);
	public OptionBoolean versionInOverlay = new OptionBoolean(this, "versionInOverlay", false);
	public OptionBoolean controllerSwapShoulderButtons = new OptionBoolean(this, "controllerSwapShoulderButtons", false);
	public OptionBoolean controllerSwapAB = new OptionBoolean(this, "controllerSwapAB", false);
	public OptionBoolean controllerSwapXY = new OptionBoolean(this, "controllerSwapXY", false);
	public OptionBoolean clouds = new OptionBoolean(this, "clouds", true);
	/**
	 * Displayed as value times 100 plus 100 percent, so 0 gives 100 and shows the default label
	 * and 0.5 shows 150%.
	 */
	public OptionFloat cloudHeight = new OptionFloat(this, "cloudHeight", 0.0F);
	public OptionBoolean armorDurabilityOverlay = new OptionBoolean(this, "armorDurabilityOverlay", false);
	public OptionBoolean armorProtectionOverlay = new OptionBoolean(this, "armorProtectionOverlay", true);
	public OptionBoolean heldItemCountOverlay = new OptionBoolean(this, "heldItemCountOverlay", false);
	public OptionBoolean pauseOnLostFocus = new OptionBoolean(this, "pauseOnLostFocus", true);
	public OptionBoolean showDebugScreen = new OptionBoolean(this, "showDebugScreen", false);
	public OptionBoolean showFrameTimes = new OptionBoolean(this, "showFrameTimes", false);
	public OptionBoolean showItemDebugInfo = new OptionBoolean(this, "showItemDebugInfo", false);
	public OptionBoolean showChunkBorders = new OptionBoolean(this, "showChunkBorders", false);
	public OptionBoolean showCollisionBoxes = new OptionBoolean(this, "showCollisionBoxes", false);
	public OptionBoolean swapCraftingButtons = new OptionBoolean(this, "swapCraftingButtons", false);
	public OptionBoolean forceOnscreenKeyboard = new OptionBoolean(this, "forceOnscreenKeyboard", false);
	public OptionEnum<PlacementMode> placementMode = (OptionEnum<PlacementMode>) new OptionEnum<>(this, "placementMode", PlacementMode.class, PlacementMode.DEFAULT).setIsSlider(false);
	public OptionBoolean discordRichPresence = new OptionBoolean(this, "discordRichPresence", false);
	public OptionImmersiveMode immersiveMode = new OptionImmersiveMode(this);
	public OptionColor guiBackgroundColor = new OptionColor(this, "guiBackgroundColor", new Color().setARGB(0xC0101010));
	public OptionEnum<Difficulty> difficulty = (OptionEnum<Difficulty>) new OptionEnum<>(this, "difficulty", Difficulty.class, Difficulty.NORMAL);
	public OptionInteger thirdPersonView = new OptionInteger(this, "thirdPersonView", 0);
	/**
	 * A change either flags ScreenOptions for a later reload, if that screen is open, or rebuilds
	 * the world render at once.
	 */
	public OptionRange renderDistance = new OptionRange(this, "renderDistance", 12, 2, 32);
	public OptionBoolean enableVsync = new OptionBoolean(this, "enableVsync", false);
	public OptionEnum<ChatVisibility> chatVisibility = (OptionEnum<ChatVisibility>) new OptionEnum<>(this, "chatVisibility", ChatVisibility.class, ChatVisibility.SHOW_ALL);
	/**
	 * getDisplayString clamps stored values above 240 down to 240 and resets values below 15 to 0,
	 * shown as unlimited; while vsync is on the display shows the monitor frequency instead.
	 */
	public OptionRange customFpsLimit = new OptionRange(this, "customFpsLimit", 0, 241);
	/**
	 * Value 0 is shown as auto; optionChanged wraps any new value modulo the largest scale the
	 * window allows.
	 */
	public OptionInteger guiScale = new OptionInteger(this, "guiScale", 0);
	public OptionInteger overlayMode = new OptionInteger(this, "overlayMode", 0);
	public OptionInteger rotationOverlayMode = new OptionInteger(this, "rotationOverlayMode", 0);
	/**
	 * Its value indexes ANIMATIONS for display; changing it, or customAnimations, reloads textures
	 * and rebuilds the world render.
	 */
	public OptionRange animations = new OptionRange(this, "animations", 2, 3);
	public OptionBoolean customAnimations = new OptionBoolean(this, "customAnimations", true);
	public OptionInteger playerListPosition = new OptionInteger(this, "playerListPosition", 2);
	public OptionBoolean heldItemTooltips = new OptionBoolean(this, "heldItemTooltips", true);
	public OptionFloat colorCorrection = new OptionFloat(this, "colorCorrection", 0.5F);
	public OptionBoolean sneakToggle = new OptionBoolean(this, "sneakToggle", false);
	/**
	 * Stepped in twenty-fourths: getDisplayString multiplies by 24 and shows five seconds per
	 * step, so the default 1/24 gives 1 step and reads as 5 seconds, and 0 reads as off.
	 */
	public OptionFloat autosaveTimer = new OptionFloat(this, "autosaveTimer", 1.0F / 24);
	public OptionBoolean enableItemDragging = new OptionBoolean(this, "enableItemDragging", true);
	/**
	 * Values 0, 1 and 2 get off, low and high labels; any other value falls through to its plain
	 * number.
	 */
	public OptionRange bloom = new OptionRange(this, "bloom", 0, 3);
	public OptionEnum<RenderScale> renderScale = (OptionEnum<RenderScale>) new OptionEnum<>(this, "renderScale", RenderScale.class, RenderScale.SCALE_100);
	public OptionBoolean heatHaze = new OptionBoolean(this, "heatHaze", false);
	/**
	 * Written to and read from the options file under the name old, not the field name.
	 */
	public OptionBoolean alphaMenu = new OptionBoolean(this, "old", false);
	public OptionBoolean enableItemClumping = new OptionBoolean(this, "enableItemClumping", true);
	public OptionBoolean alwaysShowDescriptions = new OptionBoolean(this, "alwaysShowDescriptions", false);
	public OptionBoolean turnWithVehicle = new OptionBoolean(this, "turnWithVehicle", true);
	public OptionBoolean disableCrashHandler = new OptionBoolean(this, "disableCrashHandler", false);
	public OptionBoolean enableMultiDrawRendering = new OptionBoolean(this, "enableMultiDrawRendering", true);
	public OptionBoolean enableDevResourceLoading = new OptionBoolean(this, "enableDevResourceLoading", false);
	public OptionBoolean downloadSoundfiles = new OptionBoolean(this, "downloadSoundfiles", true);
	public OptionBoolean allowSoundOverrides = new OptionBoolean(this, "allowSoundOverrides", false);
	public OptionBoolean loadAllSounds = new OptionBoolean(this, "loadAllSounds", false);
	public OptionBoolean overlayShowCoords = new OptionBoolean(this, "overlayShowCoords", true);
	public OptionBoolean overlayShowDirection = new OptionBoolean(this, "overlayShowDirection", true);
	public OptionBoolean overlayShowTime = new OptionBoolean(this, "overlayShowTime", true);
	public OptionBoolean overlayShowSeason = new OptionBoolean(this, "overlayShowSeason", true);
	public OptionBoolean overlayShowWeather = new OptionBoolean(this, "overlayShowWeather", true);
	public OptionBoolean overlayShowBiome = new OptionBoolean(this, "overlayShowBiome", true);

	/**
	 * Field initializers run in declaration order, so this array must stay below the six options
	 * it lists or it would hold nulls; it holds those same objects, so a change made through an
	 * element is a change to that option.
	 */
	public OptionBoolean[] overlayElements = {overlayShowCoords, overlayShowDirection, overlayShowTime, overlayShowSeason, overlayShowWeather, overlayShowBiome};

	public OptionString lastServer = new OptionString(this, "lastServer", "");
	public OptionString skin = new OptionString(this, "skin", "Default");
	public OptionString selectedController = new OptionString(this, "selectedController", "");

	/**
	 * A change reopens the current screen at the scaled resolution so its text is laid out again.
	 */
	public OptionString language = new OptionString(this, "language", "en_US");
	public OptionRange mipmapLevels = new OptionRange(this, "mipmapLevels", 0, 5);
	public OptionEnum<MipmapType> mipmapType = (OptionEnum<MipmapType>) new OptionEnum<>(this, "mipmapType", MipmapType.class, MipmapType.SMOOTH);
	public OptionBoolean fovModification = new OptionBoolean(this, "fov.modification", true);
	public OptionBoolean screenMotionEffects = new OptionBoolean(this, "screen.motion.effects", true);
	/**
	 * The default depends on Minecraft.isClientASteamDeck() at construction, before loadOptions
	 * can replace it.
	 */
	public OptionBoolean fullscreen = new OptionBoolean(this, "fullscreen", Minecraft.isClientASteamDeck());
	public OptionBoolean borderlessFullscreen = new OptionBoolean(this, "borderlessFullscreen", true);
	public OptionBoolean startInFullscreen = new OptionBoolean(this, "startInFullscreen", true);
	/**
	 * Its value is a key into TooltipElement.styleMap; a key with no entry there is displayed as
	 * Unknown.
	 */
	public OptionTooltip tooltipStyle = new OptionTooltip(this, "tooltipStyle", "default");
	public OptionFont font = new OptionFont(this, "font", Fonts.DEFAULT);
	public OptionEnum<LightmapStyle> lightmapStyle = (OptionEnum<LightmapStyle>) new OptionEnum<>(this, "lightmapStyle", LightmapStyle.class, LightmapStyle.GRAY);
	public OptionBoolean customLightmap = new OptionBoolean(this, "customLightmap", true);
	public OptionBoolean fog = new OptionBoolean(this, "fog", true);
	public OptionBoolean hideUndiscoveredItems = new OptionBoolean(this, "hideUndiscoveredItems", true);
	public OptionBoolean muteOnLostFocus = new OptionBoolean(this, "muteOnLostFocus", false);
	public OptionBoolean aurora = new OptionBoolean(this, "aurora", true);
	public OptionBoolean mobVariants = new OptionBoolean(this, "mobVariants", true);
	public OptionEnum<Colorblindness> colorblindnessFix = (OptionEnum<Colorblindness>) new OptionEnum<>(this, "colorblindnessFix", Colorblindness.class, Colorblindness.NONE);
	public OptionBoolean subtitles = new OptionBoolean(this, "subtitles", false);
	public OptionBoolean developerMode = new OptionBoolean(this, "developerMode", false);
	public OptionBoolean enableHolidayTextures = new OptionBoolean(this, "enableHolidayTextures", true);
	public OptionBoolean dynamicCursor = new OptionBoolean(this, "dynamicCursor", true);
	public OptionBoolean devModels = new OptionBoolean(this, "devModels", true);
	public OptionBoolean bypassWorldSafety = new OptionBoolean(this, "bypassWorldSafety", false);

	/**
	 * The player.* options are pushed into mc.thePlayer.playerConfig by optionChanged only while a
	 * player exists; with none, the new value is only stored.
	 */
	public OptionBoolean playerLeftHanded = new OptionBoolean(this, "player.left.handed", false);
	public OptionBoolean playerCape = new OptionBoolean(this, "player.cape", true);
	public OptionBoolean playerHat = new OptionBoolean(this, "player.hat", true);
	public OptionBoolean playerJacket = new OptionBoolean(this, "player.jacket", true);
	public OptionBoolean playerSleeveLeft = new OptionBoolean(this, "player.sleeve.left", true);
	public OptionBoolean playerSleeveRight = new OptionBoolean(this, "player.sleeve.right", true);
	public OptionBoolean playerPantLeft = new OptionBoolean(this, "player.pant.left", true);
	public OptionBoolean playerPantRight = new OptionBoolean(this, "player.pant.right", true);

	/**
	 * Each binding is saved as a line key_ plus its id. Some defaults overlap: mouse button 2 for
	 * pick block and inventory sort, R for guidebook, show recipe and debug reload, left control
	 * for fly and description.
	 */
	public KeyBinding keyAttack = new KeyBinding("key.attack").setDefault(InputDevice.mouse, 0);
	public KeyBinding keyInteract = new KeyBinding("key.interact").setDefault(InputDevice.mouse, 1);
	public KeyBinding keyPickBlock = new KeyBinding("key.pickBlock").setDefault(InputDevice.mouse, 2);
	public KeyBinding keySortInventory = new KeyBinding("key.sortInventory").setDefault(InputDevice.mouse, 2);
	public KeyBinding keyForward = new KeyBinding("key.forward").setDefault(InputDevice.keyboard, Keyboard.KEY_W);
	public KeyBinding keyLeft = new KeyBinding("key.left").setDefault(InputDevice.keyboard, Keyboard.KEY_A);
	public KeyBinding keyBack = new KeyBinding("key.back").setDefault(InputDevice.keyboard, Keyboard.KEY_S);
	public KeyBinding keyRight = new KeyBinding("key.right").setDefault(InputDevice.keyboard, Keyboard.KEY_D);
	public KeyBinding keyJump = new KeyBinding("key.jump").setDefault(InputDevice.keyboard, Keyboard.KEY_SPACE);
	public KeyBinding keyInventory = new KeyBinding("key.inventory").setDefault(InputDevice.keyboard, Keyboard.KEY_E);
	public KeyBinding keyDrop = new KeyBinding("key.drop").setDefault(InputDevice.keyboard, Keyboard.KEY_Q);
	public KeyBinding keyChat = new KeyBinding("key.chat").setDefault(InputDevice.keyboard, Keyboard.KEY_T);
	public KeyBinding keyCommand = new KeyBinding("key.command").setDefault(InputDevice.keyboard, Keyboard.KEY_SLASH);
	/**
	 * Bindings created without setDefault, unlike most others here.
	 */
	public KeyBinding keyToggleFog = new KeyBinding("key.fog");
	public KeyBinding keyToggleGamma = new KeyBinding("key.gamma");
	public KeyBinding keySneak = new KeyBinding("key.sneak").setDefault(InputDevice.keyboard, Keyboard.KEY_LSHIFT);
	public KeyBinding keyFly = new KeyBinding("key.fly").setDefault(InputDevice.keyboard, Keyboard.KEY_LCONTROL);
	public KeyBinding keyGuidebook = new KeyBinding("key.guidebook").setDefault(InputDevice.keyboard, Keyboard.KEY_R);
	public KeyBinding keyDescription = new KeyBinding("key.description").setDefault(InputDevice.keyboard, Keyboard.KEY_LCONTROL);
	public KeyBinding keyShowRecipe = new KeyBinding("key.showRecipe").setDefault(InputDevice.keyboard, Keyboard.KEY_R);
	public KeyBinding keyShowUsage = new KeyBinding("key.showUsage").setDefault(InputDevice.keyboard, Keyboard.KEY_U);
	public KeyBinding keyHotBarLeft = new KeyBinding("key.hotbar.left").setDefault(InputDevice.keyboard, Keyboard.KEY_COMMA);
	public KeyBinding keyHotBarRight = new KeyBinding("key.hotbar.right").setDefault(InputDevice.keyboard, Keyboard.KEY_PERIOD);
	public KeyBinding keyHotBarSwitch = new KeyBinding("key.hotbar.switch").setDefault(InputDevice.keyboard, Keyboard.KEY_TAB);
	public KeyBinding keyHotBarSlot1 = new KeyBinding("key.hotbar.1").setDefault(InputDevice.keyboard, Keyboard.KEY_1);
	public KeyBinding keyHotBarSlot2 = new KeyBinding("key.hotbar.2").setDefault(InputDevice.keyboard, Keyboard.KEY_2);
	public KeyBinding keyHotBarSlot3 = new KeyBinding("key.hotbar.3").setDefault(InputDevice.keyboard, Keyboard.KEY_3);
	public KeyBinding keyHotBarSlot4 = new KeyBinding("key.hotbar.4").setDefault(InputDevice.keyboard, Keyboard.KEY_4);
	public KeyBinding keyHotBarSlot5 = new KeyBinding("key.hotbar.5").setDefault(InputDevice.keyboard, Keyboard.KEY_5);
	public KeyBinding keyHotBarSlot6 = new KeyBinding("key.hotbar.6").setDefault(InputDevice.keyboard, Keyboard.KEY_6);
	public KeyBinding keyHotBarSlot7 = new KeyBinding("key.hotbar.7").setDefault(InputDevice.keyboard, Keyboard.KEY_7);
	public KeyBinding keyHotBarSlot8 = new KeyBinding("key.hotbar.8").setDefault(InputDevice.keyboard, Keyboard.KEY_8);
	public KeyBinding keyHotBarSlot9 = new KeyBinding("key.hotbar.9").setDefault(InputDevice.keyboard, Keyboard.KEY_9);
	public KeyBinding keyLookLeft = new KeyBinding("key.look.left").setDefault(InputDevice.keyboard, Keyboard.KEY_LEFT);
	public KeyBinding keyLookRight = new KeyBinding("key.look.right").setDefault(InputDevice.keyboard, Keyboard.KEY_RIGHT);
	public KeyBinding keyLookUp = new KeyBinding("key.look.up").setDefault(InputDevice.keyboard, Keyboard.KEY_UP);
	public KeyBinding keyLookDown = new KeyBinding("key.look.down").setDefault(InputDevice.keyboard, Keyboard.KEY_DOWN);
	public KeyBinding keyCenterView = new KeyBinding("key.look.center").setDefault(InputDevice.keyboard, Keyboard.KEY_END);
	public KeyBinding keyZoom = new KeyBinding("key.zoom").setDefault(InputDevice.keyboard, Keyboard.KEY_C);
	public KeyBinding keyPlayerList = new KeyBinding("key.playerList").setDefault(InputDevice.keyboard, Keyboard.KEY_L);
	public KeyBinding keyPhotoMode = new KeyBinding("key.photoMode").setDefault(InputDevice.keyboard, Keyboard.KEY_P);
	public KeyBinding keyLockRotation = new KeyBinding("key.lockRotation").setDefault(InputDevice.keyboard, Keyboard.KEY_Z);
	public KeyBinding keyScreenshot = new KeyBinding("key.screenshot").setDefault(InputDevice.keyboard, Keyboard.KEY_F2);
	public KeyBinding keyCinematicCamera = new KeyBinding("key.cinematicCamera").setDefault(InputDevice.keyboard, Keyboard.KEY_F8);
	public KeyBinding keySwitchPerspective = new KeyBinding("key.switchPerspective").setDefault(InputDevice.keyboard, Keyboard.KEY_F5);
	/**
	 * The id is key.immersiveMode, so the file line is key_key.immersiveMode even though the field
	 * is keyHideGui.
	 */
	public KeyBinding keyHideGui = new KeyBinding("key.immersiveMode").setDefault(InputDevice.keyboard, Keyboard.KEY_F1);
	public KeyBinding keyAutoWalk = new KeyBinding("key.autoWalk");
	public KeyBinding keyEasyBridge = new KeyBinding("key.easyBridge");
	public KeyBinding keySprint = new KeyBinding("key.sprint");
	public KeyBinding keyToggleOverlay = new KeyBinding("key.toggleOverlay").setDefault(InputDevice.keyboard, Keyboard.KEY_F4);
	public KeyBinding keyOpenAchievements = new KeyBinding("key.openAchievements");
	public KeyBinding keyOpenStatistics = new KeyBinding("key.openStatistics");
	public KeyBinding keyShowConsole = new KeyBinding("key.showConsole").setDefault(InputDevice.keyboard, Keyboard.KEY_GRAVE);
	/**
	 * Filled by the constructor with 13 of the debug bindings; keyToggleDebug, keyReleaseCursor,
	 * keyToggleTextureAtlas and keyLoadChunksQuickly are not added to it.
	 */
	public List<KeyBinding> debugsKeys = new ArrayList<>();
	public KeyBinding keyToggleDebug = new KeyBinding("key.toggleDebug").setDefault(InputDevice.keyboard, Keyboard.KEY_F3);
	public KeyBinding keyReload = new KeyBinding("key.debug.reload").setDefault(InputDevice.keyboard, Keyboard.KEY_R);
	public KeyBinding keySwitchGamemode = new KeyBinding("key.debug.gamemode").setDefault(InputDevice.keyboard, Keyboard.KEY_N);
	public KeyBinding keyDumpTextures = new KeyBinding("key.debug.dumptextures").setDefault(InputDevice.keyboard, Keyboard.KEY_D);
	public KeyBinding keyFullbright = new KeyBinding("key.debug.fullbright").setDefault(InputDevice.keyboard, Keyboard.KEY_F);
	public KeyBinding keyLightmaps = new KeyBinding("key.debug.lightmap").setDefault(InputDevice.keyboard, Keyboard.KEY_L);
	public KeyBinding keyCollisionBoxes = new KeyBinding("key.debug.collision").setDefault(InputDevice.keyboard, Keyboard.KEY_B);
	public KeyBinding keyChunkBorders = new KeyBinding("key.debug.chunkborders").setDefault(InputDevice.keyboard, Keyboard.KEY_G);
	public KeyBinding keyClearChat = new KeyBinding("key.debug.clearchat").setDefault(InputDevice.keyboard, Keyboard.KEY_C);
	public KeyBinding keyPauseLostFocus = new KeyBinding("key.debug.pauseFocus").setDefault(InputDevice.keyboard, Keyboard.KEY_P);
	public KeyBinding keyToggleItemInfo = new KeyBinding("key.debug.iteminfo").setDefault(InputDevice.keyboard, Keyboard.KEY_H);
	public KeyBinding keyReloadChunks = new KeyBinding("key.debug.reloadchunks").setDefault(InputDevice.keyboard, Keyboard.KEY_A);
	public KeyBinding keySmoothLighting = new KeyBinding("key.debug.smoothlighting").setDefault(InputDevice.keyboard, Keyboard.KEY_S);
	public KeyBinding keyReleaseCursor = new KeyBinding("key.debug.releasecursor").setDefault(InputDevice.keyboard, Keyboard.KEY_F12);
	public KeyBinding keyShowShortcuts = new KeyBinding("key.debug.shortcuts").setDefault(InputDevice.keyboard, Keyboard.KEY_Q);
	public KeyBinding keyToggleTextureAtlas = new KeyBinding("key.debug.textureAtlas");
	public KeyBinding keyLoadChunksQuickly = new KeyBinding("key.debug.loadChunksQuickly");

	/**
	 * Static, so one list serves every GameSettings instance; getKey indexes it, and its order
	 * decides the order of key_ lines written by saveOptions.
	 */
	public static final List<KeyBinding> keys = new ArrayList<>();
	/**
	 * Static like keys; loadOptions matches file names against it case-insensitively and
	 * saveOptions writes one line per entry in list order.
	 */
	public static final List<Option<?>> options = new ArrayList<>();

	/**
	 * Returns the static list itself rather than a copy, so changes made through it are seen by
	 * every instance.
	 */
	public List<Option<?>> getAllOptions() {
		return options;
	}

	/**
	 * The id is a position in the static keys list; an id outside its size throws
	 * IndexOutOfBoundsException.
	 */
	public KeyBinding getKey(int id) {
		return keys.get(id);
	}

	/**
	 * Translates the binding's id through the current I18n instance to get its display name.
	 */
	public String getKeyBindName(int id) {
		return I18n.getInstance().translateKey(getKey(id).getId());
	}

	/**
	 * Builds the settings object without touching the file; loading waits for init.
	 */
	public GameSettings(Minecraft minecraft, File file) {
		this.mc = minecraft;
		this.optionsFile = new File(file, "options.txt");
		// Registers the debug bindings into debugsKeys in a fixed order, keyShowShortcuts first.
		debugsKeys.add(keyShowShortcuts);
		debugsKeys.add(keyReload);
		debugsKeys.add(keySwitchGamemode);
		debugsKeys.add(keyDumpTextures);
		debugsKeys.add(keyFullbright);
		debugsKeys.add(keyLightmaps);
		debugsKeys.add(keyCollisionBoxes);
		debugsKeys.add(keyChunkBorders);
		debugsKeys.add(keyClearChat);
		debugsKeys.add(keyPauseLostFocus);
		debugsKeys.add(keyToggleItemInfo);
		debugsKeys.add(keyReloadChunks);
		debugsKeys.add(keySmoothLighting);
	}

	/**
	 * Load before save so values read from the file survive, and the rewrite adds a line for every
	 * option and binding the file lacked.
	 */
	public void init() {
		this.loadOptions();
		this.saveOptions();
	}

	/**
	 * Builds the text shown for an option's value; specific options are matched by identity before
	 * the generic Boolean, enum and toString fallbacks, so moving a branch later can change what
	 * an option shows.
	 */
	public String getDisplayString(Option<?> option) {
		// A null option yields an empty string rather than throwing.
		if (option == null) return "";
		I18n trans = I18n.getInstance();
		// Every OptionFloat returns inside this branch: the named ones first, then the generic off
		// or percent form.
		if (option instanceof OptionFloat optionFloat) {
			float value = optionFloat.value;

			if (option == brightness) {
				// Truncated to an int before the label checks, so 0.5 gives 100 and the default
				// label, while 0.37 gives 74%.
				int percent = (int) (value * 200F);
				if (percent == 0) return trans.translateKey("options.brightness.min");
				if (percent == 100) return trans.translateKey("options.brightness.default");
				if (percent == 200) return trans.translateKey("options.brightness.max");
				return percent + "%";
			}
			if (option == mouseSensitivity) {
				// Labels are chosen only for exact 0 and 1; any value in between shows as value
				// times 200 percent, so 0.25 reads as 50%.
				if (value == 0.0F) return trans.translateKey("options.mouseSensitivity.min");
				if (value == 1.0F) return trans.translateKey("options.mouseSensitivity.max");
				return (int) (value * 200F) + "%";
			}
			if (option == FoV) {
				if (value == 0.0F) return trans.translateKey("options.fov.min");
				if (value == 1.0F) return trans.translateKey("options.fov.max");
				return (int) ((value * 100F) + 30F) + "°";
			}
			if (option == screenPadding) {
				int percent = (int) (value * 100F);
				return percent + "%";
			}
			if (option == gamma) {
				int percent = (int) (value * 200F);
				return percent + "%";
			}
			if (option == autosaveTimer) {
				// Truncation means any value below one step, such as 0.02 giving 0.48, also reads
				// as off; 2/24 gives 2 steps and 10 seconds.
				int timer = (int) (value * 24F);
				if (timer == 0) return trans.translateKey("options.autosaveTimer.off");
				else return (timer * 5) + " seconds";
			}
			if (option == cloudHeight) {
				int percent = (int) (value * 100F + 100F);
				if (percent == 100) return trans.translateKey("options.cloudHeight.default");
				return percent + "%";
			}
			// Fallback for any other float option: exactly 0 shows off, otherwise value times 100
			// truncated, so 0.25 reads as 25%.
			if (value == 0.0F) return trans.translateKey("options.off");
			return (int) (value * 100F) + "%";
		}
		// A non-zero scale shows as a multiplier, so 3 reads as 3x.
		if (option == guiScale) {
			if (guiScale.value == 0) return trans.translateKey("options.guiScale.auto");
			return guiScale.value + "x";
		}
		// This branch writes to the option as a side effect of displaying it, and only returns for
		// vsync or the unlimited case.
		if (option == customFpsLimit) {
			int value = customFpsLimit.value;
			int maxValue = 240;
			// With vsync on, the refresh rate is shown whatever limit is stored, and the clamping
			// below is skipped.
			if (enableVsync.value) return String.valueOf(mc.gameWindow.getFrequency());
			if (value > maxValue) customFpsLimit.set(maxValue);
			// Values from 15 to 240 leave this branch without returning and end at the final
			// toString, so 60 shows as 60.
			if (value < 15) {
				customFpsLimit.set(0);
				return trans.translateKey("options.customFpsLimit.unlimited");
			}
		}
		// Looks up the label by value, so the range must stay in step with the three ANIMATIONS
		// entries.
		if (option == animations) return trans.translateKey(ANIMATIONS[animations.value]);
		if (option == fancyGraphics) {
			// Only 1 counts as fancy; 0, 2 or any other value reads as fast.
			if (fancyGraphics.value == 1) return trans.translateKey("options.graphics.fancy");
			else return trans.translateKey("options.graphics.fast");
		}
		// Matched ahead of the generic enum branch, so the enum's own translation key is used
		// without the options. prefix.
		if (option == lightmapStyle) return trans.translateKey(lightmapStyle.value.getTranslationKey());
		if (option == bloom) {
			if (bloom.value == 0) return trans.translateKey("options.off");
			if (bloom.value == 1) return trans.translateKey("options.bloom.low");
			if (bloom.value == 2) return trans.translateKey("options.bloom.high");
		}
		// The stored string is looked up in TooltipElement.styleMap and the style's translationKey
		// is shown.
		if (option == tooltipStyle) {
			TooltipElement.Style style = TooltipElement.styleMap.get(tooltipStyle.value);
			if (style != null) return trans.translateKey(style.translationKey);
			else return "Unknown";
		}
		// Builds the key from the font's own key under options.font., e.g. options.font. followed
		// by that key.
		if (option == font) {
			return trans.translateKey("options.font." + font.value.getKey());
		}
		// Any OptionBoolean not handled above shows the translated on or off label.
		if (option instanceof OptionBoolean) {
			Boolean flag = (Boolean) option.value;
			if (flag) return trans.translateKey("options.on");
			else return trans.translateKey("options.off");
		}
		// Enum options not matched earlier build a key options.<option name>.<constant key>.
		if (option instanceof OptionEnum) {
			OptionEnum<?> optionEnum = (OptionEnum<?>) option;
			String key = "";
			if (optionEnum.value instanceof ITranslatable) {
				ITranslatable translatable = (ITranslatable) optionEnum.value;
				key = translatable.getTranslationKey();
			} else {
				// Without ITranslatable the constant's toString is lowercased, so a constant
				// DEFAULT under an option named placementMode would give
				// options.placementMode.default.
				key = ((Enum<?>) optionEnum.value).toString().toLowerCase();
			}
			return trans.translateKey("options." + optionEnum.name + "." + key);
		}
		// Anything unmatched, including ranges that fell out of the branches above, shows its raw
		// value.
		return option.value.toString();
	}

	/**
	 * Applies a just-changed option to the running client; each branch compares by identity, so
	 * only the branches for that object run, and options with no branch are only stored.
	 */
	public void optionChanged(Option<?> option) {
		if (option == null) return;

		// The world only takes the new difficulty while one is loaded; otherwise nothing is pushed
		// here.
		if (option == difficulty && this.mc.currentWorld != null)
			this.mc.currentWorld.setDifficulty(this.difficulty.value, false);

		// While the options screen is open the rebuild is deferred through
		// ScreenOptions.queueReload instead of running on every change.
		if (option == renderDistance) {
			if (mc.currentScreen instanceof ScreenOptions)
				ScreenOptions.queueReload = true;
			else
				this.mc.renderGlobal.allChanged();
		}

		if (option == playerLeftHanded && mc.thePlayer != null) mc.thePlayer.playerConfig.setLeftHand(playerLeftHanded.value);
		if (option == playerCape && mc.thePlayer != null) mc.thePlayer.playerConfig.setCape(playerCape.value);
		if (option == playerHat && mc.thePlayer != null) mc.thePlayer.playerConfig.setHat(playerHat.value);
		if (option == playerJacket && mc.thePlayer != null) mc.thePlayer.playerConfig.setJacket(playerJacket.value);
		if (option == playerSleeveLeft && mc.thePlayer != null) mc.thePlayer.playerConfig.setSleeveLeft(playerSleeveLeft.value);
		if (option == playerSleeveRight && mc.thePlayer != null) mc.thePlayer.playerConfig.setSleeveRight(playerSleeveRight.value);
		if (option == playerPantLeft && mc.thePlayer != null) mc.thePlayer.playerConfig.setPantLeft(playerPantLeft.value);
		if (option == playerPantRight && mc.thePlayer != null) mc.thePlayer.playerConfig.setPantRight(playerPantRight.value);

		// Vsync is applied to the window immediately rather than on the next frame setup.
		if (option == enableVsync) mc.gameWindow.setVsync(this.enableVsync.value);

		// Graphics toggles that change how blocks are meshed all force a full rebuild through
		// renderGlobal.allChanged.
		if (option == fancyGraphics) this.mc.renderGlobal.allChanged();

		if (option == ambientOcclusion) this.mc.renderGlobal.allChanged();

		if (option == connectedGlass) this.mc.renderGlobal.allChanged();

		if (option == advancedOpenGL) this.mc.renderGlobal.allChanged();

		// Biome water also refreshes the dynamic textures after the rebuild is requested.
		if (option == biomeWater) {
			this.mc.renderGlobal.allChanged();
			this.mc.textureManager.updateDynamicTextures(false);
		}

		if (option == treeShadows) this.mc.renderGlobal.allChanged();

		// Resends the placement mode through the player when one exists.
		if (option == placementMode && this.mc.thePlayer != null) this.mc.thePlayer.syncPlacementMode();

		// Textures are reloaded first so the dynamic texture update and world rebuild use the new
		// animation setting.
		if (option == animations || option == customAnimations) {
			this.mc.textureManager.refreshTexturesAndDisplayErrors();
			this.mc.textureManager.updateDynamicTextures(false);
			this.mc.renderGlobal.allChanged();
		}

		// Toggling fullscreen always updates the window state.
		if (option == fullscreen) mc.gameWindow.updateWindowState();

		// The borderless choice only changes the window while fullscreen is on; otherwise it is
		// just stored for later.
		if (option == borderlessFullscreen && fullscreen.value) mc.gameWindow.updateWindowState();

		// The modulo needs max to be positive. With a max of 4, a value of 4 wraps to 0 (auto) and
		// -1 wraps to 3; the screen is then reopened at the new scaled size.
		if (option == guiScale) {
			int max = ScaledResolution.getMaxScale(mc.gameWindow.getWidthScreenCoords(), mc.gameWindow.getHeightScreenCoords());
			guiScale.value = (guiScale.value + max) % max;
			mc.resolution.setScale(guiScale.value);
			if (mc.currentScreen != null)
				mc.currentScreen.opened(mc.resolution.getScaledWidthScreenCoords(), mc.resolution.getScaledHeightScreenCoords());
		}

		// Mipmap changes reload textures but do not rebuild the world render.
		if (option == mipmapType || option == mipmapLevels) this.mc.textureManager.refreshTexturesAndDisplayErrors();

		// Float modulo folds the value into the range 0 up to 24, so -1 becomes 23 while values
		// already in that range stay as they are.
		if (option == autosaveTimer) {
			int max = 24;
			autosaveTimer.value = (autosaveTimer.value + max) % max;
		}

		// Starts the presence thread only when the option is turned on and no thread exists yet;
		// turning it off does nothing here.
		if (option == discordRichPresence && discordRichPresence.value && mc.rpcThread == null) {
			mc.rpcThread = new RichPresenceHandlerThread(mc);
			mc.rpcThread.start();
		}

		if (option == language && mc.currentScreen != null)
			mc.currentScreen.opened(mc.resolution.getScaledWidthScreenCoords(), mc.resolution.getScaledHeightScreenCoords());

		// Unlike most branches here, this one checks renderGlobal for null first.
		if (option == lightmapStyle && this.mc.renderGlobal != null) this.mc.renderGlobal.allChanged();

		// Reapplies the lightmap setup on the world renderer whichever way the toggle went.
		if (option == customLightmap) mc.worldRenderer.lightmapHelper.setup();

		// Passes the new raw-input flag to the mouse input handler.
		if (option == rawMouseInput) this.mc.mouseInput.setRawInput(rawMouseInput.value);

		// Any of the three button swaps reruns controller setup, but only while a controller input
		// object exists.
		if ((option == controllerSwapAB || option == controllerSwapXY || option == controllerSwapShoulderButtons) && this.mc.controllerInput != null) this.mc.controllerInput.setup();

		// Holiday textures need both a texture reload and a world rebuild.
		if (option == enableHolidayTextures) {
			this.mc.textureManager.refreshTexturesAndDisplayErrors();
			this.mc.renderGlobal.allChanged();
		}
	}

	/**
	 * Applies saved values from options.txt line by line; lines that fail are logged and skipped,
	 * so one bad entry leaves the rest in effect.
	 */
	public void loadOptions() {
		// Captures the current HUD layout as the default before any saved hudLayout line can
		// replace it, and does so even when no file exists.
		HudComponents.DEFAULT_LAYOUT = HudComponents.INSTANCE.toSettingsString();

		// With no file every field keeps its default; init still writes a fresh file afterwards.
		if (!this.optionsFile.exists()) return;

		try {
			String line;
			BufferedReader br = new BufferedReader(new FileReader(this.optionsFile));
			nextLine:
			while ((line = br.readLine()) != null) {
				try {
					// Splits at the first colon, so values may themselves contain colons; a line
					// with no colon makes substring throw, which the inner catch logs.
					int separator = line.indexOf(':');
					String key = line.substring(0, separator);
					String value = line.substring(separator + 1);
					// The HUD layout has its own key and is not an Option or KeyBinding.
					if (key.equals("hudLayout")) {
						HudComponents.INSTANCE.fromSettingsString(value);
					} else {
						// Option names match case-insensitively and the first match wins; continue
						// nextLine skips the binding search for that line.
						for (Option<?> option : this.getAllOptions()) {
							if (option.name.equalsIgnoreCase(key)) {
								option.parse(value);
								continue nextLine;
							}
						}
						// Binding names must match key_ plus the id exactly; a line matching
						// nothing is ignored without a warning.
						for (KeyBinding keyBinding : keys) {
							if (key.equals("key_" + keyBinding.getId())) {
								keyBinding.fromOptionsString(value);
								break;
							}
						}
					}
				} catch (Exception exception) {
					// Covers parse failures and malformed lines, keeping the loop going.
					LOGGER.warn("Skipping bad option: {}", line, exception);
				}
			}
			br.close();
		} catch (Exception exception1) {
			// Failures outside a single line, such as opening the file, end the load with whatever
			// values were applied so far.
			LOGGER.error("Failed to load options", exception1);
		}
	}

	/**
	 * Rewrites options.txt in the format loadOptions reads: options first, then bindings, then the
	 * HUD layout.
	 */
	public void saveOptions() {
		try {
			// FileWriter without append replaces the whole file, so any line not written below is
			// lost.
			PrintWriter printwriter = new PrintWriter(new FileWriter(this.optionsFile));

			// One name:value line per option in list order, using each option's own string form.
			for (Option<?> option : this.getAllOptions())
				printwriter.println(option.name + ":" + option.getValueString());

			for (KeyBinding key : keys)
				printwriter.println("key_" + key.getId() + ":" + key.toOptionsString());

			String hudComponentsString = HudComponents.INSTANCE.toSettingsString();
			// The hudLayout line is written only when HudComponents returns a non-null string.
			if (hudComponentsString != null)
				printwriter.println("hudLayout:" + hudComponentsString);

			printwriter.close();
		} catch (Exception exception) {
			// Errors are logged and not rethrown, so callers cannot tell a failed save from a
			// successful one.
			LOGGER.error("Failed to save options", exception);
		}
	}
}
