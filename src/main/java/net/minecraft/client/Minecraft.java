package net.minecraft.client;

import com.mojang.logging.LogUtils;

import java.io.File;

import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.client.entity.player.PlayerLocalMultiplayer;
import net.minecraft.client.enums.EnumGPUVendor;
import net.minecraft.client.gui.ExceptionPopupElement;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.ScreenMainMenu;
import net.minecraft.client.gui.hud.HudIngame;
import net.minecraft.client.gui.toasts.AchievementToast;
import net.minecraft.client.gui.toasts.GuiElementToastsHud;
import net.minecraft.client.gui.options.data.OptionsPages;
import net.minecraft.client.input.InputHandler;
import net.minecraft.client.input.InputType;
import net.minecraft.client.input.MouseInput;
import net.minecraft.client.input.controller.ControllerInput;
import net.minecraft.client.net.handler.PacketHandlerClient;
import net.minecraft.client.net.thread.ThreadDownloadResources;
import net.minecraft.client.discord.RichPresenceHandlerThread;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.player.controller.PlayerController;
import net.minecraft.client.player.controller.PlayerControllerMP;
import net.minecraft.client.render.LoadingScreenRenderer;
import net.minecraft.client.render.PanoramaRenderer;
import net.minecraft.client.render.ParticleEngine;
import net.minecraft.client.render.RenderGlobal;
import net.minecraft.client.render.Renderer;
import net.minecraft.client.render.TextureManager;
import net.minecraft.client.render.WorldRenderer;
import net.minecraft.client.render.camera.ICamera;
import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.client.render.terrain.TerrainRendererMultiDraw;
import net.minecraft.client.render.texturepack.TexturePackList;
import net.minecraft.client.render.window.GameWindow;
import net.minecraft.client.render.window.GameWindowGLFW;
import net.minecraft.client.sound.SoundEngine;
import net.minecraft.client.world.WorldClient;
import net.minecraft.core.Global;
import net.minecraft.core.MinecraftAccessor;
import net.minecraft.core.achievement.stat.StatsCounter;
import net.minecraft.core.util.helper.Time;
import net.minecraft.core.util.phys.HitResult;
import net.minecraft.core.world.save.ISaveFormat;
import net.minecraft.client.gui.ScreenCreateWorld;
import net.minecraft.client.player.controller.PlayerControllerSP;
import net.minecraft.core.world.Dimension;
import net.minecraft.core.world.save.LevelData;
import net.minecraft.core.world.save.LevelStorage;
import net.minecraft.core.world.save.PlayerIO;
import net.minecraft.core.world.save.SaveFormatFolder;
import net.minecraft.core.world.type.WorldType;
import net.minecraft.core.world.type.WorldTypeGroups;

import net.minecraft.client.gui.ScreenConsole;
import net.minecraft.client.gui.ScreenPause;
import net.minecraft.client.gui.chat.ScreenChat;
import net.minecraft.client.gui.chat.ScreenSleepMP;
import net.minecraft.client.gui.container.ScreenInventory;
import net.minecraft.client.gui.container.ScreenInventoryCreative;
import net.minecraft.client.gui.guidebook.ScreenGuidebook;
import net.minecraft.client.option.KeyBinding;
import net.minecraft.client.util.debug.DebugRender;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.player.gamemode.Gamemode;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;
import org.slf4j.Logger;

/**
 * The start of the client: creates the window and the parts of the game, then runs the loop that
 * polls input, ticks 20 times a second and renders each frame.
 */
public class Minecraft implements MinecraftAccessor {
	private static final Logger LOGGER = LogUtils.getLogger();
	public static final String VERSION = Global.VERSION;
	public static final int TICKS_PER_SECOND = 20;
	public static EnumGPUVendor GPU_VENDOR = EnumGPUVendor.UNKNOWN;
	/**
	 * Set when the licence check refused this copy; the toast HUD then shows the unlicensed notice.
	 */
	public static long hasPaidCheckTime = 0L;
	private static Minecraft instance;

