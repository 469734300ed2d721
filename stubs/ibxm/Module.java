package ibxm;

/**
 * Stand-in for the IBXM library's Module, which no registry serves: it holds a module read by
 * JavaMod (de.quippy:javamod).
 */
public class Module {
	final de.quippy.javamod.multimedia.mod.loader.Module mod;

	Module(final de.quippy.javamod.multimedia.mod.loader.Module mod) {
		this.mod = mod;
	}
}
