/*
 * Declares an empty class with no annotation, members or behaviour.
 */
package su.belladex.client.mixins;

public class TextRendererMixin {
}
