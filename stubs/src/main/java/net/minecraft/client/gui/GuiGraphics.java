// Stand-in for Minecraft's GuiGraphics: records what is drawn as text lines.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/** Draw calls are recorded, one text line each, instead of being rendered. */
public class GuiGraphics {
    private static final Map<String, Boolean> TEXTURE_EXISTS = new ConcurrentHashMap<>();

    private final List<String> drawn = new ArrayList<>();

    /** The recorded draw calls, in order. */
    public List<String> drawn() {
        return drawn;
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        // Colour and drop shadow are not recorded in this stub, so tests cannot check them; the
        // game draws both.
        drawn.add("text \"" + text + "\" at " + x + "," + y);
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.getString(), x, y, color, dropShadow);
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        drawn.add(String.format("fill %d,%d..%d,%d #%08X", minX, minY, maxX, maxY, color));
    }

    public void blit(ResourceLocation texture, int x, int y, float uOffset, float vOffset, int width, int height,
            int textureWidth, int textureHeight) {
        String line = "blit " + texture + " uv " + number(uOffset) + "," + number(vOffset)
                + " " + width + "x" + height + " at " + x + "," + y;
        // A texture not found on the classpath is only noted in the line, whereas the game draws
        // its purple-and-black missing-texture pattern.
        if (!textureExists(texture)) {
            line += " (missing texture)";
        }
        drawn.add(line);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        drawn.add("item " + BuiltInRegistries.ITEM.getKey(stack.getItem()) + " at " + x + "," + y);
    }

    public void renderComponentTooltip(Font font, List<? extends Component> lines, int mouseX, int mouseY,
            ItemStack stack) {
        String text = lines.stream().map(Component::getString).collect(Collectors.joining(" | "));
        drawn.add("tooltip [" + text + "] at " + mouseX + "," + mouseY);
    }

    private static String number(float value) {
        if (value == (int) value) {
            return Integer.toString((int) value);
        }
        return Float.toString(value);
    }

    private static boolean textureExists(ResourceLocation texture) {
        String resource = "assets/" + texture.getNamespace() + "/" + texture.getPath();
        return TEXTURE_EXISTS.computeIfAbsent(resource, name -> {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            if (loader == null) {
                loader = GuiGraphics.class.getClassLoader();
            }
            return loader.getResource(name) != null;
        });
    }
}
