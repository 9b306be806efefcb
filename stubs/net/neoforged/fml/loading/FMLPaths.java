// Stand-in for FML's paths: the game directory is the system property fml.gameDir, else run/.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    public Path get() {
        return Path.of(System.getProperty("fml.gameDir", "run"), "config");
    }
}