	private final File minecraftDir;
	public final Session session;
	private final ISaveFormat saveFormat;
	public GameSettings gameSettings;
	public GameWindow gameWindow;
	public ScaledResolution resolution;
	public Renderer renderer;
	public FontRenderer font;
	public TextureManager textureManager;
	public TexturePackList texturePackList;
	public SoundEngine sndManager;
	public ThreadDownloadResources downloadResourcesThread;
	public RichPresenceHandlerThread rpcThread;
	public WorldRenderer worldRenderer;
	public RenderGlobal renderGlobal;
	public TerrainRendererMultiDraw terrainRenderer;
	public ParticleEngine particleEngine;
	public LoadingScreenRenderer loadingScreen;
	public PanoramaRenderer mainMenuBackground;
	public HudIngame hudIngame;
	public GuiElementToastsHud toasts;
	public StatsCounter statsCounter;
	public MouseInput mouseInput;
	public ControllerInput controllerInput;
	public InputType inputType = InputType.KEYBOARD;

	public Screen currentScreen;
	public WorldClient currentWorld;
	public PlayerLocal thePlayer;
	public PlayerController playerController;
	public ICamera activeCamera;
	public HitResult objectMouseOver;
	public String worldPresetName;

	public volatile boolean running = true;
	public boolean hasCrashed = false;
	public boolean inGameHasFocus = false;
	public boolean isGamePaused = false;
	public boolean skipRenderWorld = false;
	public boolean hideQuitButton = false;
	public boolean fullbright = false;
	public String debug = "";
	public String debugFPS = "";

	public Minecraft(File minecraftDir, Session session) {
		instance = this;
		this.minecraftDir = minecraftDir;
		this.session = session;
		this.saveFormat = new SaveFormatFolder(new File(minecraftDir, "saves"));
		this.gameSettings = new GameSettings(this, minecraftDir);
	}

	public static Minecraft getMinecraft() {
		return instance;
	}

	public static boolean isClientASteamDeck() {
		return System.getenv("SteamDeck") != null;
	}

	public File getMinecraftDir() {
		return this.minecraftDir;
	}

	/**
	 * Opens the window and creates everything that needs a GL context, then shows the title screen.
	 */
	public void init() {
		this.gameSettings.init();
		I18n.getInstance().reload(this.gameSettings.language.value);
		this.gameWindow = new GameWindowGLFW();
		this.gameWindow.init(this, this.gameSettings.windowWidth.value, this.gameSettings.windowHeight.value);
		// A saved fullscreen is applied only when the game is set to start in fullscreen.
		this.gameSettings.fullscreen.value &= this.gameSettings.startInFullscreen.value;
		if (this.gameSettings.fullscreen.value) this.gameWindow.updateWindowState();
		GPU_VENDOR = EnumGPUVendor.fromVendorString(GL11.glGetString(GL11.GL_VENDOR));
		// Fixed-function state that every renderer here expects: textured, depth-tested with equal
		// depths passing (so GUI layers drawn at one depth stack), and alpha-tested.
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glShadeModel(GL11.GL_SMOOTH);
		GL11.glClearDepth(1.0D);
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		GL11.glDepthFunc(GL11.GL_LEQUAL);
		GL11.glEnable(GL11.GL_ALPHA_TEST);
		GL11.glAlphaFunc(GL11.GL_GREATER, 0.1F);
		GL11.glCullFace(GL11.GL_BACK);
		try {
			this.createParts(this.gameWindow.getWidthScreenCoords(), this.gameWindow.getHeightScreenCoords());
			// Stitches the atlases and fills the block, item and entity renderer dispatchers.
			this.texturePackList.refresh();
			this.downloadResourcesThread = new ThreadDownloadResources(this.minecraftDir, this);
			this.downloadResourcesThread.start();
			InputHandler.detectControllers(this);
			// There is no licence server here; its stand-in refuses every copy.
			hasPaidCheckTime = System.currentTimeMillis();
			this.displayScreen(new ScreenMainMenu());
		} catch (Throwable e) {
			// The startup report needs every part (createParts sets Global.accessor last); without
			// them, or with the crash handler off, the exception ends the program.
			if (this.gameSettings.disableCrashHandler.value || Global.accessor != this) throw e;
			LOGGER.error("Startup failed", e);
			this.displayScreen(ExceptionPopupElement.createStartupError(e, this));
		}
	}

