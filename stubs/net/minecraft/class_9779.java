// Stand-in for the game's RenderTickCounter (class_9779) and its Dynamic counter (class_9781), the one the client holds.
package net.minecraft;

public interface class_9779 {
    float method_60637(boolean ignoreFreeze);

    class class_9781 implements class_9779 {
        private float tickDelta;

        @Override public float method_60637(boolean ignoreFreeze) { return tickDelta; }

        /** The host's frame: the progress into the current tick, 0 to 1. */
        public void hostSetTickDelta(float tickDelta) { this.tickDelta = tickDelta; }
    }
}
