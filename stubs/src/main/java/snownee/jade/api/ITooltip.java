// Stand-in for Jade's ITooltip: the lines of a tooltip.
package snownee.jade.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public interface ITooltip {
    void add(Component component);

    /** Host side: a tooltip that keeps its lines. */
    final class Lines implements ITooltip {
        private final List<Component> lines = new ArrayList<>();

        @Override
        public void add(Component component) {
            lines.add(component);
        }

        public List<Component> lines() {
            return List.copyOf(lines);
        }
    }
}
