package gg.normetro.fenvera;

import com.google.inject.Injector;
import gg.normetro.client.Squire;
import gg.normetro.client.util.Log;
import net.runelite.api.Client;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.ui.overlay.OverlayManager;
import org.junit.jupiter.api.AfterEach;

/** Starts the plug-in through the stand-in client's own start, in a game the test lays out first. */
abstract class PluginTestBase {
    /**
     * JUnit makes a new instance for each test method by default, so each test gets an empty
     * client.
     */
    final Client client = new Client();
    Injector injector;
    SquireFenveRa plugin;

    void start() throws Exception {
        // Log.errors is a static list, so it is cleared here to keep earlier tests' errors out of
        // count assertions.
        Log.errors.clear();
        injector = Squire.start(SquireFenveRa.class.getName(), client);
        plugin = injector.getInstance(SquireFenveRa.class);
    }

    @AfterEach
    void stop() {
        // Squire keeps the running plug-in in a static field, and stopping after each test keeps
        // it from ticking into the next.
        Squire.stop();
    }

    void set(String key, Object value) {
        injector.getInstance(ConfigManager.class).setConfiguration("squirenmz", key, value);
    }

    /**
     * The returned name is the last task to act in any tick so far, not only in this one; null
     * means none has acted yet.
     */
    String tick() {
        Squire.tick();
        return plugin.getManager().getCurrentTask();
    }

    OverlayManager overlays() {
        return injector.getInstance(OverlayManager.class);
    }
}
