/*
 * Runs the TabJobs suite against the mod classes in the inventorytabs_neoforge package.
 */
package host;

class NeoForgeJobsTest extends TabJobs {
    @Override
    String modPackage() {
        return "io.github.evrinia.inventorytabs_neoforge";
    }
}
