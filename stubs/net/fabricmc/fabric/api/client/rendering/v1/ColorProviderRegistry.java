// Stand-in for Fabric API's colour provider registry: keeps one provider per block.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ColorProviderRegistry<T, P> {
    public static final ColorProviderRegistry<Object, BlockColorProvider> BLOCK = new ColorProviderRegistry<>();

    private final Map<T, P> providers = Collections.synchronizedMap(new HashMap<>());

    @SafeVarargs
    public final void register(P provider, T... objects) {
        for (T o : objects) providers.put(o, provider);
    }

    public P get(T object) {
        return providers.get(object);
    }
}
