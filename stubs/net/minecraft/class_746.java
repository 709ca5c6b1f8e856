// Stand-in for the game's ClientPlayerEntity (class_746).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_746 extends class_742 {
    protected final class_310 field_3937;
    public final class_634 field_3944;
    public final List<class_2561> messages = new ArrayList<>();

    public class_746(class_310 client, class_638 world, class_634 networkHandler) {
        super(world, client.method_53462());
        this.field_3937 = client;
        this.field_3944 = networkHandler;
    }

    @Override
    public void method_5773() {
        super.method_5773();
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        // Messages are only collected, not shown in chat or the action bar.
        messages.add(message);
    }

    @Override
    public boolean method_68878() {
        return field_3937 != null && field_3937.field_1761 != null && field_3937.field_1761.method_2920() == class_1934.field_9220;
    }
}
