// Stand-in for the host game's progress listener: told what a long job is doing.
package net.minecraft.core.world;

public interface ProgressListener {
	void progressStart(String title);

	void progressStartNoAbort(String title);

	void progressStage(String stage);

	void progressStop();
}
