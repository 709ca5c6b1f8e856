/*
 * Holds one static, mutable counter, unlockStage, starting at zero.
 */
package su.belladex.client.utils;

public class DeveloperModeState {
    public static int unlockStage = 0;
}
