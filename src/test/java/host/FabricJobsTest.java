/*
 * Runs the TabJobs suite against the mod classes in the inventorytabs package.
 */
package host;

class FabricJobsTest extends TabJobs {
    @Override
    String modPackage() {
        return "io.github.evrinia.inventorytabs";
    }
}
