// Stand-in host launcher: the transforming class loader (as Fabric Loader's Knot loader). Game, loader,
// mod and library stand-in classes are loaded here child-first and run through the mixin transformer;
// everything else comes from the parent.
package host;

import java.io.IOException;
import java.io.InputStream;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class HostClassLoader extends ClassLoader {
    static { registerAsParallelCapable(); }
    /**
     * Only names with these prefixes load child-first and get transformed; Fabric Loader's Knot
     * chooses its classes by where they sit on the class path, not by name.
     */
    private static final String[] OWN = {"net.minecraft.", "su.belladex.", "net.fabricmc.", "com.mojang.", "com.jagrosh.", "host.Game"};
    public static final HostClassLoader INSTANCE = new HostClassLoader(HostClassLoader.class.getClassLoader());
    static int failures;
    IMixinTransformer transformer;

    private HostClassLoader(ClassLoader parent) { super("host", parent); }

    static boolean own(String name) {
        for (String p : OWN) if (name.startsWith(p)) return true;
        return false;
    }

    byte[] classBytes(String name) throws IOException {
        try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        }
    }

    @Override protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!own(name)) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                byte[] b;
                try { b = classBytes(name); } catch (IOException e) { throw new ClassNotFoundException(name, e); }
                if (b == null) throw new ClassNotFoundException(name);
                if (transformer != null) b = transformer.transformClass(MixinEnvironment.getCurrentEnvironment(), name, b);
                c = defineClass(name, b, 0, b.length);
            }
            if (resolve) resolveClass(c);
            return c;
        }
    }
}
