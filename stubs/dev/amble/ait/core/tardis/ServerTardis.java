// Stand-in for AIT's ServerTardis and its handlers (not served here): one TARDIS, changed for
// real by what the mod invokes on it.
package dev.amble.ait.core.tardis;

import dev.amble.ait.registry.impl.DesktopRegistry;
import dev.amble.ait.registry.impl.exterior.ExteriorVariantRegistry;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ServerTardis {
    private static final ResourceKey OVERWORLD = new ResourceKey(
            ResourceLocation.fromNamespaceAndPath("minecraft", "dimension"), ResourceLocation.fromNamespaceAndPath("minecraft", "overworld"));

    private final UUID uuid = UUID.randomUUID();
    private final Stats stats = new Stats();
    private final Door door = new Door();
    private final Travel travel = new Travel();
    private final Exterior exterior = new Exterior();
    private final Desktop desktop = new Desktop();
    private final Fuel fuel = new Fuel();
    private boolean refueling;

    public ServerTardis(String name, String owner, BlockPos pos, double currentFuel) {
        stats.name = name;
        stats.owner = owner;
        travel.position = new Position(OVERWORLD, pos);
        travel.destination = travel.position;
        fuel.current = currentFuel;
    }

    public UUID getUuid() {
        return uuid;
    }

    public Stats stats() {
        return stats;
    }

    public Door door() {
        return door;
    }

    public Travel travel() {
        return travel;
    }

    public Exterior getExterior() {
        return exterior;
    }

    public Desktop getDesktop() {
        return desktop;
    }

    /** An interior change lands at once here: the desktop takes the schema. */
    public Desktop interiorChanging() {
        return desktop;
    }

    public Fuel fuel() {
        return fuel;
    }

    public double getFuel() {
        return fuel.current;
    }

    public boolean isRefueling() {
        return refueling;
    }

    public void setRefueling(boolean refueling) {
        this.refueling = refueling;
    }

    public static class Stats {
        private String name;
        private String owner;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPlayerCreatorName() {
            return owner;
        }
    }

    public static class Door {
        private boolean locked;

        public boolean locked() {
            return locked;
        }

        public void setLocked(boolean locked) {
            this.locked = locked;
        }
    }

    public static class Travel {
        private State state = State.LANDED;
        private Position position;
        private Position destination;

        public State getState() {
            return state;
        }

        /**
         * Here a TARDIS goes straight from LANDED to FLIGHT, and rematerialize goes straight back,
         * never passing through DEMAT or MAT. In AIT, the travel handler moves through those
         * states while the animation plays.
         */
        public void dematerialize() {
            if (state == State.LANDED) {
                state = State.FLIGHT;
            }
        }

        public void rematerialize() {
            if (state == State.FLIGHT) {
                position = destination;
                state = State.LANDED;
            }
        }

        public Position position() {
            return position;
        }

        public Position destination() {
            return destination;
        }

        public void forceDestination(Position destination) {
            this.destination = destination;
        }

        public void forcePosition(Position position) {
            this.position = position;
        }

        public enum State {
            LANDED,
            DEMAT,
            FLIGHT,
            MAT
        }
    }

    public static class Exterior {
        private ExteriorVariantRegistry.Variant variant = ExteriorVariantRegistry.getInstance().toList().get(0);

        public ExteriorVariantRegistry.Variant getVariant() {
            return variant;
        }

        public void setVariant(ExteriorVariantRegistry.Variant variant) {
            this.variant = variant;
        }
    }

    public static class Desktop {
        private DesktopRegistry.Desktop schema = DesktopRegistry.getInstance().toList().get(0);

        public DesktopRegistry.Desktop getSchema() {
            return schema;
        }

        public void queueInteriorChange(DesktopRegistry.Desktop schema) {
            this.schema = schema;
        }
    }

    public static class Fuel {
        private double current;

        public double getMaxFuel() {
            return 50_000;
        }

        public void setCurrentFuel(double current) {
            this.current = current;
        }
    }

    /** Where a TARDIS stands: a dimension and a block. */
    public static final class Position {
        private final ResourceKey dimension;
        private final BlockPos pos;

        Position(ResourceKey dimension, BlockPos pos) {
            this.dimension = dimension;
            this.pos = pos;
        }

        public BlockPos getPos() {
            return pos;
        }

        public ResourceKey getDimension() {
            return dimension;
        }

        public Position pos(BlockPos pos) {
            return new Position(dimension, pos);
        }
    }
}
