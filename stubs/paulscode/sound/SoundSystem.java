// Stand-in for the paulscode sound library's SoundSystem: logs what it is asked to do; no audio device is opened.
package paulscode.sound;

import com.mojang.logging.LogUtils;

import org.slf4j.Logger;

public class SoundSystem {
	private static final Logger LOGGER = LogUtils.getLogger();

	public SoundSystem() {
		LOGGER.info("Sound system created");
	}

	public void stop(String sourceName) {
		LOGGER.info("Sound system asked to stop source '{}'", sourceName);
	}
}
