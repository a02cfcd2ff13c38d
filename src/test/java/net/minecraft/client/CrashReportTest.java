package net.minecraft.client;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import net.minecraft.client.gui.ScreenMainMenu;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A report reads the GL strings, which needs a window; this checks the choice made before it.
 */
class CrashReportTest {
	@TempDir
	File gameDir;

	@Test
	void withTheCrashHandlerOffAnExceptionEndsTheLoopInsteadOfAReport() {
		Minecraft mc = HeadlessClient.start(this.gameDir);
		mc.displayScreen(new ScreenMainMenu());
		mc.gameSettings.disableCrashHandler.value = true;
		RuntimeException e = new RuntimeException("Test Soft Exception");
		assertSame(e, assertThrows(RuntimeException.class, () -> mc.handleException(e)));
	}
}