	/**
	 * Creates the game's parts for a window of the given size. None of them touches GL here, so a
	 * test can create them without a window; the atlases are stitched once the window is open.
	 */
	public void createParts(int width, int height) {
		this.resolution = new ScaledResolution(width, height, this.gameSettings.guiScale.value);
		this.renderer = new Renderer(this);
		this.mouseInput = new MouseInput(this);
		this.texturePackList = new TexturePackList(this, this.minecraftDir);
		this.texturePackList.init();
		this.textureManager = new TextureManager(this.texturePackList, this.gameSettings);
		this.font = new FontRenderer(this.gameSettings, this.textureManager);
		this.sndManager = new SoundEngine();
		this.sndManager.init(this.gameSettings);
		this.statsCounter = new StatsCounter(this.session.username, this.minecraftDir);
		this.toasts = new GuiElementToastsHud(this);
		this.statsCounter.achievementListener = achievement -> this.toasts.addToast(new AchievementToast(achievement, false));
		this.renderGlobal = new RenderGlobal(this, this.textureManager);
		this.terrainRenderer = new TerrainRendererMultiDraw(this);
		this.particleEngine = new ParticleEngine(null, this.textureManager);
		this.worldRenderer = new WorldRenderer(this);
		this.loadingScreen = new LoadingScreenRenderer(this);
		this.mainMenuBackground = new PanoramaRenderer(this);
		this.hudIngame = new HudIngame(this);
		OptionsPages.init();
		Global.accessor = this;
	}

	public void run() {
		this.init();
		long lastTime = System.nanoTime();
		double pendingTicks = 0.0;
		long fpsTimer = System.currentTimeMillis();
		int frames = 0;
		while (this.running && !this.gameWindow.shouldClose()) {
			long now = System.nanoTime();
			Time.delta = (now - lastTime) / 1.0E9;
			lastTime = now;
			pendingTicks += Time.delta * TICKS_PER_SECOND;
			// A stalled frame runs at most ten ticks so the game does not spiral behind.
			pendingTicks = Math.min(pendingTicks, 10.0);
			try {
				while (pendingTicks >= 1.0) {
					pendingTicks--;
					this.runTick();
				}
				this.mouseInput.update();
				if (this.gameWindow.wasResized()) {
					this.resize(this.gameWindow.getWidthScreenCoords(), this.gameWindow.getHeightScreenCoords());
				}
				this.worldRenderer.updateCameraAndRender(this.isGamePaused ? 1.0F : (float) pendingTicks);
				this.toasts.render((float) pendingTicks);
				if (this.gameSettings.showFrameTimes.value) DebugRender.render(this.font);
				else DebugRender.dontRender();
			} catch (Throwable e) {
				this.handleException(e);
			}
			this.gameWindow.update();
			frames++;
			if (System.currentTimeMillis() >= fpsTimer + 1000L) {
				this.debugFPS = frames + " fps";
				this.debug = this.debugFPS + ", " + this.getRendererDebugInfo();
				fpsTimer += 1000L;
				frames = 0;
			}
		}
		this.shutdownMinecraftApplet();
	}

	/**
	 * A recoverable exception quits the current game and shows its report over the title screen.
	 * Another exception before that report is closed only returns to the title screen, so a report
	 * that cannot be drawn does not open again every frame. An Error cannot be recovered from: it
	 * shows the fatal report, whose only way on is to copy it and quit. With the crash handler off,
	 * the exception ends the program instead.
	 */
	public void handleException(Throwable e) {
		if (this.gameSettings.disableCrashHandler.value) {
			if (e instanceof Error error) throw error;
			throw e instanceof RuntimeException runtime ? runtime : new RuntimeException(e);
		}
		LOGGER.error("Unexpected exception", e);
		if (this.currentWorld != null) {
			this.changeWorld(null);
		}
		if (e instanceof Error) {
			this.displayScreen(ExceptionPopupElement.createFatal(e, this));
			return;
		}
		boolean reportShown = this.hasCrashed;
		this.hasCrashed = true;
		this.displayScreen(new ScreenMainMenu());
		if (!reportShown) {
			this.displayScreen(ExceptionPopupElement.create(this.currentScreen, e, this));
		}
	}

