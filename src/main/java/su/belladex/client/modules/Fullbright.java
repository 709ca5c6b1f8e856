package su.belladex.client.modules;

/**
 * Full brightness; LightmapTextureManagerMixin and GameOptionsMixin read its state.
 */
public class Fullbright extends AbstractModule {

    public Fullbright() {
        super("Fullbright", "Maximum brightness everywhere", ModuleCategory.VISUAL, false);
    }
}
