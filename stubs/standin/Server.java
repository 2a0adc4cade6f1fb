// Stand-in for the Minecraft server with the Fabric loader: starts the mod, then ticks one world.
// Usage: Server TIME_OF_DAY TICKS
package standin;

import com.google.gson.JsonParser;

import java.io.InputStreamReader;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3218;

public class Server {

    public static void main(String[] args) throws Exception {
        String entrypoint = JsonParser.parseReader(new InputStreamReader(Server.class.getResourceAsStream("/fabric.mod.json")))
                .getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("main").get(0).getAsString();
        ((ModInitializer) Class.forName(entrypoint).getDeclaredConstructor().newInstance()).onInitialize();

        class_3218 world = new class_3218(Long.parseLong(args[0]));
        for (int tick = 0; tick < Integer.parseInt(args[1]); tick++) {
            ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world);
        }
    }
}