	public void runTick() {
		if (this.controllerInput != null) {
			try {
				this.controllerInput.update();
				if (this.controllerInput.hasAnyInput()) this.setInputType(InputType.CONTROLLER);
				else if (this.mouseInput.deltaX != 0 || this.mouseInput.deltaY != 0 || Keyboard.getNumKeyboardEvents() > 0) this.setInputType(InputType.KEYBOARD);
			} catch (RuntimeException e) {
				// A gamepad that is gone stays gone; mouse and keyboard take over.
				LOGGER.warn("{}", e.getMessage());
				this.controllerInput = null;
				this.setInputType(InputType.KEYBOARD);
			}
		}
		// Lying in a bed in a multiplayer world shows the sleep chat until the player gets up.
		if (this.currentScreen == null && this.thePlayer != null && this.isMultiplayerWorld() && this.thePlayer.isPlayerSleeping()) this.displayScreen(new ScreenSleepMP());
		else if (this.currentScreen instanceof ScreenSleepMP && !this.thePlayer.isPlayerSleeping()) this.displayScreen(null);
		if (this.currentScreen != null) {
			this.currentScreen.updateEvents();
			if (this.currentScreen != null && this.controllerInput != null && this.inputType == InputType.CONTROLLER) {
				this.controllerInput.moveCursor();
				this.currentScreen.controllerInput(this.controllerInput);
			}
			if (this.currentScreen != null) this.currentScreen.tick();
		} else if (this.thePlayer != null) {
			this.handleGameInput();
		}
		this.isGamePaused = this.currentWorld != null && !this.isMultiplayerWorld() && this.currentScreen != null && this.currentScreen.isPauseScreen();
		if (this.currentWorld != null && !this.isGamePaused) {
			this.playerController.tick();
			this.worldRenderer.updateRenderer();
			this.renderGlobal.updateClouds();
			this.currentWorld.tick();
			this.particleEngine.tick();
			if (this.thePlayer != null) this.currentWorld.randomDisplayUpdates((int) Math.floor(this.thePlayer.x), (int) Math.floor(this.thePlayer.y), (int) Math.floor(this.thePlayer.z));
		}
		this.textureManager.updateDynamicTextures(this.isGamePaused);
		this.texturePackList.refreshIfReady();
	}

