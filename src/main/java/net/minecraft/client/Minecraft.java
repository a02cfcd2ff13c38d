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
		this.gameWindow = new GameWindowGLFW();
		this.gameWindow.init(this, 854, 480);
		GPU_VENDOR = EnumGPUVendor.fromVendorString(GL11.glGetString(GL11.GL_VENDOR));
		this.resolution = new ScaledResolution(this.gameWindow.getWidthScreenCoords(), this.gameWindow.getHeightScreenCoords(), this.gameSettings.guiScale.value);
		this.renderer = new Renderer(this);
		this.mouseInput = new MouseInput(this);
		this.texturePackList = new TexturePackList(this, this.minecraftDir);
		this.texturePackList.init();
		this.textureManager = new TextureManager(this.texturePackList, this.gameSettings);
		this.font = new FontRenderer(this.gameSettings, this.textureManager);
		this.sndManager = new SoundEngine();
		this.sndManager.init(this.gameSettings);
		this.statsCounter = new StatsCounter(this.session.username, this.minecraftDir);
		this.renderGlobal = new RenderGlobal(this, this.textureManager);
		this.terrainRenderer = new TerrainRendererMultiDraw(this);
		this.particleEngine = new ParticleEngine(null, this.textureManager);
		this.worldRenderer = new WorldRenderer(this);
		this.loadingScreen = new LoadingScreenRenderer(this);
		this.mainMenuBackground = new PanoramaRenderer(this);
		this.hudIngame = new HudIngame(this);
		OptionsPages.init();
		this.downloadResourcesThread = new ThreadDownloadResources(this.minecraftDir, this);
		this.downloadResourcesThread.start();
		InputHandler.detectControllers(this);
		Global.accessor = this;
		// There is no licence server here; its stand-in refuses every copy.
		hasPaidCheckTime = System.currentTimeMillis();
		this.displayScreen(new ScreenMainMenu());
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
			} catch (Exception e) {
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
	 */
	public void handleException(Throwable e) {
		LOGGER.error("Unexpected exception", e);
		this.hasCrashed = true;
		if (this.currentWorld != null) {
			this.changeWorld(null);
		}
		this.displayScreen(ExceptionPopupElement.create(new ScreenMainMenu(), e, this));
	}

	public void runTick() {
		if (this.controllerInput != null) {
			this.controllerInput.update();
			if (this.controllerInput.hasAnyInput()) this.setInputType(InputType.CONTROLLER);
		}
		if (this.currentScreen != null) {
			this.currentScreen.updateEvents();
			if (this.currentScreen != null && this.controllerInput != null && this.inputType == InputType.CONTROLLER) {
				this.controllerInput.moveCursor();
				this.currentScreen.controllerInput(this.controllerInput);
			}
			if (this.currentScreen != null) this.currentScreen.tick();
		} else if (this.thePlayer != null) {
			GameInput.handle(this);
		}
		this.isGamePaused = this.currentWorld != null && !this.isMultiplayerWorld() && this.currentScreen != null && this.currentScreen.isPauseScreen();
		if (this.currentWorld != null && !this.isGamePaused) {
			this.playerController.tick();
			this.worldRenderer.updateRenderer();
			this.renderGlobal.updateClouds();
			this.currentWorld.tick();
			this.particleEngine.tick();
		}
		this.textureManager.updateDynamicTextures(this.isGamePaused);
		this.texturePackList.refreshIfReady();
	}

	public void resize(int width, int height) {
		this.resolution.setWindowSize(width, height);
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
		return WorldLoader.getSaveFormat(this);
	}

	public void startWorld(String folderName, String worldName, long seed, Object worldTypeGroup) {
		WorldLoader.startWorld(this, folderName, worldName, seed, worldTypeGroup);
	}

	public void startTimeAttack(long seed) {
		WorldLoader.startWorld(this, "timeattack", "Time Attack", seed, null);
	}

	public void changeWorld(WorldClient world) {
		this.changeWorld(world, "");
	}

	public void changeWorld(WorldClient world, String loadingTitle) {
		WorldLoader.changeWorld(this, world, loadingTitle);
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
		if (!gameDir.exists() && !gameDir.mkdirs()) {
			throw new RuntimeException("Cannot create the game directory " + gameDir);
		}
		new Minecraft(gameDir, new Session(username, "-")).run();
	}
}
