package ibxm;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import de.quippy.javamod.multimedia.mod.loader.ModuleFactory;
import de.quippy.javamod.multimedia.mod.loader.tracker.ImpulseTrackerMod;
import de.quippy.javamod.multimedia.mod.loader.tracker.XMMod;

/**
 * Stand-in for the IBXM library's Loader, which no registry serves: JavaMod (de.quippy:javamod)
 * reads the module.
 */
public class Loader {
	static {
		// A JavaMod tracker class registers itself, and its superclass, with ModuleFactory when
		// it is first loaded: MOD, XM, S3M and IT.
		new XMMod();
		new ImpulseTrackerMod();
	}

	public static Module load(final InputStream stream) throws IOException {
		// JavaMod reads modules from files, so the stream is copied to a temporary one.
		final File file = File.createTempFile("module", null);
		try {
			Files.copy(stream, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			final de.quippy.javamod.multimedia.mod.loader.Module mod = ModuleFactory.getInstance(file);
			if (mod == null) {
				throw new IOException("Not a module");
			}
			return new Module(mod);
		} finally {
			file.delete();
		}
	}
}