	/**
	 * In a world with no screen open: mouse buttons break and place through the player controller,
	 * keys move the player through its PlayerInput and open the game's screens.
	 */
	private void handleGameInput() {
		GameSettings s = this.gameSettings;
		this.worldRenderer.zooming = s.keyZoom.isPressed();
		// While zooming the wheel belongs to the world renderer's zoom.
		int wheel = this.worldRenderer.zooming ? 0 : Mouse.getDWheel();
		if (wheel != 0) {
			this.thePlayer.inventory.currentItem = Math.floorMod(this.thePlayer.inventory.currentItem - Integer.signum(wheel), 9);
		}
		while (Mouse.next()) {
			if (!Mouse.getEventButtonState()) continue;
			if (!this.inGameHasFocus) {
				this.setIngameFocus();
				continue;
			}
			if (s.keyAttack.isMouseButton(Mouse.getEventButton())) this.clickMouse(0);
			else if (s.keyInteract.isMouseButton(Mouse.getEventButton())) this.clickMouse(1);
			else if (s.keyPickBlock.isMouseButton(Mouse.getEventButton()) && this.objectMouseOver != null && this.objectMouseOver.hitType == HitResult.HitType.TILE) {
				HitResult pick = this.objectMouseOver;
				this.thePlayer.inventory.pickItem(new ItemStack(this.currentWorld.getBlock(pick.x, pick.y, pick.z), 1, this.currentWorld.getBlockMetadata(pick.x, pick.y, pick.z)), this.thePlayer.getGamemode() == Gamemode.creative);
			}
		}
		while (Keyboard.next()) {
			int key = Keyboard.getEventKey();
			boolean pressed = Keyboard.getEventKeyState();
			this.thePlayer.input.keyEvent(key, pressed);
			if (!pressed || key == 0) continue;
			// While the frame times show, the arrow keys walk its profiler tree.
			if (s.showFrameTimes.value && DebugRender.keyPressed(key)) continue;
			if (key == Keyboard.KEY_ESCAPE) this.displayScreen(new ScreenPause());
			else if (key == Keyboard.KEY_F11) this.gameWindow.toggleFullscreen();
			else if (s.keyDrop.isKeyboardKey(key)) this.thePlayer.dropCurrentItem();
			else if (s.keyInventory.isKeyboardKey(key)) this.displayScreen(this.thePlayer.getGamemode() == Gamemode.creative ? new ScreenInventoryCreative(this.thePlayer) : new ScreenInventory(this.thePlayer));
			else if (s.keyChat.isKeyboardKey(key)) this.displayScreen(new ScreenChat());
			else if (s.keyCommand.isKeyboardKey(key)) this.displayScreen(new ScreenChat("/"));
			else if (s.keyShowConsole.isKeyboardKey(key) && s.developerMode.value) this.displayScreen(new ScreenConsole(null));
			else if (s.keyGuidebook.isKeyboardKey(key)) this.displayScreen(new ScreenGuidebook());
			else if (s.keyToggleDebug.isKeyboardKey(key) && (Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) || Keyboard.isKeyDown(Keyboard.KEY_RCONTROL))) s.showFrameTimes.toggle();
			else if (s.keyToggleDebug.isKeyboardKey(key)) {
				s.showDebugScreen.toggle();
				if (s.showDebugScreen.value) DebugRender.onDebugMenuOpened();
			}
			else if (s.keySwitchPerspective.isKeyboardKey(key)) s.thirdPersonView.value = (s.thirdPersonView.value + 1) % 3;
			else if (s.keyHideGui.isKeyboardKey(key)) s.immersiveMode.toggle();
			else {
				KeyBinding[] hotbar = {s.keyHotBarSlot1, s.keyHotBarSlot2, s.keyHotBarSlot3, s.keyHotBarSlot4, s.keyHotBarSlot5, s.keyHotBarSlot6, s.keyHotBarSlot7, s.keyHotBarSlot8, s.keyHotBarSlot9};
				for (int i = 0; i < hotbar.length; i++) {
					if (hotbar[i].isKeyboardKey(key)) this.thePlayer.inventory.currentItem = i;
				}
			}
		}
		if (this.controllerInput != null && this.inputType == InputType.CONTROLLER) {
			if (this.controllerInput.buttonStart.pressedThisFrame()) this.displayScreen(new ScreenPause());
			else if (this.controllerInput.buttonY.pressedThisFrame()) this.displayScreen(this.thePlayer.getGamemode() == Gamemode.creative ? new ScreenInventoryCreative(this.thePlayer) : new ScreenInventory(this.thePlayer));
		}
		HitResult hit = this.objectMouseOver;
		if (this.inGameHasFocus && this.currentScreen == null && s.keyAttack.isPressed() && hit != null && hit.entity == null) {
			this.playerController.continueDestroyBlock(hit.x, hit.y, hit.z, hit.side, hit.location.x - hit.x, hit.location.y - hit.y);
		} else {
			this.playerController.stopDestroyBlock(false);
		}
	}

	/**
	 * Button 0 breaks the block or attacks the entity in view; button 1 uses the held item on it.
	 */
	private void clickMouse(int button) {
		HitResult hit = this.objectMouseOver;
		ItemStack held = this.thePlayer.inventory.getCurrentItem();
		if (button == 0) {
			if (hit == null) {
				this.playerController.swingItem(true);
			} else if (hit.entity != null) {
				this.playerController.attack(this.thePlayer, hit.entity);
			} else {
				this.playerController.startDestroyBlock(hit.x, hit.y, hit.z, hit.side, hit.location.x - hit.x, hit.location.y - hit.y, false);
			}
		} else if (hit != null && hit.entity != null) {
			this.playerController.interact(this.thePlayer, hit.entity);
		} else if (hit != null) {
			if (this.playerController.useItemOn(this.thePlayer, this.currentWorld, held, hit.x, hit.y, hit.z, hit.side, hit.location.x - hit.x, hit.location.y - hit.y)) {
				this.playerController.swingItem(true);
			} else if (held != null) {
				this.playerController.useItem(this.thePlayer, this.currentWorld, held);
			}
			// A stack used up by placing leaves its slot empty.
			if (held != null && held.stackSize <= 0) this.thePlayer.inventory.mainInventory[this.thePlayer.inventory.currentItem] = null;
		} else if (held != null) {
			this.playerController.useItem(this.thePlayer, this.currentWorld, held);
		}
	}

	public void resize(int width, int height) {
		this.resolution.setWindowSize(width, height);
		// The windowed size is kept for the next start.
		if (!this.gameSettings.fullscreen.value) {
			this.gameSettings.windowWidth.value = width;
			this.gameSettings.windowHeight.value = height;
		}
		if (this.currentScreen != null) {
			this.currentScreen.opened(this.resolution.getScaledWidthScreenCoords(), this.resolution.getScaledHeightScreenCoords());
		}
	}

	/**
	 * The old screen is removed first. A null screen without a world shows the title screen; a null
	 * screen in a world gives the focus back to the game.
	 */
	public void displayScreen(Screen screen) {
		if (this.currentScreen != null) {
			this.currentScreen.removed();
		}
		if (screen == null && this.currentWorld == null) {
			screen = new ScreenMainMenu();
		}
		this.currentScreen = screen;
		if (screen != null) {
			this.inGameHasFocus = false;
			this.mouseInput.ungrabCursor();
			screen.opened(this.resolution.getScaledWidthScreenCoords(), this.resolution.getScaledHeightScreenCoords());
			LOGGER.info("Screen: {}", screen.getClass().getSimpleName());
		} else {
			this.setIngameFocus();
		}
	}

	public void setIngameFocus() {
		if (this.currentScreen != null) {
			this.displayScreen(null);
			return;
		}
		this.inGameHasFocus = true;
		this.mouseInput.grabCursor();
	}

	public void setInputType(InputType inputType) {
		if (this.inputType != inputType) {
			LOGGER.info("Input type: {}", inputType);
			this.inputType = inputType;
		}
	}

	public boolean isMultiplayerWorld() {
		return this.playerController instanceof PlayerControllerMP;
	}

	public PacketHandlerClient getSendQueue() {
		return this.thePlayer instanceof PlayerLocalMultiplayer ? ((PlayerLocalMultiplayer) this.thePlayer).sendQueue : null;
	}

	public ISaveFormat getSaveFormat() {
		return this.saveFormat;
	}

	/**
	 * Opens the world in the saves folder, creating it with the given name, seed and world types
	 * when the folder holds none yet.
	 */
	public void startWorld(String folderName, String worldName, long seed, WorldTypeGroups.Group worldTypeGroup) {
		LevelStorage storage = this.saveFormat.getLevelStorage(folderName);
		LevelData levelData = storage.getLevelData();
		if (levelData == null) {
			levelData = new LevelData(worldName, seed, (worldTypeGroup == null ? WorldTypeGroups.DEFAULT : worldTypeGroup).getKey());
			storage.saveLevelData(levelData);
		}
		WorldType worldType = WorldTypeGroups.getByKey(levelData.getWorldTypeGroup()).get(Dimension.OVERWORLD);
		if (this.playerController == null) {
			this.playerController = new PlayerControllerSP(this);
		}
		LOGGER.info("Starting world '{}' in {} (seed {}, type {})", levelData.getWorldName(), folderName, levelData.getRandomSeed(), levelData.getWorldTypeGroup());
		this.changeWorld(new WorldClient(storage, levelData, Dimension.OVERWORLD, worldType), "Generating level");
		if (storage instanceof PlayerIO && !((PlayerIO) storage).readPlayerData(this.thePlayer)) {
			this.thePlayer.setGamemode(Gamemode.getById(levelData.getGamemodeId()));
		}
	}

	public void startTimeAttack(long seed) {
		String folderName = ScreenCreateWorld.generateUnusedFolderName(this.saveFormat, "Time Attack");
		this.startWorld(folderName, folderName, seed, WorldTypeGroups.DEFAULT);
	}

	public void changeWorld(WorldClient world) {
		this.changeWorld(world, "");
	}

	/**
	 * The old world is saved and left; a null world returns to the title screen. A new world gets
	 * the chunks around its spawn loaded, with the progress shown, and a player from the player
	 * controller.
	 */
	public void changeWorld(WorldClient world, String loadingTitle) {
		if (this.currentWorld != null) {
			this.loadingScreen.progressStart("Saving level");
			this.currentWorld.saveWorld(true, this.loadingScreen);
		}
		this.currentWorld = world;
		this.particleEngine.setWorld(world);
		this.objectMouseOver = null;
		this.activeCamera = null;
		if (world == null) {
			this.thePlayer = null;
			this.playerController = null;
			this.displayScreen(null);
			return;
		}
		this.loadingScreen.progressStart(loadingTitle);
		this.loadingScreen.progressStage("Building terrain");
		LevelData levelData = world.getLevelData();
		int spawnChunkX = levelData.getSpawnX() >> 4;
		int spawnChunkZ = levelData.getSpawnZ() >> 4;
		int radius = 4;
		int done = 0;
		for (int cx = -radius; cx <= radius; cx++) {
			for (int cz = -radius; cz <= radius; cz++) {
				world.getChunkFromChunkCoords(spawnChunkX + cx, spawnChunkZ + cz);
				this.loadingScreen.progressStagePercentage(++done * 100 / ((2 * radius + 1) * (2 * radius + 1)));
			}
		}
		this.thePlayer = (PlayerLocal) this.playerController.createPlayer(world);
		this.playerController.initPlayer(this.thePlayer);
		int spawnX = levelData.getSpawnX();
		int spawnZ = levelData.getSpawnZ();
		this.thePlayer.moveTo(spawnX + 0.5, world.findTopSolidBlock(spawnX, spawnZ) + 1.62, spawnZ + 0.5, this.thePlayer.yRot, 0.0F);
		world.entityJoinedWorld(this.thePlayer);
		this.playerController.initWorld(world);
		this.renderGlobal.allChanged();
		this.displayScreen(null);
	}

	public String getRendererDebugInfo() {
		return this.renderGlobal == null ? "" : this.renderGlobal.getDebugInfoRenders();
	}

	public String getEntityDebugInfoString() {
		return this.renderGlobal == null ? "" : this.renderGlobal.getDebugInfoEntities();
	}

	public String getEntityCountsInfoString() {
		return this.currentWorld == null ? "" : "E: " + this.currentWorld.loadedEntityList.size();
	}

	public String getChunkProviderInfoString() {
		return this.currentWorld == null ? "" : this.currentWorld.getChunkProviderInfo();
	}

	@Override
	public boolean isFullbrightEnabled() {
		return this.fullbright;
	}

	@Override
	public void copyToClipboard(String text) {
		org.lwjgl.glfw.GLFW.glfwSetClipboardString(this.gameWindow.getHandle(), text);
	}

	public void shutdown() {
		this.running = false;
	}

	/**
	 * Saves the options and the world, frees the window and ends the program.
	 */
	public void shutdownMinecraftApplet() {
		LOGGER.info("Stopping!");
		if (this.currentWorld != null) {
			this.changeWorld(null);
		}
		this.gameSettings.saveOptions();
		if (this.sndManager != null) this.sndManager.destroy();
		if (this.gameWindow instanceof GameWindowGLFW) {
			org.lwjgl.glfw.GLFW.glfwDestroyWindow(this.gameWindow.getHandle());
			org.lwjgl.glfw.GLFW.glfwTerminate();
		}
		System.exit(0);
	}

	/**
	 * Arguments: the game directory (default: the working directory) and the player name, as
	 * {@code --gameDir DIR --username NAME}. The system property {@code resources.url} points the
	 * resource download at another address.
	 */
	public static void main(String[] args) {
		File gameDir = new File(".");
		String username = "Player";
		for (int i = 0; i + 1 < args.length; i += 2) {
			if (args[i].equals("--gameDir")) gameDir = new File(args[i + 1]);
			if (args[i].equals("--username")) username = args[i + 1];
		}
		ThreadDownloadResources.resourceDomain = System.getProperty("resources.url", ThreadDownloadResources.resourceDomain);
		if (!gameDir.exists() && !gameDir.mkdirs()) {
			throw new RuntimeException("Cannot create the game directory " + gameDir);
		}
		try {
			new Minecraft(gameDir, new Session(username, "-")).run();
		} catch (Throwable e) {
			// An exception that the game lets through (crash handler off) ends the program, even
			// while a crash report window keeps the AWT thread alive.
			LOGGER.error("The game stopped on an exception", e);
			System.exit(1);
		}
	}
}
