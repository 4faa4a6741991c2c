// The loader stand-ins' launch: reads the mod's metadata and starts the mod as Fabric or NeoForge does, then joins a world.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.Minecraft;
import net.minecraft.locale.Language;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;

public final class Loader {
    private static final String NEOFORGE_METADATA = "META-INF/neoforge.mods.toml";
    public static String name;

    private static boolean fabric() {
        return name.equals("fabric");
    }

    private static JsonObject fabricMetadata() throws IOException {
        try (InputStreamReader in = new InputStreamReader(
                ClassLoader.getSystemResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    private static List<String> neoForgeValues(String key) throws IOException {
        String toml = new String(ClassLoader.getSystemResourceAsStream(NEOFORGE_METADATA).readAllBytes(),
                StandardCharsets.UTF_8);
        List<String> values = new ArrayList<>();
        // Values are found with a regex for key = "value" lines instead of a TOML parser as
        // NeoForge uses. Single-quoted or multi-line values are missed, and matches from every
        // table are returned.
        Matcher matcher = Pattern.compile("(?m)^\\s*" + key + "\\s*=\\s*\"([^\"]*)\"").matcher(toml);
        while (matcher.find())
            values.add(matcher.group(1));
        return values;
    }

    static List<String> mixinConfigs() throws IOException {
        if (!fabric()) return neoForgeValues("config");
        List<String> configs = new ArrayList<>();
        for (JsonElement config : fabricMetadata().getAsJsonArray("mixins"))
            configs.add(config.getAsString());
        return configs;
    }

    public static void start() throws Exception {
        Minecraft minecraft = Minecraft.getInstance();
        Language.load("minecraft");
        if (fabric()) {
            JsonObject metadata = fabricMetadata();
            Language.load(metadata.get("id").getAsString());
            for (JsonElement entrypoint : metadata.getAsJsonObject("entrypoints").getAsJsonArray("client"))
                ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance())
                        .onInitializeClient();
        } else {
            Language.load(neoForgeValues("modId").get(0));
            IEventBus modBus = BusBuilder.builder().build();
            for (String modClass : modClasses())
                Class.forName(modClass).getConstructor(IEventBus.class).newInstance(modBus);
            modBus.post(new RegisterKeyMappingsEvent(minecraft.options));
        }
        minecraft.joinWorld();
    }

    private static List<String> modClasses() throws Exception {
        URI metadata = ClassLoader.getSystemResource(NEOFORGE_METADATA).toURI();
        if (metadata.getScheme().equals("jar")) FileSystems.newFileSystem(metadata, Map.of());
        List<String> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(Path.of(metadata).getParent().getParent())) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                if (node.visibleAnnotations != null && node.visibleAnnotations.stream()
                        .anyMatch(annotation -> annotation.desc.equals("Lnet/neoforged/fml/common/Mod;")))
                    found.add(node.name.replace('/', '.'));
            }
        }
        return found;
    }
}
